/*
 * Chooses which mob type spawns and how many, by matching substrings of registry paths. pick reads
 * the biome key path and sets habitat flags by substring. It then gathers a pool from this mod's
 * own types and from prehistoric types looked up by id, and returns a uniform choice. Fishing and
 * cave spawns return before the biome pools are built. groupSize sizes the group from the type's
 * key path and category.
 */
package com.zalletec.rangesmobs;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.neoforged.neoforge.registries.DeferredHolder;

/** Biome-aware spawn policy driven by words in the biome key path. */
public final class HabitatSpawns {
    private HabitatSpawns() {
    }

    /**
     * Water creatures are checked first, so a water type whose path holds a small-species word
     * still gets 2 to 5. On land, a path containing trex returns 1 and one containing compy
     * returns 3 + nextInt(3), i.e. 3 to 5. Other monsters get 1 to 2 and everything else 2 to 4.
     */
    public static int groupSize(EntityType<?> type, RandomSource random) {
        String path = BuiltInRegistries.ENTITY_TYPE.getKey(type).getPath();
        if (type.getCategory() == MobCategory.WATER_CREATURE) {
            if (has(path, "megalodon", "mosasaur", "kronosaurus", "liopleurodon", "basilosaurus", "leedsichthys")) return 1;
            // 2 + nextInt(4) yields 2 to 5.
            return 2 + random.nextInt(4);
        }
        if (has(path, "titanosaur", "trex", "giganotosaurus", "carcharodontosaurus", "brachiosaurus", "brontosaurus", "diplodocus", "quetzalcoatlus")) return 1;
        if (has(path, "compy", "dodo", "microraptor", "pegomastax", "oviraptor", "piranha", "dung_beetle", "trilobite")) return 3 + random.nextInt(3);
        if (type.getCategory() == MobCategory.MONSTER) return 1 + random.nextInt(2);
        return 2 + random.nextInt(3);
    }

    /**
     * A biome path can set several flags, e.g. savanna sets both arid and open, and each set flag
     * appends its list. A type listed under several matching habitats, or twice in one list, is
     * proportionally more likely to be picked.
     */
    public static EntityType<?> pick(ServerLevel level, BlockPos pos, boolean fishing, boolean cave, RandomSource random) {
        if (!RMConfig.HABITAT_SPAWNS.get()) return unrestricted(fishing, cave, random);
        // A biome without a key yields an empty path, which sets no flag and leads to the generic
        // fallback pool below.
        String biome = level.getBiome(pos).unwrapKey().map(key -> key.location().getPath()).orElse("");
        boolean forest = has(biome, "forest", "wood", "taiga", "jungle", "grove", "bamboo", "cherry_grove");
        boolean wetland = has(biome, "swamp", "mangrove", "marsh", "bog", "bayou");
        boolean arid = has(biome, "desert", "badlands", "savanna", "mesa", "dunes");
        boolean highland = has(biome, "peak", "mountain", "windswept", "slope", "highland", "hill", "stony", "meadow");
        boolean open = has(biome, "plains", "meadow", "field", "prairie", "savanna");
        boolean marine = has(biome, "ocean", "sea", "reef");
        boolean river = has(biome, "river", "stream");
        boolean cold = has(biome, "snow", "frozen", "ice", "cold", "frigid");
        List<EntityType<?>> pool = new ArrayList<>();
        // Cold biomes skip the prehistoric list and get the shark and killer squid pair. The same
        // pair covers the case where none of the listed ids is registered.
        if (fishing) {
            if (!cold) addPrehistoric(pool, "megalodon", "mosasaur", "ichthyosaur", "piranha", "electrophorus", "sarcosuchus", "liopleurodon", "plesiosaur", "kronosaurus", "tusoteuthis", "leedsichthys", "manta", "basilosaurus", "coelacanth", "ammonite", "angler", "archelon", "elasmosaurus", "megachelon");
            if (pool.isEmpty()) {
                pool.add(RMEntities.SHARK.get());
                pool.add(RMEntities.KILLER_SQUID.get());
            }
            return randomFrom(pool, random);
        }
        // Cave spawns ignore the biome flags and always include the five listed mod mobs.
        if (cave) {
            pool.addAll(List.of(RMEntities.GOBLIN.get(), RMEntities.TROLL.get(), RMEntities.GHOUL.get(), RMEntities.GHOST.get(), RMEntities.SNAKE.get()));
            addPrehistoric(pool, "giant_spider", "giant_scorpion", "arthropluera", "onyc", "troodon", "titanoboa", "megalania", "leech", "dung_beetle");
            return randomFrom(pool, random);
        }
        if (forest) {
            pool.addAll(List.of(RMEntities.BROWN_BEAR.get(), RMEntities.BLACK_BEAR.get(), RMEntities.BOAR.get(), RMEntities.GOBLIN.get(), RMEntities.TROLL.get()));
            // thylacoleo is listed twice, which doubles its weight in forest pools.
            addPrehistoric(pool, "direbear", "dire_wolf", "giant_sloth", "mammoth", "megatherium", "mesopithecus", "microraptor", "compy", "dilophosaurus", "raptor", "therizinosaurus", "thylacoleo", "hyaenodon", "giant_bee", "giant_dragonfly", "achatina", "daeodon", "gigantopithecus", "lystrosaurus", "otter", "procoptodon", "sabertooth", "thylacoleo", "woolly_rhino", "chalicotherium", "equus", "oviraptor", "moschops", "pachycephalosaurus", "kentrosaurus");
        }
        if (wetland) {
            pool.addAll(List.of(RMEntities.CROC.get(), RMEntities.SNAKE.get()));
            addPrehistoric(pool, "sarcosuchus", "kaprosuchus", "deinosuchus", "dilophosaurus", "titanoboa", "beelzebufo", "diplocaulus", "leech", "cnidaria", "baryonyx", "dimetrodon", "castoroides", "carbonemys", "dunkleosteus", "arthropluera", "phiomia", "moschops", "otter", "tusoteuthis");
        }
        if (arid) addPrehistoric(pool, "carnotaurus", "allosaurus", "ankylosaurus", "doedicurus", "dung_beetle", "giant_scorpion", "thorny_dragon", "triceratops", "stegosaurus", "parasaurolophus", "raptor", "amargasaurus", "archelon", "arthropluera", "beelzebufo", "chalicotherium", "compy", "dimetrodon", "diplodocus", "gallimimus", "iguanodon", "lystrosaurus", "megalania", "moschops", "oviraptor", "pachycephalosaurus", "phiomia", "procoptodon", "terror_bird", "therizinosaurus", "troodon");
        if (open) addPrehistoric(pool, "dodo", "gallimimus", "iguanodon", "oviraptor", "ovis", "phiomia", "pachycephalosaurus", "pachyrhinosaurus", "parasaurolophus", "triceratops", "stegosaurus", "brontosaurus", "brachiosaurus", "maiasaura", "titanosaur", "yutyrannus", "trex", "giganotosaurus", "allosaurus", "carnotaurus", "terror_bird", "woolly_rhino", "equus", "amargasaurus", "ankylosaurus", "archaeopteryx", "compy", "daeodon", "dimetrodon", "dimorphodon", "diplodocus", "diplocaulus", "doedicurus", "gigantopithecus", "kentrosaurus", "lystrosaurus", "megaloceros", "megalosaurus", "microraptor", "moschops", "paraceratherium", "pegomastax", "procoptodon", "sabertooth", "therizinosaurus", "troodon", "utahraptor", "argentavis", "pteranodon", "tapejara", "quetzalcoatlus");
        if (highland) addPrehistoric(pool, "argentavis", "quetzalcoatlus", "pteranodon", "tapejara", "yutyrannus", "woolly_rhino", "mammoth", "arctodus", "direbear", "dire_wolf", "brachiosaurus");
        // Water biomes add the shark and killer squid to any land pools their path also matched.
        if (marine || river) {
            pool.add(RMEntities.SHARK.get());
            pool.add(RMEntities.KILLER_SQUID.get());
        }
        // Fallback for paths that match no habitat word, such as an empty path.
        if (pool.isEmpty() && !marine && !river) {
            pool.addAll(List.of(RMEntities.BOAR.get(), RMEntities.BROWN_BEAR.get(), RMEntities.GOBLIN.get(), RMEntities.GHOUL.get(), RMEntities.GHOST.get()));
            addPrehistoric(pool, "dodo", "compy", "iguanodon", "oviraptor", "phiomia", "parasaurolophus", "triceratops", "ankylosaurus", "dire_wolf", "raptor");
        }
        return randomFrom(pool, random);
    }

    /**
     * True only for types registered under the rangesmobs namespace. Vanilla types and those of
     * other mods return false.
     */
    public static boolean activeDayAndNight(EntityType<?> type) {
        return BuiltInRegistries.ENTITY_TYPE.getKey(type).getNamespace().equals("rangesmobs");
    }

    /**
     * Biome-free pools: a fixed marine list for fishing, a fixed cave list for caves, and
     * otherwise every non-water roster entry. Fishing wins when both flags are set. An empty pool
     * falls back to a shark when fishing and to a goblin otherwise.
     */
    private static EntityType<?> unrestricted(boolean fishing, boolean cave, RandomSource random) {
        List<EntityType<?>> pool = new ArrayList<>();
        if (fishing) addPrehistoric(pool, "megalodon", "mosasaur", "ichthyosaur", "piranha", "electrophorus", "tusoteuthis", "leedsichthys", "manta", "basilosaurus", "coelacanth", "archelon");
        else if (cave) addPrehistoric(pool, "giant_spider", "giant_scorpion", "arthropluera", "onyc", "troodon", "titanoboa", "megalania");
        else for (PrehistoricRoster.Entry entry : PrehistoricRoster.ALL) if (entry.category() != MobCategory.WATER_CREATURE) pool.add(RMEntities.PREHISTORIC.get(entry.id()).get());
        if (pool.isEmpty()) pool.add(fishing ? RMEntities.SHARK.get() : RMEntities.GOBLIN.get());
        return randomFrom(pool, random);
    }

    /**
     * Ids with no registered holder are skipped silently, so listing an unknown species only
     * shrinks the pool.
     */
    private static void addPrehistoric(List<EntityType<?>> pool, String... ids) {
        for (String id : ids) {
            DeferredHolder<EntityType<?>, EntityType<PrehistoricMob>> holder = RMEntities.PREHISTORIC.get(id);
            if (holder != null) pool.add(holder.get());
        }
    }

    /**
     * Returns null for an empty pool. Otherwise each entry, duplicates included, has equal odds.
     */
    private static EntityType<?> randomFrom(List<EntityType<?>> pool, RandomSource random) { return pool.isEmpty() ? null : pool.get(random.nextInt(pool.size())); }
    /**
     * A plain substring test, so a short word also matches inside a longer path, as hill does in
     * windswept_hills.
     */
    private static boolean has(String path, String... words) { for (String word : words) if (path.contains(word)) return true; return false; }
}

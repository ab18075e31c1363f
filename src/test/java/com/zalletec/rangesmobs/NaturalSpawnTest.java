/*
 * Runs ten spawn intervals around one logged-in player on a fresh flat world of the given biome,
 * then collects the mod's mobs within 96 blocks. The results are checked against the forest land
 * pool, the habitat switch, the per-player cap and the on/off switch. Group sizes per species are
 * sampled with a seeded random, and the test also checks which types count as active both day and
 * night. Changed config values are set back after each test.
 */
package com.zalletec.rangesmobs;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import standin.Launch;

/** Jobs 14 and 15: natural spawns around players, and day-and-night activity. */
class NaturalSpawnTest {
    /**
     * Every land species the forest may produce while habitat spawns are on.
     */
    static final Set<String> FOREST_POOL = Set.of("brown_bear", "black_bear", "boar", "goblin", "troll", "direbear",
            "dire_wolf", "giant_sloth", "mammoth", "mesopithecus", "microraptor", "compy", "dilophosaurus", "raptor",
            "therizinosaurus", "thylacoleo", "hyaenodon", "giant_bee", "giant_dragonfly", "achatina", "daeodon",
            "gigantopithecus", "lystrosaurus", "otter", "procoptodon", "sabertooth", "woolly_rhino", "chalicotherium",
            "equus", "oviraptor", "moschops", "pachycephalosaurus", "kentrosaurus");

    @BeforeAll
    static void load() { Launch.load(); }

    @AfterEach
    void restore() {
        // Fixed values are restored rather than captured ones; the 48 and true match the defaults
        // that ConfigFileTest expects for the cap and natural spawns.
        RMConfig.NATURAL_SPAWNS.set(true);
        RMConfig.MOB_CAP.set(48);
        RMConfig.HABITAT_SPAWNS.set(true);
    }

    /** The mod's mobs around a player after ten spawn intervals in the example world of that biome. */
    static List<Mob> session(String biome, int goblinsBefore) {
        MinecraftServer server = new MinecraftServer();
        ServerLevel level = Launch.flatWorld(server, biome);
        ServerPlayer player = Launch.login(server, level, 0.5, 63, 0.5);
        // Goblins placed before ticking count toward the cap; they stand in a line at x 3, z 0, 1,
        // and so on.
        for (int i = 0; i < goblinsBefore; i++) RMEntities.GOBLIN.get().spawn(level, new BlockPos(3, 63, i), MobSpawnType.SPAWN_EGG);
        // Ten full intervals, for example 2000 ticks when the interval is 200.
        for (int i = 0; i < RMConfig.SPAWN_INTERVAL.get() * 10; i++) server.tickServer();
        // Only mobs in the mod's namespace within the player's box inflated by 96 are returned.
        return level.getEntitiesOfClass(Mob.class, player.getBoundingBox().inflate(96),
                mob -> BuiltInRegistries.ENTITY_TYPE.getKey(mob.getType()).getNamespace().equals("rangesmobs"));
    }

    static String path(Mob mob) { return BuiltInRegistries.ENTITY_TYPE.getKey(mob.getType()).getPath(); }

    @Test
    void forestLandSpawnsComeFromItsPool() {
        // Only mobs at y 63 and out of water count as land spawns, so sea species in the lake are
        // not held to the land pool.
        List<Mob> land = session("forest", 0).stream().filter(mob -> mob.getY() == 63 && !mob.isInWater()).toList();
        assertFalse(land.isEmpty());
        land.forEach(mob -> assertTrue(FOREST_POOL.contains(path(mob)), path(mob)));
    }

    @Test
    void withoutHabitatsAnyLandSpeciesMaySpawn() {
        RMConfig.HABITAT_SPAWNS.set(false);
        List<Mob> land = session("forest", 0).stream().filter(mob -> mob.getY() == 63 && !mob.isInWater()).toList();
        // With habitats off, every land spawn must be prehistoric, and at least one must come from
        // outside the forest pool.
        land.forEach(mob -> assertInstanceOf(PrehistoricMob.class, mob));
        assertTrue(land.stream().anyMatch(mob -> !FOREST_POOL.contains(path(mob))));
    }

    @Test
    void nothingSpawnsAtTheCapOrWhenOff() {
        RMConfig.MOB_CAP.set(2);
        // With a cap of 2 and two goblins already placed, nothing more may spawn during the
        // session.
        assertEquals(2, session("forest", 2).size());
        RMConfig.MOB_CAP.set(48);
        RMConfig.NATURAL_SPAWNS.set(false);
        assertTrue(session("forest", 0).isEmpty());
    }

    @Test
    void groupSizesFollowTheSpecies() {
        // Seed 7 makes the 50 rounds repeatable, so a failing size reproduces.
        RandomSource random = RandomSource.create(7);
        for (int i = 0; i < 50; i++) {
            assertEquals(1, HabitatSpawns.groupSize(RMEntities.PREHISTORIC.get("megalodon").get(), random));
            assertEquals(1, HabitatSpawns.groupSize(RMEntities.PREHISTORIC.get("trex").get(), random));
            assertBetween(2, 5, HabitatSpawns.groupSize(RMEntities.SHARK.get(), random));
            assertBetween(3, 5, HabitatSpawns.groupSize(RMEntities.PREHISTORIC.get("compy").get(), random));
            assertBetween(1, 2, HabitatSpawns.groupSize(RMEntities.GOBLIN.get(), random));
            assertBetween(2, 4, HabitatSpawns.groupSize(RMEntities.BOAR.get(), random));
        }
    }

    static void assertBetween(int min, int max, int value) { assertTrue(value >= min && value <= max, min + ".." + max + ": " + value); }

    @Test
    void onlyTheModsTypesAreActiveDayAndNight() {
        assertTrue(HabitatSpawns.activeDayAndNight(RMEntities.GOBLIN.get()));
        // A mod type counts as active day and night; a vanilla zombie does not.
        assertFalse(HabitatSpawns.activeDayAndNight(EntityType.ZOMBIE));
    }
}

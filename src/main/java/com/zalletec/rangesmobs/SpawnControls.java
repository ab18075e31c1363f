/*
 * Filters spawns by height, mob kind and a keep percentage. The game-bus handler sees each
 * finalizing spawn and ignores those the world did not start itself. It lets anything aquatic
 * through and cancels land mobs barred from the surface. It then randomly thins natural and
 * chunk-generation spawns, so patrols and reinforcements can be barred but are not thinned.
 * allowRangesNatural applies the same bar and roll for WaveDirector, which supplies its own water
 * flag.
 */
package com.zalletec.rangesmobs;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.ServerLevelAccessor;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.living.FinalizeSpawnEvent;

public final class SpawnControls {
    /**
     * Applies the peaceful-surface rule to spontaneous land spawns and thins natural ones by the
     * configured keep percentage. Aquatic spawns are left alone.
     */
    @SubscribeEvent
    public void finalizeNaturalSpawn(FinalizeSpawnEvent event) {
        MobSpawnType spawnType = event.getSpawnType();
        boolean natural = spawnType == MobSpawnType.NATURAL || spawnType == MobSpawnType.CHUNK_GENERATION;
        boolean spontaneous = natural
                || spawnType == MobSpawnType.PATROL
                || spawnType == MobSpawnType.REINFORCEMENT;
        // Spawner, egg, command and other spawn types return here untouched.
        if (!spontaneous) {
            return;
        }
        ServerLevelAccessor level = event.getLevel();
        BlockPos pos = BlockPos.containing(event.getX(), event.getY(), event.getZ());
        EntityType<?> type = event.getEntity().getType();
        // Water at the spot or the block below it counts, so a land mob spawning in or on water
        // also skips every later check.
        if (isAquatic(type, level, pos)) {
            return;
        }
        if (!passesPeacefulSurface(type, pos)) {
            event.setSpawnCancelled(true);
            return;
        }
        if (!natural) {
            return;
        }
        int keepPercent = keepPercent(type);
        // Keeps keepPercent of 100 outcomes. With 70, nextInt(100) yields 0 to 99 and the 30
        // values from 70 up cancel. At 100 or more no random number is drawn, and at 0 every roll
        // cancels.
        if (keepPercent < 100 && level.getRandom().nextInt(100) >= keepPercent) {
            event.setSpawnCancelled(true);
        }
    }

    /**
     * The same gates for the wave director's own spawns: water spawns always pass, land spawns
     * must pass the peaceful-surface rule and the keep percentage.
     */
    public static boolean allowRangesNatural(EntityType<?> type, BlockPos pos, boolean aquatic, RandomSource random) {
        if (aquatic || isExplicitWaterType(type)) {
            return true;
        }
        if (!passesPeacefulSurface(type, pos)) {
            return false;
        }
        int keepPercent = keepPercent(type);
        // The mirror of the handler's roll: with 70, the values 0 to 69 keep the spawn.
        return keepPercent >= 100 || random.nextInt(100) < keepPercent;
    }

    private static boolean passesPeacefulSurface(EntityType<?> type, BlockPos pos) {
        // The bar applies only strictly above the configured Y, so a spawn exactly at that height
        // passes, and so does every type below it.
        if (RMConfig.PEACEFUL_SURFACE.get() && pos.getY() > RMConfig.PEACEFUL_SURFACE_MAX_Y.get()) {
            if (type.getCategory() == MobCategory.MONSTER) {
                // Monsters always return from this branch, so the hostile-animal test below
                // decides only for types outside the monster category.
                boolean ranges = BuiltInRegistries.ENTITY_TYPE.getKey(type).getNamespace().equals("rangesmobs");
                return ranges ? !RMConfig.PEACEFUL_RANGES_MONSTERS.get() : !RMConfig.PEACEFUL_VANILLA_MONSTERS.get();
            }
            if (isHostileAnimal(type)) {
                return !RMConfig.PEACEFUL_HOSTILE_ANIMALS.get();
            }
        }
        return true;
    }

    private static int keepPercent(EntityType<?> type) {
        if (type.getCategory() == MobCategory.MONSTER) {
            return RMConfig.LAND_HOSTILE_SPAWN_PERCENT.get();
        }
        if (type.getCategory() == MobCategory.CREATURE) {
            return RMConfig.LAND_ANIMAL_SPAWN_PERCENT.get();
        }
        // Types that are neither monster nor creature, such as the ambient or water categories,
        // are not thinned.
        return 100;
    }

    /**
     * Bears, boar, crocodiles and this mod's prehistoric mobs registered as monsters count as
     * hostile animals.
     */
    static boolean isHostileAnimal(EntityType<?> type) {
        if (type == RMEntities.BROWN_BEAR.get()
                || type == RMEntities.BLACK_BEAR.get()
                || type == RMEntities.BOAR.get()
                || type == RMEntities.CROC.get()) {
            return true;
        }
        String key = BuiltInRegistries.ENTITY_TYPE.getKey(type).toString();
        if (!key.startsWith("rangesmobs:")) {
            return false;
        }
        // For a key "rangesmobs:some_id", skipping the 11-character prefix leaves "some_id" for
        // the PREHISTORIC lookup. Only entries in the monster category count.
        String id = key.substring("rangesmobs".length() + 1);
        return RMEntities.PREHISTORIC.containsKey(id)
                && RMEntities.PREHISTORIC.get(id).get().getCategory() == MobCategory.MONSTER;
    }

    private static boolean isExplicitWaterType(EntityType<?> type) {
        MobCategory category = type.getCategory();
        return type == RMEntities.SHARK.get()
                || type == RMEntities.KILLER_SQUID.get()
                || category == MobCategory.WATER_CREATURE
                || category == MobCategory.WATER_AMBIENT
                || category == MobCategory.UNDERGROUND_WATER_CREATURE
                || category == MobCategory.AXOLOTLS;
    }

    private static boolean isAquatic(EntityType<?> type, ServerLevelAccessor level, BlockPos pos) {
        return isExplicitWaterType(type)
                || level.getFluidState(pos).is(FluidTags.WATER)
                || level.getFluidState(pos.below()).is(FluidTags.WATER);
    }
}

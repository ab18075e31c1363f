/*
 * Spawns this mod's mobs near players on a timer. On each server tick, every overworld
 * non-spectator player is checked, and on that player's own slot in the interval the nearby mobs
 * of this mod are counted against the cap. Up to 24 random columns are then tried. Each one picks
 * a cave or surface origin, asks HabitatSpawns for a type and SpawnControls for permission, and
 * places a group. The first attempt that places a mob ends the search.
 */
package com.zalletec.rangesmobs;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

/**
 * Spawns this mod's mobs around each overworld player once per configured interval, as a single
 * mob or a small group, while fewer than the configured cap of them are within 96 blocks.
 */
public final class WaveDirector {
    @SubscribeEvent
    public void serverTick(ServerTickEvent.Post event) {
        if (!RMConfig.NATURAL_SPAWNS.get()) {
            return;
        }
        for (ServerPlayer player : event.getServer().getPlayerList().getPlayers()) {
            if (!(player.level() instanceof ServerLevel level)
                    || !level.dimension().equals(Level.OVERWORLD)
                    || player.isSpectator()) {
                continue;
            }
            int interval = RMConfig.SPAWN_INTERVAL.get();
            // Players are staggered across the interval by their UUID.
            if (level.getGameTime() % interval != Math.floorMod(player.getUUID().hashCode(), interval)) {
                continue;
            }
            attemptNatural(level, player);
        }
    }

    private static void attemptNatural(ServerLevel level, ServerPlayer player) {
        int radius = 96;
        // The count uses a box reaching 96 blocks past the player's bounding box on each axis, so
        // its corners lie further away than 96.
        int existing = level.getEntitiesOfClass(Mob.class, player.getBoundingBox().inflate(radius),
                mob -> BuiltInRegistries.ENTITY_TYPE.getKey(mob.getType()).getNamespace()
                        .equals("rangesmobs")).size();
        if (existing >= RMConfig.MOB_CAP.get()) {
            return;
        }
        for (int attempt = 0; attempt < 24; attempt++) {
            // Each offset is the difference of two draws in 0..71, giving -71 to 71, with values
            // near zero most likely.
            int x = player.getBlockX() + level.random.nextInt(72) - level.random.nextInt(72);
            int z = player.getBlockZ() + level.random.nextInt(72) - level.random.nextInt(72);
            BlockPos column = new BlockPos(x, player.getBlockY(), z);
            if (!level.hasChunkAt(column)) {
                continue;
            }
            int surface = level.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z);
            int worldSurface = level.getHeight(Heightmap.Types.WORLD_SURFACE, x, z);
            // Since && binds before ||, a player more than 7 blocks under the surface gets a cave
            // spawn with odds 2/3 + 1/3 × 1/7 = 5/7. Anyone else gets odds of 1/7.
            boolean cave = player.getBlockY() < surface - 7 && level.random.nextInt(3) != 0
                    || level.random.nextInt(7) == 0;
            BlockPos origin;
            boolean water;
            if (cave) {
                // Deep players get a Y within 12 of their own, and other players a Y 12 to 43
                // below the surface, never lower than 3 above the build floor.
                int targetY = player.getBlockY() < surface - 7
                        ? player.getBlockY() + level.random.nextInt(25) - 12
                        : surface - 12 - level.random.nextInt(32);
                origin = new BlockPos(x, Math.max(level.getMinBuildHeight() + 3, targetY), z);
                water = false;
                if (origin.getY() >= surface - 4
                        || !level.getBlockState(origin).isAir()
                        || !level.getBlockState(origin.above()).isAir()
                        || !level.getBlockState(origin.below()).isSolid()
                        || level.canSeeSky(origin)
                        || level.getMaxLocalRawBrightness(origin) > 7) {
                    continue;
                }
            } else {
                // WORLD_SURFACE gives the Y just above the top non-air block, so this block and
                // the one above are the top two, and both must be water.
                origin = new BlockPos(x, worldSurface - 2, z);
                water = level.getFluidState(origin).is(FluidTags.WATER)
                        && level.getFluidState(origin.above()).is(FluidTags.WATER);
                if (!water) {
                    origin = new BlockPos(x, surface, z);
                    if (!level.getBlockState(origin).isAir()
                            || !level.getBlockState(origin.above()).isAir()
                            || !level.getBlockState(origin.below()).isSolid()) {
                        continue;
                    }
                }
            }
            // A squared distance under 256 rejects spots within 16 blocks of the player.
            if (player.blockPosition().distSqr(origin) < 256 || !level.hasChunkAt(origin)) {
                continue;
            }
            EntityType<?> type = HabitatSpawns.pick(level, origin, water, cave, level.random);
            if (type == null || !SpawnControls.allowRangesNatural(type, origin, water, level.random)) {
                continue;
            }
            int groupSize = HabitatSpawns.groupSize(type, level.random);
            int spawned = 0;
            // The cap is rechecked for each member: with a cap of 10 and 8 existing, a group of 4
            // stops after 2 are placed.
            for (int member = 0; member < groupSize && existing + spawned < RMConfig.MOB_CAP.get(); member++) {
                // The first member stands on the origin. The others are offset -6 to 6 on x and z
                // and are skipped if their water state differs from the origin's.
                int offsetX = member == 0 ? 0 : level.random.nextInt(7) - level.random.nextInt(7);
                int offsetZ = member == 0 ? 0 : level.random.nextInt(7) - level.random.nextInt(7);
                BlockPos spawnPos = origin.offset(offsetX, 0, offsetZ);
                boolean spotWater = level.getFluidState(spawnPos).is(FluidTags.WATER)
                        && level.getFluidState(spawnPos.above()).is(FluidTags.WATER);
                if (water != spotWater || !level.hasChunkAt(spawnPos)) {
                    continue;
                }
                if (!(type.create(level) instanceof Mob mob)) {
                    continue;
                }
                mob.moveTo(spawnPos.getX() + 0.5, spawnPos.getY(), spawnPos.getZ() + 0.5,
                        level.random.nextFloat() * 360, 0);
                if (level.noCollision(mob) && level.addFreshEntity(mob)) {
                    spawned++;
                }
            }
            if (spawned > 0) {
                return;
            }
        }
    }
}

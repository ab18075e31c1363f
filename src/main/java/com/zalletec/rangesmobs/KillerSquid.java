/*
 * Squid that hunts players and holds them underwater, acting on the server only. Each tick it
 * either maintains an active grab, stored as the victim's UUID plus a tick countdown, or, every 8
 * ticks, looks for a nearby swimming or riding player. It swims toward that player until within
 * reach and then grabs. Each release starts a cooldown that must reach zero before the next grab.
 */
package com.zalletec.rangesmobs;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Squid;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class KillerSquid extends Squid {
    /**
     * UUID of the held player, or null when not grabbing. It is resolved each tick, so a player
     * who leaves the level ends the grab.
     */
    private UUID grabbed;
    /**
     * Ticks left in the current grab, set from GRAB_DURATION and decremented once per held tick.
     */
    private int grabLeft;
    /**
     * Ticks until a new grab is allowed. It counts down only on ticks where the squid is in water
     * with the option enabled.
     */
    private int biteCooldown;

    public KillerSquid(EntityType<? extends Squid> type, Level level) {
        super(type, level);
    }

    @Override
    public void tick() {
        super.tick();
        if (!(level() instanceof ServerLevel server) || !RMConfig.AQUATIC_GRAB.get() || !isInWater()) return;

        if (biteCooldown > 0) biteCooldown--;

        if (grabbed != null) {
            Player target = server.getPlayerByUUID(grabbed);
            // Any failed check releases the player. grabLeft-- is reached only when the earlier
            // checks pass, and it compares the old value, so a counter of 1 still allows one more
            // held tick.
            if (target == null || !target.isAlive() || target.isSpectator() || target.isCreative()
                    || !target.isInWater() || grabLeft-- <= 0) {
                grabbed = null;
                // 160 ticks is eight seconds at the normal 20 ticks per second.
                biteCooldown = 160;
                return;
            }

            // Hold the victim just below the squid, never under the world's minimum build height.
            double targetY = Math.max(server.getMinBuildHeight() + 2,
                    Math.min(getY() - 0.75D, target.getY() - 0.12D));

            // Only move the player when the target position is water.
            if (server.getFluidState(BlockPos.containing(getX(), targetY, getZ())).is(FluidTags.WATER)) {
                // Example: a squid at y 50 and a player at y 52 give min(49.25, 51.88) = 49.25, so
                // the player sinks at least 0.12 per tick until the floor clamp applies.
                target.teleportTo(getX(), targetY, getZ());
                target.setDeltaMovement(new Vec3(0.0D, -0.16D, 0.0D));
                // Marks the entity so that the new velocity is sent to the client.
                target.hurtMarked = true;
            }

            // Tentacles constrict periodically.
            if (grabLeft % 24 == 0) target.hurt(damageSources().mobAttack(this), 1.5F);
            // Damage lands when the decremented counter hits a multiple of 24, e.g. at 96, 72, 48,
            // 24 and 0 for a 100-tick grab. Returning here keeps a grabbing squid from also
            // hunting.
            return;
        }

        if (tickCount % 8 != 0) return;

        // Hunt swimming players or players riding something, as long as they are not too far above the squid.
        Player target = level().getNearestPlayer(this, 10.0D);
        if (target == null || target.isSpectator() || target.isCreative()) return;
        if (!target.isInWater() && !target.isPassenger()) return;
        // A player higher above the squid than the grab reach is ignored, even when horizontally
        // close.
        if (target.getY() > getY() + RMConfig.SQUID_GRAB_REACH.get()) return;

        Vec3 direction = target.position().subtract(position());
        double reach = RMConfig.SQUID_GRAB_REACH.get();
        // Squared lengths are compared to avoid a square root. Out of reach, velocity decays to
        // 80% and gains 0.19 toward the target.
        if (direction.lengthSqr() > reach * reach) {
            setDeltaMovement(getDeltaMovement().scale(0.8D).add(direction.normalize().scale(0.19D)));
            hasImpulse = true;
            return;
        }

        // Within reach but still cooling down, the squid waits.
        if (biteCooldown != 0) return;
        // Dismounting comes before the block check, so a rider can be knocked off without being
        // grabbed.
        if (target.isPassenger()) target.stopRiding();
        BlockPos position = BlockPos.containing(getX(), getY(), getZ());
        // The squid's own block must be water with no collision shape, so the teleport below
        // cannot place the player inside a solid block.
        if (!server.getFluidState(position).is(FluidTags.WATER)
                || !server.getBlockState(position).getCollisionShape(server, position).isEmpty()) return;
        // The grab starts by moving the player onto the squid, and later ticks pull them below it.
        target.teleportTo(getX(), getY(), getZ());
        grabbed = target.getUUID();
        grabLeft = RMConfig.GRAB_DURATION.get();
    }
}

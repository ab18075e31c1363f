// Stand-in for the host (Minecraft): a mob's line of sight, blocked by solid blocks between the eyes.
package net.minecraft.world.entity.ai.sensing;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;

public class Sensing {
    private final Mob mob;

    public Sensing(Mob mob) { this.mob = mob; }

    public boolean hasLineOfSight(Entity target) {
        Vec3 from = mob.getEyePosition(), way = target.getEyePosition().subtract(from);
        int steps = (int) Math.ceil(way.length() * 4);
        for (int i = 1; i < steps; i++) {
            if (mob.level().getBlockState(BlockPos.containing(from.add(way.scale(i / (double) steps)))).isSolid()) return false;
        }
        return true;
    }
}

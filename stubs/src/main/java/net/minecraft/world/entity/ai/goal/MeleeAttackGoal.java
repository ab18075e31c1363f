// Stand-in for the host (Minecraft): keeps its arguments only.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.PathfinderMob;

public class MeleeAttackGoal extends Goal {
    public MeleeAttackGoal(PathfinderMob mob, double speed, boolean followEvenIfNotSeen) { super(mob, speed, followEvenIfNotSeen); }
}

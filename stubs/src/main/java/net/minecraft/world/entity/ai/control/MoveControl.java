// Stand-in for the host (Minecraft): a mob's movement control (no movement AI here).
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;

public class MoveControl {
    public MoveControl(Mob mob) {}
}

// Stand-in for the host (Minecraft): a mob's look control (no look AI here).
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;

public class LookControl {
    public LookControl(Mob mob) {}
}

// Stand-in for the host (Minecraft): the vanilla dolphin.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

public class Dolphin extends PathfinderMob {
    public Dolphin(EntityType<? extends Dolphin> type, Level level) { super(type, level); }
    /** The stand-in has no surfacing for air, so its dolphin breathes under water. */
    @Override public boolean canBreatheUnderwater() { return true; }
}

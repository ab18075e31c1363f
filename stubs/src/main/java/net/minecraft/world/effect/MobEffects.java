// Stand-in for the host (Minecraft): the effects the mod gives.
package net.minecraft.world.effect;

public enum MobEffects {
    POISON
}

// Stand-in for the host (Minecraft): makes damage sources.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.LivingEntity;

public class DamageSources {
    public DamageSource drown() { return new DamageSource("drown", null); }
    public DamageSource mobAttack(LivingEntity mob) { return new DamageSource("mob", mob); }
}

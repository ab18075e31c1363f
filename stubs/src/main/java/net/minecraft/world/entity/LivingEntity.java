// Stand-in for the host (Minecraft): a living entity with attributes, health, air, effects and equipment.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class LivingEntity extends Entity {
    private final Map<MobEffects, MobEffectInstance> effects = new EnumMap<>(MobEffects.class);
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private float health;
    private int airSupply = 300;
    public float yBodyRot, yBodyRotO;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        health = getMaxHealth();
    }

    /** Reads the attributes that EntityAttributeCreationEvent gave this type; plain defaults otherwise. */
    public double getAttributeValue(Attributes attribute) {
        AttributeSupplier attributes = getType().attributes;
        return (attributes != null ? attributes : Mob.createMobAttributes().build()).getValue(attribute);
    }

    public float getMaxHealth() { return (float) getAttributeValue(Attributes.MAX_HEALTH); }
    public float getHealth() { return health; }
    @Override public boolean isAlive() { return super.isAlive() && health > 0; }

    @Override
    public boolean hurt(DamageSource source, float amount) {
        if (!isAlive() || amount <= 0) return false;
        // Every call here takes the full amount, with none of the armor, effects or short
        // invulnerability after a hit that Minecraft applies.
        health = Math.max(0, health - amount);
        return true;
    }

    public boolean addEffect(MobEffectInstance effect, Entity source) {
        // A new effect always replaces the one held here; Minecraft can keep the stronger or
        // longer one.
        effects.put(effect.getEffect(), effect);
        return true;
    }

    public boolean hasEffect(MobEffects effect) { return effects.containsKey(effect); }
    public MobEffectInstance getEffect(MobEffects effect) { return effects.get(effect); }
    public ItemStack getItemBySlot(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.EMPTY); }
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }
    public boolean isEffectiveAi() { return !level().isClientSide; }
    public boolean canBreatheUnderwater() { return false; }

    /** With its eyes under water and no water breathing, its 300 ticks of air run out, then 2 damage a second. */
    @Override
    public void tick() {
        // Effects do not tick here, so durations never run down and poison deals no damage, unlike
        // Minecraft.
        super.tick();
        if (level().isClientSide) return;
        if (!canBreatheUnderwater() && level().getFluidState(BlockPos.containing(getEyePosition())).is(FluidTags.WATER)) {
            if (--airSupply <= -20) {
                airSupply = 0;
                hurt(damageSources().drown(), 2.0F);
            }
        } else {
            // Air refills at once here; Minecraft gives back a few ticks of air each tick until
            // full.
            airSupply = 300;
        }
    }

    /** Applies the motion, then air drag. */
    public void travel(Vec3 input) {
        // No gravity, ground friction or water drag is applied here, unlike Minecraft's travel.
        moveRelative(0.02F, input);
        move(MoverType.SELF, getDeltaMovement());
        setDeltaMovement(getDeltaMovement().scale(0.91D));
    }
}

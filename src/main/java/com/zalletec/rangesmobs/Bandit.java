/*
 * A skeleton subclass used for two entity types, bandits and goblins, told apart by comparing its
 * entity type with the registered goblin type. registerGoals adds extra targets only for bandits.
 * onAddedToLevel runs its steps on the server only, and persistent-data flags make each roll
 * (weapon and armor, griefer chance, mining-gear upgrade) happen once per entity across reloads.
 * The TNT offhand, by contrast, is reapplied on every add for griefers.
 */
package com.zalletec.rangesmobs;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

public class Bandit extends Skeleton {

    public Bandit(EntityType<? extends Skeleton> type, Level level) {
        super(type, level);
    }

    public boolean isGoblin() {
        return getType() == RMEntities.GOBLIN.get();
    }

    @Override
    protected void registerGoals() {
        super.registerGoals();

        if (isGoblin()) {
            // Goblins add no extra targets.
            return;
        }

        // Bandits also hunt villagers, other monsters and hostile animals.
        targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Villager.class, true));
        // The predicate excludes this mob and every Bandit instance, goblins included, since
        // goblins share this class; 10 is the random check interval, must see but need not reach.
        targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Monster.class, 10, true, false,
                living -> living != this && !(living instanceof Bandit)));
        // Any mob qualifies if its entity type passes the hostile-animal check.
        targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Mob.class, 10, true, false,
                living -> SpawnControls.isHostileAnimal(living.getType())));
    }

    @Override
    public void onAddedToLevel() {
        super.onAddedToLevel();

        // The flag is saved with the entity, so gear rolled on first spawn is not rerolled when
        // the chunk loads again.
        if (!level().isClientSide && !getPersistentData().getBoolean("RangesEquipped")) {
            getPersistentData().putBoolean("RangesEquipped", true);

            // 52% swords, otherwise a bow.
            if (getRandom().nextFloat() < 0.52F) {
                setItemSlot(EquipmentSlot.MAINHAND, EquipmentPicker.chooseSword(this));
            } else {
                setItemSlot(EquipmentSlot.MAINHAND, EquipmentPicker.chooseBow(this));
            }

            EquipmentPicker.armor(this, isGoblin() ? 0.35F : 0.65F);

            if (getRandom().nextFloat() < 0.25F) {
                setItemSlot(EquipmentSlot.OFFHAND, new ItemStack(Items.TORCH));
            }

            // Keeps the rolled gear from being replaced by items picked up later.
            setCanPickUpLoot(false);
        }

        // Griefers are rolled once per bandit; the flags keep the roll and TNT across chunk reloads.
        if (!level().isClientSide && !isGoblin() && !getPersistentData().getBoolean("RangesGriefRollDone")) {
            getPersistentData().putBoolean("RangesGriefRollDone", true);
            if (RMConfig.BANDIT_GRIEFING.get()
                    && getRandom().nextInt(100) < RMConfig.BANDIT_GRIEFER_PERCENT.get()) {
                getPersistentData().putBoolean("RangesGriefer", true);
            }
        }

        if (!level().isClientSide && !isGoblin() && getPersistentData().getBoolean("RangesGriefer")) {
            // This runs after the torch roll, so a griefer's offhand torch is replaced by TNT.
            setItemSlot(EquipmentSlot.OFFHAND, new ItemStack(Items.TNT));
        }

        if (!level().isClientSide
                && !getPersistentData().getBoolean("RangesMiningGearV2")
                && EquipmentPicker.hasMiningArmor()) {
            EquipmentPicker.upgradeExistingBandit(this);
            // The flag is set only after an upgrade, so a bandit loaded while mining armor is
            // unavailable is retried on later loads.
            getPersistentData().putBoolean("RangesMiningGearV2", true);
        }
    }

}

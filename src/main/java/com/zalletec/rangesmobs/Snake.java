/*
 * A silverfish that hunts players and poisons what it hits. It keeps the inherited silverfish
 * goals and adds player targeting and a melee chase at priority 1.
 */
package com.zalletec.rangesmobs;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Silverfish;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class Snake extends Silverfish {
    public Snake(EntityType<? extends Silverfish> type, Level level) {
        super(type, level);
    }

    @Override
    protected void registerGoals() {
        super.registerGoals();
        this.targetSelector.addGoal(1, new NearestAttackableTargetGoal<>(this, Player.class, true));
        this.goalSelector.addGoal(1, new MeleeAttackGoal(this, 1.0, true));
    }

    @Override
    public boolean doHurtTarget(Entity victim) {
        // Adds poison only when the base attack reports a hit on a living victim. 100 ticks is
        // five seconds at amplifier 0, and the effect is credited to this snake.
        boolean hurt = super.doHurtTarget(victim);
        if (hurt && victim instanceof LivingEntity living) {
            living.addEffect(new MobEffectInstance(MobEffects.POISON, 100, 0), this);
        }
        return hurt;
    }
}

/*
 * Turtle that hunts players, adding player targeting and a melee attack at priority 1 on top of
 * the turtle's own goals.
 */
package com.zalletec.rangesmobs;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.animal.Turtle;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class Croc extends Turtle {
    public Croc(EntityType<? extends Turtle> type, Level level) {
        super(type, level);
    }

    @Override
    protected void registerGoals() {
        super.registerGoals();
        // Lower numbers take precedence when goals compete, so these outrank the priority-2 goals
        // used by the bear and boar.
        this.targetSelector.addGoal(1, new NearestAttackableTargetGoal<>(this, Player.class, true));
        this.goalSelector.addGoal(1, new MeleeAttackGoal(this, 1.15D, true));
    }
}

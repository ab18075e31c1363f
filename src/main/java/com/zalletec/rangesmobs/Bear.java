/*
 * Polar bear that also hunts players. The inherited goals are registered first, then a
 * player-targeting goal and a melee attack goal are added at priority 2.
 */
package com.zalletec.rangesmobs;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.animal.PolarBear;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class Bear extends PolarBear {
    public Bear(EntityType<? extends PolarBear> type, Level level) {
        super(type, level);
    }

    @Override
    protected void registerGoals() {
        super.registerGoals();
        this.targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
        // 1.15 scales movement speed while closing in, and true keeps chasing a target that is out
        // of sight.
        this.goalSelector.addGoal(2, new MeleeAttackGoal(this, 1.15D, true));
    }
}

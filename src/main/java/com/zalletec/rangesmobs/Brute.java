/*
 * Zombie variant that never burns in daylight because sun sensitivity always reports false.
 */
package com.zalletec.rangesmobs;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.level.Level;

public class Brute extends Zombie {
    public Brute(EntityType<? extends Zombie> type, Level level) {
        super(type, level);
    }

    @Override
    protected boolean isSunSensitive() {
        return false;
    }
}

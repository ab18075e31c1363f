package com.zalletec.rangesmobs;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Vex;
import net.minecraft.world.level.Level;

public class Ghost extends Vex {
    /**
     * Behaves exactly as a vex; only the type registered for it differs.
     */
    public Ghost(EntityType<? extends Vex> type, Level level) {
        super(type, level);
    }
}

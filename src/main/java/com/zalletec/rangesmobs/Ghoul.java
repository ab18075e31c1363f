package com.zalletec.rangesmobs;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Husk;
import net.minecraft.world.level.Level;

public class Ghoul extends Husk {
    /**
     * Behaves exactly as a husk; only the type registered for it differs.
     */
    public Ghoul(EntityType<? extends Husk> type, Level level) {
        super(type, level);
    }
}

/*
 * A thrown projectile drawn as a cobweb item. On the server it places a cobweb where it hits when
 * mob griefing is on, and it is removed on the server after any hit.
 */
package com.zalletec.rangesmobs;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.HitResult;

/** Thrown web that becomes a block of cobweb where it lands (gated by mobGriefing). */
public class WebProjectile extends ThrowableItemProjectile {
    public WebProjectile(EntityType<? extends WebProjectile> type, Level level) {
        super(type, level);
    }

    public WebProjectile(Level level, LivingEntity owner) {
        super(RMEntities.WEB.get(), owner, level);
    }

    @Override
    protected Item getDefaultItem() {
        return Blocks.COBWEB.asItem();
    }

    @Override
    protected void onHit(HitResult hit) {
        super.onHit(hit);
        if (!level().isClientSide && level().getGameRules().getBoolean(GameRules.RULE_MOBGRIEFING)) {
            BlockPos at = BlockPos.containing(hit.getLocation());
            // If the hit block can't be replaced, the block above is tried. A replaceable non-air
            // block such as water or grass stays the target and then fails the air test, so no web
            // is placed.
            if (!level().getBlockState(at).canBeReplaced()) {
                at = at.above();
            }
            if (level().getBlockState(at).isAir() && level().isInWorldBounds(at)) {
                level().setBlockAndUpdate(at, Blocks.COBWEB.defaultBlockState());
            }
        }
        if (!level().isClientSide) {
            discard();
        }
    }
}

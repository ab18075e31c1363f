// Stand-in for the host (Minecraft): a thrown item that flies with gravity and hits the first block or living entity on its way.
package net.minecraft.world.entity.projectile;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class ThrowableItemProjectile extends Entity {
    private final Entity owner;

    protected ThrowableItemProjectile(EntityType<? extends ThrowableItemProjectile> type, Level level) {
        super(type, level);
        owner = null;
    }

    protected ThrowableItemProjectile(EntityType<? extends ThrowableItemProjectile> type, LivingEntity owner, Level level) {
        super(type, level);
        this.owner = owner;
        setPos(owner.getX(), owner.getEyePosition().y - 0.1, owner.getZ());
    }

    protected abstract Item getDefaultItem();
    protected void onHit(HitResult hit) {}

    /**
     * Inaccuracy is ignored here, unlike Minecraft, which adds random spread scaled by it.
     */
    public void shoot(double x, double y, double z, float velocity, float inaccuracy) {
        setDeltaMovement(new Vec3(x, y, z).normalize().scale(velocity));
    }

    @Override
    public void tick() {
        super.tick();
        Vec3 motion = getDeltaMovement();
        // Quarter-block steps, so nothing on the way is flown through.
        int steps = Math.max(1, (int) Math.ceil(motion.length() * 4));
        for (int i = 0; i < steps && !isRemoved(); i++) {
            Vec3 at = position().add(motion.scale(1.0 / steps));
            LivingEntity struck = level().getEntitiesOfClass(LivingEntity.class, getBoundingBox().inflate(1),
                    e -> e != owner && e.isAlive() && e.getBoundingBox().contains(at)).stream().findFirst().orElse(null);
            if (struck != null) {
                onHit(new EntityHitResult(struck, at));
            } else if (!level().getBlockState(BlockPos.containing(at)).isAir()) {
                // Any non-air block counts as a hit here, water included; Minecraft only hits
                // blocks with a collision shape.
                onHit(new BlockHitResult(at));
            } else {
                setPos(at.x, at.y, at.z);
            }
        }
        setDeltaMovement(motion.scale(0.99).add(0, -0.03, 0));
    }
}

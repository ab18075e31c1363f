// Stand-in for the host (Minecraft): an entity with position, box, motion, fire, riding and persistent data.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class Entity {
    private static int nextId;
    private final EntityType<?> type;
    private final Level level;
    private final int id = ++nextId;
    private UUID uuid = UUID.randomUUID();
    protected final RandomSource random = RandomSource.create();
    private final CompoundTag persistentData = new CompoundTag();
    private double x, y, z;
    private Vec3 deltaMovement = Vec3.ZERO;
    public float yRot, xRot;
    public int tickCount;
    private int remainingFireTicks;
    private boolean removed;
    public boolean hurtMarked, hasImpulse;
    private Entity vehicle;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    public Level level() { return level; }
    public EntityType<?> getType() { return type; }
    public int getId() { return id; }
    public UUID getUUID() { return uuid; }
    public void setUUID(UUID uuid) { this.uuid = uuid; }
    public RandomSource getRandom() { return random; }
    public CompoundTag getPersistentData() { return persistentData; }
    public DamageSources damageSources() { return new DamageSources(); }

    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }
    public Vec3 position() { return new Vec3(x, y, z); }
    public BlockPos blockPosition() { return BlockPos.containing(x, y, z); }
    public int getBlockX() { return blockPosition().getX(); }
    public int getBlockY() { return blockPosition().getY(); }
    public int getBlockZ() { return blockPosition().getZ(); }
    public Vec3 getEyePosition() { return new Vec3(x, y + type.getHeight() * 0.85, z); }
    public double distanceToSqr(Entity other) { return position().subtract(other.position()).lengthSqr(); }

    public AABB getBoundingBox() {
        double w = type.getWidth() / 2.0;
        return new AABB(x - w, y, z - w, x + w, y + type.getHeight(), z + w);
    }

    public void setPos(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    public void moveTo(double x, double y, double z, float yRot, float xRot) { setPos(x, y, z); this.yRot = yRot; this.xRot = xRot; }
    public void teleportTo(double x, double y, double z) { setPos(x, y, z); }
    public Vec3 getDeltaMovement() { return deltaMovement; }
    public void setDeltaMovement(Vec3 motion) { deltaMovement = motion; }

    /** Moves by the given offset unless a solid block stands in the way. */
    public void move(MoverType mover, Vec3 by) {
        AABB box = getBoundingBox();
        // A blocked move here leaves the entity in place and zeroes its motion, unlike Minecraft,
        // which clips the move axis by axis so the entity slides along the obstacle.
        if (level.noCollision(this, new AABB(box.minX + by.x, box.minY + by.y, box.minZ + by.z, box.maxX + by.x, box.maxY + by.y, box.maxZ + by.z))) {
            setPos(x + by.x, y + by.y, z + by.z);
        } else {
            deltaMovement = Vec3.ZERO;
        }
    }

    /** Adds the input, turned by the entity's yaw, times the speed to the motion. */
    public void moveRelative(float speed, Vec3 input) {
        double sin = Math.sin(yRot * Math.PI / 180), cos = Math.cos(yRot * Math.PI / 180);
        // Minecraft normalizes an input longer than 1 before scaling it; this stub scales the
        // input as given.
        Vec3 in = input.scale(speed);
        deltaMovement = deltaMovement.add(in.x * cos - in.z * sin, in.y, in.z * cos + in.x * sin);
    }

    /**
     * Only the block at the feet is checked, unlike Minecraft, which tests the water touching the
     * whole bounding box.
     */
    public boolean isInWater() { return level.getFluidState(blockPosition()).is(FluidTags.WATER); }
    public boolean isPassenger() { return vehicle != null; }
    public void startRiding(Entity vehicle) { this.vehicle = vehicle; }
    public void stopRiding() { vehicle = null; }

    public boolean isAlive() { return !removed; }
    public boolean isRemoved() { return removed; }
    public void discard() { removed = true; }
    public boolean isSpectator() { return false; }
    public boolean hurt(DamageSource source, float amount) { return false; }

    public void setRemainingFireTicks(int ticks) { remainingFireTicks = ticks; }
    public boolean isOnFire() { return remainingFireTicks > 0; }
    public void clearFire() { remainingFireTicks = 0; }

    public void tick() {
        tickCount++;
        // Fire here only counts down and deals no damage, unlike Minecraft, which burns a burning
        // entity every second.
        if (remainingFireTicks > 0) remainingFireTicks--;
    }

    public void onAddedToLevel() {}
}

// Stand-in for the host (Minecraft): a mob with goals, target choice, controls, gear and daylight burning.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.ai.sensing.Sensing;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class Mob extends LivingEntity {
    public final GoalSelector goalSelector = new GoalSelector();
    public final GoalSelector targetSelector = new GoalSelector();
    protected MoveControl moveControl = new MoveControl(this);
    protected LookControl lookControl = new LookControl(this);
    protected PathNavigation navigation;
    private final Sensing sensing = new Sensing(this);
    private final Map<EquipmentSlot, Float> dropChances = new EnumMap<>(EquipmentSlot.class);
    private LivingEntity target;
    private boolean canPickUpLoot = true;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        navigation = createNavigation(level);
        if (!level.isClientSide) registerGoals();
    }

    public static AttributeSupplier.Builder createMobAttributes() {
        return AttributeSupplier.builder().add(Attributes.MAX_HEALTH, 20).add(Attributes.MOVEMENT_SPEED, 0.25)
                .add(Attributes.FOLLOW_RANGE, 16).add(Attributes.ATTACK_DAMAGE, 2);
    }

    /** Every vanilla mob of the stand-in shares the plain mob attributes. */
    public static AttributeSupplier.Builder createAttributes() { return createMobAttributes(); }

    protected void registerGoals() {}
    protected PathNavigation createNavigation(Level level) { return new PathNavigation(this, level); }
    protected boolean isSunSensitive() { return false; }

    public MoveControl getMoveControl() { return moveControl; }
    public PathNavigation getNavigation() { return navigation; }
    public Sensing getSensing() { return sensing; }
    public LivingEntity getTarget() { return target; }
    public void setTarget(LivingEntity target) { this.target = target; }
    public void setDropChance(EquipmentSlot slot, float chance) { dropChances.put(slot, chance); }
    public boolean canPickUpLoot() { return canPickUpLoot; }
    public void setCanPickUpLoot(boolean canPickUpLoot) { this.canPickUpLoot = canPickUpLoot; }

    public boolean doHurtTarget(Entity victim) {
        return victim.hurt(damageSources().mobAttack(this), (float) getAttributeValue(Attributes.ATTACK_DAMAGE));
    }

    @Override
    public void tick() {
        super.tick();
        if (level().isClientSide) return;
        // A sun-sensitive mob here ignites under open sky by day every time; Minecraft also checks
        // brightness, rain, a random chance and a helmet, which takes the damage instead.
        if (isSunSensitive() && level().isDay() && level().canSeeSky(blockPosition()) && !isInWater()) setRemainingFireTicks(160);
        // The first target goal, by priority, that finds an entity sets the target.
        boolean targeting = false;
        LivingEntity found = null;
        for (GoalSelector.WrappedGoal wrapped : targetSelector.getAvailableGoals()) {
            if (wrapped.goal() instanceof NearestAttackableTargetGoal<?> goal) {
                targeting = true;
                found = goal.findTarget();
                if (found != null) break;
            }
        }
        // The target is replaced on each tick here, even by null; in Minecraft a running target
        // goal keeps its target until it turns invalid and searches only now and then.
        if (targeting) setTarget(found);
        travel(Vec3.ZERO);
    }
}

/*
 * Drives every prehistoric type through one class. An entity type in the WATER_CREATURE category
 * swims, breathes underwater and uses its own water travel; one whose registry path is in
 * FLYING_SPECIES flies; any other walks. A MONSTER category adds melee attacks on players. No
 * per-mob state is stored: each check is recomputed from getType, which also works inside
 * createNavigation and registerGoals, since the Mob constructor calls them before this
 * constructor's body runs.
 */
package com.zalletec.rangesmobs;

import java.util.Set;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.FlyingMoveControl;
import net.minecraft.world.entity.ai.control.SmoothSwimmingLookControl;
import net.minecraft.world.entity.ai.control.SmoothSwimmingMoveControl;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.RandomSwimmingGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomFlyingGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ai.navigation.FlyingPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.ai.navigation.WaterBoundPathNavigation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * Generic prehistoric entity; picks swimming, flying or walking movement and
 * goals from the entity type's category and registry id.
 */
public class PrehistoricMob extends PathfinderMob
{
    /**
     * Set.of throws on a duplicate. Matching uses only the registry path, so the namespace is
     * ignored.
     */
    private static final Set<String> FLYING_SPECIES = Set.of(
        "archaeopteryx", "argentavis", "dimorphodon", "giant_bee", "giant_dragonfly",
        "ichthyornis", "onyc", "pelagornis", "pteranodon", "quetzalcoatlus", "tapejara");

    public PrehistoricMob(EntityType<? extends PathfinderMob> type, Level level)
    {
        super(type, level);
        // Aquatic is checked first here; types that are neither aquatic nor flying keep the
        // default controls.
        if (isAquatic(type))
        {
            this.moveControl = new SmoothSwimmingMoveControl(this, 85, 10, 0.1f, 0.1f, true);
            this.lookControl = new SmoothSwimmingLookControl(this, 10);
        }
        else if (isFlyingSpecies(type))
        {
            this.moveControl = new FlyingMoveControl(this, 20, true);
        }
    }

    /**
     * One attribute set serves all types. FLYING_SPEED matters only to flying types, and a
     * FOLLOW_RANGE of 24 bounds how far targets are sought.
     */
    public static AttributeSupplier.Builder createAttributes()
    {
        return PathfinderMob.createMobAttributes()
            .add(Attributes.MAX_HEALTH, 24.0D)
            .add(Attributes.MOVEMENT_SPEED, 0.24D)
            .add(Attributes.FLYING_SPEED, 0.4D)
            .add(Attributes.ATTACK_DAMAGE, 4.0D)
            .add(Attributes.FOLLOW_RANGE, 24.0D);
    }

    @Override
    protected PathNavigation createNavigation(Level level)
    {
        // Here flying takes precedence over aquatic when choosing navigation.
        if (isFlyingSpecies(this.getType()))
        {
            FlyingPathNavigation nav = new FlyingPathNavigation(this, level);
            nav.setCanOpenDoors(false);
            nav.setCanPassDoors(true);
            nav.setCanFloat(true);
            return nav;
        }
        return isAquatic(this.getType())
            ? new WaterBoundPathNavigation(this, level)
            : super.createNavigation(level);
    }

    @Override
    public boolean canBreatheUnderwater()
    {
        return isAquatic(this.getType());
    }

    @Override
    public void travel(Vec3 movement)
    {
        // Custom swimming runs only where this entity's AI is active and while it is in water;
        // otherwise vanilla travel applies. Each tick the input adds 0.01 acceleration, the entity
        // moves, then its speed is damped by 10%, so 0.2 becomes 0.18. Without a target it also
        // sinks by 0.005 per tick.
        if (isAquatic(this.getType()) && this.isEffectiveAi() && this.isInWater())
        {
            this.moveRelative(0.01F, movement);
            this.move(MoverType.SELF, this.getDeltaMovement());
            this.setDeltaMovement(this.getDeltaMovement().scale(0.9D));
            if (this.getTarget() == null)
            {
                this.setDeltaMovement(this.getDeltaMovement().add(0.0D, -0.005D, 0.0D));
            }
        }
        else
        {
            super.travel(movement);
        }
    }

    @Override
    protected void registerGoals()
    {
        // The category is read directly rather than through isAquatic, with the same result. Water
        // creatures skip FloatGoal so they are not pushed to the surface. Lower priority numbers
        // win, so wandering at 1 and melee at 2 come before strolling at 5 and looking at 6.
        boolean isWater = this.getType().getCategory() == MobCategory.WATER_CREATURE;
        boolean flying = isFlyingSpecies(this.getType());
        if (!isWater)
        {
            this.goalSelector.addGoal(0, new FloatGoal(this));
        }
        if (flying)
        {
            this.goalSelector.addGoal(1, new WaterAvoidingRandomFlyingGoal(this, 1.0D));
        }
        else if (isWater)
        {
            this.goalSelector.addGoal(1, new RandomSwimmingGoal(this, 1.0D, 40));
        }
        else
        {
            this.goalSelector.addGoal(5, new RandomStrollGoal(this, 0.85D));
        }
        this.goalSelector.addGoal(6, new LookAtPlayerGoal(this, Player.class, 8.0F));
        if (this.getType().getCategory() == MobCategory.MONSTER)
        {
            this.goalSelector.addGoal(2, new MeleeAttackGoal(this, 1.15D, false));
            this.targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
        }
    }

    private static boolean isFlyingSpecies(EntityType<?> type)
    {
        // getKey yields a ResourceLocation, and getPath drops its namespace.
        return FLYING_SPECIES.contains(BuiltInRegistries.ENTITY_TYPE.getKey(type).getPath());
    }

    private static boolean isAquatic(EntityType<?> type)
    {
        return type.getCategory() == MobCategory.WATER_CREATURE;
    }
}

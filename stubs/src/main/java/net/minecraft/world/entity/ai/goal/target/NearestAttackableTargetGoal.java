// Stand-in for the host (Minecraft): finds the nearest entity of a class within the mob's follow range.
package net.minecraft.world.entity.ai.goal.target;

import java.util.Comparator;
import java.util.function.Predicate;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;

public class NearestAttackableTargetGoal<T extends LivingEntity> extends Goal {
    private final Mob mob;
    private final Class<T> targetType;
    private final Predicate<LivingEntity> predicate;

    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, boolean mustSee) {
        this(mob, targetType, 10, mustSee, false, null);
    }

    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, int interval, boolean mustSee, boolean mustReach,
                                       Predicate<LivingEntity> predicate) {
        super(mob, targetType, interval, mustSee, mustReach);
        this.mob = mob;
        this.targetType = targetType;
        this.predicate = predicate;
    }

    /** The nearest living one within range that passes the predicate; never a creative or spectator player. */
    public T findTarget() {
        // mustSee and mustReach are not applied here; Minecraft's goal checks sight and reach.
        double range = mob.getAttributeValue(Attributes.FOLLOW_RANGE);
        return mob.level().getEntitiesOfClass(targetType, mob.getBoundingBox().inflate(range), e -> e != mob && e.isAlive()
                        && !(e instanceof Player p && (p.isCreative() || p.isSpectator()))
                        && mob.distanceToSqr(e) <= range * range && (predicate == null || predicate.test(e)))
                .stream().min(Comparator.comparingDouble(mob::distanceToSqr)).orElse(null);
    }
}

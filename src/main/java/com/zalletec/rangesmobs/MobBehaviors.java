/*
 * Gives certain vanilla undead random gear once when they join a server level, and on each server
 * tick puts out undead under daytime sky and lets spiders fire WebProjectile entities at a visible
 * player target. RMConfig turns each feature on or off, and a flag in the mob's persistent data
 * limits the gear roll to one per mob. Both handlers are instance methods, so an instance must be
 * registered on the event bus.
 */
package com.zalletec.rangesmobs;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.Drowned;
import net.minecraft.world.entity.monster.Husk;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.monster.Spider;
import net.minecraft.world.entity.monster.Stray;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;

public final class MobBehaviors
{
    @SubscribeEvent
    public void whenEntityJoins(EntityJoinLevelEvent event)
    {
        if (event.getLevel().isClientSide())
        {
            return;
        }
        if (!(event.getEntity() instanceof Mob mob) || !RMConfig.EQUIP_VANILLA.get())
        {
            return;
        }
        // Compares exact types, so subclasses with a type of their own, such as zombie villagers,
        // get no gear.
        if (mob.getType() != EntityType.ZOMBIE && mob.getType() != EntityType.SKELETON
            && mob.getType() != EntityType.HUSK && mob.getType() != EntityType.STRAY
            && mob.getType() != EntityType.DROWNED)
        {
            return;
        }
        if (mob.getPersistentData().getBoolean("RangesMobsExamined"))
        {
            return;
        }
        // The flag is saved with the entity, so a mob that joins again when its chunk reloads is
        // not re-equipped.
        mob.getPersistentData().putBoolean("RangesMobsExamined", true);

        // 62% of mobs get a main-hand item, which replaces whatever they spawned with. A skeleton
        // then picks a bow half the time, so 31% of skeletons get a bow and 31% get a sword.
        if (mob.getRandom().nextFloat() < 0.62f)
        {
            if (mob instanceof Skeleton && mob.getRandom().nextBoolean())
            {
                mob.setItemSlot(EquipmentSlot.MAINHAND, EquipmentPicker.chooseBow(mob));
            }
            else
            {
                mob.setItemSlot(EquipmentSlot.MAINHAND, EquipmentPicker.chooseSword(mob));
            }
        }
        EquipmentPicker.armor(mob, 0.34f);
        // This 18% torch roll never displaces an item already in the off hand.
        if (mob.getRandom().nextFloat() < 0.18f && mob.getItemBySlot(EquipmentSlot.OFFHAND).isEmpty())
        {
            mob.setItemSlot(EquipmentSlot.OFFHAND, new ItemStack(Items.TORCH));
        }
    }

    @SubscribeEvent
    public void whenEntityTicks(EntityTickEvent.Post event)
    {
        // The event fires for every entity on both sides; the ServerLevel pattern drops client
        // ticks.
        if (!(event.getEntity() instanceof Mob mob) || !(mob.level() instanceof ServerLevel level))
        {
            return;
        }

        // Undead mobs under open daytime sky are extinguished each tick.
        if (RMConfig.NO_SUN_BURN.get() && level.isDay()
            && level.canSeeSky(mob.blockPosition())
            && (mob instanceof Zombie || mob instanceof Skeleton
                || mob instanceof Stray || mob instanceof Drowned
                || mob instanceof Husk))
        {
            mob.clearFire();
        }

        // Spiders that have a player target fire webs at a configured interval.
        if (mob instanceof Spider spider
            && RMConfig.WEBS.get()
            && level.getGameTime() % RMConfig.WEB_INTERVAL.get() == (spider.getId() % RMConfig.WEB_INTERVAL.get())
            && spider.getTarget() instanceof Player player
            && player.isAlive()
            && spider.distanceToSqr(player) > 4.0
            && spider.distanceToSqr(player) < 180.0
            && spider.getSensing().hasLineOfSight(player))
        {
            // Firing ticks are staggered by entity id. With an interval of 40, a spider with id 45
            // can fire only when game time mod 40 is 5, so at ticks 5, 45, 85 and so on. The
            // interval must be nonzero or the modulo throws. The squared-distance bounds keep the
            // player between 2 and about 13.4 blocks away.
            WebProjectile web = new WebProjectile(level, spider);
            // The aim vector is not normalised; shoot scales it to speed 1.2 with an inaccuracy of
            // 2.1.
            Vec3 direction = player.getEyePosition().subtract(web.position());
            web.shoot(direction.x, direction.y, direction.z, 1.2f, 2.1f);
            level.addFreshEntity(web);
        }
    }
}

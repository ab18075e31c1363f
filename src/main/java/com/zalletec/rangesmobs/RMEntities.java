/*
 * Registers the mod's entity types in a deferred register, each through a builder supplier that
 * fixes the mob class, spawn category, hitbox width and height, and registry name. Beyond the
 * eleven fixed mobs and the web projectile, a static block adds one type per prehistoric roster
 * entry, keyed by id in PREHISTORIC. registerEggs then creates one spawn-egg item per mob through
 * the mod's item register and records it in the shared egg map. attributes fills the
 * attribute-creation event with stats for each mob type. Holders are read through get() only
 * inside suppliers or the event.
 */
package com.zalletec.rangesmobs;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.Dolphin;
import net.minecraft.world.entity.animal.Pig;
import net.minecraft.world.entity.animal.PolarBear;
import net.minecraft.world.entity.animal.Squid;
import net.minecraft.world.entity.animal.Turtle;
import net.minecraft.world.entity.monster.Husk;
import net.minecraft.world.entity.monster.Silverfish;
import net.minecraft.world.entity.monster.Vex;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.common.DeferredSpawnEggItem;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class RMEntities {
    public static final DeferredRegister<EntityType<?>> ENTITIES =
            DeferredRegister.create(Registries.ENTITY_TYPE, RangesMobs.MODID);

    /**
     * Width and height are in blocks; the string passed to build is the type's full id in the mod
     * namespace, matching the register key.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<Bandit>> GOBLIN = ENTITIES.register("goblin",
            () -> EntityType.Builder.of(Bandit::new, MobCategory.MONSTER).sized(.6F, 1.35F).build("rangesmobs:goblin"));

    public static final DeferredHolder<EntityType<?>, EntityType<Brute>> TROLL = ENTITIES.register("troll",
            () -> EntityType.Builder.of(Brute::new, MobCategory.MONSTER).sized(1.05F, 2.65F).build("rangesmobs:troll"));

    public static final DeferredHolder<EntityType<?>, EntityType<Ghoul>> GHOUL = ENTITIES.register("ghoul",
            () -> EntityType.Builder.of(Ghoul::new, MobCategory.MONSTER).sized(.6F, 1.95F).build("rangesmobs:ghoul"));

    public static final DeferredHolder<EntityType<?>, EntityType<Ghost>> GHOST = ENTITIES.register("ghost",
            () -> EntityType.Builder.of(Ghost::new, MobCategory.MONSTER).sized(.4F, .8F).build("rangesmobs:ghost"));

    public static final DeferredHolder<EntityType<?>, EntityType<Bear>> BROWN_BEAR = ENTITIES.register("brown_bear",
            () -> EntityType.Builder.of(Bear::new, MobCategory.CREATURE).sized(1.4F, 1.4F).build("rangesmobs:brown_bear"));

    public static final DeferredHolder<EntityType<?>, EntityType<Bear>> BLACK_BEAR = ENTITIES.register("black_bear",
            () -> EntityType.Builder.of(Bear::new, MobCategory.CREATURE).sized(1.2F, 1.3F).build("rangesmobs:black_bear"));

    public static final DeferredHolder<EntityType<?>, EntityType<Boar>> BOAR = ENTITIES.register("boar",
            () -> EntityType.Builder.of(Boar::new, MobCategory.CREATURE).sized(.9F, .95F).build("rangesmobs:boar"));

    public static final DeferredHolder<EntityType<?>, EntityType<Croc>> CROC = ENTITIES.register("crocodile",
            () -> EntityType.Builder.of(Croc::new, MobCategory.CREATURE).sized(1.3F, .5F).build("rangesmobs:crocodile"));

    public static final DeferredHolder<EntityType<?>, EntityType<Snake>> SNAKE = ENTITIES.register("snake",
            () -> EntityType.Builder.of(Snake::new, MobCategory.MONSTER).sized(.65F, .35F).build("rangesmobs:snake"));

    public static final DeferredHolder<EntityType<?>, EntityType<Shark>> SHARK = ENTITIES.register("shark",
            () -> EntityType.Builder.of(Shark::new, MobCategory.WATER_CREATURE).sized(1.25F, .8F).build("rangesmobs:shark"));

    public static final DeferredHolder<EntityType<?>, EntityType<KillerSquid>> KILLER_SQUID = ENTITIES.register("killer_squid",
            () -> EntityType.Builder.of(KillerSquid::new, MobCategory.WATER_CREATURE).sized(.8F, .8F).build("rangesmobs:killer_squid"));

    /**
     * Clients track this projectile within 4 chunks and get a position update every 5 ticks; it
     * receives no spawn egg and no attributes below.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<WebProjectile>> WEB = ENTITIES.register("web_projectile",
            () -> EntityType.Builder.<WebProjectile>of(WebProjectile::new, MobCategory.MISC).sized(.25F, .25F).clientTrackingRange(4)
                    .updateInterval(5).build("rangesmobs:web_projectile"));

    /**
     * The LinkedHashMap keeps roster order, which sets the order of the prehistoric eggs and
     * therefore their colours.
     */
    public static final Map<String, DeferredHolder<EntityType<?>, EntityType<PrehistoricMob>>> PREHISTORIC = new LinkedHashMap<>();

    static {
        // Runs after the field initialisers above, so prehistoric types register after the fixed
        // ones. Each lambda captures its own entry, so its supplier builds that entry's size and
        // category when the registry fires.
        for (PrehistoricRoster.Entry entry : PrehistoricRoster.ALL)
            PREHISTORIC.put(entry.id(), ENTITIES.register(entry.id(),
                    () -> EntityType.Builder.<PrehistoricMob>of(PrehistoricMob::new, entry.category())
                            .sized(entry.width(), entry.height())
                            .clientTrackingRange(10)
                            .build("rangesmobs:" + entry.id())));
    }

    /**
     * Adds items to the mod's item register, so it must run before that register's registration
     * event fires. Each egg receives a holder's get as a supplier, so the entity type is resolved
     * only later.
     */
    public static void registerEggs() {
        Map<String, Supplier<? extends EntityType<? extends Mob>>> all = new LinkedHashMap<>();
        all.put("goblin", GOBLIN::get);
        all.put("troll", TROLL::get);
        all.put("ghoul", GHOUL::get);
        all.put("ghost", GHOST::get);
        all.put("brown_bear", BROWN_BEAR::get);
        all.put("black_bear", BLACK_BEAR::get);
        all.put("boar", BOAR::get);
        all.put("crocodile", CROC::get);
        all.put("snake", SNAKE::get);
        all.put("shark", SHARK::get);
        all.put("killer_squid", KILLER_SQUID::get);
        // Prehistoric ids follow the fixed ones; a repeated id would replace the earlier supplier
        // but keep its original position.
        PREHISTORIC.forEach((id, holder) -> all.put(id, holder::get));

        int i = 0;
        for (var entry : all.entrySet()) {
            var type = entry.getValue();
            // Step the egg colours per entry so each egg looks different
            int background = (0x302820 + i * 0x30908) & 0x00FFFFFF;
            // The i++ here advances the counter only after both colours have used the same i. For
            // example, the second entry (i = 1) gets background 0x333128 and highlight 0xD3A445,
            // and the 24-bit mask drops any carry past the RGB range.
            int highlight = (0xD0A040 + (i++) * 0x30405) & 0x00FFFFFF;
            // The key serves as both the egg-map key and the item id prefix, so goblin yields
            // goblin_spawn_egg. type, background and highlight are fresh on each iteration, so
            // each item supplier sees its own values.
            RangesMobs.EGGS.put(entry.getKey(), RangesMobs.ITEMS.register(entry.getKey() + "_spawn_egg",
                    () -> new DeferredSpawnEggItem(type, background, highlight, new Item.Properties())));
        }
    }

    /**
     * Listens on the mod bus and covers each type above except the web projectile. Each map starts
     * from a vanilla mob's defaults, and add sets base values for the listed attributes. For
     * example, the troll keeps zombie defaults except 72 health, 11 damage and 0.21 speed.
     */
    public static void attributes(EntityAttributeCreationEvent e) {
        e.put(GOBLIN.get(), Bandit.createAttributes().build());
        e.put(TROLL.get(), Zombie.createAttributes().add(Attributes.MAX_HEALTH, 72).add(Attributes.ATTACK_DAMAGE, 11).add(Attributes.MOVEMENT_SPEED, .21).build());
        e.put(GHOUL.get(), Husk.createAttributes().add(Attributes.MAX_HEALTH, 28).add(Attributes.ATTACK_DAMAGE, 5).build());
        e.put(GHOST.get(), Vex.createAttributes().add(Attributes.MAX_HEALTH, 17).build());
        e.put(BROWN_BEAR.get(), PolarBear.createAttributes().add(Attributes.MAX_HEALTH, 42).add(Attributes.ATTACK_DAMAGE, 8).build());
        e.put(BLACK_BEAR.get(), PolarBear.createAttributes().add(Attributes.MAX_HEALTH, 32).add(Attributes.ATTACK_DAMAGE, 6).build());
        e.put(BOAR.get(), Pig.createAttributes().add(Attributes.MAX_HEALTH, 20).add(Attributes.ATTACK_DAMAGE, 5).build());
        e.put(CROC.get(), Turtle.createAttributes().add(Attributes.MAX_HEALTH, 32).add(Attributes.ATTACK_DAMAGE, 6).build());
        e.put(SNAKE.get(), Silverfish.createAttributes().add(Attributes.MAX_HEALTH, 9).add(Attributes.ATTACK_DAMAGE, 3).build());
        e.put(SHARK.get(), Dolphin.createAttributes().add(Attributes.MAX_HEALTH, 32).add(Attributes.ATTACK_DAMAGE, 7).build());
        e.put(KILLER_SQUID.get(), Squid.createAttributes().add(Attributes.MAX_HEALTH, 22).build());
        // Every prehistoric type shares one attribute set from PrehistoricMob.
        PREHISTORIC.values().forEach(holder -> e.put(holder.get(), PrehistoricMob.createAttributes().build()));
    }

    private RMEntities() {}
}

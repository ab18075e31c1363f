/*
 * Checks server-side rules on a fresh flat forest world per test, with every config value reloaded
 * afterwards. Three items are registered once before all tests, reusing any already present, so
 * the gear picker can find a bow by the mining namespace and a sword and helmet only through
 * config lists. The tests cover goblin gear and its one-time roll, the picker's preference order,
 * the one-time armor swap on saved bandits, daylight burning, the examined flag on vanilla
 * monsters, natural spawn thinning, peaceful-surface limits and raid timing in whole days.
 */
package com.zalletec.rangesmobs;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.SwordItem;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import standin.Launch;

/** Jobs 3, 4, 10, 11, 13 and 19: gear, daylight, spawn controls, raid timing. */
class ServerRulesTest {
    static Item miningBow, otherSword, otherHelmet;
    MinecraftServer server;
    ServerLevel level;

    @BeforeAll
    static void load() {
        Launch.load();
        // A mining mod's bow found by its namespace, and another mod's gear found only through the config.
        miningBow = item("rangesmining:test_bow", new BowItem(new Item.Properties()));
        otherSword = item("othermod:steel_sword", new SwordItem(new Item.Properties()));
        otherHelmet = item("othermod:steel_helmet", new ArmorItem(ArmorItem.Type.HELMET, new Item.Properties()));
    }

    /**
     * Looks the id up first, so running the setup again returns the existing item instead of
     * registering the same id twice.
     */
    static Item item(String id, Item item) {
        Item known = BuiltInRegistries.ITEM.get(ResourceLocation.parse(id));
        return known != null ? known : BuiltInRegistries.ITEM.register(ResourceLocation.parse(id), item);
    }

    @BeforeEach
    void world() {
        server = new MinecraftServer();
        level = Launch.flatWorld(server, "forest");
    }

    @AfterEach
    void defaults() { RMConfig.SPEC.getValues().forEach(value -> value.load(null)); }

    <T extends Mob> T spawn(EntityType<T> type, int x, int y, int z, MobSpawnType why) { return type.spawn(level, new BlockPos(x, y, z), why); }
    <T extends Mob> T spawn(EntityType<T> type, int x) { return spawn(type, x, 63, 0, MobSpawnType.SPAWN_EGG); }
    Item held(Mob mob, EquipmentSlot slot) { return mob.getItemBySlot(slot).getItem(); }

    @Test
    void goblinGearIsRolledOnce() {
        Bandit goblin = spawn(RMEntities.GOBLIN.get(), 0);
        // The goblin must hold a sword or a bow and must not pick up loot.
        assertTrue(held(goblin, EquipmentSlot.MAINHAND) instanceof SwordItem || held(goblin, EquipmentSlot.MAINHAND) instanceof BowItem);
        assertFalse(goblin.canPickUpLoot());
        // Clearing the main hand, then running the join hook again, must not roll new gear.
        goblin.setItemSlot(EquipmentSlot.MAINHAND, ItemStack.EMPTY);
        goblin.onAddedToLevel();
        assertTrue(goblin.getItemBySlot(EquipmentSlot.MAINHAND).isEmpty());
    }

    @Test
    void configuredAndMiningGearIsPreferredElseVanilla() {
        Mob mob = spawn(EntityType.ZOMBIE, 0);
        // The bow registered under the mining namespace is preferred; with no matching sword
        // configured, a vanilla sword is chosen.
        assertSame(miningBow, EquipmentPicker.chooseBow(mob).getItem());
        assertTrue(List.of(Items.WOODEN_SWORD, Items.STONE_SWORD, Items.IRON_SWORD).contains(EquipmentPicker.chooseSword(mob).getItem()));
        EquipmentPicker.armor(mob, 1.0F);
        assertTrue(held(mob, EquipmentSlot.HEAD) == Items.LEATHER_HELMET || held(mob, EquipmentSlot.HEAD) == Items.IRON_HELMET);

        // The malformed id and the unregistered one are passed over, and the first registered
        // entry is chosen.
        RMConfig.MINING_SWORDS.set(List.of("Not An Id!", "othermod:unknown_sword", "othermod:steel_sword"));
        RMConfig.MINING_ARMOR.set(List.of("othermod:steel_helmet"));
        assertSame(otherSword, EquipmentPicker.chooseSword(mob).getItem());
        Mob bare = spawn(RMEntities.GHOUL.get(), 4);
        // Head and feet are cleared before armor is applied at chance 1.0, so both slots are
        // filled by the picker.
        List.of(EquipmentSlot.HEAD, EquipmentSlot.FEET).forEach(slot -> bare.setItemSlot(slot, ItemStack.EMPTY));
        EquipmentPicker.armor(bare, 1.0F);
        assertSame(otherHelmet, held(bare, EquipmentSlot.HEAD));
        assertSame(Items.LEATHER_BOOTS, held(bare, EquipmentSlot.FEET), "with themed armor about, the fallback is leather");
    }

    @Test
    void savedBanditsSwapVanillaArmorForMiningArmorOnce() {
        Bandit goblin = spawn(RMEntities.GOBLIN.get(), 0);
        // Setup: a vanilla iron helmet, an empty chest and leather boots, with only a helmet
        // listed in the config.
        goblin.setItemSlot(EquipmentSlot.HEAD, new ItemStack(Items.IRON_HELMET));
        goblin.setItemSlot(EquipmentSlot.CHEST, ItemStack.EMPTY);
        goblin.setItemSlot(EquipmentSlot.FEET, new ItemStack(Items.LEATHER_BOOTS));
        RMConfig.MINING_ARMOR.set(List.of("othermod:steel_helmet"));
        goblin.onAddedToLevel();
        assertSame(otherHelmet, held(goblin, EquipmentSlot.HEAD));
        assertTrue(goblin.getItemBySlot(EquipmentSlot.CHEST).isEmpty());
        assertSame(Items.LEATHER_BOOTS, held(goblin, EquipmentSlot.FEET));
        // A second join after restoring the iron helmet must leave it in place, which shows the
        // swap happens once.
        goblin.setItemSlot(EquipmentSlot.HEAD, new ItemStack(Items.IRON_HELMET));
        goblin.onAddedToLevel();
        assertSame(Items.IRON_HELMET, held(goblin, EquipmentSlot.HEAD), "upgraded once");
    }

    @Test
    void trollNeverBurnsInDaylight() {
        // With the sun-burn switch off, the zombie burns in daylight, so the troll's freedom from
        // fire comes from its own type.
        RMConfig.NO_SUN_BURN.set(false);
        Mob zombie = spawn(EntityType.ZOMBIE, 0), troll = spawn(RMEntities.TROLL.get(), 4);
        server.tickServer();
        assertTrue(zombie.isOnFire());
        assertFalse(troll.isOnFire());
    }

    @Test
    void undeadArePutOutUnderOpenDaytimeSky() {
        List<Mob> undead = List.of(spawn(EntityType.ZOMBIE, 0), spawn(EntityType.SKELETON, 2), spawn(EntityType.HUSK, 4),
                spawn(EntityType.STRAY, 6), spawn(EntityType.DROWNED, 8));
        // At y 40 the zombie is underground with no open sky, so it must keep burning.
        Mob caveZombie = spawn(EntityType.ZOMBIE, 0, 40, 0, MobSpawnType.SPAWN_EGG);
        undead.forEach(mob -> mob.setRemainingFireTicks(100));
        caveZombie.setRemainingFireTicks(100);
        server.tickServer();
        undead.forEach(mob -> assertFalse(mob.isOnFire(), mob.getType().toString()));
        assertTrue(caveZombie.isOnFire(), "no sky");
        // After the clock is set to 13000, the re-lit zombie must keep its fire.
        level.setDayTime(13000);
        undead.get(0).setRemainingFireTicks(100);
        server.tickServer();
        assertTrue(undead.get(0).isOnFire(), "night");
    }

    @Test
    void vanillaMonstersAreExaminedOnceOnJoining() {
        List<Mob> zombies = new ArrayList<>();
        // Forty zombies in a row at x 0 to 39 give the random gear enough tries to show at least
        // one sword and one armor piece.
        for (int i = 0; i < 40; i++) zombies.add(spawn(EntityType.ZOMBIE, i));
        zombies.forEach(z -> assertTrue(z.getPersistentData().getBoolean("RangesMobsExamined")));
        assertTrue(zombies.stream().anyMatch(z -> held(z, EquipmentSlot.MAINHAND) instanceof SwordItem));
        assertTrue(zombies.stream().anyMatch(z -> held(z, EquipmentSlot.HEAD) instanceof ArmorItem));
        // Strays are examined, spiders are not.
        assertTrue(spawn(EntityType.STRAY, 50).getPersistentData().getBoolean("RangesMobsExamined"));
        assertFalse(spawn(EntityType.SPIDER, 52).getPersistentData().getBoolean("RangesMobsExamined"));

        Mob zombie = zombies.get(0);
        zombie.setItemSlot(EquipmentSlot.MAINHAND, ItemStack.EMPTY);
        // Adding the already examined zombie again must not re-equip its emptied hand.
        level.addFreshEntity(zombie);
        assertTrue(zombie.getItemBySlot(EquipmentSlot.MAINHAND).isEmpty());
        RMConfig.EQUIP_VANILLA.set(false);
        // With vanilla equipping off, a new zombie is not marked as examined.
        assertFalse(spawn(EntityType.ZOMBIE, 54).getPersistentData().getBoolean("RangesMobsExamined"));
    }

    /**
     * spawn returns null when the spawn is rejected, so non-null means kept.
     */
    boolean kept(EntityType<? extends Mob> type, int x, int y, MobSpawnType why) { return spawn(type, x, y, 0, why) != null; }

    @Test
    void naturalLandSpawnsAreThinnedButWaterSpawnsNot() {
        // At 0 percent, natural and chunk-generation land spawns of zombies and boars are dropped,
        // while patrol and egg spawns, sharks, and a zombie at x 30 over the lake are kept.
        RMConfig.LAND_HOSTILE_SPAWN_PERCENT.set(0);
        RMConfig.LAND_ANIMAL_SPAWN_PERCENT.set(0);
        assertFalse(kept(EntityType.ZOMBIE, 0, 63, MobSpawnType.NATURAL));
        assertFalse(kept(EntityType.ZOMBIE, 0, 63, MobSpawnType.CHUNK_GENERATION));
        assertFalse(kept(RMEntities.BOAR.get(), 0, 63, MobSpawnType.NATURAL));
        assertTrue(kept(EntityType.ZOMBIE, 0, 63, MobSpawnType.PATROL));
        assertTrue(kept(EntityType.ZOMBIE, 0, 63, MobSpawnType.SPAWN_EGG));
        assertTrue(kept(RMEntities.SHARK.get(), 0, 63, MobSpawnType.NATURAL));
        assertTrue(kept(EntityType.ZOMBIE, 30, 63, MobSpawnType.NATURAL), "over the lake");
        RMConfig.LAND_HOSTILE_SPAWN_PERCENT.set(100);
        RMConfig.LAND_ANIMAL_SPAWN_PERCENT.set(100);
        assertTrue(kept(EntityType.ZOMBIE, 0, 63, MobSpawnType.NATURAL));
        assertTrue(kept(RMEntities.BOAR.get(), 0, 63, MobSpawnType.NATURAL));
    }

    @Test
    void peacefulSurfaceKeepsRestrictedCategoriesAtOrBelowMaxY() {
        // Both percentages are at 100, so only the peaceful-surface rule can reject a spawn here.
        RMConfig.LAND_HOSTILE_SPAWN_PERCENT.set(100);
        RMConfig.LAND_ANIMAL_SPAWN_PERCENT.set(100);
        RMConfig.PEACEFUL_SURFACE.set(true);
        assertFalse(kept(EntityType.ZOMBIE, 0, 63, MobSpawnType.NATURAL));
        assertFalse(kept(EntityType.ZOMBIE, 0, 63, MobSpawnType.REINFORCEMENT));
        // The same zombie at y 40 is kept because it lies below the surface limit.
        assertTrue(kept(EntityType.ZOMBIE, 0, 40, MobSpawnType.NATURAL), "below maxY");
        assertFalse(kept(RMEntities.GOBLIN.get(), 0, 63, MobSpawnType.NATURAL));
        assertTrue(kept(RMEntities.BROWN_BEAR.get(), 0, 63, MobSpawnType.NATURAL));
        // This switch extends the rule to hostile animals such as the bear, but not to the
        // triceratops.
        RMConfig.PEACEFUL_HOSTILE_ANIMALS.set(true);
        assertFalse(kept(RMEntities.BROWN_BEAR.get(), 0, 63, MobSpawnType.NATURAL));
        assertTrue(kept(RMEntities.PREHISTORIC.get("triceratops").get(), 0, 63, MobSpawnType.NATURAL), "not a hostile animal");
        // With both monster switches off, the zombie patrol and the goblin pass again.
        RMConfig.PEACEFUL_VANILLA_MONSTERS.set(false);
        RMConfig.PEACEFUL_RANGES_MONSTERS.set(false);
        assertTrue(kept(EntityType.ZOMBIE, 0, 63, MobSpawnType.PATROL));
        assertTrue(kept(RMEntities.GOBLIN.get(), 0, 63, MobSpawnType.NATURAL));
    }

    @Test
    void raidTimingFallsBetweenMinAndMaxWholeDays() {
        // With start 100, both bounds 0 and a roll of 0, the result is one day later; with bounds
        // 2 and 5 and the highest roll, day 5; with bounds 3 and 1, day 3 even at the highest
        // roll.
        assertEquals(100 + RaidTiming.DAY_TICKS, RaidTiming.nextAt(100, 0, 0, bound -> 0));
        assertEquals(5 * RaidTiming.DAY_TICKS, RaidTiming.nextAt(0, 2, 5, bound -> bound - 1));
        assertEquals(3 * RaidTiming.DAY_TICKS, RaidTiming.nextAt(0, 3, 1, bound -> bound - 1), "max below min");
    }
}

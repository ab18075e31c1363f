/*
 * Verifies registration: each of the eleven named mobs and every prehistoric roster id must have
 * an entity type and a spawn egg for that type, with no two eggs sharing a first colour. The mod's
 * creative tab must list exactly those eggs in the same order. A troll and a trex spawned in a
 * flat forest world check attribute values. Every registered egg is then used on blocks eight
 * apart to confirm that it yields a mob of its own type that joins the level.
 */
package com.zalletec.rangesmobs;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.common.DeferredSpawnEggItem;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import standin.Launch;

/** Jobs 1 and 2: loading and registration, spawn eggs. */
class LoadingTest {
    static final List<String> MOBS = List.of("goblin", "troll", "ghoul", "ghost", "brown_bear", "black_bear", "boar",
            "crocodile", "snake", "shark", "killer_squid");

    @BeforeAll
    static void load() { Launch.load(); }

    static ResourceLocation id(String path) { return ResourceLocation.fromNamespaceAndPath("rangesmobs", path); }

    @Test
    void registersEveryMobWithEggTabAndAttributes() {
        // Order matters, since the tab's item list is compared with the eggs as collected: named
        // mobs first, then roster order.
        List<String> ids = new ArrayList<>(MOBS);
        PrehistoricRoster.ALL.forEach(entry -> ids.add(entry.id()));
        List<Item> eggs = new ArrayList<>();
        Set<Integer> colours = new HashSet<>();
        for (String mob : ids) {
            EntityType<?> type = BuiltInRegistries.ENTITY_TYPE.get(id(mob));
            assertNotNull(type, mob);
            DeferredSpawnEggItem egg = (DeferredSpawnEggItem) BuiltInRegistries.ITEM.get(id(mob + "_spawn_egg"));
            assertSame(type, egg.getType(), mob);
            eggs.add(egg);
            // Colour index 0 of each egg goes into a set, so the set size equals the id count only
            // if no two eggs share it.
            colours.add(egg.getColor(0));
        }
        assertNotNull(BuiltInRegistries.ENTITY_TYPE.get(id("web_projectile")));
        assertEquals(ids.size(), colours.size(), "each egg has its own colour");

        CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.get(id("mobs"));
        assertEquals(eggs, tab.getDisplayItems().stream().map(ItemStack::getItem).toList());
        // The tab's icon must be the trex egg, and its title the mod's display name.
        assertSame(BuiltInRegistries.ITEM.get(id("trex_spawn_egg")), tab.getIconItem().getItem());
        assertEquals("Range's Mobs", tab.getDisplayName().getString());

        // Attribute checks need a server level, so a flat forest world is built on a fresh server.
        ServerLevel level = Launch.flatWorld(new MinecraftServer(), "forest");
        Mob troll = RMEntities.TROLL.get().create(level);
        assertEquals(72, troll.getMaxHealth());
        assertEquals(11, troll.getAttributeValue(Attributes.ATTACK_DAMAGE));
        assertEquals(24, RMEntities.PREHISTORIC.get("trex").get().create(level).getMaxHealth());
    }

    @Test
    void eachEggSpawnsItsOwnType() {
        ServerLevel level = Launch.flatWorld(new MinecraftServer(), "forest");
        // Each egg is used 8 blocks further along x (8, 16, 24, and so on), so every spawn gets
        // its own spot.
        int x = 0;
        for (var egg : RangesMobs.EGGS.values()) {
            Mob mob = egg.get().useOn(level, new BlockPos(x += 8, 62, 0));
            assertSame(egg.get().getType(), mob.getType());
            assertTrue(level.getEntities().contains(mob));
        }
        // The goblin, troll and trex eggs must produce these classes; they are placed at z 40 to
        // 60, away from the row above.
        assertInstanceOf(Bandit.class, RangesMobs.EGGS.get("goblin").get().useOn(level, new BlockPos(0, 62, 40)));
        assertInstanceOf(Brute.class, RangesMobs.EGGS.get("troll").get().useOn(level, new BlockPos(0, 62, 50)));
        assertInstanceOf(PrehistoricMob.class, RangesMobs.EGGS.get("trex").get().useOn(level, new BlockPos(0, 62, 60)));
    }
}

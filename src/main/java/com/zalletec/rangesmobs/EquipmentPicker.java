/*
 * Picks weapons and armor for mobs. Candidate items come first from configured item ids and then
 * from every registered item whose namespace passes the mining-namespace test, filtered by kind
 * and slot. choose draws one candidate uniformly with the mob's random source, or returns the
 * supplied fallback when none qualifies. The public helpers wrap it with vanilla fallbacks. The
 * candidate list is rebuilt on every call.
 */
package com.zalletec.rangesmobs;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.SwordItem;

/** Chooses configured or mining-mod gear for mobs, falling back to vanilla items when none is available. */
public final class EquipmentPicker {
    private EquipmentPicker() {
    }

    /**
     * Matches any namespace that starts with "range" and also contains "min" anywhere, so the test
     * is by substring rather than by exact id.
     */
    private static boolean miningNamespace(String namespace) {
        return namespace.startsWith("range") && namespace.contains("min");
    }

    /**
     * The list keeps valid configured ids first, then matching registry items in registry order.
     * Configured ids in the minecraft namespace, ids with no registered item and duplicates are
     * dropped, so the list may be empty.
     */
    private static List<Item> candidates(List<? extends String> ids, EquipmentSlot slot, int kind) {
        List<Item> result = new ArrayList<>();
        for (String id : ids) {
            try {
                // parse throws IllegalArgumentException on a malformed id, and the catch below
                // turns that into a silent skip.
                ResourceLocation key = ResourceLocation.parse(id);
                Item item = BuiltInRegistries.ITEM.getOptional(key).orElse(null);
                if (item != null && !key.getNamespace().equals("minecraft") && matches(item, slot, kind) && !result.contains(item)) {
                    result.add(item);
                }
            } catch (IllegalArgumentException ignored) {
            }
        }
        // Runs on every call, so each pick costs a full pass over the item registry.
        for (Item item : BuiltInRegistries.ITEM) {
            ResourceLocation key = BuiltInRegistries.ITEM.getKey(item);
            if (key != null && miningNamespace(key.getNamespace()) && matches(item, slot, kind) && !result.contains(item)) {
                result.add(item);
            }
        }
        return result;
    }

    /**
     * kind 1 means sword and kind 2 means bow, with slot ignored for both. Any other kind means
     * armor whose equipment slot equals slot.
     */
    private static boolean matches(Item item, EquipmentSlot slot, int kind) {
        if (kind == 1) {
            return item instanceof SwordItem;
        }
        if (kind == 2) {
            return item instanceof BowItem;
        }
        return item instanceof ArmorItem armor && armor.getType().getSlot() == slot;
    }

    /**
     * Returns true as soon as one of the four armor slots has a candidate, even if the other slots
     * have none.
     */
    public static boolean hasMiningArmor() {
        for (EquipmentSlot slot : new EquipmentSlot[]{EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET}) {
            if (!candidates(RMConfig.MINING_ARMOR.get(), slot, 0).isEmpty()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Uniform choice: with three candidates, nextInt(3) yields index 0, 1 or 2. The fallback stack
     * is returned as passed in.
     */
    private static ItemStack choose(Mob mob, List<? extends String> ids, EquipmentSlot slot, int kind, ItemStack fallback) {
        List<Item> options = candidates(ids, slot, kind);
        return options.isEmpty() ? fallback : new ItemStack(options.get(mob.getRandom().nextInt(options.size())));
    }

    public static ItemStack chooseSword(Mob mob) {
        // The fallback sword is rolled before choose runs, so the random source advances even when
        // a candidate sword is used.
        Item[] vanilla = {Items.WOODEN_SWORD, Items.STONE_SWORD, Items.IRON_SWORD};
        return choose(mob, RMConfig.MINING_SWORDS.get(), EquipmentSlot.MAINHAND, 1,
                new ItemStack(vanilla[mob.getRandom().nextInt(vanilla.length)]));
    }

    public static ItemStack chooseBow(Mob mob) {
        return choose(mob, RMConfig.MINING_BOWS.get(), EquipmentSlot.MAINHAND, 2, new ItemStack(Items.BOW));
    }

    /**
     * Swaps each vanilla armor piece a bandit already wears for a configured or mining-mod piece
     * for that slot, where one exists; empty slots and other gear stay as they are.
     */
    public static void upgradeExistingBandit(Bandit bandit) {
        for (EquipmentSlot slot : new EquipmentSlot[]{EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET}) {
            ItemStack worn = bandit.getItemBySlot(slot);
            // Only minecraft-namespace pieces are replaced. Passing the worn stack as the fallback
            // leaves it in place when its slot has no candidate.
            if (!worn.isEmpty() && BuiltInRegistries.ITEM.getKey(worn.getItem()).getNamespace().equals("minecraft")) {
                bandit.setItemSlot(slot, choose(bandit, RMConfig.MINING_ARMOR.get(), slot, 0, worn));
            }
        }
    }

    /**
     * Fills each empty armor slot independently with probability chance. A slot is skipped when
     * nextFloat exceeds chance, so 0.25 fills about a quarter of the slots and 1.0 fills every
     * empty one. Occupied slots are never overwritten.
     */
    public static void armor(Mob mob, float chance) {
        EquipmentSlot[] slots = {EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET};
        Item[] leather = {Items.LEATHER_HELMET, Items.LEATHER_CHESTPLATE, Items.LEATHER_LEGGINGS, Items.LEATHER_BOOTS};
        Item[] iron = {Items.IRON_HELMET, Items.IRON_CHESTPLATE, Items.IRON_LEGGINGS, Items.IRON_BOOTS};
        boolean themed = hasMiningArmor();
        for (int i = 0; i < slots.length; i++) {
            // The chance roll comes before the occupancy check, so it consumes a random value even
            // for a filled slot.
            if (mob.getRandom().nextFloat() > chance || !mob.getItemBySlot(slots[i]).isEmpty()) continue;
            // If themed armor exists for any slot, slots without a candidate get leather.
            // Otherwise 30% of rolls give iron and the rest leather.
            Item fallback = themed ? leather[i] : mob.getRandom().nextFloat() < 0.30F ? iron[i] : leather[i];
            mob.setItemSlot(slots[i], choose(mob, RMConfig.MINING_ARMOR.get(), slots[i], 0, new ItemStack(fallback)));
            // Each newly equipped piece has an 8% drop chance. Untouched slots keep their earlier
            // drop chance.
            mob.setDropChance(slots[i], 0.08F);
        }
    }
}

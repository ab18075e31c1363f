// Stand-in for the host (Minecraft): the vanilla items the mod names, registered under minecraft:.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public final class Items {
    /**
     * Torch, TNT and cobweb are plain items here; in Minecraft they are block items that place
     * their block.
     */
    public static final Item TORCH = register("torch", new Item(new Item.Properties()));
    public static final Item TNT = register("tnt", new Item(new Item.Properties()));
    public static final Item COBWEB = register("cobweb", new Item(new Item.Properties()));
    public static final Item BOW = register("bow", new BowItem(new Item.Properties()));
    /**
     * Swords here carry no tier; Minecraft's SwordItem also takes one.
     */
    public static final Item WOODEN_SWORD = register("wooden_sword", new SwordItem(new Item.Properties()));
    public static final Item STONE_SWORD = register("stone_sword", new SwordItem(new Item.Properties()));
    public static final Item IRON_SWORD = register("iron_sword", new SwordItem(new Item.Properties()));
    public static final Item LEATHER_HELMET = armor("leather_helmet", ArmorItem.Type.HELMET);
    public static final Item LEATHER_CHESTPLATE = armor("leather_chestplate", ArmorItem.Type.CHESTPLATE);
    public static final Item LEATHER_LEGGINGS = armor("leather_leggings", ArmorItem.Type.LEGGINGS);
    public static final Item LEATHER_BOOTS = armor("leather_boots", ArmorItem.Type.BOOTS);
    public static final Item IRON_HELMET = armor("iron_helmet", ArmorItem.Type.HELMET);
    public static final Item IRON_CHESTPLATE = armor("iron_chestplate", ArmorItem.Type.CHESTPLATE);
    public static final Item IRON_LEGGINGS = armor("iron_leggings", ArmorItem.Type.LEGGINGS);
    public static final Item IRON_BOOTS = armor("iron_boots", ArmorItem.Type.BOOTS);

    private static Item register(String id, Item item) {
        return BuiltInRegistries.ITEM.register(ResourceLocation.withDefaultNamespace(id), item);
    }

    private static Item armor(String id, ArmorItem.Type type) { return register(id, new ArmorItem(type, new Item.Properties())); }

    public static void bootstrap() {}

    private Items() {}
}

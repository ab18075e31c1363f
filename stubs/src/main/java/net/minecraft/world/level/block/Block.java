// Stand-in for the host (Minecraft): a block kind with its one state.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.state.BlockState;

public class Block implements ItemLike {
    final String id;
    final boolean solid, replaceable;
    private final BlockState state = new BlockState(this);

    public Block(String id, boolean solid, boolean replaceable) {
        this.id = id;
        this.solid = solid;
        this.replaceable = replaceable;
    }

    public BlockState defaultBlockState() { return state; }
    public boolean isSolid() { return solid; }
    public boolean canBeReplaced() { return replaceable; }
    /**
     * Finds the item registered under the block's id, rather than Minecraft's block-to-item map.
     */
    @Override public Item asItem() { return BuiltInRegistries.ITEM.get(ResourceLocation.withDefaultNamespace(id)); }
}

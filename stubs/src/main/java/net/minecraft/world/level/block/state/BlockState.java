// Stand-in for the host (Minecraft): the state of a block, answering from its block kind.
package net.minecraft.world.level.block.state;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;

public class BlockState {
    private final Block block;

    public BlockState(Block block) { this.block = block; }
    public boolean is(Block other) { return block == other; }
    public boolean isAir() { return block == Blocks.AIR; }
    public boolean isSolid() { return block.isSolid(); }
    public boolean canBeReplaced() { return block.canBeReplaced(); }
    public FluidState getFluidState() { return new FluidState(block == Blocks.WATER ? "water" : "empty"); }

    /** The boxes an entity collides with: the whole block when solid, else none. */
    public List<AABB> getCollisionShape(Level level, BlockPos pos) {
        return isSolid() ? List.of(new AABB(pos.getX(), pos.getY(), pos.getZ(), pos.getX() + 1, pos.getY() + 1, pos.getZ() + 1)) : List.of();
    }
}

// Stand-in for the host (Minecraft): what a spawn event can ask of its level.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.material.FluidState;

public interface ServerLevelAccessor {
    FluidState getFluidState(BlockPos pos);
    RandomSource getRandom();
}

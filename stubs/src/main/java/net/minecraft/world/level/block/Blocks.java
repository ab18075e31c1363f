// Stand-in for the host (Minecraft): the vanilla blocks the mod and the example world use.
package net.minecraft.world.level.block;

public final class Blocks {
    public static final Block AIR = new Block("air", false, true);
    public static final Block STONE = new Block("stone", true, false);
    public static final Block GRASS_BLOCK = new Block("grass_block", true, false);
    public static final Block WATER = new Block("water", false, true);
    public static final Block COBWEB = new Block("cobweb", false, false);

    private Blocks() {}
}

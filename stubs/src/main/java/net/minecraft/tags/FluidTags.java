// Stand-in for the host (Minecraft): fluid tags, named by the fluid they hold.
package net.minecraft.tags;

public final class FluidTags {
    /**
     * A string here, not a TagKey.
     */
    public static final String WATER = "water";

    private FluidTags() {}
}

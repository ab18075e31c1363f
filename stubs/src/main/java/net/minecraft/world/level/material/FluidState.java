// Stand-in for the host (Minecraft): the fluid in a block, named by its fluid tag.
package net.minecraft.world.level.material;

public record FluidState(String fluid) {
    public boolean is(String tag) { return fluid.equals(tag); }
    public boolean isEmpty() { return fluid.equals("empty"); }
}

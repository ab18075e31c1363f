// Stand-in for the host (Minecraft): the heightmap kinds a level's column scan answers.
package net.minecraft.world.level.levelgen;

public final class Heightmap {
    public enum Types {
        /** Above the top non-air block. */
        WORLD_SURFACE,
        /** Above the top solid or fluid block. */
        MOTION_BLOCKING_NO_LEAVES
    }

    private Heightmap() {}
}

// Stand-in for the host (Minecraft): the cubes of a part, each a box's size with its texture offset; the stand-in draws none.
package net.minecraft.client.model.geom.builders;

import java.util.ArrayList;
import java.util.List;

public final class CubeListBuilder {
    public record Cube(int u, int v, float width, float height, float depth) {}

    private final List<Cube> cubes = new ArrayList<>();
    private int u, v;

    public static CubeListBuilder create() { return new CubeListBuilder(); }
    public CubeListBuilder texOffs(int u, int v) { this.u = u; this.v = v; return this; }

    /**
     * Drops the box origin, which Minecraft's builder keeps.
     */
    public CubeListBuilder addBox(float x, float y, float z, float w, float h, float d) {
        cubes.add(new Cube(u, v, w, h, d));
        return this;
    }

    public List<Cube> getCubes() { return cubes; }
}

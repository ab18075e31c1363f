// Stand-in for the host (Minecraft): a part of a mesh, with its pose, cubes and named children; bakes to a ModelPart.
package net.minecraft.client.model.geom.builders;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;

public final class PartDefinition {
    private final PartPose pose;
    private final List<CubeListBuilder.Cube> cubes;
    private final Map<String, PartDefinition> children = new LinkedHashMap<>();

    PartDefinition(PartPose pose, List<CubeListBuilder.Cube> cubes) {
        this.pose = pose;
        this.cubes = cubes;
    }

    public List<CubeListBuilder.Cube> getCubes() { return cubes; }
    public Map<String, PartDefinition> getChildren() { return children; }

    public PartDefinition addOrReplaceChild(String name, CubeListBuilder cubes, PartPose pose) {
        PartDefinition child = new PartDefinition(pose, cubes.getCubes());
        children.put(name, child);
        return child;
    }

    /**
     * Takes no texture size and drops the cubes, unlike Minecraft's bake, which turns cubes into
     * textured polygons.
     */
    ModelPart bake() {
        Map<String, ModelPart> baked = new LinkedHashMap<>();
        children.forEach((name, child) -> baked.put(name, child.bake()));
        ModelPart part = new ModelPart(baked);
        part.loadPose(pose);
        part.setInitialPose(pose);
        return part;
    }
}

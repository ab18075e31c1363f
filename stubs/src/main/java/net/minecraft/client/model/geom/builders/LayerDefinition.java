// Stand-in for the host (Minecraft): a mesh with its texture size; baking makes a fresh part tree.
package net.minecraft.client.model.geom.builders;

import net.minecraft.client.model.geom.ModelPart;

public record LayerDefinition(MeshDefinition mesh, int textureWidth, int textureHeight) {
    public static LayerDefinition create(MeshDefinition mesh, int width, int height) { return new LayerDefinition(mesh, width, height); }
    public ModelPart bakeRoot() { return mesh.getRoot().bake(); }
}

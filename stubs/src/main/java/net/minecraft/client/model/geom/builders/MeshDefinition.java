// Stand-in for the host (Minecraft): a mesh, a tree of part definitions.
package net.minecraft.client.model.geom.builders;

import java.util.List;

import net.minecraft.client.model.geom.PartPose;

public final class MeshDefinition {
    private final PartDefinition root = new PartDefinition(PartPose.ZERO, List.of());

    public PartDefinition getRoot() { return root; }
}

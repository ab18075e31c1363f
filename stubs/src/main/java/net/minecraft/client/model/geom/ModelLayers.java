// Stand-in for the host (Minecraft): the vanilla model layers the mod bakes.
package net.minecraft.client.model.geom;

import net.minecraft.resources.ResourceLocation;

public final class ModelLayers {
    public static final ModelLayerLocation SKELETON = vanilla("skeleton", "main");
    public static final ModelLayerLocation SKELETON_INNER_ARMOR = vanilla("skeleton", "inner_armor");
    public static final ModelLayerLocation ZOMBIE = vanilla("zombie", "main");
    public static final ModelLayerLocation PLAYER = vanilla("player", "main");
    public static final ModelLayerLocation PLAYER_SLIM = vanilla("player_slim", "main");
    public static final ModelLayerLocation PLAYER_OUTER_ARMOR = vanilla("player", "outer_armor");

    private static ModelLayerLocation vanilla(String model, String layer) {
        return new ModelLayerLocation(ResourceLocation.withDefaultNamespace(model), layer);
    }

    private ModelLayers() {}
}

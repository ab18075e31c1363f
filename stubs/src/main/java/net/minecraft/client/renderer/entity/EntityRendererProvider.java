// Stand-in for the host (Minecraft): makes an entity renderer from the context, which bakes the registered model layers.
package net.minecraft.client.renderer.entity;

import java.util.Map;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.world.entity.Entity;

@FunctionalInterface
public interface EntityRendererProvider<T extends Entity> {
    EntityRenderer<T> create(Context context);

    final class Context {
        private final Map<ModelLayerLocation, LayerDefinition> layers;

        public Context(Map<ModelLayerLocation, LayerDefinition> layers) { this.layers = layers; }

        /** Bakes the registered definition; vanilla layers bake to an empty part here; any other unknown layer fails. */
        public ModelPart bakeLayer(ModelLayerLocation layer) {
            LayerDefinition definition = layers.get(layer);
            if (definition != null) return definition.bakeRoot();
            // Minecraft bakes vanilla layers from its own definitions, not as empty parts.
            if (layer.model().getNamespace().equals("minecraft")) return new ModelPart(Map.of());
            throw new IllegalArgumentException("No model for layer " + layer);
        }

        /** The stand-in has no item or model drawing: the context stands for both. */
        public Object getItemInHandRenderer() { return this; }
        public Object getModelManager() { return this; }
    }
}

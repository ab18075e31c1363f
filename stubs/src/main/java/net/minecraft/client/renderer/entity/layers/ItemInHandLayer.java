// Stand-in for the host (Minecraft): the held-item layer (the stand-in draws no items).
package net.minecraft.client.renderer.entity.layers;

import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.world.entity.LivingEntity;

public class ItemInHandLayer<T extends LivingEntity, M extends HierarchicalModel<T>> {
    public ItemInHandLayer(LivingEntityRenderer<T, M> parent, Object itemInHandRenderer) {}
}

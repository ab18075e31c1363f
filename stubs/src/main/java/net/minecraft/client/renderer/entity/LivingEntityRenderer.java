// Stand-in for the host (Minecraft): renders a living entity: scale, pose the model, ask for the render type.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;

public abstract class LivingEntityRenderer<T extends LivingEntity, M extends HierarchicalModel<T>> extends EntityRenderer<T> {
    protected final M model;
    private final List<Object> layers = new ArrayList<>();

    protected LivingEntityRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) { super(context); this.model = model; }

    public M getModel() { return model; }
    protected final boolean addLayer(Object layer) { return layers.add(layer); }
    protected void scale(T entity, PoseStack pose, float partialTick) {}

    /**
     * Ignores the translucent and glowing flags, unlike Minecraft, which picks a translucent or
     * outline type for them; here only visibility matters.
     */
    protected RenderType getRenderType(T entity, boolean visible, boolean translucent, boolean glowing) {
        return visible ? RenderType.entityCutoutNoCull(getTextureLocation(entity)) : null;
    }

    /** The stand-in has no walk animation: the limb inputs are 0. */
    @Override
    public void render(T entity, float yaw, float partialTick, PoseStack pose, MultiBufferSource buffers, int light) {
        scale(entity, pose, partialTick);
        float body = Mth.rotLerp(partialTick, entity.yBodyRotO, entity.yBodyRot);
        model.setupAnim(entity, 0, 0, entity.tickCount + partialTick, entity.yRot - body, entity.xRot);
        RenderType type = getRenderType(entity, true, false, false);
        if (type != null) buffers.getBuffer(type);
    }
}

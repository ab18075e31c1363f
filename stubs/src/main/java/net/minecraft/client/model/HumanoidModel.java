// Stand-in for the host (Minecraft): the humanoid model; the stand-in's vanilla layers are empty, so it poses nothing.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.LivingEntity;

public class HumanoidModel<T extends LivingEntity> extends HierarchicalModel<T> {
    private final ModelPart root;

    /**
     * This needs no head or limb children, unlike Minecraft's, which looks them up.
     */
    public HumanoidModel(ModelPart root) { this.root = root; }
    @Override public ModelPart root() { return root; }
    @Override public void setupAnim(T entity, float limbSwing, float limbSwingAmount, float age, float headYaw, float headPitch) {}
}

/*
 * Sets up client-side rendering for this mod's entities. The constructor puts two registration
 * methods and the player skin initializer on the mod bus, and a PlayerSkinRenderer instance on the
 * game bus. registerModels registers a layer definition for each layer location that a renderer
 * later bakes. The fixed creature layers are shared as constants. Prehistoric layers are rebuilt
 * from the same "prehistoric/<id>" path on both sides, so roster ids and renderer ids have to
 * agree.
 */
package com.zalletec.rangesmobs;

import com.mojang.blaze3d.vertex.PoseStack;
import com.zalletec.rangesmobs.client.PlayerSkinRenderer;
import com.zalletec.rangesmobs.client.PrehistoricModel;
import com.zalletec.rangesmobs.client.VoxelCreatureModel;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.SkeletonModel;
import net.minecraft.client.model.ZombieModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.ThrownItemRenderer;
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer;
import net.minecraft.client.renderer.entity.layers.ItemInHandLayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Mob;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.common.NeoForge;

/**
 * Client-only entry point; the mod bus is supplied by the loader and the registration listeners
 * must be attached before the layer and renderer events fire.
 */
@Mod(value = "rangesmobs", dist = Dist.CLIENT)
public final class RangesMobsClient {
    /**
     * The mod bus works out which event each method reference handles from its parameter type, so
     * these signatures decide where each listener is called.
     */
    public RangesMobsClient(IEventBus modBus) {
        modBus.addListener(RangesMobsClient::registerModels);
        modBus.addListener(RangesMobsClient::registerRenderers);
        modBus.addListener(PlayerSkinRenderer::initialize);
        // Registering an instance subscribes that instance's annotated non-static methods to the
        // game bus. This is separate from the mod-bus initialize hook above.
        NeoForge.EVENT_BUS.register(new PlayerSkinRenderer());
    }

    /**
     * Turns a short name into this mod's entity texture, for example "goblin" gives
     * rangesmobs:textures/entity/goblin.png.
     */
    private static ResourceLocation texture(String name) {
        return ResourceLocation.fromNamespaceAndPath("rangesmobs", "textures/entity/" + name + ".png");
    }

    /**
     * Builds a "main" layer location under the rangesmobs namespace. Two calls with the same name
     * give equal locations, which lets PrehistoricRenderer find a layer that registerModels
     * registered without sharing a constant.
     */
    private static ModelLayerLocation layer(String name) {
        return new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("rangesmobs", name), "main");
    }

    /**
     * Each constant is registered once in registerModels and baked by the renderer of the matching
     * mob.
     */
    public static final ModelLayerLocation SHARK_LAYER = layer("shark");
    public static final ModelLayerLocation CROC_LAYER = layer("crocodile");
    public static final ModelLayerLocation SNAKE_LAYER = layer("snake");
    public static final ModelLayerLocation BOAR_LAYER = layer("boar");
    public static final ModelLayerLocation GHOST_LAYER = layer("ghost");
    public static final ModelLayerLocation BEAR_LAYER = layer("bear");
    public static final ModelLayerLocation GHOUL_LAYER = layer("ghoul");
    public static final ModelLayerLocation SQUID_LAYER = layer("killer_squid");

    public static void registerModels(EntityRenderersEvent.RegisterLayerDefinitions e) {
        // The supplier is stored, not run, so the voxel geometry for each name is built only when
        // the layer definitions are created.
        e.registerLayerDefinition(SHARK_LAYER, () -> VoxelCreatureModel.create("shark"));
        e.registerLayerDefinition(CROC_LAYER, () -> VoxelCreatureModel.create("crocodile"));
        e.registerLayerDefinition(SNAKE_LAYER, () -> VoxelCreatureModel.create("snake"));
        e.registerLayerDefinition(BOAR_LAYER, () -> VoxelCreatureModel.create("boar"));
        e.registerLayerDefinition(GHOST_LAYER, () -> VoxelCreatureModel.create("ghost"));
        e.registerLayerDefinition(BEAR_LAYER, () -> VoxelCreatureModel.create("bear"));
        e.registerLayerDefinition(GHOUL_LAYER, () -> VoxelCreatureModel.create("ghoul"));
        e.registerLayerDefinition(SQUID_LAYER, () -> VoxelCreatureModel.create("killer_squid"));
        // Registers one layer per roster entry at rangesmobs:prehistoric/<id>. The lambda captures
        // the current loop entry, so each supplier builds the rig for its own id.
        for (PrehistoricRoster.Entry entry : PrehistoricRoster.ALL) {
            ModelLayerLocation rigLayer = layer("prehistoric/" + entry.id());
            e.registerLayerDefinition(rigLayer, () -> PrehistoricModel.create(entry.id()));
        }
    }

    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers e) {
        // Goblins and trolls reuse vanilla skeleton and zombie geometry, while each voxel mob
        // bakes its own layer declared above.
        e.registerEntityRenderer(RMEntities.GOBLIN.get(), GoblinRenderer::new);
        e.registerEntityRenderer(RMEntities.TROLL.get(), TrollRenderer::new);
        // The VoxelRenderer arguments are the texture name, the layer, the shadow radius and
        // whether to draw translucent. Only the ghost passes true.
        e.registerEntityRenderer(RMEntities.GHOUL.get(),
                ctx -> new VoxelRenderer<>(ctx, "ghoul", GHOUL_LAYER, 0.5f, false));
        e.registerEntityRenderer(RMEntities.GHOST.get(),
                ctx -> new VoxelRenderer<>(ctx, "ghost", GHOST_LAYER, 0.35f, true));
        // Both bear types share one renderer class and one layer, and the texture is picked per
        // entity from its type.
        e.registerEntityRenderer(RMEntities.BROWN_BEAR.get(), BearRenderer::new);
        e.registerEntityRenderer(RMEntities.BLACK_BEAR.get(), BearRenderer::new);
        e.registerEntityRenderer(RMEntities.BOAR.get(),
                ctx -> new VoxelRenderer<>(ctx, "boar", BOAR_LAYER, 0.45f, false));
        e.registerEntityRenderer(RMEntities.CROC.get(),
                ctx -> new VoxelRenderer<>(ctx, "crocodile", CROC_LAYER, 0.5f, false));
        e.registerEntityRenderer(RMEntities.SNAKE.get(),
                ctx -> new VoxelRenderer<>(ctx, "snake", SNAKE_LAYER, 0.2f, false));
        e.registerEntityRenderer(RMEntities.SHARK.get(),
                ctx -> new VoxelRenderer<>(ctx, "shark", SHARK_LAYER, 0.6f, false));
        e.registerEntityRenderer(RMEntities.KILLER_SQUID.get(),
                ctx -> new VoxelRenderer<>(ctx, "killer_squid", SQUID_LAYER, 0.5f, false));
        // Draws the web as an item sprite, which WebProjectile supplies as cobweb.
        e.registerEntityRenderer(RMEntities.WEB.get(), ThrownItemRenderer::new);
        // Each key of RMEntities.PREHISTORIC becomes the id for both the layer path and the
        // texture path, so each key needs a matching roster entry to have a definition to bake.
        RMEntities.PREHISTORIC.forEach((id, holder) ->
                e.registerEntityRenderer(holder.get(), ctx -> new PrehistoricRenderer(ctx, id)));
    }

    private static class GoblinRenderer extends MobRenderer<Bandit, SkeletonModel<Bandit>> {
        GoblinRenderer(EntityRendererProvider.Context context) {
            // Bakes the vanilla skeleton layer with a 0.5 shadow. The held-item layer then draws
            // items in the model's hands.
            super(context, new SkeletonModel<>(context.bakeLayer(ModelLayers.SKELETON)), 0.5f);
            this.addLayer(new ItemInHandLayer<>(this, context.getItemInHandRenderer()));
            // The armor layer bakes the skeleton inner-armor layer for inner armor and the player
            // outer-armor layer for outer armor.
            this.addLayer(new HumanoidArmorLayer<>(this, new HumanoidModel<>(context.bakeLayer(ModelLayers.SKELETON_INNER_ARMOR)),
                    new HumanoidModel<>(context.bakeLayer(ModelLayers.PLAYER_OUTER_ARMOR)), context.getModelManager()));
        }

        @Override
        public ResourceLocation getTextureLocation(Bandit entity) {
            return texture("goblin");
        }
    }

    private static class TrollRenderer extends MobRenderer<Brute, ZombieModel<Brute>> {
        TrollRenderer(EntityRendererProvider.Context context) {
            super(context, new ZombieModel<>(context.bakeLayer(ModelLayers.ZOMBIE)), 0.65f);
        }

        @Override
        public ResourceLocation getTextureLocation(Brute entity) {
            return texture("troll");
        }

        @Override
        protected void scale(Brute entity, PoseStack pose, float partialTick) {
            // Scales the pose uniformly before the model draws, so zombie geometry about two
            // blocks tall renders about three blocks tall.
            float scale = 1.5f;
            pose.scale(scale, scale, scale);
        }
    }

    private static class PrehistoricRenderer extends MobRenderer<PrehistoricMob, PrehistoricModel<PrehistoricMob>> {
        private final String id;
        private final ResourceLocation skin;

        PrehistoricRenderer(EntityRendererProvider.Context context, String id) {
            // Bakes the layer rebuilt from the id, which is the same location registerModels used
            // for that roster entry. The id is also passed to the model.
            super(context, new PrehistoricModel<>(context.bakeLayer(layer("prehistoric/" + id)), id), 0.65f);
            this.id = id;
            // Resolved once per renderer, for example id "x" reads
            // rangesmobs:textures/entity/prehistoric/x.png.
            this.skin = ResourceLocation.fromNamespaceAndPath("rangesmobs",
                    "textures/entity/prehistoric/" + id + ".png");
        }

        @Override
        public ResourceLocation getTextureLocation(PrehistoricMob entity) {
            return skin;
        }

        @Override
        protected RenderType getRenderType(PrehistoricMob entity, boolean visible, boolean glowing, boolean translucent) {
            // Always returns a translucent type on the fixed skin, ignoring the visibility and
            // glow flags that the base choice would weigh.
            return RenderType.entityTranslucent(skin);
        }
    }

    private static class VoxelRenderer<T extends Mob> extends MobRenderer<T, VoxelCreatureModel<T>> {
        private final ResourceLocation skin;
        private final boolean translucent;

        VoxelRenderer(EntityRendererProvider.Context context, String skin, ModelLayerLocation model,
                      float shadow, boolean translucent) {
            super(context, new VoxelCreatureModel<>(context.bakeLayer(model)), shadow);
            this.skin = texture(skin);
            this.translucent = translucent;
        }

        @Override
        public ResourceLocation getTextureLocation(T entity) {
            return skin;
        }

        @Override
        protected RenderType getRenderType(T entity, boolean visible, boolean glowing, boolean translucentDefault) {
            // Translucent mobs always get the translucent type on their skin. The others use the
            // base choice, which weighs visibility, glowing and the translucent hint.
            return translucent ? RenderType.entityTranslucent(skin)
                    : super.getRenderType(entity, visible, glowing, translucentDefault);
        }
    }

    private static class BearRenderer extends MobRenderer<Bear, VoxelCreatureModel<Bear>> {
        BearRenderer(EntityRendererProvider.Context context) {
            super(context, new VoxelCreatureModel<>(context.bakeLayer(BEAR_LAYER)), 0.8f);
        }

        @Override
        public ResourceLocation getTextureLocation(Bear entity) {
            // Only the exact BLACK_BEAR type gets the black texture. Brown bears, and any other
            // type using this renderer, get brown_bear.
            return texture(entity.getType() == RMEntities.BLACK_BEAR.get() ? "black_bear" : "brown_bear");
        }
    }
}

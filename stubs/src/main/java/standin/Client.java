// Stand-in for the host: the client side of the example host. It keeps the mod's model layers and renderers and draws into a recording buffer source.
package standin;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.client.resources.PlayerSkin;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RenderPlayerEvent;
import net.neoforged.neoforge.common.NeoForge;

public final class Client {
    /** The client's world, where the entities and player copies it draws live. */
    public static final Level LEVEL = new Level(true, Level.OVERWORLD, new ResourceKey(ResourceLocation.withDefaultNamespace("plains")),
            pos -> Blocks.AIR.defaultBlockState());
    private static final Map<ModelLayerLocation, LayerDefinition> LAYERS = new HashMap<>();
    private static final Map<EntityType<?>, EntityRendererProvider<?>> PROVIDERS = new HashMap<>();
    private static final Map<EntityType<?>, EntityRenderer<?>> RENDERERS = new HashMap<>();
    private static EntityRendererProvider.Context context;
    private static PlayerRenderer wide, slim, drew;

    /** Posts RegisterLayerDefinitions, RegisterRenderers and AddLayers on the mod bus and keeps what was registered. */
    public static void load(IEventBus modBus) {
        Map<ModelLayerLocation, Supplier<LayerDefinition>> layers = new HashMap<>();
        modBus.post(new EntityRenderersEvent.RegisterLayerDefinitions(layers));
        layers.forEach((layer, definition) -> LAYERS.put(layer, definition.get()));
        modBus.post(new EntityRenderersEvent.RegisterRenderers(PROVIDERS));
        modBus.post(new EntityRenderersEvent.AddLayers(context = new EntityRendererProvider.Context(LAYERS)));
        wide = new PlayerRenderer(context, false);
        slim = new PlayerRenderer(context, true);
        // Last, and skipped for a cancelled render: the player renderer that goes on to draw.
        NeoForge.EVENT_BUS.addListener(EventPriority.LOWEST, RenderPlayerEvent.Pre.class, e -> drew = e.getRenderer());
    }

    /** The renderer registered for the type, built on first use. */
    public static EntityRenderer<?> renderer(EntityType<?> type) {
        return RENDERERS.computeIfAbsent(type, t -> {
            if (!PROVIDERS.containsKey(t)) throw new IllegalStateException("No renderer for " + t);
            return PROVIDERS.get(t).create(context);
        });
    }

    /** Renders the entity and answers the render type its renderer asked for. */
    @SuppressWarnings("unchecked")
    public static RenderType render(Entity entity) {
        MultiBufferSource buffers = new MultiBufferSource();
        ((EntityRenderer<Entity>) renderer(entity.getType())).render(entity, entity.yRot, 0, new PoseStack(), buffers, 0xF000F0);
        return drawn(buffers);
    }

    public static ResourceLocation renderPlayer(Player player) { return renderPlayer(player, false); }

    /** Renders a client copy of the player (own skin, wide or slim) through the vanilla renderer; answers the texture drawn. */
    public static ResourceLocation renderPlayer(Player player, boolean slimModel) {
        AbstractClientPlayer copy = new AbstractClientPlayer(LEVEL, player.getUUID(), new PlayerSkin(
                ResourceLocation.withDefaultNamespace("skins/" + player.getUUID()), slimModel ? PlayerSkin.Model.SLIM : PlayerSkin.Model.WIDE));
        copy.moveTo(player.getX(), player.getY(), player.getZ(), player.yRot, player.xRot);
        copy.yBodyRot = copy.yBodyRotO = player.yBodyRot;
        MultiBufferSource buffers = new MultiBufferSource();
        drew = null;
        (slimModel ? slim : wide).render(copy, copy.yRot, 0, new PoseStack(), buffers, 0xF000F0);
        return drawn(buffers).texture();
    }

    /** Whether the last player drawn was drawn by a slim-model renderer. */
    public static boolean drewSlim() { return drew != null && drew.isSlim(); }

    private static RenderType drawn(MultiBufferSource buffers) {
        if (buffers.requested.isEmpty()) throw new IllegalStateException("Nothing was drawn");
        return buffers.requested.get(buffers.requested.size() - 1);
    }

    private Client() {}
}

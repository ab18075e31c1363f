/*
 * Client-side replacement rendering for players who chose a bandit skin. receive fills a map from
 * player UUID to skin number, initialize builds one wide-arm and one slim-arm replacement
 * renderer, and onRenderPlayer cancels the normal render for mapped players and draws them with
 * the matching replacement. The replacement's texture lookup reads the same map to pick the bandit
 * texture. A static flag stops the replacement render's own Pre event from being replaced again.
 */
package com.zalletec.rangesmobs.client;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RenderPlayerEvent;

/**
 * Renders players who selected an alternative skin with a renderer that uses the bandit textures.
 * Selections arrive from the server through {@code SkinSync}.
 */
public final class PlayerSkinRenderer {

    /**
     * Holds only values 1 to 7; a missing entry means the normal skin.
     */
    private static final Map<UUID, Integer> SELECTIONS = new ConcurrentHashMap<>();
    private static boolean renderingReplacement;
    private static PlayerRenderer wide;
    private static PlayerRenderer slim;

    public static void receive(UUID playerId, int skin) {
        // Skin 3 is stored; 0 or 8 removes the entry, so the player renders normally again.
        if (skin >= 1 && skin <= 7) {
            SELECTIONS.put(playerId, skin);
        } else {
            SELECTIONS.remove(playerId);
        }
    }

    /**
     * Until this runs both renderers are null and onRenderPlayer leaves players to the normal
     * renderer.
     */
    public static void initialize(EntityRenderersEvent.AddLayers e) {
        wide = new AlternativePlayerRenderer(e.getContext(), false);
        slim = new AlternativePlayerRenderer(e.getContext(), true);
    }

    @SubscribeEvent
    public void onRenderPlayer(RenderPlayerEvent.Pre e) {
        if (renderingReplacement || !SELECTIONS.containsKey(e.getEntity().getUUID())) return;
        if (!(e.getEntity() instanceof AbstractClientPlayer player)) return;

        // Choosing by the player's model keeps slim-armed players on slim arms.
        PlayerRenderer replacement = player.getSkin().model().id().equals("slim") ? slim : wide;
        if (replacement == null) return; // renderers not initialized yet; never cancel without one

        // The flag lets the Pre event fired by the replacement render pass through.
        e.setCanceled(true);
        renderingReplacement = true;
        try {
            // Interpolates body yaw across the tick, e.g. a previous yaw of 10, a current yaw of
            // 20 and a partial tick of 0.5 give 15, taking the short way across the wrap.
            float yaw = Mth.rotLerp(e.getPartialTick(), player.yBodyRotO, player.yBodyRot);
            replacement.render(player, yaw, e.getPartialTick(),
                    e.getPoseStack(), e.getMultiBufferSource(), e.getPackedLight());
        } finally {
            // Reset in finally so a failed render does not leave every later player render
            // skipped.
            renderingReplacement = false;
        }
    }

    private static final class AlternativePlayerRenderer extends PlayerRenderer {
        AlternativePlayerRenderer(EntityRendererProvider.Context context, boolean slim) {
            super(context, slim);
        }

        @Override
        public ResourceLocation getTextureLocation(AbstractClientPlayer player) {
            // A player missing from the map gets 0 and falls through to the normal texture; skin 4
            // gives textures/entity/bandit_4.png.
            int skin = SELECTIONS.getOrDefault(player.getUUID(), 0);
            return skin >= 1 && skin <= 7
                    ? ResourceLocation.fromNamespaceAndPath("rangesmobs",
                            "textures/entity/bandit_" + skin + ".png")
                    : super.getTextureLocation(player);
        }
    }
}

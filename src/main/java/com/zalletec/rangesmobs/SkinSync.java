/*
 * Stores each player's skin choice as an int in the player's persistent data and pushes it to
 * clients as a SkinPacket. set writes the value and broadcasts it. The tracking, login and respawn
 * handlers resend stored values so clients that start seeing a player, or that join, get current
 * choices. onClone copies the value onto the new player entity so later reads still find it. On
 * the client, each packet is handed to PlayerSkinRenderer.receive.
 */
package com.zalletec.rangesmobs;

import com.zalletec.rangesmobs.client.PlayerSkinRenderer;

import java.util.UUID;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Synchronizes each player's selected skin to the clients that see them.
 */
public final class SkinSync {

    public static final String NBT_SKIN = "RangesMobsSkin";

    public static void register(RegisterPayloadHandlersEvent e) {
        // Registered as play-to-client, so the packet only travels from server to client under
        // protocol version "1".
        e.registrar("1").playToClient(SkinPacket.TYPE, SkinPacket.CODEC,
                (SkinPacket packet, IPayloadContext ctx) -> PlayerSkinRenderer.receive(packet.playerId(), packet.skin()));
    }

    public static int selected(ServerPlayer player) {
        // A missing key reads as 0, so players who never chose get 0, the standard skin.
        return player.getPersistentData().getInt(NBT_SKIN);
    }

    public static int set(ServerPlayer player, int skin) {
        // Any int is stored here; the client keeps only 1 to 7 and treats other values as no
        // selection.
        player.getPersistentData().putInt(NBT_SKIN, skin);
        // Sent to the player and to everyone tracking them, so their own view and nearby observers
        // update at once.
        PacketDistributor.sendToPlayersTrackingEntityAndSelf(
                player, new SkinPacket(player.getUUID(), skin));
        player.sendSystemMessage(Component.literal(skin == 0
                ? "Range's Mobs: standard Minecraft skin selected."
                : "Range's Mobs: player skin " + skin + " selected."));
        // The result is always 1, whatever the skin value.
        return 1;
    }

    @SubscribeEvent
    public void onStartTracking(PlayerEvent.StartTracking e) {
        // Only player-to-player tracking matters; the observer alone gets the tracked player's
        // choice, e.g. 3 for a player who picked skin 3.
        if (e.getEntity() instanceof ServerPlayer observer
                && e.getTarget() instanceof ServerPlayer tracked) {
            PacketDistributor.sendToPlayer(observer,
                    new SkinPacket(tracked.getUUID(), selected(tracked)));
        }
    }

    @SubscribeEvent
    public void onLogin(PlayerEvent.PlayerLoggedInEvent e) {
        if (!(e.getEntity() instanceof ServerPlayer joined)) return;
        // The online list includes the joined player, so they receive their own choice here and
        // again below.
        for (ServerPlayer other : joined.server.getPlayerList().getPlayers()) {
            PacketDistributor.sendToPlayer(joined,
                    new SkinPacket(other.getUUID(), selected(other)));
        }
        // Send the joining player's saved selection to themselves and everyone tracking them.
        PacketDistributor.sendToPlayersTrackingEntityAndSelf(
                joined, new SkinPacket(joined.getUUID(), selected(joined)));
    }

    /** Carries the selection over to the new player entity after death or a dimension change. */
    @SubscribeEvent
    public void onClone(PlayerEvent.Clone e) {
        // The new entity starts with fresh data, so without this copy a player's skin would read
        // as 0 after death.
        e.getEntity().getPersistentData().putInt(NBT_SKIN,
                e.getOriginal().getPersistentData().getInt(NBT_SKIN));
    }

    @SubscribeEvent
    public void onRespawn(PlayerEvent.PlayerRespawnEvent e) {
        if (e.getEntity() instanceof ServerPlayer player) {
            // A respawn makes a new entity, so observers and the player get its stored value
            // again.
            PacketDistributor.sendToPlayersTrackingEntityAndSelf(
                    player, new SkinPacket(player.getUUID(), selected(player)));
        }
    }

    public record SkinPacket(UUID playerId, int skin) implements CustomPacketPayload {
        /**
         * This id matches the payload registered in register above.
         */
        public static final Type<SkinPacket> TYPE = new Type<>(
                ResourceLocation.fromNamespaceAndPath("rangesmobs", "player_skin"));

        public static final StreamCodec<RegistryFriendlyByteBuf, SkinPacket> CODEC =
                StreamCodec.of(
                        (buf, packet) -> {
                            // The decoder below reads the UUID first and then the VarInt, so both
                            // sides must keep this order.
                            buf.writeUUID(packet.playerId());
                            buf.writeVarInt(packet.skin());
                        },
                        buf -> new SkinPacket(buf.readUUID(), buf.readVarInt()));

        @Override
        public Type<? extends CustomPacketPayload> type() {
            return TYPE;
        }
    }
}

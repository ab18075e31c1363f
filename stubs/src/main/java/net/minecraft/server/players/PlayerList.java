// Stand-in for the host (Minecraft): the online players; posts the login, start-of-tracking, clone and respawn events.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

public class PlayerList {
    private final MinecraftServer server;
    private final List<ServerPlayer> players = new ArrayList<>();

    public PlayerList(MinecraftServer server) { this.server = server; }

    /**
     * A copy, unlike Minecraft's live list.
     */
    public List<ServerPlayer> getPlayers() { return List.copyOf(players); }

    /** Adds the player to its level and the list, posts the login, then both players of each new pair start tracking each other. */
    public void placeNewPlayer(ServerPlayer player) {
        player.level().addFreshEntity(player);
        players.add(player);
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        for (ServerPlayer other : players) {
            if (other == player || other.level() != player.level()) continue;
            NeoForge.EVENT_BUS.post(new PlayerEvent.StartTracking(other, player));
            NeoForge.EVENT_BUS.post(new PlayerEvent.StartTracking(player, other));
        }
    }

    /** Replaces a dead player by a new entity with the same UUID: Clone, then the respawn. */
    public ServerPlayer respawn(ServerPlayer old) {
        ServerPlayer fresh = new ServerPlayer(server, (ServerLevel) old.level());
        fresh.setUUID(old.getUUID());
        NeoForge.EVENT_BUS.post(new PlayerEvent.Clone(fresh, old));
        old.discard();
        players.set(players.indexOf(old), fresh);
        // Respawns where the old player stood; Minecraft uses the spawn point.
        fresh.moveTo(old.getX(), old.getY(), old.getZ(), 0, 0);
        fresh.level().addFreshEntity(fresh);
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(fresh));
        return fresh;
    }
}

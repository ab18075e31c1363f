// Stand-in for the host (Minecraft): the server, ticking its levels and posting ServerTickEvent.Post.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

public class MinecraftServer {
    public final List<ServerLevel> levels = new ArrayList<>();
    private final PlayerList playerList = new PlayerList(this);

    public PlayerList getPlayerList() { return playerList; }

    public void tickServer() {
        levels.forEach(ServerLevel::tickEntities);
        // No ServerTickEvent.Pre is posted here, and Post comes before time advances; NeoForge
        // posts Post only after every level, time included, has ticked.
        NeoForge.EVENT_BUS.post(new ServerTickEvent.Post(this));
        levels.forEach(ServerLevel::advanceTime);
    }
}

// Stand-in for the host (Minecraft): a player on the server, with its server, game mode and received system messages.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;

public class ServerPlayer extends Player {
    public final MinecraftServer server;
    public final List<Component> systemMessages = new ArrayList<>();

    public ServerPlayer(MinecraftServer server, ServerLevel level) {
        super(level);
        this.server = server;
    }

    public void setGameMode(GameType mode) { gameMode = mode; }
    /**
     * Recorded only, not sent to a client.
     */
    public void sendSystemMessage(Component message) { systemMessages.add(message); }
}

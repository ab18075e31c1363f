// Stand-in for the host (Minecraft): a player as the client sees it, made by the host with its UUID and skin.
package net.minecraft.client.player;

import java.util.UUID;

import net.minecraft.client.resources.PlayerSkin;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class AbstractClientPlayer extends Player {
    private final PlayerSkin skin;

    public AbstractClientPlayer(Level level, UUID id, PlayerSkin skin) {
        super(level);
        setUUID(id);
        this.skin = skin;
    }

    public PlayerSkin getSkin() { return skin; }
}

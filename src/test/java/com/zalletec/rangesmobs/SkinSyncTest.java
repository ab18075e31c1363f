/*
 * Tests that a skin choice made through SkinSync is stored in the player's persistent data,
 * confirmed by a system message, drawn by the client in place of the player's own skin on both the
 * wide and the slim model, sent again when another player logs in, and kept through a respawn.
 * Each test logs players into a flat forest world. Client choices are set through the static
 * PlayerSkinRenderer.receive, so they are reset to 0 after every test for each player that test
 * used.
 */
package com.zalletec.rangesmobs;

import static org.junit.jupiter.api.Assertions.*;

import com.zalletec.rangesmobs.client.PlayerSkinRenderer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import standin.Client;
import standin.Launch;

/** Job 16: the player skin selection is stored, told, sent, kept on respawn, and drawn by the client. */
class SkinSyncTest {
    private final MinecraftServer server = new MinecraftServer();
    private final ServerLevel level = Launch.flatWorld(server, "forest");
    private final List<ServerPlayer> players = new ArrayList<>();

    @BeforeAll
    static void load() { Launch.load(); }

    /**
     * Sets every player this test used, respawned copies included, back to choice 0 on the client,
     * which the first test shows draws the player's own skin.
     */
    @AfterEach
    void clearSelections() { players.forEach(p -> PlayerSkinRenderer.receive(p.getUUID(), 0)); }

    /**
     * Logs a player in at the given x, with y 63 and z 0.5, and records it for the reset after the
     * test.
     */
    ServerPlayer login(double x) {
        ServerPlayer player = Launch.login(server, level, x, 63, 0.5);
        players.add(player);
        return player;
    }

    /**
     * The texture expected for skin n; for n = 3 it is rangesmobs:textures/entity/bandit_3.png.
     */
    static ResourceLocation bandit(int n) { return ResourceLocation.fromNamespaceAndPath("rangesmobs", "textures/entity/bandit_" + n + ".png"); }
    static String lastMessage(ServerPlayer p) { return p.systemMessages.get(p.systemMessages.size() - 1).getString(); }

    @Test
    void skinsOneToSevenReplaceTheDrawnSkinOnThePlayersOwnModel() {
        ServerPlayer player = login(0.5);
        // The player's own textures on the wide and slim model, taken before any choice so the
        // cleared state can be compared with them.
        ResourceLocation ownWide = Client.renderPlayer(player), ownSlim = Client.renderPlayer(player, true);
        for (int n = 1; n <= 7; n++) {
            SkinSync.set(player, n);
            assertEquals(n, player.getPersistentData().getInt(SkinSync.NBT_SKIN));
            assertEquals("Range's Mobs: player skin " + n + " selected.", lastMessage(player));
            assertEquals(bandit(n), Client.renderPlayer(player));
            // Client.drewSlim reports which model the last render used, so the same bandit texture
            // is checked on both models.
            assertFalse(Client.drewSlim());
            assertEquals(bandit(n), Client.renderPlayer(player, true));
            assertTrue(Client.drewSlim(), "a slim player gets the slim replacement");
        }
        // 8 is outside 1 to 7; the test expects only that the own wide skin is drawn, not what is
        // stored or told.
        SkinSync.set(player, 8);
        assertEquals(ownWide, Client.renderPlayer(player));
        SkinSync.set(player, 0);
        assertEquals("Range's Mobs: standard Minecraft skin selected.", lastMessage(player));
        assertEquals(ownWide, Client.renderPlayer(player));
        assertEquals(ownSlim, Client.renderPlayer(player, true));
    }

    @Test
    void loginResendsAndRespawnKeepsTheChoice() {
        ServerPlayer first = login(0.5);
        SkinSync.set(first, 5);
        PlayerSkinRenderer.receive(first.getUUID(), 0); // a client that has not heard of it yet
        // The second login has to push the first player's stored choice of 5 back to the client.
        login(4.5);
        assertEquals(bandit(5), Client.renderPlayer(first), "the login sends every online player's choice");

        // Clearing the client again means the check after respawn passes only if the choice is
        // sent anew.
        PlayerSkinRenderer.receive(first.getUUID(), 0);
        // Respawn returns a new player object, so it is added to the list to be reset too.
        ServerPlayer respawned = server.getPlayerList().respawn(first);
        players.add(respawned);
        assertEquals(5, respawned.getPersistentData().getInt(SkinSync.NBT_SKIN));
        assertEquals(bandit(5), Client.renderPlayer(respawned));
    }
}

// Stand-in for the host (Minecraft): a level on the server; each tick every entity ticks, then EntityTickEvent.Post for it.
package net.minecraft.server.level;

import java.util.function.Function;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.EntityTickEvent;

public class ServerLevel extends Level implements ServerLevelAccessor {
    private final MinecraftServer server;

    public ServerLevel(MinecraftServer server, ResourceKey dimension, ResourceKey biome, Function<BlockPos, BlockState> terrain) {
        super(false, dimension, biome, terrain);
        this.server = server;
        server.levels.add(this);
    }

    public MinecraftServer getServer() { return server; }

    public void tickEntities() {
        for (Entity entity : getEntities()) {
            if (entity.isRemoved()) continue;
            // Unlike NeoForge, no EntityTickEvent.Pre is posted, and a passenger ticks here on its
            // own rather than through its vehicle.
            entity.tick();
            NeoForge.EVENT_BUS.post(new EntityTickEvent.Post(entity));
        }
    }

    public void advanceTime() {
        gameTime++;
        dayTime++;
    }
}

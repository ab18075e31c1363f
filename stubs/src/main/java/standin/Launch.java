// Stand-in for the host: the example host program (the start). It loads the mod as the loader would and runs a server session on a flat overworld.
package standin;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import com.google.gson.JsonParser;
import com.zalletec.rangesmobs.RangesMobs;
import com.zalletec.rangesmobs.RangesMobsClient;
import com.zalletec.rangesmobs.SkinSync;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class Launch {
    public static final IEventBus MOD_BUS = BusBuilder.builder().build();
    private static boolean loaded;

    /** Loads the mod once per JVM: constructs its entry classes, reads its config, posts the mod-bus events. */
    public static synchronized void load() {
        if (loaded) return;
        loaded = true;
        List<Config> mods = new TomlParser().parse(resource("/META-INF/neoforge.mods.toml")).get("mods");
        String modId = mods.get(0).get("modId");
        ModContainer container = new ModContainer(modId);
        new RangesMobs(MOD_BUS, container);
        new RangesMobsClient(MOD_BUS);
        // This stub reads every registered type from the config folder, SERVER included; NeoForge
        // reads SERVER configs from the world's serverconfig folder when a server starts.
        container.loadConfigs(Path.of("config"));
        JsonParser.parseReader(resource("/assets/" + modId + "/lang/en_us.json")).getAsJsonObject().entrySet().forEach(e -> Component.LANGUAGE.put(e.getKey(), e.getValue().getAsString()));
        // Only these three registries get a RegisterEvent here; NeoForge posts one for every
        // registry.
        MOD_BUS.post(new RegisterEvent(BuiltInRegistries.ENTITY_TYPE));
        MOD_BUS.post(new RegisterEvent(BuiltInRegistries.ITEM));
        MOD_BUS.post(new RegisterEvent(BuiltInRegistries.CREATIVE_MODE_TAB));
        MOD_BUS.post(new EntityAttributeCreationEvent());
        MOD_BUS.post(new RegisterPayloadHandlersEvent());
        Client.load(MOD_BUS);
    }

    private static InputStreamReader resource(String path) {
        return new InputStreamReader(Launch.class.getResourceAsStream(path), StandardCharsets.UTF_8);
    }

    /** The example overworld: stone up to y 61, grass at 62, a lake east of the origin and a dark cave pocket at y 40 to 43. */
    public static ServerLevel flatWorld(MinecraftServer server, String biome) {
        return new ServerLevel(server, Level.OVERWORLD, new ResourceKey(ResourceLocation.withDefaultNamespace(biome)), Launch::terrain);
    }

    private static BlockState terrain(BlockPos pos) {
        int x = pos.getX(), y = pos.getY(), z = pos.getZ();
        if (y > 62) return Blocks.AIR.defaultBlockState();
        if (x >= 24 && x < 56 && Math.abs(z) < 16 && y >= 56) return Blocks.WATER.defaultBlockState();
        if (Math.abs(x) < 64 && Math.abs(z) < 64 && y >= 40 && y <= 43) return Blocks.AIR.defaultBlockState();
        return (y == 62 ? Blocks.GRASS_BLOCK : Blocks.STONE).defaultBlockState();
    }

    public static ServerPlayer login(MinecraftServer server, ServerLevel level, double x, double y, double z) {
        ServerPlayer player = new ServerPlayer(server, level);
        player.moveTo(x, y, z, 0, 0);
        server.getPlayerList().placeNewPlayer(player);
        return player;
    }

    /** Arguments: the biome (default forest) and the number of server ticks (default 1200). */
    public static void main(String[] args) {
        String biome = args.length > 0 ? args[0] : "forest";
        int ticks = args.length > 1 ? Integer.parseInt(args[1]) : 1200;
        load();
        MinecraftServer server = new MinecraftServer();
        ServerLevel level = flatWorld(server, biome);
        ServerPlayer player = login(server, level, 0.5, 63, 0.5);
        for (int i = 0; i < ticks; i++) server.tickServer();

        Map<String, Entity> firstOfType = new TreeMap<>();
        Map<String, Integer> counts = new TreeMap<>();
        for (Entity entity : level.getEntities()) {
            if (entity instanceof Player) continue;
            String type = BuiltInRegistries.ENTITY_TYPE.getKey(entity.getType()).toString();
            firstOfType.putIfAbsent(type, entity);
            counts.merge(type, 1, Integer::sum);
        }
        System.out.println("Spawned around the player in minecraft:" + biome + " after " + ticks + " ticks:");
        counts.forEach((type, n) -> System.out.println("  " + type + " x" + n));

        SkinSync.set(player, 3);
        System.out.println("Player message: " + player.systemMessages.get(player.systemMessages.size() - 1).getString());
        System.out.println("Client draws the player with: " + Client.renderPlayer(player));
        firstOfType.forEach((type, entity) -> System.out.println("Render " + type + ": " + Client.render(entity)));
    }

    private Launch() {}
}

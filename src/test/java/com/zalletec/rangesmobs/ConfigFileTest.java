/*
 * Writes a common TOML file into a temporary directory, registers the mod's config spec on a fresh
 * container and loads from that directory, then reads the values back. In-range values must be
 * kept, while out-of-range, malformed or absent entries must give their defaults.
 */
package com.zalletec.rangesmobs;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.neoforged.fml.ModContainer;
import net.neoforged.fml.config.ModConfig;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Job 18: config/rangesmobs-common.toml is read at start; invalid values fall back to their defaults. */
class ConfigFileTest {
    @TempDir
    Path dir;

    /**
     * After each test the container is reloaded from "none", a path that is never created, so no
     * file is found and later tests see default values.
     */
    private final ModContainer container = new ModContainer("rangesmobs");

    @AfterEach
    void restoreDefaults() {
        container.loadConfigs(dir.resolve("none"));
    }

    @Test
    void validValuesAreReadAndInvalidOnesFallBack() throws Exception {
        Files.writeString(dir.resolve("rangesmobs-common.toml"), """
                [spawns]
                attemptIntervalTicks = 200
                maxRangesMobsPerPlayer = 999
                [combat]
                killerSquidGrabReachBlocks = 5.5
                [compat]
                rangesMiningRanged = ["othermod:crossbow"]
                rangesMiningMelee = ["rangesmining:copper_sword", "Not An Id!"]
                """);
        // The spec is registered before loading, so the file read by loadConfigs is matched
        // against it.
        container.registerConfig(ModConfig.Type.COMMON, RMConfig.SPEC);
        container.loadConfigs(dir);

        assertEquals(200, RMConfig.SPAWN_INTERVAL.get());
        assertEquals(5.5, RMConfig.SQUID_GRAB_REACH.get());
        assertEquals(List.of("othermod:crossbow"), RMConfig.MINING_BOWS.get());
        assertEquals(48, RMConfig.MOB_CAP.get(), "out of range keeps the default");
        assertEquals(List.of("rangesmining:copper_sword", "rangesmining:bronze_sword", "rangesmining:steel_sword"),
                RMConfig.MINING_SWORDS.get(), "a malformed entry keeps the default list");
        assertEquals(true, RMConfig.NATURAL_SPAWNS.get(), "absent keeps the default");
    }
}

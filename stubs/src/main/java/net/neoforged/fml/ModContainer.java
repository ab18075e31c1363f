// Stand-in for the host (FML): a loaded mod, keeping its registered config specs.
package net.neoforged.fml;

import com.electronwill.nightconfig.core.UnmodifiableConfig;
import com.electronwill.nightconfig.toml.TomlParser;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.EnumMap;
import java.util.Locale;
import java.util.Map;

import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

public class ModContainer {
    private final String modId;
    private final Map<ModConfig.Type, ModConfigSpec> configs = new EnumMap<>(ModConfig.Type.class);

    public ModContainer(String modId) {
        this.modId = modId;
    }

    public void registerConfig(ModConfig.Type type, ModConfigSpec spec) {
        configs.put(type, spec);
    }

    /** Host: sets every registered spec from {@code <configDir>/<modId>-<type>.toml}, defaults where absent or invalid. */
    public void loadConfigs(Path configDir) {
        configs.forEach((type, spec) -> {
            Path file = configDir.resolve(modId + "-" + type.name().toLowerCase(Locale.ROOT) + ".toml");
            UnmodifiableConfig toml = null;
            if (Files.isRegularFile(file)) {
                try (Reader reader = Files.newBufferedReader(file)) {
                    toml = new TomlParser().parse(reader);
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }
            // Here the file is only read and never written; NeoForge creates a missing file with
            // the defaults and writes corrected values back over invalid entries.
            for (ModConfigSpec.ConfigValue<?> value : spec.getValues()) {
                value.load(toml == null ? null : toml.get(value.getPath()));
            }
        });
    }
}

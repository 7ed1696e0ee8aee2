// Stand-in of the Bukkit API: settings read from a YAML file.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.Reader;
import java.nio.file.Files;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

    /** A missing or unreadable file gives an empty configuration. */
    @SuppressWarnings("unchecked")
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        try (Reader reader = Files.newBufferedReader(file.toPath())) {
            if (new Yaml().load(reader) instanceof Map<?, ?> map) {
                config.root = (Map<String, Object>) map;
            }
        } catch (Exception e) {
            // stays empty
        }
        return config;
    }

    public YamlConfigurationOptions options() {
        return options;
    }
}

// Stand-in of the Bukkit API: settings held as nested maps, which dotted paths reach into.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {

    Map<String, Object> root = new LinkedHashMap<>();
    final YamlConfigurationOptions options = new YamlConfigurationOptions();
    private final Map<String, Object> defaults = new LinkedHashMap<>();

    /**
     * Values given to addDefault are never read here. Bukkit's lookups fall back to them when a
     * path is unset.
     */
    private Object get(String path) {
        Object node = root;
        for (String key : path.split("\\.")) {
            node = node instanceof Map<?, ?> section ? section.get(key) : null;
        }
        return node;
    }

    public boolean isSet(String path) {
        return get(path) != null;
    }

    public String getString(String path) {
        return getString(path, null);
    }

    public String getString(String path, String def) {
        Object value = get(path);
        return value != null ? value.toString() : def;
    }

    public List<String> getStringList(String path) {
        return get(path) instanceof List<?> list ? list.stream().map(String::valueOf).toList() : List.of();
    }

    public int getInt(String path, int def) {
        return get(path) instanceof Number number ? number.intValue() : def;
    }

    public boolean getBoolean(String path, boolean def) {
        return get(path) instanceof Boolean value ? value : def;
    }

    /** Its only caller gives top-level keys. */
    public void addDefault(String path, Object value) {
        defaults.put(path, value);
    }

    public void save(File file) throws IOException {
        if (options.copyDefaults) {
            defaults.forEach(root::putIfAbsent);
        }
        file.getParentFile().mkdirs();
        Files.writeString(file.toPath(), "# " + options.header.replace("\n", "\n# ") + "\n" + new Yaml().dump(root));
    }
}

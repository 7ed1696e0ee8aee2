/*
 * Startup step for the two settings files: first make sure each one exists in the data folder,
 * then have both managers read them.
 */
package ir.fendatix.EndRtp.Utils;

import ir.fendatix.EndRtp.EndRtp;

import java.io.File;

/**
 * Writes the default config.yml and messages.yml into the data folder, keeping files that are
 * there, then loads both into their managers.
 */
public class Configuration {

    private final EndRtp plugin;

    public Configuration(EndRtp plugin) {
        this.plugin = plugin;
    }

    public void load() {
        plugin.saveDefaultConfig();
        if (!new File(plugin.getDataFolder(), "messages.yml").exists()) {
            // With false, an existing file is kept. The exists check skips the call altogether,
            // because Bukkit logs a warning when the file is already there.
            plugin.saveResource("messages.yml", false);
        }
        plugin.getConfigManager().load();
        plugin.getMessageManager().load();
    }
}

/*
 * Holds the plugin's settings read from config.yml, with defaults for missing keys and corrections
 * for bad values. load re-reads the file from disk each time, so it serves for the first read and
 * for reloads alike. Every getter returns what the latest load stored, and before the first load
 * the fields hold Java defaults (false, zero, null). Callers here read these values at each use,
 * so a reload takes effect on the next portal use.
 */
package ir.fendatix.EndRtp.Managers;

import ir.fendatix.EndRtp.EndRtp;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;

public class ConfigManager {

    private final EndRtp plugin;

    private boolean enabled;
    private int minDistance;
    private int maxDistance;
    private int maxAttempts;
    private List<Material> dangerousBlocks;
    private List<String> successCommands;
    private List<String> failedCommands;
    private List<String> bypassCommands;
    private boolean consoleSuccess;
    private boolean consoleFailed;
    private boolean consoleBypass;

    public ConfigManager(EndRtp plugin) {
        this.plugin = plugin;
    }

    public void load() {
        // reloadConfig discards the cached configuration and re-reads it from disk, so edits to
        // the file are picked up.
        plugin.reloadConfig();

        enabled = plugin.getConfig().getBoolean("enabled", true);

        minDistance = plugin.getConfig().getInt("minimum-distance", 20);
        maxDistance = plugin.getConfig().getInt("maximum-distance", 100);
        // Reversed bounds are swapped rather than rejected: minimum 150 and maximum 50 become
        // minimum 50 and maximum 150. Equal values pass unchanged.
        if (minDistance > maxDistance) {
            plugin.getLogger().warning("minimum-distance is greater than maximum-distance.");
            plugin.getLogger().warning("Values have been swapped automatically.");

            int temp = minDistance;
            minDistance = maxDistance;
            maxDistance = temp;
        }

        maxAttempts = plugin.getConfig().getInt("max-attempts", 100);
        // Zero or negative attempt counts fall back to 100, so after load the attempt limit is at
        // least one.
        if (maxAttempts < 1) {
            plugin.getLogger().warning("max-attempts must be greater than 0. - max-attempts = 100");
            maxAttempts = 100;
        }

        // A fresh list is built on every load, so entries from an earlier load do not linger.
        // matchMaterial resolves names case-insensitively, so an entry such as lava maps to LAVA,
        // and names it cannot resolve are logged and skipped.
        dangerousBlocks = new ArrayList<>();
        for (String s : plugin.getConfig().getStringList("dangerous-blocks")) {
            Material mat = Material.matchMaterial(s);
            if (mat != null) {
                dangerousBlocks.add(mat);
            } else {
                plugin.getLogger().warning("Unknown material: " + s);
            }
        }

        // Missing keys give empty lists, which runCommands treats as nothing to run.
        successCommands = new ArrayList<>(plugin.getConfig().getStringList("successCommands"));
        failedCommands = new ArrayList<>(plugin.getConfig().getStringList("failedCommands"));
        bypassCommands = new ArrayList<>(plugin.getConfig().getStringList("bypassCommands"));

        consoleSuccess = plugin.getConfig().getBoolean("console-log.success", true);
        consoleFailed = plugin.getConfig().getBoolean("console-log.failed", true);
        consoleBypass = plugin.getConfig().getBoolean("console-log.bypass", true);

    }

    public boolean isEnabled() {
        return enabled;
    }

    public int getMinDistance() {
        return minDistance;
    }

    public int getMaxDistance() {
        return maxDistance;
    }

    public int getMaxAttempts() {
        return maxAttempts;
    }

    public List<Material> getDangerousBlocks() {
        return dangerousBlocks;
    }

    public List<String> getSuccessCommands() {
        return successCommands;
    }

    public List<String> getFailedCommands() {
        return failedCommands;
    }

    public List<String> getBypassCommands() {
        return bypassCommands;
    }

    public boolean isConsoleSuccess() {
        return consoleSuccess;
    }

    public boolean isConsoleFailed() {
        return consoleFailed;
    }

    public boolean isConsoleBypass() {
        return consoleBypass;
    }

}

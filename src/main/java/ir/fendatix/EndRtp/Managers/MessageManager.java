/*
 * Loads player-facing texts from messages.yml in the plugin's data folder, resolving %prefix% and
 * & color codes once at load time and caching the results for the getters. load sets the file path
 * and must run before reload, which reuses it. Single texts that are missing or blank are stored
 * as null, while the help and info lists keep every line, so callers of the single-text getters
 * must allow for null.
 */
package ir.fendatix.EndRtp.Managers;

import ir.fendatix.EndRtp.EndRtp;

import java.io.File;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class MessageManager {

    private final EndRtp plugin;
    private File messageFile;
    private FileConfiguration messages;

    private String prefix;

    private String noPermission;
    private String reloadSuccess;
    private String playerOnly;
    private String unknownCommand;

    private List<String> help;
    private List<String> info;

    private String successChat;
    private String successActionbar;

    private String failedChat;
    private String failedActionbar;

    private String bypassChat;
    private String bypassActionbar;

    public MessageManager(EndRtp plugin) {
        this.plugin = plugin;
    }

    public void load() {
        messageFile = new File(plugin.getDataFolder(), "messages.yml");

        // loadConfiguration returns an empty configuration when the file is missing or unreadable,
        // so every text then falls back to null or an empty list.
        messages = YamlConfiguration.loadConfiguration(messageFile);

        loadMessages();
    }

    public void reload() {
        messages = YamlConfiguration.loadConfiguration(messageFile);

        loadMessages();
    }

    private void loadMessages() {
        // The prefix is read first because load and the list form of color substitute it into
        // every other text; the prefix is colored itself, but any placeholder inside it is never
        // replaced.
        prefix = color(messages.getString("messages.prefix", ""));

        noPermission = load("messages.no-permission");
        reloadSuccess = load("messages.reload-success");
        playerOnly = load("messages.player-only");
        unknownCommand = load("messages.unknown-command");

        help = color(messages.getStringList("messages.help"));
        info = color(messages.getStringList("messages.info"));

        successChat = load("portalEvent.success.chat.text");
        successActionbar = load("portalEvent.success.actionbar.text");

        failedChat = load("portalEvent.failed.chat.text");
        failedActionbar = load("portalEvent.failed.actionbar.text");

        bypassChat = load("portalEvent.bypass.chat.text");
        bypassActionbar = load("portalEvent.bypass.actionbar.text");
    }

    /**
     * Example: with prefix &7[End] and text %prefix%&aDone, the already colored prefix is inserted
     * and the whole string is colored, giving §7[End] §aDone.
     */
    private String load(String path) {
        String text = messages.getString(path, "");
        if (text.isBlank()) return null;
        return color(text.replace("%prefix%", prefix));
    }

    private String color(String text) {
        return ChatColor.translateAlternateColorCodes('&', text);
    }

    private List<String> color(List<String> list) {
        // Stream.toList returns an unmodifiable list, and blank lines are kept rather than
        // dropped.
        return list.stream().map(s -> color(s.replace("%prefix%", prefix))).toList();
    }

    public String getNoPermission() {
        return noPermission;
    }

    public String getReloadSuccess() {
        return reloadSuccess;
    }

    public String getPlayerOnly() {
        return playerOnly;
    }

    public String getUnknownCommand() {
        return unknownCommand;
    }

    public List<String> getHelp() {
        return help;
    }

    public List<String> getInfo() {
        return info;
    }

    public String getSuccessChat() {
        return successChat;
    }

    public String getSuccessActionbar() {
        return successActionbar;
    }

    public String getFailedChat() {
        return failedChat;
    }

    public String getFailedActionbar() {
        return failedActionbar;
    }

    public String getBypassChat() {
        return bypassChat;
    }

    public String getBypassActionbar() {
        return bypassActionbar;
    }

}

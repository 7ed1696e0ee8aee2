/*
 * Reports the result of a portal redirect to the player, to the configured commands and to the
 * console. Each outcome method reads its command list and console flag from ConfigManager and its
 * texts from MessageManager at call time, so reloaded settings apply on the next call.
 * MessageManager stores blank texts as null, and this class skips both null and blank, so an
 * outcome can be silenced by leaving its text empty.
 */
package ir.fendatix.EndRtp.Managers;

import ir.fendatix.EndRtp.EndRtp;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

/**
 * Handles the three portal outcomes. Each one runs its configured commands first, then sends the
 * chat message, then the action bar message, then logs a line naming the player when its
 * console-log flag is set.
 */
public class EventManager {

    private final EndRtp plugin;

    public EventManager(EndRtp plugin) {
        this.plugin = plugin;
    }

    public void eventSuccess(Player player) {
        runCommands(player, plugin.getConfigManager().getSuccessCommands());

        String chat = plugin.getMessageManager().getSuccessChat();
        if (chat != null && !chat.isBlank()) {
            plugin.getMessageSender().sendMessage(player, chat);
        }

        String actionbar = plugin.getMessageManager().getSuccessActionbar();
        if (actionbar != null && !actionbar.isBlank()) {
            plugin.getMessageSender().actionbar(player, actionbar);
        }

        if (plugin.getConfigManager().isConsoleSuccess()) {
            plugin.getLogger().info(player.getName() + " was sent to a random spot in the End.");
        }
    }

    public void eventFailed(Player player) {
        runCommands(player, plugin.getConfigManager().getFailedCommands());

        String chat = plugin.getMessageManager().getFailedChat();
        if (chat != null && !chat.isBlank()) {
            plugin.getMessageSender().sendMessage(player, chat);
        }

        String actionbar = plugin.getMessageManager().getFailedActionbar();
        if (actionbar != null && !actionbar.isBlank()) {
            plugin.getMessageSender().actionbar(player, actionbar);
        }

        if (plugin.getConfigManager().isConsoleFailed()) {
            plugin.getLogger().info("No safe spot in the End was found for " + player.getName() + ".");
        }
    }

    public void eventBypass(Player player) {
        runCommands(player, plugin.getConfigManager().getBypassCommands());

        String chat = plugin.getMessageManager().getBypassChat();
        if (chat != null && !chat.isBlank()) {
            plugin.getMessageSender().sendMessage(player, chat);
        }

        String actionbar = plugin.getMessageManager().getBypassActionbar();
        if (actionbar != null && !actionbar.isBlank()) {
            plugin.getMessageSender().actionbar(player, actionbar);
        }

        if (plugin.getConfigManager().isConsoleBypass()) {
            plugin.getLogger().info(player.getName() + " bypassed the random End spot.");
        }
    }

    /**
     * Replaces %player% with the player's name. Entries that start with [console] followed by a
     * space are dispatched as the console, and entries that start with [player] followed by a
     * space are dispatched as the player. The prefix must match exactly, and any other entry is
     * silently ignored.
     */
    private void runCommands(Player player, List<String> commands) {
        if (commands == null || commands.isEmpty()) {
            return;
        }
        for (String command : commands) {
            if (command == null || command.isBlank()) {
                continue;
            }

            // Substitution happens before the prefix test: [console] give %player% diamond for
            // player Steve becomes give Steve diamond, run by the console.
            String parsed = command.replace("%player%", player.getName());

            if (parsed.startsWith("[console] ")) {
                // 10 is the length of [console] plus its trailing space, so only the command text
                // after the prefix is dispatched.
                Bukkit.dispatchCommand(Bukkit.getConsoleSender(), parsed.substring(10));
                continue;
            }

            if (parsed.startsWith("[player] ")) {
                // 9 is the length of [player] plus its space; the command runs with the player's
                // own permissions.
                Bukkit.dispatchCommand(player, parsed.substring(9));
            }
        }
    }

}

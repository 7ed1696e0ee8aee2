/*
 * Handles /endrtp by switching on its first argument: it shows the help or info lines, or reloads
 * the settings and then the messages. Each branch runs only after a permission check, and every
 * reply text comes from MessageManager. The tab completer offers the same three names for the
 * first argument. onCommand always reports the command as handled.
 */
package ir.fendatix.EndRtp.EndRtoCommands;

import ir.fendatix.EndRtp.EndRtp;
import ir.fendatix.EndRtp.Managers.MessageManager;

import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;

/**
 * Runs and completes /endrtp. No subcommand needs a player, so the console can use them all.
 */
public class Commands implements CommandExecutor, TabCompleter {

    /**
     * The order of this list is the order of the completions, since filtering keeps it.
     */
    private static final List<String> SUBCOMMANDS = List.of("help", "info", "reload");

    private final EndRtp plugin;

    public Commands(EndRtp plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        MessageManager messages = plugin.getMessageManager();
        // No argument shows the help.
        switch (args.length == 0 ? "help" : args[0]) {
            case "help":
                if (allowed(sender, "endrtp.help")) messages.getHelp().forEach(sender::sendMessage);
                break;
            case "info":
                if (allowed(sender, "endrtp.info")) messages.getInfo().forEach(sender::sendMessage);
                break;
            case "reload":
                if (allowed(sender, "endrtp.reload")) {
                    // Settings are read from disk first and messages second. Until this runs,
                    // edits to either file have no effect.
                    plugin.getConfigManager().load();
                    messages.reload();
                    // This is fetched after messages.reload, so a reload-success text just edited
                    // in messages.yml is the one sent.
                    send(sender, messages.getReloadSuccess());
                }
                break;
            // String switches match case-sensitively, so "Help" ends up here as an unknown
            // command.
            default:
                send(sender, messages.getUnknownCommand());
        }
        // Returning true even after a refusal or an unknown word stops Bukkit from also sending
        // the command's usage line.
        return true;
    }

    /**
     * PermissionChecker lets endrtp.admin pass; a refused sender gets the no-permission text.
     */
    private boolean allowed(CommandSender sender, String permission) {
        if (plugin.getPermissionChecker().checkPermissionCommand(sender, permission)) return true;
        send(sender, plugin.getMessageManager().getNoPermission());
        return false;
    }

    /**
     * MessageManager returns null for blank texts, which are not sent.
     */
    private void send(CommandSender sender, String text) {
        if (text != null) sender.sendMessage(text);
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        // "endrtp reload " splits into two arguments, "reload" and an empty string, so it gets no
        // completions.
        if (args.length != 1) return List.of();
        // This is a prefix match: "re" gives [reload], and an empty argument gives all three. The
        // list is not filtered by the sender's permissions.
        return SUBCOMMANDS.stream().filter(sub -> sub.startsWith(args[0])).toList();
    }
}

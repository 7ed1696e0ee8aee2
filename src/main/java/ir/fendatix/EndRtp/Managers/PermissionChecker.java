/*
 * Wraps the plugin's permission checks: endrtp.admin grants every command permission, while portal
 * use and bypass each depend on one node alone.
 */
package ir.fendatix.EndRtp.Managers;

import ir.fendatix.EndRtp.EndRtp;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class PermissionChecker {

    EndRtp plugin;

    public PermissionChecker(EndRtp plugin) {
        this.plugin = plugin;
    }

    /**
     * Returns true when the sender holds endrtp.admin or the given node, so admins need no
     * separate per-command nodes.
     */
    public boolean checkPermissionCommand(CommandSender sender, String permission) {

        if (sender.hasPermission("endrtp.admin"))
            return true;

        if (sender.hasPermission(permission))
            return true;
        else
            return false;
    }

    public boolean checkPermissionETP(Player player) {
        if (player.hasPermission("endrtp.use"))
            return true;
        else
            return false;
    }

    public boolean checkPermissionBp(Player player) {
        if (player.hasPermission("endrtp.bypass"))
            return true;
        else
            return false;
    }
}

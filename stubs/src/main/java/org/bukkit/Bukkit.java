// Stand-in of the Bukkit API: static access to the running stand-in server.
package org.bukkit;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;

public final class Bukkit {

    private static Server server;

    /**
     * Each new Server replaces the last one here, where Bukkit's setServer refuses a second
     * server.
     */
    static void setServer(Server running) {
        server = running;
    }

    public static boolean dispatchCommand(CommandSender sender, String line) {
        return server.dispatchCommand(sender, line);
    }

    public static ConsoleCommandSender getConsoleSender() {
        return server.getConsoleSender();
    }
}

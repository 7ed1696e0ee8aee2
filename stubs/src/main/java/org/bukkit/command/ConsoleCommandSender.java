// Stand-in of the Bukkit API: the server console, which holds every permission and prints what it is sent.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

public class ConsoleCommandSender implements CommandSender {

    public final List<String> received = new ArrayList<>();

    @Override
    public void sendMessage(String message) {
        received.add(message);
        System.out.println("[console] " + message);
    }

    @Override
    public boolean hasPermission(String permission) {
        return true;
    }

    @Override
    public String getName() {
        return "CONSOLE";
    }
}

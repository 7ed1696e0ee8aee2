// Stand-in of the Minecraft server's console: loads the plug-in jar given as argument and runs typed lines.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerPortalEvent;
import org.bukkit.event.player.PlayerTeleportEvent.TeleportCause;
import org.bukkit.plugin.java.JavaPlugin;

public final class Main {

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("plugins"));
        World world = new World("world", World.Environment.NORMAL);
        World end = new World("world_the_end", World.Environment.THE_END);
        URL jar = new File(args[0]).toURI().toURL();
        JavaPlugin plugin = server.loadPlugin(new URLClassLoader(new URL[] {jar}, Main.class.getClassLoader()));
        Map<String, Player> players = new HashMap<>();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null && !line.equals("stop"); line = in.readLine()) {
            String[] words = line.split(" ", 3);
            Player player = players.get(words.length > 1 ? words[1] : "");
            try {
                switch (words[0]) {
                    case "player" -> players.put(words[1], new Player(words[1], words.length > 2 ? words[2].split(" ") : new String[0]));
                    case "portal" -> {
                        PlayerPortalEvent event = new PlayerPortalEvent(player, new Location(world, 0.5, 64, 0.5),
                                new Location(end, 100.5, 49, 0.5), TeleportCause.END_PORTAL);
                        server.getPluginManager().callEvent(event);
                        System.out.println(words[1] + " arrives at " + event.getTo());
                    }
                    case "as" -> server.dispatchCommand(player, words[2]);
                    case "tab" -> System.out.println(server.tabComplete(player, words[2]));
                    default -> server.dispatchCommand(server.getConsoleSender(), line);
                }
            } catch (Exception e) {
                System.out.println("Error: " + e);
            }
        }
        // Only this plug-in is disabled on "stop". A Bukkit server disables every plug-in and
        // saves its worlds.
        plugin.setEnabled(false);
    }
}

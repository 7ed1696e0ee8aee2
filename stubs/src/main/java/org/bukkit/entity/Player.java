// Stand-in of the Bukkit API: an online player holding exactly the permissions it was made with.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.command.CommandSender;

public class Player implements CommandSender {

    private final String name;
    private final Set<String> permissions;
    /** "CHAT: text" or "ACTION_BAR: text", in order. */
    public final List<String> received = new ArrayList<>();

    public Player(String name, String... permissions) {
        this.name = name;
        this.permissions = Set.of(permissions);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public boolean hasPermission(String permission) {
        // Only the exact names given count. Bukkit also applies operator status, permission
        // defaults and child permissions.
        return permissions.contains(permission);
    }

    @Override
    public void sendMessage(String message) {
        receive(ChatMessageType.CHAT, message);
    }

    private void receive(ChatMessageType type, String text) {
        received.add(type + ": " + text);
        System.out.println(name + " " + type + ": " + text);
    }

    public Spigot spigot() {
        return new Spigot();
    }

    public class Spigot {

        public void sendMessage(ChatMessageType type, BaseComponent... components) {
            receive(type, BaseComponent.toLegacyText(components));
        }
    }
}

/*
 * Delivers text to a Player in chat or on the action bar, translating '&' color codes first; null
 * or blank text is dropped without sending.
 */
package ir.fendatix.EndRtp.Utils;

import ir.fendatix.EndRtp.EndRtp;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class MessageSender {
    EndRtp plugin;
    public MessageSender(EndRtp plugin){
        this.plugin = plugin;
    }
    public void sendMessage(Player player, String message){
        if(message == null || message.isBlank()) return;
        message = ChatColor.translateAlternateColorCodes('&',message);
        player.sendMessage(message);
    }
    public void actionbar(Player player, String message){
        if(message == null || message.isBlank()) return;
        // The action bar takes components, so the colored legacy string is converted with
        // fromLegacyText.
        player.spigot().sendMessage(ChatMessageType.ACTION_BAR, TextComponent.fromLegacyText(ChatColor.translateAlternateColorCodes('&',message)));
    }

}

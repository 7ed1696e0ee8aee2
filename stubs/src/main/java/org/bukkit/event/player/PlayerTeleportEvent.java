// Stand-in of the Bukkit API: a player moving to another place, whose destination listeners may change.
package org.bukkit.event.player;

import org.bukkit.Location;
import org.bukkit.entity.Player;

/**
 * Unlike Bukkit's event, this one cannot be cancelled and has no handler list.
 */
public class PlayerTeleportEvent {

    public enum TeleportCause { END_PORTAL, NETHER_PORTAL }

    private final Player player;
    private final Location from;
    private Location to;
    private final TeleportCause cause;

    public PlayerTeleportEvent(Player player, Location from, Location to, TeleportCause cause) {
        this.player = player;
        this.from = from;
        this.to = to;
        this.cause = cause;
    }

    public Player getPlayer() {
        return player;
    }

    public Location getFrom() {
        return from;
    }

    public Location getTo() {
        return to;
    }

    public void setTo(Location to) {
        this.to = to;
    }

    public TeleportCause getCause() {
        return cause;
    }
}

/*
 * For players going from the overworld to the End through an end portal, replaces the vanilla
 * destination with a spot from SpawnCalculator, turned to face x=0, z=0. EventManager is then told
 * which outcome happened: bypass, failure or success.
 */
package ir.fendatix.EndRtp.Listeners;

import ir.fendatix.EndRtp.EndRtp;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerPortalEvent;
import org.bukkit.event.player.PlayerTeleportEvent;

public class PortalListener implements Listener {

    private final EndRtp plugin;

    public PortalListener(EndRtp plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onPortal(PlayerPortalEvent event) {
        if (!plugin.getConfigManager().isEnabled()) {
            return;
        }

        if (event.getCause() != PlayerTeleportEvent.TeleportCause.END_PORTAL) {
            return;
        }

        // Only overworld departures count, so portals used from the End or another dimension keep
        // vanilla behaviour.
        if (event.getFrom().getWorld().getEnvironment() != World.Environment.NORMAL) {
            return;
        }

        if (event.getTo() != null && event.getTo().getWorld().getEnvironment() == World.Environment.THE_END) {

            // Bypass is checked before the use permission, so a player holding both keeps the
            // vanilla destination and gets the bypass outcome.
            if (plugin.getPermissionChecker().checkPermissionBp(event.getPlayer())) {
                plugin.getEventManager().eventBypass(event.getPlayer());
                return;
            }

            if (!plugin.getPermissionChecker().checkPermissionETP(event.getPlayer())) {
                return;
            }

            Location targetLoc = plugin.getSpawnCalculator().calculate(event.getTo().getWorld());
            // A null result means no safe spot was found, and the event keeps its original
            // destination.
            if (targetLoc == null) {
                plugin.getEventManager().eventFailed(event.getPlayer());
                return;
            }

            // Yaw points the player toward x=0, z=0: for a target at x=100, z=0, dx is -100 and
            // atan2(100, 0) gives 90 degrees, which in Minecraft faces negative x, back toward the
            // origin.
            double dx = 0 - targetLoc.getX();
            double dz = 0 - targetLoc.getZ();
            float yaw = (float) Math.toDegrees(Math.atan2(-dx, dz));
            targetLoc.setYaw(yaw);

            event.setTo(targetLoc);
            plugin.getEventManager().eventSuccess(event.getPlayer());
        }
    }
}

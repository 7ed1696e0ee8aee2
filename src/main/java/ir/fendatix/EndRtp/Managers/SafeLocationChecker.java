/*
 * Decides whether a player can stand at a location. It needs solid ground below and non-solid,
 * non-liquid space at feet and head. The ground must not be among the configured dangerous blocks,
 * the feet must hold no fire or end portal, and the height must be above the world's minimum.
 */
package ir.fendatix.EndRtp.Managers;

import ir.fendatix.EndRtp.EndRtp;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;

public class SafeLocationChecker {

    EndRtp plugin;

    public SafeLocationChecker(EndRtp plugin) {
        this.plugin = plugin;
    }

    public boolean isSafe(Location loc) {
        if (loc == null) return false;

        // For a location at y=64 the ground is the block at y=63 and the head is the block at
        // y=65; clone leaves the caller's location unchanged.
        Block ground = loc.clone().subtract(0, 1, 0).getBlock();
        if (!ground.getType().isSolid()) return false;

        Block feet = loc.getBlock();
        if (feet.getType().isSolid()) return false;

        Block head = loc.clone().add(0, 1, 0).getBlock();
        if (head.getType().isSolid()) return false;

        if (plugin.getConfigManager().getDangerousBlocks().contains(ground.getType()))
            return false;

        if (feet.isLiquid() || head.isLiquid()) return false;

        if (feet.getType() == Material.FIRE || feet.getType() == Material.SOUL_FIRE) return false;

        if (feet.getType() == Material.END_PORTAL) return false;

        if (loc.getY() <= loc.getWorld().getMinHeight()) return false;

        return true;
    }
}

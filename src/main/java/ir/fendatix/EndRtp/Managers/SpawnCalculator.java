/*
 * Picks random columns in a ring around x = z = 0, up to max-attempts times, and stands each
 * candidate on top of its column. SafeLocationChecker decides whether a candidate is accepted. The
 * distances and the attempt count are read from ConfigManager on every call, so a reload takes
 * effect on the next call.
 */
package ir.fendatix.EndRtp.Managers;

import ir.fendatix.EndRtp.EndRtp;

import java.util.concurrent.ThreadLocalRandom;

import org.bukkit.Location;
import org.bukkit.World;

/**
 * Picks random spots between the configured distances from x = z = 0, standing on the highest
 * block of their column.
 */
public class SpawnCalculator {

    private final EndRtp plugin;

    public SpawnCalculator(EndRtp plugin) {
        this.plugin = plugin;
    }

    /**
     * Returns the first spot that SafeLocationChecker accepts within max-attempts tries, or null
     * when none is.
     */
    public Location calculate(World world) {
        ConfigManager config = plugin.getConfigManager();
        ThreadLocalRandom random = ThreadLocalRandom.current();
        // When max-attempts is 0, the loop never runs and null is returned.
        for (int attempt = 0; attempt < config.getMaxAttempts(); attempt++) {
            double angle = random.nextDouble(2 * Math.PI);
            // The distance is uniform between min and max: with 20 and 100, a draw of 0.5 gives
            // 60. Because the radius, not the area, is uniform, spots cluster toward the inner
            // edge.
            double distance = config.getMinDistance() + random.nextDouble() * (config.getMaxDistance() - config.getMinDistance());
            // Math.floor keeps negative coordinates on the right block: -0.3 gives block -1, where
            // a plain cast would give 0.
            int x = (int) Math.floor(Math.cos(angle) * distance);
            int z = (int) Math.floor(Math.sin(angle) * distance);
            // Centred on the block, one above the highest block of the column.
            Location loc = new Location(world, x + 0.5, world.getHighestBlockYAt(x, z) + 1, z + 0.5);
            if (plugin.getSafeLocationChecker().isSafe(loc)) return loc;
        }
        return null;
    }
}

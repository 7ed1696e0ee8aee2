// Stand-in of the Bukkit API: a world of blocks; an End world is an island of end stone of radius 80
// around x = z = 0, from y = 0 to 60.
package org.bukkit;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;

public class World {

    public enum Environment { NORMAL, NETHER, THE_END }

    private final String name;
    private final Environment environment;
    private final Map<List<Integer>, Block> blocks = new HashMap<>();

    public World(String name, Environment environment) {
        this.name = name;
        this.environment = environment;
    }

    public String getName() {
        return name;
    }

    public Environment getEnvironment() {
        return environment;
    }

    public int getMinHeight() {
        // This is fixed at 0 for every world, where Bukkit reports each world's own minimum
        // height.
        return 0;
    }

    /** The y of the highest non-air block, or min height - 1 for an empty column. */
    public int getHighestBlockYAt(int x, int z) {
        int y = 255;
        while (y >= getMinHeight() && typeAt(x, y, z) == Material.AIR) {
            y--;
        }
        return y;
    }

    public Block getBlockAt(int x, int y, int z) {
        return blocks.computeIfAbsent(List.of(x, y, z), key -> new Block(typeAt(x, y, z)));
    }

    private Material typeAt(int x, int y, int z) {
        Block block = blocks.get(List.of(x, y, z));
        return block != null ? block.getType() : environment == Environment.THE_END
                && x * x + z * z <= 80 * 80 && y >= 0 && y <= 60 ? Material.END_STONE : Material.AIR;
    }
}

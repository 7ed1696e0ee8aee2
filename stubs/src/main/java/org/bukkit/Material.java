// Stand-in of the Bukkit API: the block types that the plug-in, its config and the stand-in worlds name.
package org.bukkit;

public enum Material {
    AIR(false), END_STONE(true), OBSIDIAN(true), BEDROCK(true), WATER(false), LAVA(false),
    FIRE(false), SOUL_FIRE(false), END_PORTAL(false);

    private final boolean solid;

    Material(boolean solid) {
        this.solid = solid;
    }

    public boolean isSolid() {
        return solid;
    }

    /** Any case, with or without "minecraft:"; null when unknown. */
    public static Material matchMaterial(String name) {
        // Bukkit also turns spaces into underscores before matching; this does not.
        String key = name.replaceFirst("(?i)^minecraft:", "");
        for (Material material : values()) {
            if (material.name().equalsIgnoreCase(key)) {
                return material;
            }
        }
        return null;
    }
}

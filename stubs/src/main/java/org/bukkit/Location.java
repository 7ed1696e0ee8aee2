// Stand-in of the Bukkit API: a position and facing in a world.
package org.bukkit;

import org.bukkit.block.Block;

public class Location {

    private final World world;
    private double x;
    private double y;
    private double z;
    /**
     * No pitch is kept, unlike Bukkit's Location, which stores pitch as well as yaw.
     */
    private float yaw;

    public Location(World world, double x, double y, double z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public World getWorld() {
        return world;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public float getYaw() {
        return yaw;
    }

    public void setYaw(float yaw) {
        this.yaw = yaw;
    }

    public Location clone() {
        Location copy = new Location(world, x, y, z);
        copy.yaw = yaw;
        return copy;
    }

    public Location add(double dx, double dy, double dz) {
        x += dx;
        y += dy;
        z += dz;
        return this;
    }

    public Location subtract(double dx, double dy, double dz) {
        return add(-dx, -dy, -dz);
    }

    public Block getBlock() {
        return world.getBlockAt((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    @Override
    public String toString() {
        return String.format("%s (%.1f, %.1f, %.1f) yaw %.1f", world.getName(), x, y, z, yaw);
    }
}

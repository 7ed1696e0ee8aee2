// Stand-in of the Bukkit API: a command that senders can run.
package org.bukkit.command;

/**
 * This is empty here, where Bukkit's Command carries a name, aliases, usage and permission.
 */
public abstract class Command {
}

// Stand-in of the Bukkit API: what a plug-in offers the server and libraries such as bStats.
package org.bukkit.plugin;

import java.io.File;
import java.util.logging.Logger;

public interface Plugin {

    File getDataFolder();

    Logger getLogger();

    boolean isEnabled();
}

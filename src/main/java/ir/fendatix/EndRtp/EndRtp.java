/*
 * Entry point of the plugin: on enable it builds one instance of each manager, each given a
 * reference back to the plugin, then loads configuration, binds the endrtp command, registers the
 * portal listener and starts bStats metrics. Components reach one another only through the getters
 * here. For that reason all constructors run first, and loading, command binding and listener
 * registration follow, so no getter returns null by then.
 */
package ir.fendatix.EndRtp;

import ir.fendatix.EndRtp.EndRtoCommands.Commands;
import ir.fendatix.EndRtp.Listeners.PortalListener;
import ir.fendatix.EndRtp.Managers.ConfigManager;
import ir.fendatix.EndRtp.Managers.EventManager;
import ir.fendatix.EndRtp.Managers.MessageManager;
import ir.fendatix.EndRtp.Managers.PermissionChecker;
import ir.fendatix.EndRtp.Managers.SafeLocationChecker;
import ir.fendatix.EndRtp.Managers.SpawnCalculator;
import ir.fendatix.EndRtp.Utils.Configuration;
import ir.fendatix.EndRtp.Utils.MessageSender;
import org.bstats.bukkit.Metrics;

import java.util.logging.Level;

import org.bukkit.plugin.java.JavaPlugin;

public final class EndRtp extends JavaPlugin {

    /**
     * Set once in onEnable and shared with all components through the getters; each is null until
     * onEnable has run.
     */
    private ConfigManager configManager;
    private SafeLocationChecker safeLocationChecker;
    private SpawnCalculator spawnCalculator;
    private PermissionChecker permissionChecker;
    private MessageManager messageManager;
    private MessageSender messageSender;
    private Configuration configuration;
    private EventManager eventManager;

    public ConfigManager getConfigManager() {
        return configManager;
    }

    public SafeLocationChecker getSafeLocationChecker() {
        return safeLocationChecker;
    }

    public SpawnCalculator getSpawnCalculator() {
        return spawnCalculator;
    }

    public PermissionChecker getPermissionChecker() {
        return permissionChecker;
    }

    public MessageManager getMessageManager() {
        return messageManager;
    }

    public MessageSender getMessageSender() {
        return messageSender;
    }

    public Configuration getConfiguration() {
        return configuration;
    }

    public EventManager getEventManager() {
        return eventManager;
    }

    @Override
    public void onEnable() {
        // Initialize components
        configuration = new Configuration(this);
        configManager = new ConfigManager(this);
        messageManager = new MessageManager(this);
        messageSender = new MessageSender(this);
        permissionChecker = new PermissionChecker(this);
        safeLocationChecker = new SafeLocationChecker(this);
        spawnCalculator = new SpawnCalculator(this);
        eventManager = new EventManager(this);

        // Load configuration
        configuration.load();
        // One Commands object serves as both executor and tab completer for the endrtp command
        // declared in the plugin descriptor.
        Commands command = new Commands(this);
        getCommand("endrtp").setExecutor(command);
        getCommand("endrtp").setTabCompleter(command);

        // Registered after every manager exists, because the listener reaches them through the
        // getters on each portal event.
        getServer().getPluginManager().registerEvents(new PortalListener(this),this);

        // Initialize bStats
        int pluginId = 32240;
        // The Metrics constructor starts bStats reporting under this plugin id, so the object
        // itself need not be kept.
        new Metrics(this, pluginId);

        getLogger().info("Plugin has been enabled!");
    }

    @Override
    public void onDisable() {
        // Log shutdown message
        getLogger().log(Level.INFO, "Plugin has been disabled!");
    }
}

/*
 * Before each test, loads EndRtp through the Server from the stubs into a fresh temporary plugins
 * folder, then drives it only from outside. Portal events go through the PluginManager, commands
 * go through dispatchCommand, and settings edits are appended to the YAML files and followed by
 * "endrtp reload". Players and the console record every line they are sent, and a filter on the
 * plug-in's logger captures each log message. This lets the tests assert on exact texts and their
 * order.
 */
package ir.fendatix.EndRtp;

import static org.junit.jupiter.api.Assertions.*;

import ir.fendatix.EndRtp.Managers.ConfigManager;
import ir.fendatix.EndRtp.Managers.MessageManager;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerPortalEvent;
import org.bukkit.event.player.PlayerTeleportEvent.TeleportCause;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Runs the plug-in as the stand-in server loads it, in a temporary plugins folder.
 */
class EndRtpTest {

    @TempDir
    File plugins;

    private final World world = new World("world", World.Environment.NORMAL);
    private final World end = new World("world_the_end", World.Environment.THE_END);
    /**
     * x 100.5 lies outside the End island, whose radius is 80, so assertSame on this object shows
     * whether the plug-in left the trip alone.
     */
    private final Location destination = new Location(end, 100.5, 49, 0.5);
    private Server server;
    private EndRtp plugin;
    private MessageManager messages;
    private final List<String> logged = new ArrayList<>();

    @BeforeEach
    void enable() throws Exception {
        server = new Server(plugins);
        plugin = (EndRtp) server.loadPlugin(getClass().getClassLoader());
        messages = plugin.getMessageManager();
        // The filter returns the result of add, which is true, so each record is still published
        // as well as captured.
        plugin.getLogger().setFilter(record -> logged.add(record.getMessage()));
    }

    private Location portal(Player player, World from, TeleportCause cause) throws Exception {
        // The trip always starts above the origin at y 64. Only the player, the start world and
        // the cause vary between calls.
        PlayerPortalEvent event = new PlayerPortalEvent(player, new Location(from, 0.5, 64, 0.5), destination, cause);
        server.getPluginManager().callEvent(event);
        return event.getTo();
    }

    private Location portal(Player player) throws Exception {
        return portal(player, world, TeleportCause.END_PORTAL);
    }

    /** Appends to a file of the data folder, then reloads; a repeated YAML key takes the last value. */
    private void edit(String file, String yaml) throws Exception {
        // The leading newline keeps the appended YAML off the file's last line. Reloading as the
        // console passes every permission check.
        Files.writeString(new File(plugin.getDataFolder(), file).toPath(), "\n" + yaml, StandardOpenOption.APPEND);
        server.dispatchCommand(server.getConsoleSender(), "endrtp reload");
    }

    private static List<String> chat(String... texts) {
        // Formats each text the way Player.received records a chat line.
        return List.of(texts).stream().map(text -> "CHAT: " + text).toList();
    }

    @Test
    void enableWritesTheDefaultFilesAndRegistersTheCommand() {
        assertTrue(new File(plugins, "EndRtp/config.yml").isFile());
        assertTrue(new File(plugins, "EndRtp/messages.yml").isFile());
        // dispatchCommand returns false for a name that plugin.yml does not declare, so true shows
        // /endrtp is registered and handled.
        assertTrue(server.dispatchCommand(server.getConsoleSender(), "endrtp"));
    }

    @Test
    void portalSendsToASafeSpotFacingTheCentreAndRunsCommandLinesAsTheirPrefixSays() throws Exception {
        // The first line runs as the console and turns into "endrtp info". The second runs as the
        // player, who lacks endrtp.reload. The last two lines get no reply from either sender.
        edit("config.yml", "successCommands: ['[console] endrtp %player%', '[player] endrtp reload', 'endrtp x', '[console]endrtp x']");
        // Named after a subcommand, so the console's answer shows that %player% was replaced.
        Player player = new Player("info", "endrtp.use");
        Location to = portal(player);
        double distance = Math.hypot(to.getX(), to.getZ());
        double yaw = Math.toRadians(to.getYaw());

        assertSame(end, to.getWorld());
        // The bounds allow for centring on the block, which moves each coordinate by at most 0.5.
        assertTrue(distance > 19 && distance < 101);
        assertTrue(to.clone().subtract(0, 1, 0).getBlock().getType().isSolid());
        // Bukkit's look direction for a yaw is (-sin yaw, cos yaw). Facing the origin means that
        // direction equals (-x, -z)/distance. For a spot at (0, 50) this needs yaw 180.
        assertEquals(0, Math.hypot(to.getX() / distance - Math.sin(yaw), to.getZ() / distance + Math.cos(yaw)), 1e-3);
        // The no-permission reply comes first, so the success command lines run before the success
        // chat and the action bar are sent.
        assertEquals(List.of("CHAT: " + messages.getNoPermission(), "CHAT: §5[EndRtp]§r §aYou were sent to a random spot in the End.",
                "ACTION_BAR: §aWelcome to the End!"), player.received);
        // The reload reply comes from the reload inside edit. The info line comes from the console
        // command with %player% replaced by "info".
        assertEquals(List.of(messages.getReloadSuccess(), messages.getInfo().get(0)), server.getConsoleSender().received);
        assertTrue(logged.contains("info was sent to a random spot in the End."));
    }

    @Test
    void noSafeSpotOrBypassKeepsTheDestinationAndLogsByTheFlags() throws Exception {
        // Distances of 200 to 300 lie wholly outside the island, so every attempt fails and the
        // destination is kept.
        edit("config.yml", "minimum-distance: 200\nmaximum-distance: 300\nconsole-log: {failed: false}");
        Player player = new Player("Steve", "endrtp.use");
        assertSame(destination, portal(player));
        assertEquals(List.of("CHAT: " + messages.getFailedChat(), "ACTION_BAR: " + messages.getFailedActionbar()), player.received);

        // The blank action-bar text makes the plug-in send no action bar, as the single expected
        // chat line shows.
        edit("messages.yml", "portalEvent: {bypass: {chat: {text: '%prefix% &bHi'}, actionbar: {text: ' '}}}");
        Player bypass = new Player("Alex", "endrtp.use", "endrtp.bypass");
        assertSame(destination, portal(bypass));
        // %prefix% expands to the coloured prefix, and &b becomes §b.
        assertEquals(chat("§5[EndRtp]§r §bHi"), bypass.received);
        // logged is never cleared, so this also shows that the failed trip above logged nothing
        // while console-log.failed was false.
        assertEquals(List.of("Alex bypassed the random End spot."), logged);
    }

    @Test
    void portalLeavesOtherTripsAlone() throws Exception {
        Player player = new Player("Steve", "endrtp.use");

        // Only an End portal taken from outside the End counts. A player without endrtp.use, like
        // Alex below, is also left alone.
        assertSame(destination, portal(player, world, TeleportCause.NETHER_PORTAL));
        assertSame(destination, portal(player, end, TeleportCause.END_PORTAL));
        assertSame(destination, portal(new Player("Alex")));
        // Only Steve's messages are checked; Alex's list is not looked at.
        assertEquals(List.of(), player.received);
    }

    @Test
    void editsTakeEffectOnlyAfterReload() throws Exception {
        Player player = new Player("Steve", "endrtp.use", "endrtp.reload");
        // Both files are overwritten on disk, but the loaded settings still apply until the
        // reload.
        Files.writeString(plugins.toPath().resolve("EndRtp/config.yml"), "enabled: false");
        Files.writeString(plugins.toPath().resolve("EndRtp/messages.yml"), "messages: {reload-success: Done}");

        assertNotSame(destination, portal(player));
        // Clears the list so that only the reload reply and the second trip are checked.
        player.received.clear();
        server.dispatchCommand(player, "endrtp reload");
        // After the reload, enabled: false leaves the destination alone and sends nothing, so the
        // only chat is the new reload-success text.
        assertSame(destination, portal(player));
        assertEquals(chat("Done"), player.received);
    }

    @Test
    void commandsCheckPermissionsAndComplete() {
        Player player = new Player("Steve", "endrtp.help", "endrtp.info");
        // endrtp.admin alone passes the reload check.
        Player admin = new Player("Alex", "endrtp.admin");
        for (String line : List.of("endrtp", "endrtp info", "endrtp reload", "endrtp x")) {
            server.dispatchCommand(player, line);
        }
        server.dispatchCommand(admin, "endrtp reload");

        // Each help or info call adds exactly one chat line, so both default texts are one line
        // long. "endrtp" on its own shows the help.
        assertEquals(chat(messages.getHelp().get(0), messages.getInfo().get(0), messages.getNoPermission(),
                messages.getUnknownCommand()), player.received);
        assertEquals(chat(messages.getReloadSuccess()), admin.received);
        // Steve is offered "reload" even though he may not run it.
        assertEquals(List.of("reload"), server.tabComplete(player, "endrtp re"));
        assertEquals(List.of(), server.tabComplete(player, "endrtp reload "));
    }

    @Test
    void configLoadMendsBadValues() throws Exception {
        // Sets a minimum above the maximum, zero attempts and an unknown block name.
        edit("config.yml", "minimum-distance: 150\nmaximum-distance: 50\nmax-attempts: 0\ndangerous-blocks: [OBSIDIAN, NOPE, BEDROCK]");
        ConfigManager config = plugin.getConfigManager();

        // The minimum and maximum are swapped and the zero attempts become 100. NOPE is dropped
        // while the other blocks keep their order.
        assertEquals(List.of(50, 150, 100), List.of(config.getMinDistance(), config.getMaxDistance(), config.getMaxAttempts()));
        assertEquals(List.of(Material.OBSIDIAN, Material.BEDROCK), config.getDangerousBlocks());
    }

    @Test
    void safeSpotsRejectDangerousGroundLiquidFireAndTheMinHeight() {
        // Obsidian ground is refused under the default dangerous-blocks list.
        end.getBlockAt(11, 60, 0).setType(Material.OBSIDIAN);
        // The water and the fire are placed at feet level for a spot at y 61.
        end.getBlockAt(12, 61, 0).setType(Material.WATER);
        end.getBlockAt(13, 61, 0).setType(Material.FIRE);
        // Only the height rule refuses x = 14.
        end.getBlockAt(14, -1, 0).setType(Material.END_STONE);
        end.getBlockAt(14, 0, 0).setType(Material.AIR);
        end.getBlockAt(14, 1, 0).setType(Material.AIR);

        for (int x = 10; x <= 14; x++) {
            // Columns 10 to 13 are tested standing at y 61, on the island's top end stone at y 60.
            // Column 14 stands at y 0, the world's minimum height, with solid ground below and two
            // free blocks.
            assertEquals(x == 10, plugin.getSafeLocationChecker().isSafe(new Location(end, x + 0.5, x < 14 ? 61 : 0, 0.5)));
        }
    }
}

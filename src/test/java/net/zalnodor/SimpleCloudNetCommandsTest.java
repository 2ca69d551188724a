/*
 * Drives the plugin's "rank" command through the stub proxy and checks both the reply each sender
 * gets and Bob's group map. Players join and the plugin is enabled once for the whole class. Each
 * test starts from an empty group map, sends commands as the admin, Bob or a console mock, and
 * reads the single reply.
 */
package net.zalnodor;

import de.dytanic.cloudnet.ext.cloudperms.CloudPermissionsManagement;
import net.md_5.bungee.BungeeCord;
import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.plugin.PluginManager;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.mockito.ArgumentCaptor;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import static org.junit.jupiter.api.Assertions.*;
import static org.mockito.Mockito.*;

class SimpleCloudNetCommandsTest {
    static PluginManager plugins = BungeeCord.start();
    static ProxiedPlayer admin = BungeeCord.join("Admin", true);
    static ProxiedPlayer bob = BungeeCord.join("Bob", false);
    /**
     * Bob's own group map, fetched once and shared, so the tests read and change the map the
     * plugin edits; Bob must join on the line before, or get(0) finds an empty list.
     */
    static Map<String, Long> gruppen = CloudPermissionsManagement.getInstance().getUser("Bob").get(0).getGroups();

    @BeforeAll
    static void enable() {
        // Set before onEnable; the stub reads this property on every group lookup, so "VIP" is the
        // only group that exists and "Gott" does not.
        System.setProperty("groups", "VIP");
        // CALLS_REAL_METHODS makes the Mockito-created instance run the real onEnable body.
        mock(SimpleCloudNetCommands.class, CALLS_REAL_METHODS).onEnable();
    }

    @BeforeEach
    void reset() {
        // The map is static and shared across tests, so it must be emptied before each one.
        gruppen.clear();
    }

    static String rank(CommandSender spieler, String befehl) {
        // Drops earlier sendMessage calls so only this command's reply is captured.
        clearInvocations(spieler);
        plugins.dispatchCommand(spieler, "rank " + befehl);
        ArgumentCaptor<BaseComponent[]> text = ArgumentCaptor.forClass(BaseComponent[].class);
        // Fails if the command sent more than one message; none gives null below.
        verify(spieler, atMost(1)).sendMessage(text.capture());
        return text.getAllValues().isEmpty() ? null : BaseComponent.toPlainText(text.getValue());
    }

    @Test
    void enableCreatesCloudServer() {
        assertNotNull(SimpleCloudNetCommands.getInstance().getCloudServer());
    }

    @Test
    void add() {
        CommandSender konsole = mock(CommandSender.class);
        // The console holds every permission, like the admin.
        when(konsole.hasPermission(anyString())).thenReturn(true);
        for (CommandSender sender : new CommandSender[] {admin, konsole}) {
            // Emptied per sender so the second run cannot pass on the first run's group.
            gruppen.clear();
            assertEquals("Cloud | Der Spieler Bob hat die Gruppe VIP erhalten.", rank(sender, "add Bob VIP"));
            // 0 is stored for a group added without a time limit.
            assertEquals(0L, gruppen.get("VIP"));
        }
    }

    @Test
    void remove() {
        gruppen.put("VIP", 0L);
        assertNull(rank(admin, "remove Bob VIP"));
        assertTrue(gruppen.isEmpty());
    }

    @Test
    void addTemp() {
        assertEquals("Cloud | Der Spieler Bob hat die Gruppe VIP für 7Tage erhalten.", rank(admin, "addTemp Bob VIP 7"));
        // Expected end is now plus 604800000 ms; the 1000 ms delta covers the time between the
        // command and this check.
        assertEquals(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(7), gruppen.get("VIP"), 1000);
    }

    @Test
    void refusalWithoutPermission() {
        assertEquals("Cloud | Dafür hast du keine Rechte.", rank(bob, "add Bob VIP"));
        assertTrue(gruppen.isEmpty());
    }

    @Test
    void unknownPlayerOrGroupChangesNothing() {
        // Bob holds "Gott" although it is not a defined group; the final size of 1 shows it
        // survived and nothing was added.
        gruppen.put("Gott", 0L);
        for (String befehl : new String[] {"add", "remove", "addTemp"}) {
            String tage = befehl.equals("addTemp") ? " 7" : "";
            // Alice never joined, so there is no user with that name.
            assertEquals("Cloud | Dieser Spieler existiert nicht.", rank(admin, befehl + " Alice VIP" + tage));
            assertEquals("Cloud | Diese Gruppe existiert nicht.", rank(admin, befehl + " Bob Gott" + tage));
        }
        // An unknown subcommand sends no reply at all.
        assertNull(rank(admin, "foo Bob VIP"));
        assertEquals(1, gruppen.size());
    }
}

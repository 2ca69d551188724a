package net.md_5.bungee;

import de.dytanic.cloudnet.driver.permission.IPermissionUser;
import de.dytanic.cloudnet.ext.cloudperms.CloudPermissionsManagement;
import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.plugin.PluginManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import static org.mockito.Mockito.*;

/**
 * Stand-in for the BungeeCord proxy: enables the plug-ins in the folder named first, then reads
 * lines "<player> <message>" and dispatches each message that starts with "/" as that player's
 * command. A player joins with his first line; those named after the folder hold all permissions.
 * What a player is sent is printed after his name.
 */
public class BungeeCord {
    public static void main(String[] args) throws IOException {
        PluginManager plugins = start();
        plugins.detectPlugins(new File(args[0]));
        plugins.loadPlugins();
        plugins.enablePlugins();
        Map<String, ProxiedPlayer> spieler = new HashMap<>();
        BufferedReader eingabe = new BufferedReader(new InputStreamReader(System.in));
        for (String zeile; (zeile = eingabe.readLine()) != null; ) {
            String[] teile = zeile.split(" ", 2);
            ProxiedPlayer player = spieler.computeIfAbsent(teile[0], name -> join(name, Arrays.asList(args).contains(name)));
            if (teile.length > 1 && teile[1].startsWith("/")) {
                plugins.dispatchCommand(player, teile[1].substring(1));
            }
        }
    }

    public static PluginManager start() {
        ProxyServer proxy = mock(ProxyServer.class, RETURNS_DEEP_STUBS);
        when(proxy.getLogger()).thenReturn(Logger.getLogger("BungeeCord"));
        PluginManager plugins = new PluginManager(proxy);
        when(proxy.getPluginManager()).thenReturn(plugins);
        ProxyServer.setInstance(proxy);
        return plugins;
    }

    public static ProxiedPlayer join(String name, boolean rechte) {
        CloudPermissionsManagement.getInstance().addUser(new IPermissionUser(name));
        ProxiedPlayer player = mock(ProxiedPlayer.class);
        when(player.hasPermission(anyString())).thenReturn(rechte);
        doAnswer(invocation -> {
            System.out.println(name + ": " + BaseComponent.toPlainText((BaseComponent[]) invocation.getRawArguments()[0]));
            return null;
        }).when(player).sendMessage(any(BaseComponent[].class));
        return player;
    }
}

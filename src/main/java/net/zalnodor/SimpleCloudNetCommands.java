/*
 * Runs as the BungeeCord plugin entry point. On enable it stores itself in a static field, creates
 * the CloudPermission and CloudServer helpers and registers the rank command. The command reaches
 * those helpers through getInstance, so enable must have run before the command is used.
 */
package net.zalnodor;

import net.zalnodor.commands.RankCommand;
import net.zalnodor.methods.CloudPermission;
import net.zalnodor.methods.CloudServer;
import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.plugin.Plugin;

public class SimpleCloudNetCommands extends Plugin {


    private static SimpleCloudNetCommands instance;
    private CloudPermission cloudPermission;
    private CloudServer cloudServer;

    @Override
    public void onEnable() {
        // Set first, so the static accessor is filled before the command that uses it is
        // registered.
        instance = this;

        cloudPermission = new CloudPermission();
        cloudServer = new CloudServer();

        ProxyServer.getInstance().getPluginManager().registerCommand(this, new RankCommand());


    }

    @Override
    public void onDisable() {

    }


    public CloudPermission getCloudPermission() {
        return cloudPermission;
    }

    public CloudServer getCloudServer() {
        return cloudServer;
    }

    public static SimpleCloudNetCommands getInstance() {
        return instance;
    }
}

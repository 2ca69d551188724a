/*
 * Handles the proxy's rank command, which lets a sender with simplecloudnetcommands.rank give or
 * take a cloud permission group from a player. It looks up the player name and the group name
 * through CloudPermissionsManagement. It then passes the player's UUID and the group to the
 * plugin's shared CloudPermission helper, fetched through the static plugin instance. Three
 * arguments select add or remove, and four select addTemp with a day count. Any other argument
 * count or subcommand word returns without a reply.
 */
package net.zalnodor.commands;

import de.dytanic.cloudnet.driver.permission.IPermissionUser;
import de.dytanic.cloudnet.ext.cloudperms.CloudPermissionsManagement;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import net.zalnodor.SimpleCloudNetCommands;
import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.chat.TextComponent;
import net.md_5.bungee.api.plugin.Command;

public class RankCommand extends Command {
    public RankCommand() {
        super("rank");
    }

    @Override
    public void execute(CommandSender sender, String[] args) {

        // The permission is checked first, so a sender without it gets only the no-rights message,
        // whatever arguments were given.
        if (sender.hasPermission("simplecloudnetcommands.rank")) {

            // The argument count picks the branch before the subcommand word is compared, and that
            // comparison is case-sensitive, so "Add" matches nothing and no message is sent.
            if (args.length == 3) {

                if (args[0].equals("add")) {
                    String spieler = args[1];
                    String gruppe = args[2];
                    List<IPermissionUser> users = CloudPermissionsManagement.getInstance().getUser(spieler);
                    // Only the first user returned for the name is used; a null or empty list, or
                    // a first user without a UUID, leads to the player-not-found message.
                    if (users != null && !users.isEmpty() && users.get(0).getUniqueId() != null) {
                        UUID uuid = users.get(0).getUniqueId();
                        // The group must exist before any change is made; otherwise the
                        // group-not-found message is sent and nothing changes.
                        if (CloudPermissionsManagement.getInstance().getGroup(gruppe) != null) {
                            SimpleCloudNetCommands.getInstance().getCloudPermission().addGroup(uuid, gruppe);
                            sender.sendMessage(TextComponent.fromLegacyText("§bCloud §8| §7Der Spieler §b"+spieler+"§7 hat die Gruppe §3"+gruppe+" §7erhalten§8."));
                        } else {
                            sender.sendMessage(TextComponent.fromLegacyText("§bCloud §8| §7Diese Gruppe existiert nicht§8."));
                        }

                    } else {
                        sender.sendMessage(TextComponent.fromLegacyText("§bCloud §8| §7Dieser Spieler existiert nicht§8."));
                    }
                } else if (args[0].equals("remove")) {
                    String spieler = args[1];
                    String gruppe = args[2];
                    List<IPermissionUser> users = CloudPermissionsManagement.getInstance().getUser(spieler);
                    if (users != null && !users.isEmpty() && users.get(0).getUniqueId() != null) {
                        UUID uuid = users.get(0).getUniqueId();
                        if (CloudPermissionsManagement.getInstance().getGroup(gruppe) != null) {
                            // Unlike add, a successful removal sends no message to the sender.
                            SimpleCloudNetCommands.getInstance().getCloudPermission().removeGroup(uuid, gruppe);
                        } else {
                            sender.sendMessage(TextComponent.fromLegacyText("§bCloud §8| §7Diese Gruppe existiert nicht§8."));
                        }
                    } else {
                        sender.sendMessage(TextComponent.fromLegacyText("§bCloud §8| §7Dieser Spieler existiert nicht§8."));
                    }
                }
            } else if (args.length == 4) {
                // For example, /rank addTemp Steve VIP 30 gives four arguments, with Steve as the
                // player, VIP as the group and 30 as the day count.
                if (args[0].equals("addTemp")) {
                    String spieler = args[1];
                    String gruppe = args[2];
                    // A day count that is not a whole number makes Integer.parseInt throw
                    // NumberFormatException before any lookup runs, and this method does not catch
                    // it.
                    int tage = Integer.parseInt(args[3]);

                    List<IPermissionUser> users = CloudPermissionsManagement.getInstance().getUser(spieler);
                    if (users != null && !users.isEmpty() && users.get(0).getUniqueId() != null) {
                        UUID uuid = users.get(0).getUniqueId();
                        if (CloudPermissionsManagement.getInstance().getGroup(gruppe) != null) {
                            // The count is passed with TimeUnit.DAYS, so 30 means thirty days of
                            // membership.
                            SimpleCloudNetCommands.getInstance().getCloudPermission().addTempGroup(uuid,gruppe,tage, TimeUnit.DAYS);
                            sender.sendMessage(TextComponent.fromLegacyText("§bCloud §8| §7Der Spieler §b"+spieler+"§7 hat die Gruppe §3"+gruppe+" §7für "+tage+"§7Tage erhalten§8."));
                        } else {
                            sender.sendMessage(TextComponent.fromLegacyText("§bCloud §8| §7Diese Gruppe existiert nicht§8."));
                        }
                    } else {
                        sender.sendMessage(TextComponent.fromLegacyText("§bCloud §8| §7Dieser Spieler existiert nicht§8."));
                    }
                }
            }

        } else {
            sender.sendMessage(TextComponent.fromLegacyText("§bCloud §8| §7Dafür hast du keine Rechte§8."));
        }


    }
}

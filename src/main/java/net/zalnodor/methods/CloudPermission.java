/*
 * Changes a player's CloudNet permission groups by unique id. Each method fetches the user from
 * the CloudPermissionsManagement singleton, adds or removes the named group on that user object,
 * then hands the same object to updateUser. addTempGroup passes its count and time unit on
 * unchanged, so the group lasts that many units.
 */
package net.zalnodor.methods;

import de.dytanic.cloudnet.driver.permission.IPermissionUser;
import de.dytanic.cloudnet.ext.cloudperms.CloudPermissionsManagement;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class CloudPermission {

    public void addGroup(UUID uuid, String gruppe) {
        IPermissionUser user = CloudPermissionsManagement.getInstance().getUser(uuid);
        user.addGroup(gruppe);
        CloudPermissionsManagement.getInstance().updateUser(user);
    }

    public void removeGroup(UUID uuid, String gruppe) {
        IPermissionUser user = CloudPermissionsManagement.getInstance().getUser(uuid);
        user.removeGroup(gruppe);
        CloudPermissionsManagement.getInstance().updateUser(user);
    }

    public void addTempGroup(UUID uuid, String gruppe, int tage, TimeUnit timeUnit) {
        IPermissionUser user = CloudPermissionsManagement.getInstance().getUser(uuid);
        user.addGroup(gruppe, tage, timeUnit);
        CloudPermissionsManagement.getInstance().updateUser(user);
    }
}

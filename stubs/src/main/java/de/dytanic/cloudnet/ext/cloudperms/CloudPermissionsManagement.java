/*
 * Holds users in one shared in-memory map keyed by unique id; getGroup returns a name only if
 * listed in the comma-separated "groups" property, else null.
 */
package de.dytanic.cloudnet.ext.cloudperms;

import de.dytanic.cloudnet.driver.permission.IPermissionUser;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

/**
 * Stand-in for CloudNet's permission management: users in memory, added as players join; the
 * groups that exist are named, comma-separated, by the system property "groups".
 */
public class CloudPermissionsManagement {
    private static final CloudPermissionsManagement instance = new CloudPermissionsManagement();
    private final Map<UUID, IPermissionUser> users = new HashMap<>();

    public static CloudPermissionsManagement getInstance() {
        return instance;
    }

    public void addUser(IPermissionUser user) {
        users.put(user.getUniqueId(), user);
    }

    public List<IPermissionUser> getUser(String name) {
        return users.values().stream().filter(user -> user.getName().equals(name)).collect(Collectors.toList());
    }

    public IPermissionUser getUser(UUID uniqueId) {
        return users.get(uniqueId);
    }

    public String getGroup(String name) {
        return Arrays.asList(System.getProperty("groups", "").split(",")).contains(name) ? name : null;
    }

    public void updateUser(IPermissionUser user) {
        users.put(user.getUniqueId(), user);
        System.out.println("CloudNet: " + user.getName() + " " + user.getGroups());
    }
}

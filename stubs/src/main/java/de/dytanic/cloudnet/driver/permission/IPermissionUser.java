package de.dytanic.cloudnet.driver.permission;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for CloudNet's permission user: a name, a unique id and groups, each with the time in
 * milliseconds at which it runs out (0: for good).
 */
public class IPermissionUser {
    private final UUID uniqueId = UUID.randomUUID();
    private final String name;
    private final Map<String, Long> groups = new HashMap<>();

    public IPermissionUser(String name) {
        this.name = name;
    }

    public UUID getUniqueId() {
        return uniqueId;
    }

    public String getName() {
        return name;
    }

    public Map<String, Long> getGroups() {
        return groups;
    }

    public void addGroup(String group) {
        groups.put(group, 0L);
    }

    public void addGroup(String group, long time, TimeUnit timeUnit) {
        groups.put(group, System.currentTimeMillis() + timeUnit.toMillis(time));
    }

    public void removeGroup(String group) {
        groups.remove(group);
    }
}

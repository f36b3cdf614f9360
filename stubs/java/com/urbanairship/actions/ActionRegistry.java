// Stand-in for Urban Airship's com.urbanairship.actions.ActionRegistry: the app's actions under the names a push uses for them.
package com.urbanairship.actions;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ActionRegistry {

    private final Map<String, Action> actions = new ConcurrentHashMap<>();

    public void registerAction(Action action, String... names) {
        for (String name : names) {
            actions.put(name, action);
        }
    }

    /** The action registered under the name, or null. */
    public Action getAction(String name) {
        return actions.get(name);
    }
}

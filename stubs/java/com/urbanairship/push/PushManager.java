// Stand-in for Urban Airship's push manager: keeps whether the user allowed notifications; no push is delivered.
package com.urbanairship.push;

public class PushManager {

    private volatile boolean userNotificationsEnabled;

    public void setUserNotificationsEnabled(boolean enabled) {
        userNotificationsEnabled = enabled;
    }
}

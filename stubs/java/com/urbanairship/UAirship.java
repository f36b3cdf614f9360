// Stand-in for Urban Airship's com.urbanairship.UAirship (push service): take-off gives the app a channel id that survives restarts; no push is sent or received.
package com.urbanairship;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.urbanairship.channel.AirshipChannel;
import com.urbanairship.push.PushManager;

import java.util.UUID;

public class UAirship {

    private static volatile UAirship sharedAirship;
    private static Context applicationContext;

    private final AirshipChannel channel;
    private final PushManager pushManager = new PushManager();

    private UAirship(AirshipChannel channel) {
        this.channel = channel;
    }

    public static synchronized void takeOff(Application application) {
        applicationContext = application.getApplicationContext();
        SharedPreferences prefs = application.getSharedPreferences("com.urbanairship.channel", Context.MODE_PRIVATE);
        String id = prefs.getString("channel_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("channel_id", id).apply();
        }
        sharedAirship = new UAirship(new AirshipChannel(id));
    }

    public static UAirship shared() {
        UAirship airship = sharedAirship;
        if (airship == null) {
            throw new IllegalStateException("Take off must be called before shared()");
        }
        return airship;
    }

    public static Context getApplicationContext() {
        if (applicationContext == null) {
            throw new IllegalStateException("Take off must be called first");
        }
        return applicationContext;
    }

    public AirshipChannel getChannel() {
        return channel;
    }

    public PushManager getPushManager() {
        return pushManager;
    }
}

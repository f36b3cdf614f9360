// Stand-in for Urban Airship's com.urbanairship.UAirship (push service): take-off gives the app a channel id that survives restarts, its push manager and its action registry.
package com.urbanairship;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.urbanairship.actions.ActionRegistry;
import com.urbanairship.channel.AirshipChannel;
import com.urbanairship.push.PushManager;

import java.util.UUID;

public class UAirship {

    private static volatile UAirship sharedAirship;
    private static Context applicationContext;

    private final AirshipChannel channel;
    private final PushManager pushManager;
    private final ActionRegistry actionRegistry = new ActionRegistry();

    private UAirship(Context context, AirshipChannel channel) {
        this.channel = channel;
        pushManager = new PushManager(context, channel);
    }

    public static synchronized void takeOff(Application application) {
        applicationContext = application.getApplicationContext();
        SharedPreferences prefs = application.getSharedPreferences("com.urbanairship.channel", Context.MODE_PRIVATE);
        String id = prefs.getString("channel_id", null);
        if (id == null) {
            // The id is made locally at once, whereas Airship gets the channel id from its backend
            // on registration, so the real id can be null at first.
            id = UUID.randomUUID().toString();
            prefs.edit().putString("channel_id", id).apply();
        }
        sharedAirship = new UAirship(applicationContext, new AirshipChannel(id));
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

    public ActionRegistry getActionRegistry() {
        return actionRegistry;
    }
}

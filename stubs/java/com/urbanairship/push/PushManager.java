// Stand-in for Urban Airship's push manager: keeps whether the user allowed notifications and takes the pushes sent to this install's channel: it broadcasts each to the app's receiver, shows it, and runs the actions that a tapped button names.
package com.urbanairship.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.urbanairship.UAirship;
import com.urbanairship.actions.Action;
import com.urbanairship.actions.ActionArguments;
import com.urbanairship.actions.ActionValue;
import com.urbanairship.channel.AirshipChannel;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A push is a map of extras: ALERT is its text, TITLE its title, INTERACTIVE_TYPE names its buttons
 * ("ua_yes_no_foreground" and "ua_yes_no_background": ids "yes" and "no", labelled Yes and No) and
 * INTERACTIVE_ACTIONS gives, as JSON, each button id's actions with their values, e.g.
 * {"no": {"moment_action": "1700000000000"}}. The app's receiver gets RECEIVED with the extras;
 * the notification shows while the user allows notifications.
 */
public class PushManager {

    public static final String ACTION_PUSH_RECEIVED = "com.urbanairship.push.RECEIVED";
    public static final String EXTRA_ALERT = "com.urbanairship.push.ALERT";
    public static final String EXTRA_TITLE = "com.urbanairship.title";
    public static final String EXTRA_INTERACTIVE_TYPE = "com.urbanairship.interactive_type";
    public static final String EXTRA_INTERACTIVE_ACTIONS = "com.urbanairship.interactive_actions";

    private static final String ACTION_BUTTON = "com.urbanairship.push.BUTTON_TAPPED";
    private static final String NOTIFICATION_CHANNEL = "com.urbanairship.default";
    private static final String[][] YES_NO = {{"yes", "Yes"}, {"no", "No"}};

    /** The application the button receiver is registered with: once for each, however often it takes off. */
    private static Context receiverContext;

    private final Context context;
    private final AirshipChannel channel;
    private final AtomicInteger notificationIds = new AtomicInteger(1000);
    private volatile boolean userNotificationsEnabled;

    public PushManager(Context context, AirshipChannel channel) {
        this.context = context;
        this.channel = channel;
        synchronized (PushManager.class) {
            if (receiverContext != context) {
                receiverContext = context;
                context.registerReceiver(BUTTON_RECEIVER, new IntentFilter(ACTION_BUTTON), Context.RECEIVER_NOT_EXPORTED);
            }
        }
    }

    public void setUserNotificationsEnabled(boolean enabled) {
        userNotificationsEnabled = enabled;
    }

    /** Takes a push sent to CHANNEL_ID; false when that is not this install's channel. */
    public boolean deliver(String channelId, Map<String, String> push) {
        if (!channel.getId().equals(channelId)) {
            return false;
        }
        Intent received = new Intent(ACTION_PUSH_RECEIVED).setPackage(context.getPackageName())
                .addCategory(context.getPackageName());
        for (Map.Entry<String, String> extra : push.entrySet()) {
            received.putExtra(extra.getKey(), extra.getValue());
        }
        context.sendBroadcast(received);
        if (userNotificationsEnabled && push.get(EXTRA_ALERT) != null) {
            show(push);
        }
        return true;
    }

    private void show(Map<String, String> push) {
        int id = notificationIds.incrementAndGet();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(new NotificationChannel(NOTIFICATION_CHANNEL, "Notifications",
                NotificationManager.IMPORTANCE_DEFAULT));
        Notification.Builder builder = new Notification.Builder(context, NOTIFICATION_CHANNEL)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(push.containsKey(EXTRA_TITLE) ? push.get(EXTRA_TITLE)
                        : context.getPackageManager().getApplicationLabel(context.getApplicationInfo()))
                .setContentText(push.get(EXTRA_ALERT))
                .setAutoCancel(true);
        String type = push.get(EXTRA_INTERACTIVE_TYPE);
        if ("ua_yes_no_foreground".equals(type) || "ua_yes_no_background".equals(type)) {
            JSONObject actions;
            try {
                actions = new JSONObject(push.getOrDefault(EXTRA_INTERACTIVE_ACTIONS, "{}"));
            } catch (JSONException e) {
                actions = new JSONObject();
            }
            for (String[] button : YES_NO) {
                JSONObject named = actions.optJSONObject(button[0]);
                Intent tapped = new Intent(ACTION_BUTTON).setPackage(context.getPackageName())
                        .putExtra("notification", id)
                        .putExtra("actions", named == null ? "{}" : named.toString());
                PendingIntent intent = PendingIntent.getBroadcast(context, id * 2 + (button == YES_NO[0] ? 0 : 1), tapped,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                builder.addAction(new Notification.Action.Builder(null, button[1], intent).build());
            }
        }
        manager.notify(id, builder.build());
    }

    /** A tapped button: its notification goes away and the actions it names run with their values. */
    private static final BroadcastReceiver BUTTON_RECEIVER = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                    .cancel(intent.getIntExtra("notification", 0));
            try {
                JSONObject actions = new JSONObject(intent.getStringExtra("actions"));
                for (Iterator<String> names = actions.keys(); names.hasNext(); ) {
                    String name = names.next();
                    Action action = UAirship.shared().getActionRegistry().getAction(name);
                    ActionArguments arguments = new ActionArguments(new ActionValue(String.valueOf(actions.get(name))));
                    if (action != null && action.acceptsArguments(arguments)) {
                        action.perform(arguments);
                    }
                }
            } catch (JSONException ignored) {
                // not actions: the button only dismisses
            }
        }
    };
}

/*
 * Filters incoming push payload maps. Only data recognised as a Beacon notification starts the
 * Beacon dependency container with the given context and is passed to the injected PushHandler,
 * whose result is returned. Any other payload is logged as a warning and yields false.
 */
package com.melvinia.beacon.ui;

import android.content.Context;

import app.di.BeaconKoinModules;
import app.di.KoinLocator;

import com.melvinia.beacon.internal.domain.model.BeaconNotification;

import kotlin.Lazy;

import push.PushHandler;

import timber.log.Timber;

import java.util.Map;

/**
 * Processes Beacon push notifications.
 */

public class BeaconPushNotificationsProcessor {

    /**
     * Held as a Lazy, so the handler is not obtained until getValue() is first called in
     * process().
     */
    public Lazy<PushHandler> lazyHandler = KoinLocator.inject(PushHandler.class);

    public boolean process(Context context, Map<String, String> data) {
        Boolean isBeaconNotification = isBeaconNotification(data);
        if (isBeaconNotification) {
            BeaconKoinModules.KoinHolder koinHolderOne = BeaconKoinModules.KoinHolder;
            // The container is started before the lazy handler is first read.
            koinHolderOne.start(context, koinHolderOne.getModules());
            return lazyHandler.getValue().handle(data);
        } else {
            Timber.w("Can't process notification as it is not a Beacon Notification");
            return false;
        }
    }

    public static Boolean isBeaconNotification(Map<String, String> data) {
        return BeaconNotification.Companion.isBeaconNotification(data);
    }
}

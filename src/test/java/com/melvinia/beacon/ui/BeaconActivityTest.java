/*
 * Checks that BeaconActivity, asked for the contact form, stays open when the stored config has
 * messaging on and finishes when it is off. A fresh Beacon is built before each test. Each case
 * writes a raw config to the datastore, launches the activity with the contact-form route and an
 * empty argument list, and waits for its decision.
 */
package com.melvinia.beacon.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.melvinia.beacon.Beacon;
import com.melvinia.beacon.internal.core.model.BeaconAuthType;
import com.melvinia.beacon.internal.core.model.BeaconConfigApi;
import com.melvinia.beacon.internal.core.model.ChatConfigApi;
import com.melvinia.beacon.internal.core.model.ContactFormConfigApi;
import com.melvinia.beacon.internal.core.model.DisplayConfigApi;
import com.melvinia.beacon.internal.core.model.DocsConfigApi;
import com.melvinia.beacon.internal.core.model.LabelsConfigApi;
import com.melvinia.beacon.internal.core.model.MessagingConfigApi;
import com.melvinia.beacon.model.BeaconScreens;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, sdk = 35)
public class BeaconActivityTest {

    @Before
    public void buildBeacon() {
        new Beacon.Builder().withContext(RuntimeEnvironment.getApplication()).withBeaconId("beacon-1").build();
    }

    @Test
    public void theContactFormOpensOnlyWhileMessagingIsOn() throws InterruptedException {
        // The config is stored before the launch so the route decision sees it.
        Beacon.getDatastore().setRawConfig(config(true));
        assertFalse(openContactForm().isFinishing());

        Beacon.getDatastore().setRawConfig(config(false));
        assertTrue(openContactForm().isFinishing());
    }

    private static BeaconActivity openContactForm() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BeaconActivity.class)
                .putExtra(BeaconActivity.BEACON_SCREEN_KEY, BeaconScreens.CONTACT_FORM_SCREEN)
                .putStringArrayListExtra(BeaconActivity.BEACON_SCREEN_ARGS_KEY, new ArrayList<>());
        ActivityController<BeaconActivity> controller = Robolectric.buildActivity(BeaconActivity.class, intent);
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        BeaconActivity activity = controller.setup().get();
        // the route is worked out off the main thread and delivered back on it
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        return activity;
    }

    private static BeaconConfigApi config(boolean messaging) {
        // Only the sixth constructor argument, messaging, varies between the two configs. The
        // other sections are built from default objects or false flags.
        return new BeaconConfigApi("beacon-1", "Beacon", null, new DisplayConfigApi(), true, messaging,
                new MessagingConfigApi(false, new ChatConfigApi(false), new ContactFormConfigApi(false, false, false, false),
                        BeaconAuthType.basic),
                new LabelsConfigApi(), new DocsConfigApi(false, Collections.emptyList()));
    }
}

/*
 * Drives the SDK's public entry point under Robolectric. It builds a Beacon from the application
 * context and an id, opens BeaconActivity, and follows the intent that activity starts. It then
 * checks that the resulting HomeActivity shows two tabs, labelled Answers and then Ask. The start
 * helper creates each activity from its captured intent and themes it before setup, so both
 * screens run their full creation lifecycle.
 */
package com.melvinia.beacon.internal.presentation.ui.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.google.android.material.tabs.TabLayout;
import com.melvinia.beacon.Beacon;
import com.melvinia.beacon.ui.BeaconActivity;
import com.melvinia.beacon.ui.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, sdk = 35)
public class HomeScreenTest {

    @Test
    public void openShowsTheHomeWithItsAnswersAndAskTabs() {
        Application app = RuntimeEnvironment.getApplication();
        new Beacon.Builder().withContext(app).withBeaconId("beacon-1").build();

        BeaconActivity.open(app);
        BeaconActivity beacon = start(BeaconActivity.class, shadowOf(app).getNextStartedActivity());
        // BeaconActivity itself only routes, so the next activity it starts is the screen under
        // test.
        Intent next = shadowOf(beacon).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());

        HomeActivity home = start(HomeActivity.class, next);
        TabLayout tabs = home.findViewById(R.id.homeTabs);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Answers", tabs.getTabAt(0).getText().toString());
        assertEquals("Ask", tabs.getTabAt(1).getText().toString());
    }

    private static <T extends android.app.Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        // The theme is set on the activity before setup runs onCreate, so its views inflate with
        // the app's theme.
        controller.get().setTheme(co.prinezo.feelapp.R.style.AppTheme);
        return controller.setup().get();
    }
}

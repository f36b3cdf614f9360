package co.prinezo.feelapp.ui_components.reusable_items.network_connectivity_changes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import co.prinezo.feelapp.FeelApplication;
import co.prinezo.feelapp.R;

/** Losing the network opens the no-connection screen; it closes on retry only once the network is back. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class NoConnectionTest {

    @Before
    public void signedIn() {
        // after a login the credentials are kept and the API host is switched; before it, every screen
        // logs out to the login screen
        FeelApplication app = (FeelApplication) RuntimeEnvironment.getApplication();
        app.getSharedPreferences("feel-app_pref", Context.MODE_PRIVATE).edit()
                .putString("username_pref", "ada@example.org").putString("password_pref", "secret").commit();
        app.getNetModule().setHost("https://api.app.example/production/");
    }

    /** The network as the given screen sees it. */
    private void network(Context screen, boolean up) {
        ConnectivityManager connectivity = (ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(up ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    @Test
    public void losingTheNetworkOpensTheScreenAndRetryClosesItOnceTheNetworkIsBack() {
        // the screens register the receiver with themselves as its context
        Activity current = Robolectric.buildActivity(Activity.class).setup().get();
        network(current, true);
        new ConnectivityChangeReceiver().onReceive(current, new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        assertNull(shadowOf(current).getNextStartedActivity());

        network(current, false);
        new ConnectivityChangeReceiver().onReceive(current, new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        Intent opened = shadowOf(current).getNextStartedActivity();
        assertEquals(NoConnectionActivity.class.getName(), opened.getComponent().getClassName());

        NoConnectionActivity screen = Robolectric.buildActivity(NoConnectionActivity.class, opened).setup().get();
        network(screen, false);
        screen.findViewById(R.id.fragment_connectionError_txt_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(screen.isFinishing());
        network(screen, true);
        screen.findViewById(R.id.fragment_connectionError_txt_confirm).performClick();
        assertTrue(screen.isFinishing());
    }
}

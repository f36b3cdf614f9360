/*
 * Resolves each link through the package manager, as the system would, and builds the chosen
 * activity with the link's intent. It then runs the main looper and collects every activity that
 * was started. screenOf demands exactly one started screen and returns its class name relative to
 * the package, so a link that opens nothing or opens twice fails. The tests cover custom-scheme
 * paths, one of which passes the link on, and an http link that reaches the web view as https.
 */
package co.prinezo.feelapp.fcm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Links from pushes and web pages, resolved through the manifest's filters as a phone resolves them. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class DeepLinksTest {

    /** Opens the link with the activity the manifest picks for it; gives the screens it starts. */
    private List<Intent> open(String link) throws Exception {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        // resolveActivity reads the manifest's intent filters; a link no filter accepts gives
        // null, and the next line then fails.
        ResolveInfo handler = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(view, 0);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(handler.activityInfo.name);
        Activity activity = Robolectric.buildActivity(cls, view).setup().get();
        // Idling lets work posted during setup start its screens before they are collected.
        shadowOf(Looper.getMainLooper()).idle();
        List<Intent> started = new ArrayList<>();
        // getNextStartedActivity removes one intent per call, so the loop drains them in start
        // order until null.
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) started.add(next);
        return started;
    }

    private String screenOf(String link) throws Exception {
        List<Intent> started = open(link);
        assertEquals(link + " opens " + started, 1, started.size());
        // The short class name drops the package prefix, hence the leading dots in the expected
        // names.
        return started.get(0).getComponent().getShortClassName();
    }

    @Test
    public void eachDeepLinkOpensItsScreenOnce() throws Exception {
        assertEquals(".ui_components.my_program.HomeScreenActivity", screenOf("feel://deeplink/myprogram"));
        assertEquals(".ui_components.session.SessionActivity", screenOf("feel://deeplink/sessions"));
        assertEquals(".ui_components.mood_ball.MoodBallActivity", screenOf("feel://deeplink/emotions"));
        assertEquals(".ui_components.reusable_items.webviews.WebviewActivity",
                screenOf("feel://deeplink/feelDataReport?url=https%3A%2F%2Fmaterials.example%2Freport"));
        assertEquals(".ui_components.sleep_quality.SleepQualityActivity",
                screenOf("feel://deeplink/sleepQuality?scheduled_timestamp=1700000000000"));
        // a survey link goes home with the link for the home screen to open; an id segment opens nothing more
        List<Intent> survey = open("feel://deeplink/phq9JnJ/" + "aHR0cHM6Ly9zdXJ2ZXkuZXhhbXBsZQ==");
        assertEquals(1, survey.size());
        // The home intent carries the whole original Uri, unchanged, in its DEEP_LINK extra.
        assertEquals(Uri.parse("feel://deeplink/phq9JnJ/aHR0cHM6Ly9zdXJ2ZXkuZXhhbXBsZQ=="),
                survey.get(0).getParcelableExtra("DEEP_LINK"));
        assertEquals(".ui_components.my_program.HomeScreenActivity", screenOf("feel://deeplink/quests/orientation_jnj"));
    }

    @Test
    public void aWebLinkOpensTheWebViewOverHttps() throws Exception {
        List<Intent> started = open("http://materials.example/about?x=1");
        assertEquals(1, started.size());
        // The scheme is changed to https while the host, path and query stay as they were.
        assertEquals("https://materials.example/about?x=1", started.get(0).getStringExtra("WEBVIEW_URL"));
    }
}

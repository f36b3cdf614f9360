/*
 * Signs a FEEL-1003 participant in through the login screen, opens FeaturedResourcesActivity and
 * checks that the first resource loads its page in WebviewActivity with three signed cookies set.
 * On returning, the app asks whether to mark the resource done. Answering yes raises the
 * sleep_guide quest's completed_subquests to 1 and shows a tick on the row, and a second visit no
 * longer asks. quest() reads the program from the backend and openAndLeave() makes one visit.
 */
package co.prinezo.feelapp.ui_components.featured_resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.CookieManager;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import co.prinezo.feelapp.R;
import co.prinezo.feelapp.ui_components.SignedIn;
import co.prinezo.feelapp.ui_components.login_register_forgot.Accounts;
import co.prinezo.feelapp.ui_components.login_register_forgot.LoginActivity;
import co.prinezo.feelapp.ui_components.my_program.HomeScreenActivity;
import co.prinezo.feelapp.ui_components.reusable_items.webviews.WebviewActivity;
import device.Device;

/** The program's featured resources: one opens in the web view with the signed cookies and is marked done on leaving;
 * once done it opens without asking. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class FeaturedResourcesJobsTest {

    /**
     * Searches every module's quests from GET user/myprogram for quest_id ID; if none matches, the
     * test fails.
     */
    private static JsonObject quest(String id) throws Exception {
        for (com.google.gson.JsonElement m : SignedIn.get("user/myprogram").getAsJsonObject().getAsJsonArray("modules"))
            for (com.google.gson.JsonElement q : m.getAsJsonObject().getAsJsonArray("quests"))
                if (id.equals(q.getAsJsonObject().get("quest_id").getAsString())) return q.getAsJsonObject();
        throw new AssertionError("no quest " + id);
    }

    @Test
    public void aResourceOpensWithTheSignedCookiesAndIsMarkedDoneOnLeaving() throws Exception {
        Device phone = new Device();
        phone.launch();
        Accounts.until(phone, a -> a instanceof LoginActivity);
        // The account is seeded once the login screen is up and before the credentials are typed.
        Accounts.seed("resources@example.org", "Secret123", "FEEL-1003", true);
        phone.step("type:fragment_login_email_input=resources@example.org");
        phone.step("type:fragment_login_pass_input=Secret123");
        phone.step("click:fragment_login_login_btn");
        // Waits both for the home screen and for its program container to hold a loaded program.
        assertTrue(SignedIn.until(phone, () -> phone.current() instanceof HomeScreenActivity
                && ((HomeScreenActivity) phone.current()).getMyProgramContainer().myProgram != null));

        FeaturedResourcesActivity resources = (FeaturedResourcesActivity) SignedIn.open(phone, SignedIn.intent(phone, FeaturedResourcesActivity.class));
        assertTrue(phone.texts().toString(), phone.texts().contains("Sleep guide"));
        RecyclerView list = resources.findViewById(R.id.activity_featured_resources_list);
        // An exact 720 by 1280 measure and layout create the rows, so position 0 has a view holder
        // to click.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        openAndLeave(phone, resources, list);
        String cookies = CookieManager.getInstance().getCookie("https://materials.example/");
        // Only the cookie names are checked, not their values.
        for (String name : new String[] {"CloudFront-Policy=", "CloudFront-Signature=", "CloudFront-Key-Pair-Id="})
            assertTrue(cookies, cookies.contains(name));
        phone.step("wait:300");
        assertTrue(phone.texts().toString(), phone.texts().contains(resources.getString(R.string.mark_material_done_question)));
        phone.step("click:button2"); // Yes: this pop-up shows its buttons swapped
        assertTrue(SignedIn.until(phone, () -> quest("sleep_guide").getAsJsonObject("completion_status").get("completed_subquests").getAsInt() == 1));
        assertTrue(SignedIn.until(phone, () -> list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.quest_tick).getVisibility() == View.VISIBLE));

        // a resource already done opens again without asking
        openAndLeave(phone, resources, list);
        phone.step("wait:300");
        assertFalse(phone.texts().toString(), phone.texts().contains(resources.getString(R.string.mark_material_done_question)));
    }

    /** Taps the first resource, waits for its page loaded with the signed cookies and leaves it with the back button. */
    private static void openAndLeave(Device phone, FeaturedResourcesActivity resources, RecyclerView list) throws Exception {
        // Cleared first, so a cookie found afterwards must have been set by this visit.
        CookieManager.getInstance().removeAllCookies(null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(SignedIn.until(phone, () -> phone.current() instanceof WebviewActivity
                && CookieManager.getInstance().getCookie("https://materials.example/") != null));
        WebviewActivity web = (WebviewActivity) phone.current();
        // The shadow of the web view records the last URL loaded, which must be the sleep guide
        // page.
        assertEquals("https://materials.example/sleep.html", shadowOf(web.binding.webView).getLastLoadedUrl());
        phone.step("click:back_btn");
        // Identity check: back returns to the same resources activity instance, not a new one.
        assertTrue(phone.current() == resources);
    }
}

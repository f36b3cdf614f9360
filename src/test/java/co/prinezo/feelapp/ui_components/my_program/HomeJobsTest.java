/*
 * Signs a seeded user in through the login screen on a simulated Device and checks the home
 * screen's program list against GET user/myprogram. It also checks the screens that quests and
 * burger menu items open, the first tips and the unread-notifications mark. home logs in and waits
 * until the list has more than one row; program and tall lay the list out 720 by 20000 pixels so
 * row, quest and texts can read every row. tap and close move between home and another screen.
 * keepFirstModule and setQuestType change the user's stored program; the tests then visit another
 * screen and come back so home loads it again.
 */
package co.prinezo.feelapp.ui_components.my_program;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import co.prinezo.feelapp.R;
import co.prinezo.feelapp.retrofit.responses.MyProgramQuestModel;
import co.prinezo.feelapp.ui_components.SignedIn;
import co.prinezo.feelapp.ui_components.exercises.ExercisesActivity;
import co.prinezo.feelapp.ui_components.featured_resources.FeaturedResourcesActivity;
import co.prinezo.feelapp.ui_components.journal.JournalListActivity;
import co.prinezo.feelapp.ui_components.login_register_forgot.Accounts;
import co.prinezo.feelapp.ui_components.login_register_forgot.LoginActivity;
import co.prinezo.feelapp.ui_components.my_program.adapters.MyProgramAdapter;
import co.prinezo.feelapp.ui_components.mood_ball.MoodBallActivity;
import co.prinezo.feelapp.ui_components.notifications.NotificationsActivity;
import co.prinezo.feelapp.ui_components.onboarding.InformationalMaterialActivity;
import co.prinezo.feelapp.ui_components.onboarding.OnBoardingActivity;
import co.prinezo.feelapp.ui_components.profile.ProfileActivity;
import co.prinezo.feelapp.ui_components.reusable_items.webviews.WebviewActivity;
import co.prinezo.feelapp.ui_components.session.SessionActivity;
import co.prinezo.feelapp.ui_components.vitals.VitalsActivity;
import co.prinezo.feelapp.ui_components.wellbeing.CheckInActivity;
import device.Device;

/** Home: the program from GET user/myprogram as the list shows it, the screens its quests open, the burger menu,
 * the unread-notifications mark and the first tips, for a signed-in user who completed the program. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class HomeJobsTest {

    /** Logs a seeded user with complete metadata in through the login screen and waits for the program on home. */
    private static Activity home(Device phone, String email) throws Exception {
        // The user is seeded only once the login screen is showing, with complete metadata (the
        // final true), before the credentials are typed.
        phone.launch();
        Accounts.until(phone, a -> a instanceof LoginActivity);
        Accounts.seed(email, "Secret123", "FEEL-1003", true);
        phone.step("type:fragment_login_email_input=" + email);
        phone.step("type:fragment_login_pass_input=Secret123");
        phone.step("click:fragment_login_login_btn");
        // The list must hold more than one row before home counts as loaded. program lays the list
        // out again on every check, so rows arriving later get views.
        Activity home = Accounts.until(phone, a -> a instanceof HomeScreenActivity && program(a).getAdapter().getItemCount() > 1);
        assertTrue(phone.texts().toString(), home instanceof HomeScreenActivity);
        return home;
    }

    /** The program list laid out tall enough that each row has its view, as scrolling through it shows them. */
    private static RecyclerView program(Activity a) {
        return tall(a.findViewById(R.id.fragment_myProgram_layout_rv));
    }

    private static RecyclerView tall(RecyclerView rv) {
        // EXACTLY 720 by 20000 pixels makes RecyclerView bind all rows at once.
        // findViewHolderForAdapterPosition then finds rows that a phone-sized list would leave
        // unbound below the fold.
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 20000);
        return rv;
    }

    /**
     * Collects nonempty texts depth first in layout order into OUT and returns it. A view that is
     * not VISIBLE is skipped together with its whole subtree, so an INVISIBLE or GONE parent hides
     * every text inside it.
     */
    private static List<String> texts(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return out;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        // The instanceof test sits in the loop condition, so a plain view runs zero iterations.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        return out;
    }

    private static RecyclerView.ViewHolder row(RecyclerView rv, int i) {
        return rv.findViewHolderForAdapterPosition(i);
    }

    /** The quest button whose title is TITLE. */
    private static View quest(Activity a, String title) {
        // Checks each row for an item_myProgram_quest button; rows without one, such as headers
        // and locks, fall through the null checks. The first title match wins, so a duplicated
        // title returns its earliest row.
        RecyclerView rv = program(a);
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            View button = row(rv, i).itemView.findViewById(R.id.item_myProgram_quest);
            TextView t = button == null ? null : button.findViewById(R.id.custom_button_title);
            if (t != null && title.contentEquals(t.getText())) return button;
        }
        // Reached only when no row's title equals TITLE exactly.
        throw new AssertionError("no quest " + title);
    }

    private static int drawable(ImageView v) {
        // Robolectric's shadow records the resource id a drawable was created from, so lock icons
        // can be compared with R.drawable ids.
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    /** The completed sub-quests of the quest ID in GET user/myprogram. */
    private static int completed(String id) throws Exception {
        // Fetches the program anew on each call and walks every module's quests. An unknown ID
        // throws AssertionError rather than returning a count.
        for (JsonElement m : SignedIn.get("user/myprogram").getAsJsonObject().getAsJsonArray("modules"))
            for (JsonElement q : m.getAsJsonObject().getAsJsonArray("quests"))
                if (id.equals(q.getAsJsonObject().get("quest_id").getAsString()))
                    return q.getAsJsonObject().getAsJsonObject("completion_status").get("completed_subquests").getAsInt();
        throw new AssertionError("no quest " + id);
    }

    /** Taps the quest and returns the screen it opened (or home, when it showed a pop-up). */
    private static Activity tap(Device phone, String title, Class<? extends Activity> opens) throws Exception {
        // For a quest that shows a pop-up, OPENS is HomeScreenActivity, and the wait returns home
        // itself.
        quest(phone.current(), title).performClick();
        phone.step("wait:500");
        Activity a = Accounts.until(phone, opens::isInstance);
        // Compares exact classes with the title as message, so a subclass of OPENS fails here even
        // though isInstance accepted it.
        assertEquals(title, opens, a.getClass());
        return a;
    }

    /** Leaves the screen on top as its own close button does, back to home. */
    private static void close(Device phone) throws Exception {
        // finish() bypasses the screen's own close handling; the check then requires home back on
        // top.
        phone.current().finish();
        assertTrue(Accounts.until(phone, a -> a instanceof HomeScreenActivity) instanceof HomeScreenActivity);
    }

    @Test
    public void homeShowsTheProgramWithItsCompletionAndLocks() throws Exception {
        Device phone = new Device();
        Activity home = home(phone, "home-program@example.org");
        JsonObject program = SignedIn.get("user/myprogram").getAsJsonObject();
        // The completion percentage must be above zero, so the header check below tests a real
        // number.
        int percent = program.getAsJsonObject("metadata").get("completion_percentage").getAsInt();
        assertTrue(percent > 0);

        RecyclerView rv = program(home);
        List<String> rows = new ArrayList<>();
        // Each entry reads "index [texts]", so the joined string used as the failure message shows
        // every row with its position.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) rows.add(i + " " + texts(row(rv, i).itemView, new ArrayList<>()));
        String all = rows.toString();
        // Row 0 is the header; with a percentage of 25 it must show the text "25%".
        assertTrue(all, texts(row(rv, 0).itemView, new ArrayList<>()).contains(percent + "%"));
        // The first module's quests with their sub-quest counts; a quest of one sub-quest shows none.
        assertTrue(all, rows.get(1).contains("Emotion calibration") && rows.get(1).contains("0/4"));
        // Rows 1 to 3 are the first module's quests. Row 2 has a single sub-quest, so it must not
        // show a "0/1" count.
        assertTrue(all, rows.get(3).contains("Log three moments") && rows.get(3).contains("0/3"));
        assertFalse(all, rows.get(2).contains("0/1"));
        // A locked module: the lock, then the module by its title, without its quests.
        assertTrue(all, row(rv, 5) instanceof MyProgramAdapter.LockViewHolder);
        assertEquals(R.drawable.ic_locked, drawable(((MyProgramAdapter.LockViewHolder) row(rv, 5)).lockImage));
        assertTrue(all, rows.get(6).contains("Week 2: Thoughts and feelings"));
        // Joined texts are separated by ", " and open with "[", so these patterns catch any text
        // that starts with the bare title. The title must appear only inside "Week 2: ...".
        assertFalse(all, all.contains(", Thoughts and feelings") || all.contains("[Thoughts and feelings"));
        // The next unlocked module opens with the open lock.
        assertEquals(R.drawable.ic_unlocked_plain, drawable(((MyProgramAdapter.LockViewHolder) row(rv, 7)).lockImage));
        // A completed quest is ticked, an open one is not.
        assertEquals(View.VISIBLE, quest(home, "About the program").findViewById(R.id.custom_button_image).getVisibility());
        // custom_button_image is the tick: VISIBLE on a completed quest and GONE on an open one.
        assertEquals(View.GONE, quest(home, "About the program (EU)").findViewById(R.id.custom_button_image).getVisibility());
        // The program is completed: its row ends the list.
        assertTrue(all, row(rv, rv.getAdapter().getItemCount() - 1) instanceof MyProgramAdapter.CompletedProgramViewHolder);
    }

    @Test
    public void eachQuestOpensItsScreenAndAQuestionnaireItsMenuFirst() throws Exception {
        Device phone = new Device();
        home(phone, "home-quests@example.org");

        tap(phone, "Schedule your sessions", SessionActivity.class);
        close(phone);
        // Each intent extra shows what the quest told its screen: CAME_FROM for the mood ball,
        // FRAGMENT_TO_GO for onboarding, QUEST_ID for the material and MODULE_ID for the survey.
        assertEquals("Emotion quest", tap(phone, "Log three moments", MoodBallActivity.class).getIntent().getStringExtra("CAME_FROM"));
        close(phone);
        tap(phone, "Well-being check-in", CheckInActivity.class);
        close(phone);
        assertEquals("ONBOARDING_WELCOME_EU", tap(phone, "About the program (EU)", OnBoardingActivity.class).getIntent().getStringExtra("FRAGMENT_TO_GO"));
        close(phone);
        assertEquals("about_the_study_jnj", tap(phone, "About the study", InformationalMaterialActivity.class).getIntent().getStringExtra("QUEST_ID"));
        close(phone);
        assertEquals("orientation", tap(phone, "Weekly survey", WebviewActivity.class).getIntent().getStringExtra("MODULE_ID"));
        close(phone);

        // Educational content below the fold opens its page as a finger scrolls to it; back home, Yes marks the week's content done.
        phone.step("tap:Stress basics");
        // The tap step reaches a row below the fold before clicking it, so this quest is not found
        // through quest().
        WebviewActivity page = (WebviewActivity) Accounts.until(phone, a -> a instanceof WebviewActivity);
        // Polls until the WebView's last loaded URL is the material page.
        assertTrue(SignedIn.until(phone, () -> "https://materials.example/stress.html".equals(shadowOf(page.binding.webView).getLastLoadedUrl())));
        // the page's host refuses the connection: its client hides the loader, and back leaves the page
        assertTrue(SignedIn.until(phone, () -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing())));
        phone.step("back");
        // The question is the string resource, read from the page's own context.
        assertTrue(phone.texts().toString(), phone.texts().contains(page.getString(R.string.mark_material_done_question)));
        phone.step("click:button2");
        // Answering the question raises stress_basics to one completed sub-quest. The tick then
        // shows once home has reloaded.
        assertTrue(SignedIn.until(phone, () -> completed("stress_basics") == 1));
        assertTrue(SignedIn.until(phone, () -> quest(phone.current(), "Stress basics").findViewById(R.id.custom_button_image).getVisibility() == View.VISIBLE));

        // A questionnaire with a description opens its menu; its start button opens the survey page.
        tap(phone, "Mood questionnaire", HomeScreenActivity.class);
        assertTrue(phone.texts().toString(), phone.texts().contains("Nine short questions about the last two weeks."));
        phone.step("click:fragment_questionnaire_menu_start");
        Activity survey = Accounts.until(phone, a -> a instanceof WebviewActivity);
        // The start button must pass the survey URL and flag the page as a questionnaire.
        assertEquals("https://surveys.example/phq9", survey.getIntent().getStringExtra("WEBVIEW_URL"));
        assertTrue(survey.getIntent().getBooleanExtra("IS_QUESTIONNAIRE", false));
        close(phone);

        // Calibration is refused to a participant who completed the program.
        tap(phone, "Emotion calibration", HomeScreenActivity.class);
        // The refusal comes as a message over home, not as a new screen.
        assertTrue(phone.texts().toString(), phone.texts().contains("Not available"));
    }

    @Test
    public void theMenuOpensItsItemsTipsAreMarkedSeenAndUnreadNotificationsShow() throws Exception {
        Device phone = new Device();
        Activity home = home(phone, "home-menu@example.org");

        // The first tips show over the program; each one dismissed is marked done on the server.
        assertTrue(phone.texts().toString(), Accounts.until(phone, a -> phone.texts().contains("Your program")) != null && phone.texts().contains("Your program"));
        // The first two tips are checked by title before Next. Four dismissals follow in all, the
        // last with Got it.
        for (String title : new String[]{"Your program", "Your progress"}) {
            assertTrue(phone.texts().toString(), phone.texts().contains(title));
            dismissTip(phone, "Next");
        }
        dismissTip(phone, "Next");
        dismissTip(phone, "Got it");
        // Polls until "A4" is gone from the program. The pending tips must then have lost A1 to A3
        // while B1 stays.
        assertTrue(SignedIn.until(phone, () -> !SignedIn.get("user/myprogram").toString().contains("\"A4\"")));
        String pending = SignedIn.get("user/myprogram").getAsJsonObject().getAsJsonObject("metadata").get("pending_tips").toString();
        assertFalse(pending, pending.contains("A1") || pending.contains("A2") || pending.contains("A3"));
        assertTrue(pending, pending.contains("B1"));

        // Unread notifications light the mark; read in the notification centre (marked as it is left), it goes off.
        assertTrue(SignedIn.get("user/checknotifications").getAsJsonObject().get("unread_notifications").getAsInt() > 0);
        assertEquals(View.VISIBLE, home.findViewById(R.id.activity_home_notifications_btn_indicator).getVisibility());
        phone.step("click:activity_home_tab_notifications");
        assertTrue(Accounts.until(phone, a -> a instanceof NotificationsActivity) instanceof NotificationsActivity);
        // Four settles give the notification centre time to load and mark the notifications read.
        for (int i = 0; i < 4; i++) SignedIn.settle(phone);
        phone.step("click:activity_notifications_back");
        Activity back = Accounts.until(phone, a -> a instanceof HomeScreenActivity);
        assertTrue(back instanceof HomeScreenActivity);
        // The server must report zero unread after leaving the centre, and the home mark must then
        // turn GONE.
        assertTrue(SignedIn.get("user/checknotifications").toString().contains("\"unread_notifications\":0"));
        assertTrue(SignedIn.until(phone, () -> back.findViewById(R.id.activity_home_notifications_btn_indicator).getVisibility() == View.GONE));

        // The burger menu lists the program's items and opens each.
        Object[][] items = {
                {"burger_item_vitals", VitalsActivity.class}, {"burger_item_exercises", ExercisesActivity.class},
                {"burger_item_journals", JournalListActivity.class},
                {"burger_item_feel_data_report", WebviewActivity.class}, {"burger_item_resources", FeaturedResourcesActivity.class},
                {"burger_item_profile", ProfileActivity.class},
        };
        phone.step("click:activity_home_tab_more");
        List<String> menu = texts(tall(back.findViewById(R.id.burger_menu_rv)), new ArrayList<>());
        // The menu texts must match in this exact order.
        assertEquals("[Vitals, Exercises, Journal, Messages, Data report, Resources, Profile]", menu.toString());
        for (Object[] item : items) {
            // The menu is reopened only when its scrim is hidden, since coming back from a screen
            // may leave it closed.
            if (back.findViewById(R.id.scrim).getVisibility() != View.VISIBLE) phone.step("click:activity_home_tab_more");
            tall(back.findViewById(R.id.burger_menu_rv)).findViewWithTag(item[0]).performClick();
            @SuppressWarnings("unchecked") Class<? extends Activity> screen = (Class<? extends Activity>) item[1];
            Activity a = Accounts.until(phone, screen::isInstance);
            assertEquals((String) item[0], screen, a.getClass());
            // Of these items, only the data report opens a web page, and it must load the report
            // URL.
            if (a instanceof WebviewActivity)
                assertEquals("https://materials.example/report.html", a.getIntent().getStringExtra("WEBVIEW_URL"));
            close(phone);
        }
    }

    @Test
    public void aQuestWithSomeOfItsSubQuestsDoneShowsItsProgressNotATick() throws Exception {
        Device phone = new Device();
        Activity home = home(phone, "home-partial@example.org");
        // The server counts one of the three moments; back from another screen, home loads the program again.
        SignedIn.call("POST", "user/surveycompletion", "{\"quest_id\":\"moodball\",\"survey_index\":0}", home);
        assertEquals(1, completed("moodball"));
        tap(phone, "Schedule your sessions", SessionActivity.class);
        close(phone);
        // Waits for "1/3" without asserting; the exact comparison below fails if it never appears.
        SignedIn.until(phone, () -> texts(quest(phone.current(), "Log three moments"), new ArrayList<>()).contains("1/3"));
        View moments = quest(phone.current(), "Log three moments");
        boolean ticked = moments.findViewById(R.id.custom_button_image).getVisibility() == View.VISIBLE;
        // Texts and tick are joined into one string, so a failure shows both: the count and arrow
        // show, and the tick stays hidden.
        assertEquals("[Log three moments, 1/3, ›] ticked false", texts(moments, new ArrayList<>()) + " ticked " + ticked);
    }

    @Test
    public void aProgramOfASingleModuleShowsItsQuests() throws Exception {
        Device phone = new Device();
        home(phone, "home-one-module@example.org");
        // The server now sends the first module only; back from another screen, home loads it.
        keepFirstModule("home-one-module@example.org");
        assertEquals(1, SignedIn.get("user/myprogram").getAsJsonObject().getAsJsonArray("modules").size());
        tap(phone, "Schedule your sessions", SessionActivity.class);
        close(phone);
        // "About the program" belongs to a later module, so its absence shows that the reload
        // happened.
        assertTrue(SignedIn.until(phone, () -> !texts(program(phone.current()), new ArrayList<>()).contains("About the program")));
        List<String> all = texts(program(phone.current()), new ArrayList<>());
        assertTrue(all.toString(), all.containsAll(Arrays.asList("Emotion calibration", "Schedule your sessions", "Log three moments", "Well-being check-in")));
    }

    @Test
    public void anEducationalContentQuestOpensItsPage() throws Exception {
        Device phone = new Device();
        home(phone, "home-educational@example.org");
        // The server now sends Stress basics as educational content; back from another screen, home loads it.
        setQuestType("home-educational@example.org", "stress_basics", "educational_content");
        tap(phone, "Schedule your sessions", SessionActivity.class);
        close(phone);
        // Polls the adapter's items until stress_basics is a quest whose type is no longer
        // SILVERCLOUD, which means home has the new program.
        assertTrue(SignedIn.until(phone, () -> ((MyProgramAdapter) program(phone.current()).getAdapter()).items.stream().anyMatch(i ->
                i instanceof MyProgramQuestModel && "stress_basics".equals(((MyProgramQuestModel) i).getQuestId()) && !"SILVERCLOUD".equals(((MyProgramQuestModel) i).getQuestType()))));
        tap(phone, "Stress basics", WebviewActivity.class);
        assertEquals("https://materials.example/stress.html", phone.current().getIntent().getStringExtra("WEBVIEW_URL"));
    }

    /** Gives the quest ID in the program that the backend stand-in keeps for EMAIL the type TYPE. */
    private static void setQuestType(String email, String id, String type) throws Exception {
        // Reaches the stored program through reflection: the user's public field data, then
        // myprogram, its modules and their quests. Holding the user's monitor makes other code
        // that synchronizes on the same object wait while the quests change.
        Object user = SignedIn.storedUser(email);
        Object data = user.getClass().getField("data").get(user);
        synchronized (user) {
            Object program = data.getClass().getMethod("getAsJsonObject", String.class).invoke(data, "myprogram");
            for (Object m : (Iterable<?>) program.getClass().getMethod("getAsJsonArray", String.class).invoke(program, "modules")) {
                Object module = m.getClass().getMethod("getAsJsonObject").invoke(m);
                for (Object q : (Iterable<?>) module.getClass().getMethod("getAsJsonArray", String.class).invoke(module, "quests")) {
                    Object quest = q.getClass().getMethod("getAsJsonObject").invoke(q);
                    // Matching uses the serialized text with the compact "quest_id":"ID" pair.
                    // Every quest that matches gets the new type.
                    if (quest.toString().contains("\"quest_id\":\"" + id + "\""))
                        quest.getClass().getMethod("addProperty", String.class, String.class).invoke(quest, "quest_type", type);
                }
            }
        }
    }

    /** Leaves the program that the backend stand-in keeps for EMAIL with its first module only. */
    private static void keepFirstModule(String email) throws Exception {
        Object user = SignedIn.storedUser(email);
        Object data = user.getClass().getField("data").get(user);
        synchronized (user) {
            Object program = data.getClass().getMethod("getAsJsonObject", String.class).invoke(data, "myprogram");
            Object modules = program.getClass().getMethod("getAsJsonArray", String.class).invoke(program, "modules");
            // Removes index 1 until one module remains; an empty modules array stays empty. size
            // comes back from reflection as an Integer and is unboxed by the cast.
            while ((int) modules.getClass().getMethod("size").invoke(modules) > 1)
                modules.getClass().getMethod("remove", int.class).invoke(modules, 1);
        }
    }

    /** Taps the dismiss text of the tip showing. */
    private static void dismissTip(Device phone, String label) throws Exception {
        // Waits until the label shows in a visible view, then searches the top screen again and
        // asserts that the view is there.
        Accounts.until(phone, a -> find(a.getWindow().getDecorView(), label) != null);
        View dismiss = find(phone.current().getWindow().getDecorView(), label);
        assertTrue(phone.texts().toString(), dismiss != null);
        dismiss.performClick();
        // The 700 ms wait lets the next tip appear before the caller checks it.
        phone.step("wait:700");
    }

    /**
     * Returns the first visible TextView, depth first, whose text equals TEXT exactly, or null.
     * Hidden subtrees are skipped whole.
     */
    private static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }
}

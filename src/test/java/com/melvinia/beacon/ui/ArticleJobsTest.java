/*
 * Walks the help-desk articles reached from the FAQ entry in Settings on a simulated Device:
 * opening a suggested article, following a link inside it, rating it, escalating after a negative
 * rating, and searching. Each test starts with faq, which signs a user in and waits for the help
 * home. The helpers then find the top card of the article screen, read the HTML its web view was
 * given through Robolectric shadows, and inject link taps and touch events. phone.step takes
 * command strings such as click:id, type:id=text, back and wait:ms, and SignedIn.until waits for a
 * condition and reports whether it came true.
 */
package com.melvinia.beacon.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvinia.beacon.internal.presentation.ui.article.ArticleActivity;
import com.melvinia.beacon.internal.presentation.ui.home.HomeActivity;
import com.melvinia.beacon.internal.presentation.ui.home.SearchActivity;
import com.melvinia.beacon.internal.presentation.ui.message.SendMessageActivity;
import com.melvinia.beacon.model.BeaconScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import co.prinezo.feelapp.ui_components.SignedIn;
import co.prinezo.feelapp.ui_components.settings.SettingsActivity;
import device.Device;

/** The help-desk articles from the FAQ's home: read, follow, rate, escalate, search; against the help-desk stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ArticleJobsTest {

    /**
     * This link is present in the first suggested article. The test checks it as an exact quoted
     * href and then taps the same URL.
     */
    private static final String MOOD_BALL_URL = "https://docs.feel-help.example/article/102-log-a-moment-with-the-mood-ball";

    /** Settings' FAQ opened by a participant past onboarding: the help-desk home with its suggested articles. */
    private static Device faq(String email) throws Exception {
        Device phone = SignedIn.home(email);
        SignedIn.open(phone, SignedIn.intent(phone, SettingsActivity.class));
        phone.step("click:activity_settings_support_faq");
        // Waiting for a known suggestion title also ensures the suggestions list has loaded, not
        // just that the home screen is up.
        assertTrue(SignedIn.until(phone, () -> phone.current() instanceof HomeActivity
                && phone.texts().contains("Join a video session")));
        return phone;
    }

    /** Taps the home's suggestion with this title and waits for its card; the web view then finishes loading the page. */
    private static void openSuggestion(Device phone, String title) throws Exception {
        RecyclerView list = phone.current().findViewById(R.id.homeArticles);
        // Only rows that are laid out have a view holder, so a title further down is skipped. A
        // missed click then shows up as a failed wait in pageLoads.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            if (row != null && title.equals(((TextView) row.itemView.findViewById(R.id.articleTitle)).getText().toString())) {
                row.itemView.findViewById(R.id.articleContainer).performClick();
            }
        }
        pageLoads(phone, title);
    }

    /** The top card of the article screen. */
    private static View topCard(Activity screen) {
        RecyclerView cards = screen.findViewById(R.id.articleCards);
        // The top card is the one at the last adapter position. The result is null when that
        // position is not laid out.
        RecyclerView.ViewHolder top = cards.findViewHolderForAdapterPosition(cards.getAdapter().getItemCount() - 1);
        return top == null ? null : top.itemView;
    }

    private static String topTitle(Device phone) {
        // Returns an empty title when another screen is showing or no top card is laid out, so
        // waits can compare strings without null checks.
        View card = phone.current() instanceof ArticleActivity ? topCard(phone.current()) : null;
        return card == null ? "" : ((TextView) card.findViewById(R.id.articleTitle)).getText().toString();
    }

    /** Once the top card shows this article, its web view (the phone's web engine) finishes loading the page. */
    private static void pageLoads(Device phone, String title) throws Exception {
        assertTrue(SignedIn.until(phone, () -> title.equals(topTitle(phone))));
        phone.step("wait:500");
    }

    private static String html(Device phone) {
        WebView page = topCard(phone.current()).findViewById(R.id.articleWebView);
        // Reads the HTML the card last passed to loadDataWithBaseURL, so the content is checked as
        // data rather than as a rendered page.
        return shadowOf(page).getLastLoadDataWithBaseURL().data;
    }

    /** A tap on a link of the page showing. */
    private static void tapLink(Device phone, String url) throws Exception {
        WebView page = topCard(phone.current()).findViewById(R.id.articleWebView);
        // Calls the card's own WebViewClient with a main-frame GET request that carries a gesture,
        // the same as a real link tap. The app's link handling therefore decides what opens.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, new WebResourceRequest() {
            @Override public Uri getUrl() { return Uri.parse(url); }
            @Override public boolean isForMainFrame() { return true; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return true; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        });
        phone.step("wait:500");
    }

    /** A finger's tap on a rating button of the top card (the buttons play their animation on touch). */
    private static void tapRating(Device phone, int button) throws Exception {
        // the window manager tells the screen its window shows (Robolectric's session leaves the app invisible),
        // so the animations of its views run
        phone.current().getWindow().getDecorView().getViewRootImpl().dispatchAppVisibility(true);
        phone.step("wait:100");
        // The button is looked up only after the visibility change has had a moment to apply.
        View v = topCard(phone.current()).findViewById(button);
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point inside the view, 80 ms apart, form a tap that goes
        // through the view's touch handling. performClick would bypass that handling.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 80, MotionEvent.ACTION_UP, 5, 5, 0));
        // A full second lets the touch animation finish before the caller inspects the card.
        phone.step("wait:1000");
    }

    private static boolean thanksShown(Device phone) {
        // Reads the thanks view of the top card. After a refused rating it is expected not to be
        // VISIBLE.
        return topCard(phone.current()).findViewById(R.id.escalationFeedbackThanks).getVisibility() == View.VISIBLE;
    }

    @Test
    public void aSuggestedArticleOpensARelatedArticleFollowsAndItsRatingIsThanked() throws Exception {
        Device phone = faq("article-read@example.org");
        openSuggestion(phone, "Getting started with Feel");
        assertTrue(html(phone).contains("Feel guides you through your well-being program"));
        // The link must be in the page as a quoted href before it is tapped.
        assertTrue(html(phone).contains("href=\"" + MOOD_BALL_URL + "\""));

        tapLink(phone, MOOD_BALL_URL);
        // Following the link stacks a new card on the same article screen, which becomes the top
        // card.
        pageLoads(phone, "Log a moment with the mood ball");
        tapRating(phone, R.id.btnPositiveRating);
        assertTrue(SignedIn.until(phone, () -> thanksShown(phone)));

        // The first back pops the linked article's card and leaves the first article on top. The
        // second back leaves the article screen for the home.
        phone.step("back");
        phone.step("wait:500");
        assertEquals("Getting started with Feel", topTitle(phone));
        phone.step("back");
        assertTrue(SignedIn.until(phone, () -> phone.current() instanceof HomeActivity));
    }

    @Test
    public void theSameArticleRatedASecondTimeIsRefusedAndTheRatingStaysOpen() throws Exception {
        Device phone = faq("article-twice@example.org");
        openSuggestion(phone, "Pair your wristband");
        Activity first = phone.current();

        // Opens the same article, id a104, on a second article screen over the first through a
        // BeaconActivity ARTICLE_SCREEN route. One article can then be rated from two screens.
        ArrayList<String> args = new ArrayList<>(Collections.singletonList("a104"));
        BeaconActivity.open(phone.current(), BeaconScreens.ARTICLE_SCREEN, args);
        assertTrue(SignedIn.until(phone, () -> phone.current() instanceof ArticleActivity && phone.current() != first));
        pageLoads(phone, "Pair your wristband");
        tapRating(phone, R.id.btnPositiveRating);
        assertTrue(SignedIn.until(phone, () -> thanksShown(phone)));
        phone.step("click:articleClose");
        // Closing the second screen returns to the first one, whose rating was never touched.
        assertTrue(SignedIn.until(phone, () -> phone.current() == first));

        // Rates the same article again from the first screen, the case the test name says is
        // refused.
        tapRating(phone, R.id.btnPositiveRating);
        // the refusal's answer puts the rating back, however long it takes to come
        assertTrue(SignedIn.until(phone, () -> topCard(first).findViewById(R.id.btnPositiveRating).getVisibility() == View.VISIBLE));
        // settle lets outstanding work finish, so the final checks see a stable state rather than
        // a passing moment.
        SignedIn.settle(phone);
        assertFalse(thanksShown(phone));
        assertEquals(View.VISIBLE, topCard(first).findViewById(R.id.btnPositiveRating).getVisibility());
    }

    @Test
    public void aNegativeRatingOffersTheEscalationAndTalkToUsLeadsToTheContactForm() throws Exception {
        Device phone = faq("article-escalate@example.org");
        openSuggestion(phone, "Join a video session");
        tapRating(phone, R.id.btnNegativeRating);
        // The escalation sheet is recognised by its two option labels.
        assertTrue(SignedIn.until(phone, () -> phone.texts().contains("Keep searching") && phone.texts().contains("Talk to us")));

        phone.step("click:escalationCardTalk");
        assertTrue(SignedIn.until(phone, () -> phone.current() instanceof HomeActivity
                && phone.current().findViewById(R.id.homeAsk).getVisibility() == View.VISIBLE));
        phone.step("click:homeMessageButton");
        assertTrue(SignedIn.until(phone, () -> phone.current() instanceof SendMessageActivity));
    }

    @Test
    public void cancellingTheEscalationWithBackShowsTheRatingBarAgain() throws Exception {
        Device phone = faq("article-escalate-back@example.org");
        openSuggestion(phone, "Join a video session");
        tapRating(phone, R.id.btnNegativeRating);
        assertTrue(SignedIn.until(phone, () -> phone.texts().contains("Keep searching") && phone.texts().contains("Talk to us")));
        // While the escalation sheet shows, the card's rating bar is GONE.
        assertEquals(View.GONE, topCard(phone.current()).findViewById(R.id.ratingView).getVisibility());

        // back cancels the sheet: the article stays, with its rating bar
        phone.step("back");
        assertTrue(SignedIn.until(phone, () -> !phone.texts().contains("Keep searching")));
        assertEquals("Join a video session", topTitle(phone));
        assertEquals(View.VISIBLE, topCard(phone.current()).findViewById(R.id.ratingView).getVisibility());
    }

    @Test
    public void searchPagesThroughTheResultsAndTheCantFindFooterLeadsToAsk() throws Exception {
        Device phone = faq("article-search@example.org");
        // Typing alone does not search; the editor action on the next line submits the query.
        phone.step("type:homeSearch=quantum");
        ((EditText) phone.current().findViewById(R.id.homeSearch)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The first query ends on SearchActivity with its message view showing.
        assertTrue(SignedIn.until(phone, () -> phone.current() instanceof SearchActivity
                && phone.current().findViewById(R.id.searchMessage).getVisibility() == View.VISIBLE));

        phone.step("type:searchInput=settings");
        ((EditText) phone.current().findViewById(R.id.searchInput)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView results = phone.current().findViewById(R.id.searchResults);
        assertTrue(SignedIn.until(phone, () -> {
            // Scrolling to the end on each check binds the last rows, so titles further down,
            // including the second page's, reach phone.texts().
            results.scrollToPosition(results.getAdapter().getItemCount() - 1);
            return phone.texts().contains("Delete your account") && phone.texts().contains("Contact your provider");
        }));
        assertEquals(8, results.getAdapter().getItemCount());   // 7 articles over two pages, and the footer

        // The footer's button leads back to the home with its Ask section shown.
        phone.step("click:cantFindAnswerButton");
        assertTrue(SignedIn.until(phone, () -> phone.current() instanceof HomeActivity
                && phone.current().findViewById(R.id.homeAsk).getVisibility() == View.VISIBLE));
    }
}

/*
 * Opens the help-desk screens from the settings screen of a signed-in phone and checks what the
 * help-desk service supplies: suggested articles on the FAQ home, and agent initials on the ask
 * tab. The last test sends a message through the contact form, then has an agent reply through
 * Desk.desk. That reply makes the home show its previous-messages link, which the test follows
 * into the list and the conversation.
 */
package com.melvinia.beacon.ui;

import static com.melvinia.beacon.ui.Desk.desk;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.melvinia.beacon.internal.presentation.ui.conversation.ConversationActivity;
import com.melvinia.beacon.internal.presentation.ui.conversations.ConversationsActivity;
import com.melvinia.beacon.internal.presentation.ui.home.HomeActivity;
import com.melvinia.beacon.internal.presentation.ui.message.SendMessageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import co.prinezo.feelapp.ui_components.SignedIn;
import co.prinezo.feelapp.ui_components.settings.SettingsActivity;
import device.Device;

/** The help-desk screens as the app opens them from Settings, against the help-desk stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class HelpDeskJobsTest {

    @Test
    public void theFaqShowsTheSuggestedArticlesOfTheService() throws Exception {
        Device phone = SignedIn.home("helpdesk-home@example.org");
        SignedIn.open(phone, SignedIn.intent(phone, SettingsActivity.class));
        phone.step("click:activity_settings_support_faq");
        // Waits until two article titles from the service's data show.
        assertTrue(SignedIn.until(phone, () -> phone.current() instanceof HomeActivity
                && phone.texts().contains("Getting started with Feel") && phone.texts().contains("Join a video session")));
    }

    @Test
    public void theAskTabShowsTheAgentsOfTheServiceAndNoPreviousMessagesLinkBeforeAnyAnswer() throws Exception {
        // A fresh address with no conversation, so no answer exists yet.
        Device phone = SignedIn.home("helpdesk-agents@example.org");
        SignedIn.open(phone, SignedIn.intent(phone, SettingsActivity.class));
        phone.step("click:activity_settings_support_faq");
        assertTrue(SignedIn.until(phone, () -> phone.current() instanceof HomeActivity
                && phone.texts().contains("Getting started with Feel")));
        ((TabLayout) phone.current().findViewById(R.id.homeTabs)).getTabAt(1).select();
        // the agents of the service's data, each as its initials
        assertTrue(phone.texts().toString(), SignedIn.until(phone, () -> phone.texts().containsAll(List.of("DW", "LH", "KP"))));
        // The link stays GONE because this customer has no conversation with an answer.
        assertEquals(View.GONE, phone.current().findViewById(R.id.homePreviousMessages).getVisibility());
    }

    @Test
    public void aMessageSentFromSettingsIsCreatedAtTheServiceListedInPreviousMessagesAndOpens() throws Exception {
        Device phone = SignedIn.home("helpdesk-form@example.org");
        SignedIn.open(phone, SignedIn.intent(phone, SettingsActivity.class));
        phone.step("click:activity_settings_message_support");
        assertTrue(SignedIn.until(phone, () -> phone.current() instanceof SendMessageActivity));
        phone.step("type:sendMessageName=Ada Form");
        phone.step("type:sendMessageSubject=Strap broke");
        phone.step("type:sendMessageText=The wristband strap broke today.");
        phone.step("click:sendMessageButton");
        // The send counts as done once the confirmation view is visible.
        assertTrue(SignedIn.until(phone, () -> phone.current().findViewById(R.id.sendMessageConfirmation)
                .getVisibility() == View.VISIBLE));

        // the home links to previous messages once one has an answer not yet read
        List<?> ids = (List<?>) desk("conversationIds");
        // The reply goes to the last id listed, taken to be the conversation just sent.
        desk("agentRepliesToConversation", ids.get(ids.size() - 1), "Sam Agent", "A new strap is on its way.");
        // Opens the help-desk home again, which then shows the link for the unread answer.
        BeaconActivity.open(phone.current());
        assertTrue(SignedIn.until(phone, () -> phone.current() instanceof HomeActivity
                && phone.current().findViewById(R.id.homePreviousMessages).getVisibility() == View.VISIBLE));
        ((TabLayout) phone.current().findViewById(R.id.homeTabs)).getTabAt(1).select();
        // Follows the previous-messages link to the conversation list.
        phone.step("click:homePreviousMessages");
        assertTrue(SignedIn.until(phone, () -> phone.current() instanceof ConversationsActivity
                && phone.texts().contains("Strap broke")));
        RecyclerView list = phone.current().findViewById(R.id.beaconList);
        // Opens the first row, which is the only conversation this customer has.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The opened thread shows the subject that was sent.
        assertTrue(SignedIn.until(phone, () -> phone.current() instanceof ConversationActivity
                && phone.texts().contains("Strap broke")));
    }
}

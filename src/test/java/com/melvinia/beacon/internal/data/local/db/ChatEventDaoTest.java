/*
 * Exercises the chat event DAO against a fresh ChatDatabase built before each test, with one
 * customer user of ID 5 that every message event names as author. The tests follow an outgoing
 * message from waiting for chat creation to sent or failed, and an incoming answer replacing the
 * local typing indicator. They also check that LiveData observers see each write and a full reset.
 * Event times are minutes past 10:00 UTC on one fixed day, so order follows the minute argument.
 */
package com.melvinia.beacon.internal.data.local.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.melvinia.beacon.internal.data.remote.chat.AuthorType;
import com.melvinia.beacon.internal.data.remote.chat.ChatEventStatus;
import com.melvinia.beacon.internal.data.remote.chat.ChatEventType;

import androidx.lifecycle.LiveData;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.threeten.bp.OffsetDateTime;
import org.threeten.bp.ZoneOffset;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, sdk = 35)
public class ChatEventDaoTest {

    private ChatDatabase database;
    private ChatEventDao events;

    @Before
    public void openDatabase() {
        // Built anew before each test, so no events carry over between tests.
        database = new ChatDatabase(RuntimeEnvironment.getApplication(), null);
        events = database.getChatEventDao();
        // The author row must exist before events refer to it; getEventWithAuthor below returns
        // this user's name.
        database.getUserDao().insert(new UserDB(5L, AuthorType.customer, "Ann", "A", null));
    }

    @Test
    public void messagesWaitForTheChatThenGoOutAndAreCountedOnceSent() {
        events.upsert(event("m1", ChatEventStatus.WAITING_CHAT_CREATION, 1));
        events.upsert(event("m2", ChatEventStatus.WAITING_CHAT_CREATION, 2));
        assertEquals(2, events.loadChatEventsByStatus(ChatEventStatus.WAITING_CHAT_CREATION).size());
        // Messages still waiting are not counted as remote.
        assertEquals(0L, events.countRemoteMessageEvents());

        events.updateStatus("m1", ChatEventStatus.SENT);
        events.updateStatus("m2", ChatEventStatus.FAILED);

        // Only the sent message counts; the failed one does not.
        assertEquals(1L, events.countRemoteMessageEvents());
        assertTrue(events.loadChatEventsByStatus(ChatEventStatus.WAITING_CHAT_CREATION).isEmpty());
        assertEquals("Ann", events.getEventWithAuthor("m1").getAuthor().getDisplayName());
    }

    @Test
    public void anAnswerTakesTheTypingIndicatorsPlace() {
        events.upsert(event("m1", ChatEventStatus.SENT, 1));
        // The typing indicator is a local-only event with no author.
        events.upsert(new ChatEventDB("TYPING", "", time(2), ChatEventStatus.LOCAL_ONLY, ChatEventType.isTypingMessage, null, false));

        // The answer takes over the TYPING row. It is expected to be stored under its new ID a1
        // with the typing flag, with no row left under TYPING and the system as its author.
        events.updateIsTypingEvent("a1", "Hello", time(3), ChatEventType.message, ChatEventStatus.RECEIVED, "TYPING");

        List<ChatEventDao.EventFull> all = events.loadAllWithAuthor();
        // Still two rows: the answer replaced the indicator instead of being added beside it, and
        // it sorts after m1.
        assertEquals(2, all.size());
        assertEquals("a1", all.get(1).getEvent().getId());
        assertTrue(all.get(1).getEvent().isUpdatingATypingEvent());
        assertEquals(0, events.countWithId("TYPING"));
        assertEquals(AuthorType.system, all.get(1).getAuthor().getType());
    }

    @Test
    public void observersSeeEachWriteAndResetEmptiesTheChat() {
        LiveData<List<ChatEventDao.EventFull>> observed = events.observeChatEventsWithAuthor();
        // An active observer keeps the LiveData updating its value.
        observed.observeForever(list -> { });

        events.upsert(event("m1", ChatEventStatus.SENT, 1));
        // Idling the main looper lets the posted update arrive before the value is read.
        ShadowLooper.idleMainLooper();
        assertEquals(1, observed.getValue().size());

        // The reset must reach observers as an empty list, not leave the old rows.
        database.reset();
        ShadowLooper.idleMainLooper();
        assertTrue(observed.getValue().isEmpty());
    }

    private static ChatEventDB event(String id, ChatEventStatus status, int minute) {
        return new ChatEventDB(id, "hi", time(minute), status, ChatEventType.message, 5L, false);
    }

    /**
     * event with minute 2 gives 10:02 UTC, so it sorts after minute 1 at 10:01.
     */
    private static OffsetDateTime time(int minute) {
        return OffsetDateTime.of(2024, 1, 1, 10, minute, 0, 0, ZoneOffset.UTC);
    }
}

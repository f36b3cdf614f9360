/*
 * Checks how RealtimeEventParser turns an event name plus a JSON payload into a RealtimeEventData
 * value, decoding through the shared Moshi codec. The event name picks the result type. A payload
 * that lacks the fields that type needs, or is not JSON at all, gives the ParsingError singleton.
 * A name or action the parser does not handle gives the Unsupported singleton.
 */
package com.melvinia.beacon.internal.data.realtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import app.chat.state.ChatStateController;
import app.model.MoshiJsonCodec;

import org.junit.Test;

public class RealtimeEventParserTest {

    /**
     * One parser instance serves every test. Data variants are compared with equals, and the two
     * singletons with assertSame.
     */
    private final RealtimeEventParser parser = new RealtimeEventParser(MoshiJsonCodec.INSTANCE);

    @Test
    public void messageEventsCarryTheChatAndEventIds() {
        String payload = "{\"data\":{\"chatId\":\"c1\",\"eventId\":\"e1\"}}";
        assertEquals(new RealtimeEventData.AddMessage("c1", "e1"), parser.parse("message.added", payload));
        assertEquals(new RealtimeEventData.UpdateMessage("c1", "e1"), parser.parse("message.updated", payload));
        // The same event name without an eventId gives ParsingError, so both ids are required.
        assertSame(RealtimeEventData.ParsingError.INSTANCE, parser.parse("message.added", "{\"data\":{\"chatId\":\"c1\"}}"));
    }

    @Test
    public void endOfChatReasonFollowsTheEventName() {
        String payload = "{\"data\":{\"chatId\":\"c1\"}}";
        // Both calls pass the identical payload, so only the event name decides which end reason
        // is produced.
        assertEquals(new RealtimeEventData.EndChat("c1", ChatStateController.EndReason.AGENT_END_CHAT),
                parser.parse("chat.ended", payload));
        assertEquals(new RealtimeEventData.EndChat("c1", ChatStateController.EndReason.STALE_USER_ACTIVITY),
                parser.parse("chat.ended.inactive", payload));
    }

    @Test
    public void eventAddedKnowsOnlyAgentDisconnected() {
        assertEquals(new RealtimeEventData.AgentLeft("c1"),
                parser.parse("event.added", "{\"data\":{\"action\":\"AGENT_DISCONNECTED\",\"chatId\":\"c1\"}}"));
        // Under event.added, any action other than AGENT_DISCONNECTED is Unsupported rather than a
        // parsing error.
        assertSame(RealtimeEventData.Unsupported.INSTANCE,
                parser.parse("event.added", "{\"data\":{\"action\":\"something_else\",\"chatId\":\"c1\"}}"));
    }

    @Test
    public void agentsAndTypingNeedTheirUser() {
        assertEquals(7L, (long) ((RealtimeEventData.AgentJoined) parser.parse("agent.joined",
                "{\"id\":7,\"type\":\"agent\",\"displayName\":\"Dana\"}")).getAgent().getId());
        // This agent.joined payload has neither an id nor a display name, so no agent can be built
        // and the result is ParsingError.
        assertSame(RealtimeEventData.ParsingError.INSTANCE, parser.parse("agent.joined", "{\"type\":\"agent\"}"));
        assertEquals(new RealtimeEventData.AgentTyping(true),
                parser.parse("client-user.typing", "{\"user\":{\"id\":7,\"type\":\"agent\"},\"isNote\":true}"));
        // An empty object carries no user, so a typing-family event with it is a ParsingError.
        assertSame(RealtimeEventData.ParsingError.INSTANCE, parser.parse("client-user.stopped-typing", "{}"));
        assertSame(RealtimeEventData.Unsupported.INSTANCE, parser.parse("unknown", "{}"));
        // Text that is not JSON is reported as ParsingError instead of being thrown.
        assertSame(RealtimeEventData.ParsingError.INSTANCE, parser.parse("message.added", "not json"));
    }
}

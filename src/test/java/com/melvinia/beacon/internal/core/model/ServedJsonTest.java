/*
 * Parses the sample JSON bodies held by MockBeaconApi with the shared Moshi codec and checks that
 * the model objects hold the values the screens read. For the config these are the display colour,
 * messaging and contact-form switches, auth type and labels; for a page of conversations, paging
 * and authorship. No Android runtime is involved, so this runs as a plain JUnit test.
 */
package com.melvinia.beacon.internal.core.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.beacon.network.MockBeaconApi;
import app.model.MoshiJsonCodec;

import com.melvinia.beacon.internal.domain.model.BeaconConversationsApi;
import com.melvinia.beacon.internal.domain.model.ConversationPreviewApi;

import org.junit.Test;

public class ServedJsonTest {

    @Test
    public void theServedConfigReadsIntoTheSettingsTheScreensUse() throws Exception {
        // fromJson throws on malformed JSON, and the throws clause lets that fail the test.
        BeaconConfigApi config = MoshiJsonCodec.INSTANCE.converterFor(BeaconConfigApi.class)
                .fromJson(MockBeaconApi.beaconConfigJson);

        assertTrue(config.isValid());
        assertEquals("#32a8d9", config.getDisplay().getColor());
        assertTrue(config.getMessaging().getChatEnabled());
        assertTrue(config.getMessaging().getContactForm().getAllowAttachments());
        assertFalse(config.getMessaging().getContactForm().getShowName());
        assertEquals(BeaconAuthType.basic, config.getMessaging().getAuthType());
        assertEquals("What can we help you with?", config.getLabels().getSearchLabel());
    }

    @Test
    public void conversationPagesTellWhetherMoreFollowAndWhoWrote() throws Exception {
        BeaconConversationsApi page = MoshiJsonCodec.INSTANCE.converterFor(BeaconConversationsApi.class)
                .fromJson(MockBeaconApi.conversationsJson);
        ConversationPreviewApi first = page.getItems().get(0);

        // hasMore tells the client that another page follows.
        assertTrue(page.getPaging().getHasMore());
        assertEquals("1234", first.getId());
        assertEquals(2, first.getAgents().size());
        // The first thread was written by the user themself and the last by someone else.
        assertTrue(first.getFirstThread().getCreatedBy().isSelf());
        assertFalse(first.getLastThread().getCreatedBy().isSelf());
    }
}

/*
 * Turns stored chat events into a flat list of UI events: each event and its neighbours go to the
 * ChatMapper, and the returned items are appended in input order.
 */
package app.chat.model

import chat.ChatMapper
import com.melvinia.beacon.internal.data.local.db.ChatEventDao

// Maps each event together with its previous and next neighbours into UI items
internal fun List<ChatEventDao.EventFull>.toChatEventUis(mapper: ChatMapper): List<ChatEvent> {
    if (isEmpty()) return emptyList()

    val eventUis = mutableListOf<ChatEvent>()
    forEachIndexed { index: Int, event ->
        val previousEvent = if (index == 0) {
            null
        } else {
            this[index - 1]
        }
        val nextEvent = if (index + 1 < this.size) {
            this[index + 1]
        } else {
            null
        }

        // The mapper may return zero or several items per event; a one-element list passes null
        // for both neighbours.
        val items = mapper.buildItems(
            previousEvent,
            nextEvent,
            event
        )

        eventUis.addAll(items)
    }
    return eventUis
}

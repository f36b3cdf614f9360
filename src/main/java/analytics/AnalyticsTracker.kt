package analytics

import com.melvinia.beacon.internal.domain.model.TimelineEvent

/**
 * Keeps what the customer did in this session (articles read, searches, chats), to send along
 * with the next conversation or chat.
 */
class AnalyticsTracker {

    private val events = mutableListOf<TimelineEvent>()

    @Synchronized
    fun track(event: TimelineEvent) {
        events.add(event)
    }

    @Synchronized
    fun getEvents(): List<TimelineEvent> = events.toList()

    @Synchronized
    fun clear() {
        events.clear()
    }
}

/*
 * Counts chat media events that are still in RECEIVED or SENT status, leaving out unfurled ones,
 * and classifies the chat as above or below a fixed unseen capacity.
 */
package app.chat2

import com.melvinia.beacon.internal.data.remote.chat.ChatEventStatus
import app.chat.model.ChatEvent
import app.chat.model.ChatMediaUi

class ChatEventThresholdChecker {

    fun countUnseenEvents(
        chatEvents: List<ChatEvent>
    ): Int {
        // Non-media events are dropped first, so only ChatMediaUi items can ever count.
        return chatEvents.filterIsInstance<ChatMediaUi>().filter {
            (it.eventStatus == ChatEventStatus.RECEIVED || it.eventStatus == ChatEventStatus.SENT) && !it.isFromUnfurling
        }.count()
    }

    fun getThresholdStatus(chatEvents: List<ChatEvent>): ThresholdResult {
        val unseenCount = countUnseenEvents(chatEvents)
        // The comparison is inclusive: 19 unseen events give BelowThreshold, while 20 give
        // AboveThreshold.
        return if (unseenCount >= UNSEEN_CHAT_CAPACITY) {
            ThresholdResult.AboveThreshold
        } else {
            ThresholdResult.BelowThreshold
        }
    }

    sealed class ThresholdResult {
        // Chat is below base threshold
        object BelowThreshold : ThresholdResult()

        // Chat has exceeded the threshold
        object AboveThreshold : ThresholdResult()
    }
    companion object {
        const val UNSEEN_CHAT_CAPACITY = 20
    }
}

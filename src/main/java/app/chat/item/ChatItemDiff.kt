/*
 * Compares chat events across list submissions for ListAdapter. A row counts as the same if the
 * eventId matches, or if the old event is a typing message and the new one is a typing update, so
 * that row is rebound in place instead of being removed and reinserted. Row contents are compared
 * with isEquivalentTo.
 */
package app.chat.item

import androidx.recyclerview.widget.DiffUtil
import app.chat.model.ChatEvent

object ChatItemDiff {

    val diffCallback = EventDiffCallback()

    class EventDiffCallback : DiffUtil.ItemCallback<ChatEvent>() {

        override fun areItemsTheSame(
            oldChatEventUi: ChatEvent,
            newChatEventUi: ChatEvent
        ): Boolean {
            return oldChatEventUi.eventId == newChatEventUi.eventId ||
                    (oldChatEventUi.isTypingMessage() && newChatEventUi.isUpdatingTypingMessage())
        }

        override fun areContentsTheSame(oldEvent: ChatEvent, newEvent: ChatEvent) =
            oldEvent.isEquivalentTo(newEvent)

    }

}

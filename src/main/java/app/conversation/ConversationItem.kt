/*
 * Parcelable sealed row model for the conversation list: Thread wraps one message, and ShowMore
 * carries the Thread rows it collapses.
 */
package app.conversation

import android.os.Parcelable
import app.model2.ThreadMessage
import kotlinx.android.parcel.Parcelize

sealed class ConversationItem : Parcelable {
    @Parcelize
    data class Thread(
        val item: ThreadMessage
    ) : ConversationItem()

    @Parcelize
    data class ShowMore(
        val hiddenItems: List<Thread>
    ) : ConversationItem()
}

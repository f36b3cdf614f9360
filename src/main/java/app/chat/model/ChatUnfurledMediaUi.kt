/*
 * Holds link-unfurl metadata as a ChatEvent of type unfurledMedia. It passes false positionally
 * and fixes isPreviousFromSameAuthor to true, so the base always marks the preceding event as
 * same-author.
 */
package app.chat.model

import com.melvinia.beacon.internal.data.remote.chat.ChatEventStatus
import com.melvinia.beacon.internal.data.remote.chat.ChatEventType

data class ChatUnfurledMediaUi(
    val unfurledMediaId: String,
    val unfurledMediaStatus: ChatEventStatus,
    val unfurledMediaAuthorUi: AuthorUi,
    val url: String,
    val unfurlMediaType: String,
    val title: String,
    val description: String,
    val thumbnailUrl: String,
    val mime: String,
    val html: String
) : ChatEvent(
    unfurledMediaId,
    ChatEventType.unfurledMedia,
    unfurledMediaStatus,
    unfurledMediaAuthorUi,
    false,
    isPreviousFromSameAuthor = true
) {
}

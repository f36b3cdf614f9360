/*
 * Describes one message in a conversation thread, with its author, its attachments and its viewed
 * flag. It is parcelable so it can travel in Android bundles.
 */
package app.model2

import android.os.Parcelable
import com.melvinia.beacon.internal.domain.model.BeaconAttachment
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ThreadMessage(
        val id: String,
        val body: String,
        val author: MessageAuthor,
        val createdAt: String,
        val attachments: List<BeaconAttachment>,
        val customerViewed: Boolean,
        val isLastMessage: Boolean = false
) : Parcelable {
    /**
     * Uses the label BeaconThreadUi instead of the class name and lists every field in declaration
     * order.
     */
    override fun toString(): String =
            "BeaconThreadUi(id=$id, body=$body, author=$author, createdAt=$createdAt, attachments=$attachments" +
                    ", customerViewed=$customerViewed, isLastMessage=$isLastMessage)"
}

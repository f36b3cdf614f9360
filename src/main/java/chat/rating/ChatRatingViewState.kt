/*
 * Parcelable state of the chat rating screen. Only the constructor properties are parcelled; the
 * flags and colour below are recomputed from them on each construction or copy.
 */
package chat.rating

import android.os.Parcelable
import app.chat.model.AuthorUi
import com.melvinia.common.extensions.isNotNullOrEmpty
import com.melvinia.beacon.ui.R
import kotlinx.android.parcel.Parcelize
import chat.rating.ChatRatingStatus.ADDING_FEEDBACK_EXPANDED
import chat.rating.ChatRatingStatus.IDLE
import chat.rating.ChatRatingStatus.RATING_SENT
import chat.rating.ChatRatingStatus.RATING_SKIPPED

@Parcelize
internal data class ChatRatingViewState(
    val statusUpdate: ChatRatingStatus = IDLE,
    val assignedAgent: AuthorUi? = null,
    val rating: Sentiment? = null,
    val feedback: String? = null,
    val submitButtonEnabled: Boolean = true,
    val remainingFeedbackChars: Int = 0,
    val hasReachedFeedbackMaxCountWarningThreshold: Boolean = false
) : Parcelable {
    internal enum class Sentiment {
        POSITIVE, NEUTRAL, NEGATIVE
    }

    /**
     * Rating controls stay visible until the rating is skipped or sent.
     */
    val ratingVisible = statusUpdate != RATING_SKIPPED && statusUpdate != RATING_SENT

    /**
     * A chosen sentiment or non-empty feedback is enough: with rating null, feedback "ok" gives
     * true while empty feedback gives false.
     */
    val canSubmit = ratingVisible && (feedback.isNotNullOrEmpty() || rating != null)

    val showFeedbackWarning: Boolean =
        statusUpdate == ADDING_FEEDBACK_EXPANDED &&
            hasReachedFeedbackMaxCountWarningThreshold

    /**
     * A remaining count of -3 means the limit is exceeded and picks the error colour; 0 or more
     * picks the warning colour.
     */
    val feedbackCountColor: Int =
        if (remainingFeedbackChars < 0) {
            R.color.hs_beacon_feedback_char_count_error_color
        } else {
            R.color.hs_beacon_feedback_char_count_warning_color
        }
}

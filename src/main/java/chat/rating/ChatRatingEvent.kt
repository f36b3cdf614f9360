/*
 * User actions and screen signals in the chat rating flow: showing the assigned agent, choosing a
 * sentiment, editing feedback, and sending, retrying, cancelling or skipping.
 */
package chat.rating

import app.chat.model.AuthorUi

sealed class ChatRatingEvent {
    data class Rating(val assignedAgent: AuthorUi) : ChatRatingEvent()
    data class SendRating(val feedback: String?) : ChatRatingEvent()
    object SelectPositive : ChatRatingEvent()
    object ConfirmRating : ChatRatingEvent()
    object SelectNegative : ChatRatingEvent()
    object EditFeedback : ChatRatingEvent()
    data class FeedbackTextChanged(val feedback: String?) : ChatRatingEvent()
    object SelectNeutral : ChatRatingEvent()
    object RetryRating : ChatRatingEvent()
    object CancelRating : ChatRatingEvent()
    object SkipRating : ChatRatingEvent()
    object RatingSceneReached : ChatRatingEvent()

    /**
     * Because this toString is final, the data subclasses do not generate their own, so feedback
     * text never appears in the output, only names like SendRating.
     */
    final override fun toString() = this.javaClass.simpleName
}

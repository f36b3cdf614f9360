package chat.rating

import app.chat.model.AuthorUi

sealed class ChatRatingEvent {
    data class Rating(val assignedAgent: AuthorUi) : ChatRatingEvent()
    data class SendRating(val feedback: String?) : ChatRatingEvent()
    object Dismiss : ChatRatingEvent()
    object SkipRating : ChatRatingEvent()
    object ExpandFeedback : ChatRatingEvent()
    object CollapseFeedback : ChatRatingEvent()
    data class FeedbackTextChanged(val feedback: String?) : ChatRatingEvent()
    object SubmitFeedback : ChatRatingEvent()
    object ShowRatingPrompt : ChatRatingEvent()
    object CancelRating : ChatRatingEvent()
    object ClearFeedback : ChatRatingEvent()
    object RetryRating : ChatRatingEvent()

    /**
     * Prints only the event name, so data such as feedback text never appears in the string.
     */
    final override fun toString() = this.javaClass.simpleName
}

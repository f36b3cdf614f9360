package chat.rating

import chat.rating.ChatRatingViewState.Sentiment
import com.melvinia.beacon.internal.data.remote.chat.ChatApiClient
import com.melvinia.common.mvi.MviCoroutineConfig
import com.melvinia.common.mvi.MviReducer
import timber.log.Timber

/**
 * Turns ChatRatingView's events into the rating's state: the agent to rate, the chosen sentiment,
 * the feedback, and the rating sent to the chat service or skipped.
 */
internal class ChatRatingReducer(
    coroutineConfig: MviCoroutineConfig,
    private val chatApiClient: ChatApiClient
) : MviReducer<ChatRatingEvent, ChatRatingViewState, ChatNavigation>(coroutineConfig) {

    override val reducerName: String = "ChatRatingReducer"

    override val initialState: ChatRatingViewState = ChatRatingViewState()

    override fun reduce(
        action: ChatRatingEvent,
        previousState: ChatRatingViewState
    ) {
        when (action) {
            is ChatRatingEvent.Rating ->
                previousState.copy(statusUpdate = ChatRatingStatus.RATING, assignedAgent = action.assignedAgent)
                    .postState()

            // ChatRatingView sends these three for the positive, neutral and negative icons.
            ChatRatingEvent.SelectPositive -> reduceSentiment(Sentiment.POSITIVE, previousState)
            ChatRatingEvent.SelectNeutral -> reduceSentiment(Sentiment.NEUTRAL, previousState)
            ChatRatingEvent.SelectNegative -> reduceSentiment(Sentiment.NEGATIVE, previousState)

            // The read-only feedback field was tapped: the feedback editor opens.
            ChatRatingEvent.EditFeedback ->
                previousState.copy(statusUpdate = ChatRatingStatus.ADDING_FEEDBACK_EXPANDED).postState()

            // Kept without a render, so typing does not replay the scene change.
            is ChatRatingEvent.FeedbackTextChanged ->
                previousState.copy(feedback = action.feedback).postState(updateUi = false)

            is ChatRatingEvent.SendRating -> reduceSend(action.feedback, previousState)

            // "No thanks": the rating is skipped.
            ChatRatingEvent.SkipRating ->
                previousState.copy(statusUpdate = ChatRatingStatus.RATING_SKIPPED).postState()

            // The confirmation's button, or the discard dialog confirmed: the chat closes.
            ChatRatingEvent.ConfirmRating,
            ChatRatingEvent.CancelRating -> pushEvent(ChatNavigation.Close(ChatEffect.DismissEffect))

            ChatRatingEvent.RetryRating ->
                previousState.copy(statusUpdate = ChatRatingStatus.RATING).postState()

            // The scene is back on the rating: the state already asks for it.
            ChatRatingEvent.RatingSceneReached -> Unit
        }
    }

    private fun reduceSentiment(
        sentiment: Sentiment,
        previousState: ChatRatingViewState
    ) {
        previousState.copy(statusUpdate = ChatRatingStatus.ADDING_FEEDBACK_COLLAPSED, rating = sentiment).postState()
    }

    private fun reduceSend(
        feedback: String?,
        previousState: ChatRatingViewState
    ) {
        val rating = previousState.rating ?: return
        val comments = feedback?.takeIf { it.isNotBlank() }
        runAsync(
            action = { runCatching { chatApiClient.rateChat(rating.value, comments) } },
            onResult = { result ->
                result
                    .onSuccess {
                        lastViewState.copy(statusUpdate = ChatRatingStatus.RATING_SENT, feedback = comments).postState()
                    }
                    .onFailure { Timber.w(it, "Chat rating not sent") }
            }
        )
    }

    /** The rating as the chat service takes it: 1 positive, 2 neutral, 3 negative. */
    private val Sentiment.value: Int
        get() = ordinal + 1
}

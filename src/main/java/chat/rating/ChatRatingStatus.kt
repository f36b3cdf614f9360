package chat.rating

/**
 * Steps of rating a chat once it has ended.
 */
enum class ChatRatingStatus {
    IDLE, RATING, RATING_SENT, RATING_SKIPPED, ADDING_FEEDBACK_COLLAPSED, ADDING_FEEDBACK_EXPANDED
}

/*
 * Outcomes that a closing chat hands over through ChatNavigation.Close.
 */
package chat.rating

sealed class ChatEffect {
    object OpenConversation : ChatEffect()
    object DismissEffect : ChatEffect()
}

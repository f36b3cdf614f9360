/*
 * Navigation requests; toString prints only the simple class name, so Close's effect is not shown.
 */
package chat.rating

sealed class ChatNavigation {
    data class Close(val output: ChatEffect) : ChatNavigation()
    object Minimize : ChatNavigation()
    object Back : ChatNavigation()

    override fun toString() = this.javaClass.simpleName
}

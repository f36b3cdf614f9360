/*
 * Closed set of animation events, for exhaustive when handling.
 */
package app.chat.state2

sealed class AnimationEvent {
    /**
     * Names singleton events; data subclasses generate their own toString.
     */
    override fun toString(): String = javaClass.simpleName
    object Started : AnimationEvent()
    object Completed : AnimationEvent()
    object Stopped : AnimationEvent()
    object Shown : AnimationEvent()
    object Hidden : AnimationEvent()
    data class AnimateAgentLeft(val hasAgents: Boolean) : AnimationEvent()
}

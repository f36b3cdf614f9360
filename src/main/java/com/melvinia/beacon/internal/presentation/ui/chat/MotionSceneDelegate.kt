package com.melvinia.beacon.internal.presentation.ui.chat

import android.view.View
import androidx.constraintlayout.motion.widget.MotionLayout
import com.melvinia.beacon.ui.R

/**
 * Drives the chat screen's motion scene: the header's show, hide and agent animations, and the
 * rating that follows an ended chat.
 */
class MotionSceneDelegate(private val motionLayout: MotionLayout) {

    /** The header shows the agents who may answer. */
    fun show() {
        showAgents(true)
    }

    /** An agent was assigned: the header shows them instead of the agents. */
    fun hide() {
        showAgents(false)
    }

    private fun showAgents(shown: Boolean) {
        motionLayout.findViewById<View>(R.id.headerAvatars).visibility = if (shown) View.VISIBLE else View.GONE
        motionLayout.findViewById<View>(R.id.assignedAgent).visibility = if (shown) View.GONE else View.VISIBLE
        motionLayout.findViewById<View>(R.id.assignedAgentName).visibility = if (shown) View.GONE else View.VISIBLE
    }

    fun start() {
        motionLayout.transitionToStart()
    }

    fun stop() {
        motionLayout.progress = motionLayout.progress
    }

    /** The keyboard is up: the header's agents give their room to the conversation. */
    fun complete() {
        motionLayout.findViewById<View>(R.id.headerAvatars).visibility = View.GONE
    }

    /**
     * Without agents left the header goes back to its first state; else it stays where it is.
     */
    fun animateAgentLeft(hasAgents: Boolean) {
        if (!hasAgents) motionLayout.transitionToStart()
    }

    fun onShowRating() {
        motionLayout.setTransition(R.id.transition_chat_header_rate_chat)
        motionLayout.transitionToEnd()
    }
}

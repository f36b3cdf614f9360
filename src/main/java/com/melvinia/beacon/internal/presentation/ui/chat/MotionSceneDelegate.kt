package com.melvinia.beacon.internal.presentation.ui.chat

import android.view.View
import androidx.constraintlayout.motion.widget.MotionLayout
import com.melvinia.beacon.ui.R

/**
 * Drives the chat screen's motion scene: the header's show, hide and agent animations, and the
 * rating that follows an ended chat.
 */
class MotionSceneDelegate(private val motionLayout: MotionLayout) {

    fun show() {
        motionLayout.visibility = View.VISIBLE
    }

    fun hide() {
        motionLayout.visibility = View.GONE
    }

    fun start() {
        motionLayout.transitionToStart()
    }

    fun stop() {
        motionLayout.progress = motionLayout.progress
    }

    fun complete() {
        motionLayout.transitionToEnd()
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

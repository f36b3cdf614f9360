/*
 * Binds the chat header inside a MotionLayout to an injected MVI view model. Public methods wrap
 * agent, end and dismiss requests into ChatEvents; render redraws only the views matching the
 * state's update tag, and reactTo hands animation events to MotionSceneDelegate. Construction
 * wires buttons, theme and a keyboard listener, and may dispatch Dismissed at once when the
 * activity is in landscape. create looks up the layout in ChatActivity and binds the activity's
 * lifecycle.
 */
package com.melvinia.beacon.internal.presentation.ui.chat.header

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.graphics.drawable.DrawableCompat
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.beacon.support.BeaconColors
import app.beacon.support.BeaconLabels
import app.chat.model.AuthorUi
import app.chat.state2.AnimationEvent
import app.chat.state2.ChatEvent
import app.chat.state2.ChatHeaderViewState
import app.chat.state2.ChatHeaderViewStateUpdate
import app.di.BeaconKoinComponent
import app.ui.applyBeaconColors
import app.ui.isLandscape
import app.ui.setTintedDrawable
import com.melvinia.beacon.internal.domain.model.BeaconAgent
import com.melvinia.beacon.internal.presentation.common.widget.AgentsView
import com.melvinia.common.view.AvatarView
import com.melvinia.beacon.internal.presentation.ui.chat.ChatActivity
import com.melvinia.beacon.internal.presentation.ui.chat.MotionSceneDelegate
import com.melvinia.beacon.ui.R
import com.melvinia.common.mvi.MviView
import com.melvinia.common.mvi.MviViewModel
import kotlinx.android.extensions.LayoutContainer
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import timber.log.Timber

internal class ChatHeaderView(
    override val containerView: MotionLayout,
    private val motionSceneDelegate: MotionSceneDelegate,
) : MviView<ChatEvent, ChatHeaderViewState, AnimationEvent>,
    LayoutContainer,
    BeaconKoinComponent,
    LifecycleObserver {

    /**
     * An Activity only when the layout was inflated with one; the landscape check and keyboard
     * listener are skipped otherwise.
     */
    private val context: Context = containerView.context

    private var onExitClickListener: ((View) -> Unit)? = null

    /**
     * Chosen by the named qualifier, so the module must register a view model under that exact
     * name.
     */
    override val viewModel: MviViewModel<ChatEvent, ChatHeaderViewState, AnimationEvent> by inject(
        named("CV_CHAT_HEADER")
    )

    val theme: BeaconColors by inject()
    val strings: BeaconLabels by inject()

    init {
        containerView.findViewById<ImageView>(R.id.btnBack).apply {
            contentDescription = strings.endChat
            // Goes through dispatchBackClick, so a listener set later still takes effect without
            // rewiring the button.
            setOnClickListener(::dispatchBackClick)
        }
        containerView.findViewById<ImageView>(R.id.btnExit).apply {
            contentDescription = strings.endChat
            setOnClickListener(::dispatchExitClick)
        }
        containerView.findViewById<AgentsView>(R.id.headerAvatars)
            .config = AgentsView.Config.AdaptiveMode.HEADER

        applyTheme()
        registerKeyboardListener()

        // Runs last in init, after the views are themed and the listener is registered, and talks
        // to the view model during construction.
        closeIfActivityFinishing()
    }

    fun dispatchBackClick(view: View) {
        onBackClickListener?.invoke(view)
    }

    /**
     * Dispatches Dismissed only when the context is an Activity and it reports landscape;
     * otherwise nothing happens.
     */
    fun closeIfActivityFinishing() {
        (context as? Activity)
            ?.takeIf { it.isLandscape() }
            ?.let { closeChat() }
    }

    /**
     * Hiding the keyboard does nothing; only showing it dismisses the header scene.
     */
    fun onKeyboardVisibilityChanged(visible: Boolean) {
        if (visible) {
            closeChat()
        }
    }

    /**
     * Registered once per construction against the activity; no unregister call is made here.
     */
    fun registerKeyboardListener() {
        (context as? Activity)?.let { activity ->
            KeyboardVisibilityEvent.setEventListener(activity) { visible ->
                onKeyboardVisibilityChanged(visible)
            }
        }
    }

    /**
     * Returns Unit when no exit listener has been set.
     */
    fun dispatchExitClick(view: View) = onExitClickListener?.invoke(view) ?: Unit

    override fun render(state: ChatHeaderViewState) {
        // States that isAwaitingAgentAssignment reports true are dropped before any view is
        // touched.
        if (state.isAwaitingAgentAssignment()) {
            Timber.d("ChatHeaderViewState ignored as it was invalid")
            return
        }

        // Each tag redraws only its own fields; for example, ENDED rewrites the title but leaves
        // the subtitle and avatars as they were.
        when (state.chatHeaderViewStateUpdate) {
            ChatHeaderViewStateUpdate.AGENTS,
            ChatHeaderViewStateUpdate.AGENT_LEFT -> {
                containerView.findViewById<TextView>(R.id.title).text = state.title
                containerView.findViewById<TextView>(R.id.subtitle1).text = state.subtitle1
                // A null agents value keeps whatever avatars are already shown.
                state.agents ?.let {
                    containerView.findViewById<AgentsView>(R.id.headerAvatars)
                        .renderAgents(it)
                }
            }

            ChatHeaderViewStateUpdate.AGENT_ASSIGNED -> {
                // A null assigned agent clears the name text but leaves the previous avatar image.
                containerView.findViewById<TextView>(R.id.assignedAgentName).text =
                    state.assignedAgent?.displayName
                state.assignedAgent ?.let {
                    containerView.findViewById<AvatarView>(R.id.assignedAgent)
                        .render(imageUrl = it.photo, initials = it.getInitials())
                }
            }

            ChatHeaderViewStateUpdate.ENDED -> {
                containerView.findViewById<TextView>(R.id.title).text = state.title
            }

            ChatHeaderViewStateUpdate.INITIAL -> {
            }
        }
    }

    /**
     * Exhaustive over AnimationEvent; each case maps one-to-one to a MotionSceneDelegate call.
     */
    override fun reactTo(event: AnimationEvent) =
        when (event) {
            AnimationEvent.Shown ->
                motionSceneDelegate.show()

            is AnimationEvent.AnimateAgentLeft ->
                motionSceneDelegate.animateAgentLeft(event.hasAgents)

            AnimationEvent.Started ->
                motionSceneDelegate.start()

            AnimationEvent.Stopped ->
                motionSceneDelegate.stop()

            AnimationEvent.Completed ->
                motionSceneDelegate.complete()

            AnimationEvent.Hidden ->
                motionSceneDelegate.hide()
        }

    /**
     * Sends AgentLeft, which the reducer ignores unless an agent is currently assigned.
     */
    fun setAgents(agents: List<BeaconAgent>) {
        viewModel.interpret(ChatEvent.AgentLeft(agents))
    }

    /**
     * Sends AgentsLoaded; the reducer drops it when the converted list equals the current one.
     */
    fun updateAgents(agents: List<BeaconAgent>) {
        viewModel.interpret(ChatEvent.AgentsLoaded(agents))
    }

    fun setAssignedAgent(assignedAgent: AuthorUi) {
        viewModel.interpret(ChatEvent.AgentAssigned(assignedAgent))
    }

    /**
     * Defaults to animating the end of the chat; pass false to update only the title.
     */
    fun endChat(shouldAnimate: Boolean = true) {
        viewModel.interpret(ChatEvent.ChatEnded(shouldAnimate))
    }

    override fun bindLifecycleOwner(owner: LifecycleOwner) {
        super<MviView>.bindLifecycleOwner(owner)
    }

    fun closeChat() {
        viewModel.interpret(ChatEvent.Dismissed)
    }

    /**
     * Null until setOnBackClickListener is called, which makes back clicks a no-op.
     */
    private var onBackClickListener: ((View) -> Unit)? = null

    fun setOnBackClickListener(listener: ((View) -> Unit)?) {
        onBackClickListener = listener
    }

    /**
     * Delegates to the view model so the header state can be restored after the activity is
     * recreated.
     */
    fun saveViewState2(outState: Bundle) {
        viewModel.saveViewState(outState)
    }

    fun restoreViewState2(inState: Bundle) {
        viewModel.restoreViewState(inState)
    }

    fun setOnExitClickListener(listener: ((View) -> Unit)?) {
        onExitClickListener = listener
    }

    fun applyTheme() {
        containerView.findViewById<TextView>(R.id.title).applyBeaconColors(theme)
        containerView.findViewById<TextView>(R.id.subtitle1).applyBeaconColors(theme)
        containerView.findViewById<TextView>(R.id.assignedAgentName).applyBeaconColors(theme)
        containerView.findViewById<ImageView>(R.id.toolbarHeader).setBackgroundColor(theme.backgroundColor)
        containerView.findViewById<View>(R.id.headerCollapsibleSection).setBackgroundColor(theme.backgroundColor)
        // Tints the view's background drawable rather than setting a colour, so the drawable's
        // curved shape is kept.
        DrawableCompat.setTint(containerView.findViewById<ImageView>(R.id.headerCurvedSection).background, theme.backgroundColor)
        containerView.findViewById<ImageView>(R.id.btnBack).setTintedDrawable(R.drawable.hs_beacon_ic_back, theme.textColor)
        containerView.findViewById<ImageView>(R.id.btnExit).setTintedDrawable(R.drawable.hs_beacon_ic_exit, theme.textColor)
    }

    companion object {
        fun create(
            chatActivity: ChatActivity,
            motionSceneDelegate: MotionSceneDelegate
        ): ChatHeaderView {
            val motionLayoutRoot = chatActivity.findViewById<MotionLayout>(R.id.chatMotionLayout)
            return ChatHeaderView(
                containerView = motionLayoutRoot,
                motionSceneDelegate = motionSceneDelegate
            ).also {
                // Binding here means callers of create get a view already tied to the activity's
                // lifecycle.
                it.bindLifecycleOwner(chatActivity)
            }
        }
    }

}

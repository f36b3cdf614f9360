/*
 * Binds a MotionLayout rating panel to an MVI view model. Taps, text edits and keyboard changes
 * become ChatRatingEvent values sent through viewModel.interpret. Each render(state) first redraws
 * the icons, the agent header and the character counter, then moves the layout to the scene for
 * state.statusUpdate. A shared transition listener reacts to scene changes: it toggles the
 * add-feedback transition, opens or closes the editor and reports the rating-selected scene.
 * Scroll and layout listeners on the chat history are attached while rating and detached
 * otherwise. A Close navigation detaches the listeners before its ChatEffect is emitted through
 * outputEvents.
 */
package chat.rating

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.motion.widget.TransitionAdapter
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.recyclerview.widget.RecyclerView
import app.beacon.support.BeaconColors
import app.beacon.support.BeaconLabels
import app.chat.model.AuthorUi
import app.di.BeaconKoinComponent
import app.ui.animateShow
import app.ui.applyBeaconColors
import app.ui.fadeOut
import app.ui.focusAndShowKeyboard
import app.ui.addTextWatcher
import app.ui.hideKeyboard
import app.ui.isLandscape
import app.ui.moveCursorToEnd
import app.ui.moveCursorToStart
import app.util.exhaustive
import com.airbnb.lottie.LottieAnimationView
import com.melvinia.common.view.AvatarView
import com.melvinia.beacon.internal.presentation.ui.chat.ChatActivity
import com.melvinia.beacon.internal.presentation.ui.chat.MotionSceneDelegate
import com.melvinia.beacon.ui.R
import com.melvinia.common.coroutines.EventFlow
import com.melvinia.common.lifecycle.Event
import com.melvinia.common.mvi.MviView
import com.melvinia.common.mvi.MviViewModel
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.android.extensions.LayoutContainer
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import org.koin.core.component.get
import org.koin.core.qualifier.named
import org.koin.mp.KoinPlatformTools
import timber.log.Timber

/**
 * The instance is normally built by create, which binds the activity as lifecycle owner after init
 * has already wired the listeners, texts and styles.
 */
internal class ChatRatingView(
    override val containerView: MotionLayout,
    private val motionSceneDelegate: MotionSceneDelegate,
) : MviView<ChatRatingEvent, ChatRatingViewState, ChatNavigation>,
    LayoutContainer,
    BeaconKoinComponent {
    /**
     * The view model is looked up in Koin with the "CV_CHAT_RATING" qualifier on first access
     * rather than at construction, using the lock mode from KoinPlatformTools.defaultLazyMode().
     */
    private val viewModelDelegate =
        lazy(KoinPlatformTools.defaultLazyMode()) {
            get<MviViewModel<ChatRatingEvent, ChatRatingViewState, ChatNavigation>>(named("CV_CHAT_RATING"))
        }
    override val viewModel: MviViewModel<ChatRatingEvent, ChatRatingViewState, ChatNavigation> by viewModelDelegate

    /**
     * The labels are first read by bindStrings during init, so this lookup happens at construction
     * in practice.
     */
    private val stringsDelegate = lazy(KoinPlatformTools.defaultLazyMode()) { get<BeaconLabels>() }
    private val strings: BeaconLabels by stringsDelegate

    /**
     * The colors are first read by applyButtonStyles during init.
     */
    private val buttonStyleDelegate = lazy(KoinPlatformTools.defaultLazyMode()) { get<BeaconColors>() }
    private val buttonStyle: BeaconColors by buttonStyleDelegate

    private val viewContext: Context
        get() = containerView.context

    /**
     * Holds the ChatEffect that handleOutput publishes; getOutputEvents exposes it to observers.
     */
    private val outputEvents = EventFlow<ChatEffect>()

    /**
     * The order matters: keyboard listening, then texts and colors, then click handlers, all
     * before create binds a lifecycle owner.
     */
    init {
        observeKeyboardVisibility()
        bindStringsAndStyles()
        setupClickListeners()
    }

    // region Click events
    private fun setupClickListeners() {
        // The rating icons only send a selection event; the icons change when render receives the
        // new state.rating.
        containerView.findViewById<LottieAnimationView>(R.id.positiveRating).setOnClickListener(::onPositiveClicked)
        containerView.findViewById<LottieAnimationView>(R.id.neutralRating).setOnClickListener(::onNeutralClicked)
        containerView.findViewById<LottieAnimationView>(R.id.negativeRating).setOnClickListener(::onNegativeClicked)
        // A disabled view ignores taps, so this field does nothing until showAddFeedbackCollapsed
        // enables it.
        containerView.findViewById<TextView>(R.id.ratingFeedbackReadOnly).let {
            it.isEnabled = false
            it.setOnClickListener(::onFeedbackReadOnlyClicked)
        }
        containerView.findViewById<EditText>(R.id.ratingFeedbackEditMode).setOnClickListener(::onFeedbackEditClicked)
        containerView.findViewById<Button>(R.id.btnNoThanks).setOnClickListener(::onNoThanksClicked)
        containerView.findViewById<Button>(R.id.btnDone).setOnClickListener(::onDoneClicked)
        containerView.findViewById<Button>(R.id.ratingConfirmationButton).setOnClickListener(::onConfirmClicked)
        // Each edit is mirrored into the read-only field and reported to the view model; the
        // counter and the Done state come back through render.
        containerView.findViewById<EditText>(R.id.ratingFeedbackEditMode).addTextWatcher {
            containerView.findViewById<TextView>(R.id.ratingFeedbackReadOnly).text = it
            viewModel.interpret(ChatRatingEvent.FeedbackTextChanged(it.toString()))
        }
    }

    private fun onPositiveClicked(view: View) {
        onPositiveSelected()
    }

    private fun onNeutralClicked(view: View) {
        onNeutralSelected()
    }

    private fun onNegativeClicked(view: View) {
        onNegativeSelected()
    }

    private fun onFeedbackReadOnlyClicked(view: View) {
        onEditFeedbackRequested()
    }

    private fun onFeedbackEditClicked(view: View) {
        // Acts only when isLandscapeActivity() is true and the layout rests in
        // addFeedbackCollapsedStateId. In any other state the click does nothing.
        if (isLandscapeActivity() && containerView.currentState == addFeedbackCollapsedStateId) {
            containerView.transitionToState(addFeedbackExpandedStateId)
            (view as EditText).run {
                focusAndShowKeyboard()
                moveCursorToEnd()
            }
        }
    }

    private fun onNoThanksClicked(view: View) {
        onNoThanksSelected()
    }

    private fun onDoneClicked(view: View) {
        onDoneSelected()
    }

    private fun onConfirmClicked(view: View) {
        onConfirmRatingRequested()
    }

    /**
     * Cancelling only closes the dialog; the rating stays as it was and no event is sent.
     */
    private fun onDiscardCancelled(
        dialog: DialogInterface,
        button: Int,
    ) {
        dialog.dismiss()
    }

    /**
     * AlertDialog buttons dismiss the dialog on their own, so this handler only has to send
     * CancelRating.
     */
    private fun onDiscardConfirmed(
        dialog: DialogInterface,
        button: Int,
    ) {
        viewModel.interpret(ChatRatingEvent.CancelRating)
    }
    // endregion

    private fun bindStringsAndStyles() {
        bindStrings()
        applyButtonStyles()
    }

    // region String bindings
    private fun bindStrings() {
        // Both feedback fields get the same hint, so the read-only mirror looks like the editor
        // while the text is empty.
        containerView.findViewById<TextView>(R.id.ratingFeedbackReadOnly).hint = strings.chatRatingCommentsPlaceholder
        containerView.findViewById<EditText>(R.id.ratingFeedbackEditMode).hint = strings.chatRatingCommentsPlaceholder
        containerView.findViewById<Button>(R.id.btnNoThanks).text = strings.chatRatingButtonSkip
        containerView.findViewById<Button>(R.id.btnDone).text = strings.chatRatingButton
        containerView.findViewById<TextView>(R.id.ratingConfirmationTitle).text = strings.chatEndCalloutHeading
        containerView.findViewById<TextView>(R.id.ratingConfirmationMessage).text = strings.chatEndCalloutMessage
        containerView.findViewById<Button>(R.id.ratingConfirmationButton).text = strings.chatEndCalloutLink
    }
    // endregion

    // region Button styles
    private fun applyButtonStyles() {
        // Only Done and the confirmation button take the beacon colors; No thanks keeps its layout
        // style.
        containerView.findViewById<Button>(R.id.btnDone).applyBeaconColors(buttonStyle)
        containerView.findViewById<Button>(R.id.ratingConfirmationButton).applyBeaconColors(buttonStyle)
    }
    // endregion

    // region Style events
    private fun showNegativeRatingSelected() {
        containerView.findViewById<LottieAnimationView>(R.id.positiveRating)
            .setImageResource(R.drawable.hs_beacon_ic_rating_positive_off)
        containerView.findViewById<LottieAnimationView>(R.id.neutralRating)
            .setImageResource(R.drawable.hs_beacon_ic_rating_neutral_off)
        containerView.findViewById<LottieAnimationView>(R.id.negativeRating)
            .setImageResource(R.drawable.hs_beacon_ic_rating_negative_on)
    }

    private fun showNeutralRatingSelected() {
        containerView.findViewById<LottieAnimationView>(R.id.positiveRating)
            .setImageResource(R.drawable.hs_beacon_ic_rating_positive_off)
        containerView.findViewById<LottieAnimationView>(R.id.neutralRating)
            .setImageResource(R.drawable.hs_beacon_ic_rating_neutral_on)
        containerView.findViewById<LottieAnimationView>(R.id.negativeRating)
            .setImageResource(R.drawable.hs_beacon_ic_rating_negative_off)
    }

    private fun showPositiveRatingSelected() {
        containerView.findViewById<LottieAnimationView>(R.id.positiveRating)
            .setImageResource(R.drawable.hs_beacon_ic_rating_positive_on)
        containerView.findViewById<LottieAnimationView>(R.id.neutralRating)
            .setImageResource(R.drawable.hs_beacon_ic_rating_neutral_off)
        containerView.findViewById<LottieAnimationView>(R.id.negativeRating)
            .setImageResource(R.drawable.hs_beacon_ic_rating_negative_off)
    }

    /**
     * Called by the transition listener when an add-feedback scene is reached.
     */
    private fun showFeedbackEditor() {
        containerView.findViewById<EditText>(R.id.ratingFeedbackEditMode).run {
            focusAndShowKeyboard()
            moveCursorToEnd()
        }
    }

    /**
     * Called at the start of transitions; moving the cursor to the start resets where the
     * collapsed field shows its text.
     */
    private fun hideFeedbackEditor() {
        containerView.findViewById<EditText>(R.id.ratingFeedbackEditMode).run {
            hideKeyboard()
            moveCursorToStart()
        }
    }

    /**
     * transitionToState animates from whatever scene is current, without setting a specific
     * transition first.
     */
    private fun showRatingSent() {
        containerView.transitionToState(ratingSentStateId)
    }

    private fun showRatingSkipped() {
        containerView.transitionToState(skipRatingStateId)
    }
    // endregion

    // region Rendering
    private fun renderAssignedAgent(state: ChatRatingViewState) {
        // A null agent leaves the avatar and the title as they were; otherwise the title comes
        // from chatRatingLabel with the agent's display name.
        state.assignedAgent?.let {
            containerView.findViewById<AvatarView>(R.id.chatRatingAssignedAgent).render(
                initials = it.getInitials(),
                imageUrl = it.photo,
            )
            containerView.findViewById<TextView>(R.id.ratingViewTitle).text = strings.chatRatingLabel(it.displayName)
        }
    }

    private fun renderRatingSelection(state: ChatRatingViewState) {
        // A null rating leaves the icons untouched, so any earlier selection stays visible.
        when (state.rating) {
            null -> Unit
            ChatRatingViewState.Sentiment.POSITIVE -> showPositiveRatingSelected()
            ChatRatingViewState.Sentiment.NEUTRAL -> showNeutralRatingSelected()
            ChatRatingViewState.Sentiment.NEGATIVE -> showNegativeRatingSelected()
        }
    }

    /**
     * For example, state.remainingFeedbackChars = 12 shows "12", and the tint is resolved from the
     * color resource id in feedbackCountColor.
     */
    private fun renderFeedbackCounter(state: ChatRatingViewState) {
        containerView.findViewById<Button>(R.id.btnDone).isEnabled = state.submitButtonEnabled
        // The explicit type arguments let findViewById infer TextView inside with.
        with<TextView, Unit>(containerView.findViewById(R.id.ratingFeedbackCharCount)) {
            text = state.remainingFeedbackChars.toString()
            backgroundTintList =
                ColorStateList.valueOf(ContextCompat.getColor(context, state.feedbackCountColor))

            // animateShow runs only while the counter is INVISIBLE, so repeated renders with the
            // warning on do not restart it. With the warning off, fadeOut is called on every
            // render.
            if (state.showFeedbackWarning) {
                if (visibility == View.INVISIBLE) animateShow()
            } else {
                fadeOut(invisibleAtEnd = true)
            }
        }
    }

    // endregion

    // region Lifecycle events
    private fun showAddFeedbackExpanded() {
        setScrollListenersEnabled(false)
        setAddFeedbackTransitionEnabled(true)
        containerView.transitionToState(addFeedbackCollapsedStateId)
    }

    /**
     * Enabling the read-only field lets its taps send EditFeedback. When the move to
     * ratingSelectedStateId completes, the listener sends RatingSceneReached.
     */
    private fun showAddFeedbackCollapsed() {
        containerView.findViewById<TextView>(R.id.ratingFeedbackReadOnly).run { isEnabled = true }
        containerView.transitionToState(ratingSelectedStateId)
    }

    private fun showRating() {
        // The transition listener is added before any transition starts, so completion of the rate
        // transition is observed. Each call keeps a single registration of the same listener instance.
        observeTransitionChanges()
        // The history listeners are attached while the rating panel is shown, so its resizes keep
        // the chat content in place.
        setScrollListenersEnabled(true)

        // The delegate is notified before any transition in this method starts.
        motionSceneDelegate.onShowRating()

        // The layout first jumps to the chat-ended scene, then rateChatTransitionId becomes the
        // active transition and is animated to its end.
        containerView.run {
            transitionToState(chatEndedStateId)
            setTransition(rateChatTransitionId)
            transitionToEnd()
        }
    }
    // endregion

    private fun observeKeyboardVisibility() {
        (viewContext as? Activity)?.let {
            KeyboardVisibilityEvent.setEventListener(it, ::onKeyboardVisibilityChanged)
        }
    }

    private fun setAddFeedbackTransitionEnabled(enable: Boolean) {
        // A disabled transition cannot be triggered by the layout's own touch handling until it is
        // enabled again.
        containerView.getTransition(addFeedbackTransitionId).setEnable(enable)
    }

    /**
     * Landscape only. Keyboard opened while collapsed goes to expanded, and keyboard closed while
     * expanded goes back to collapsed; any other pair returns without a transition. In portrait
     * the keyboard never changes the scene.
     */
    private fun onKeyboardVisibilityChanged(isOpen: Boolean) {
        if (isLandscapeActivity()) {
            val currentLayoutSceneId = containerView.currentState

            val newState =
                when {
                    isOpen && currentLayoutSceneId == addFeedbackCollapsedStateId ->
                        addFeedbackExpandedStateId

                    !isOpen && currentLayoutSceneId == addFeedbackExpandedStateId ->
                        addFeedbackCollapsedStateId

                    else -> return
                }
            containerView.transitionToState(newState)
        }
    }

    /**
     * A single instance is kept so that removeTransitionListener followed by addTransitionListener
     * always matches the same object.
     */
    private val transitionListener =
        object : TransitionAdapter() {
            override fun onTransitionCompleted(
                motionLayout: MotionLayout?,
                currentId: Int,
            ) {
                // An id of -1 is not a scene, so nothing is changed for it.
                if (currentId == -1) return

                // The add-feedback transition and the edit field are enabled only in the two
                // add-feedback scenes and disabled on arrival at any other scene.
                val isEditable = isAddFeedbackScene(currentId)
                setAddFeedbackTransitionEnabled(isEditable)
                containerView.findViewById<EditText>(R.id.ratingFeedbackEditMode).isEnabled = isEditable

                when (currentId) {
                    addFeedbackCollapsedStateId -> {
                        // In portrait the editor opens on the collapsed scene. In landscape it
                        // waits for the expanded scene, which is reached by tapping the field or
                        // by the keyboard opening.
                        if (!isLandscapeActivity()) {
                            showFeedbackEditor()
                        }
                    }

                    addFeedbackExpandedStateId -> {
                        showFeedbackEditor()
                    }

                    // Reaching the rating-selected scene sends RatingSceneReached to the view model.
                    ratingSelectedStateId -> {
                        viewModel.interpret(ChatRatingEvent.RatingSceneReached)
                    }
                }
            }

            override fun onTransitionStarted(
                motionLayout: MotionLayout?,
                startId: Int,
                endId: Int,
            ) {
                // Hides the editor at the start of every transition, unless isLandscapeActivity() is
                // true and the transition ends in an add-feedback scene.
                if (!isLandscapeActivity() || !isAddFeedbackScene(endId)) {
                    hideFeedbackEditor()
                }
            }
        }

    // Distance the chat history was scrolled by the user while a scroll gesture or fling was active
    private val scrollOffset = AtomicInteger(0)

    /**
     * The stored state starts at 0 (idle) and follows drag → settle → idle, for example 1 → 2 → 0.
     * A settle that starts from idle is stored directly as 2.
     */
    private inner class HistoryScrollListener : RecyclerView.OnScrollListener() {
        var scrollState = AtomicInteger(0)

        override fun onScrollStateChanged(
            recyclerView: RecyclerView,
            newState: Int,
        ) {
            // This CAS fills the stored state only when it is idle; for a new drag (1) it stores 1
            // and the DRAGGING branch's own CAS then fails.
            scrollState.compareAndSet(0, newState)
            when (newState) {
                // Idle after settling resets the stored state to 0 here; idle straight after
                // dragging falls through to the final CAS, which also stores 0.
                RecyclerView.SCROLL_STATE_IDLE ->
                    if (scrollState.compareAndSet(RecyclerView.SCROLL_STATE_SETTLING, newState)) {
                        return
                    }

                RecyclerView.SCROLL_STATE_DRAGGING -> {
                    scrollState.compareAndSet(0, newState)
                    return
                }

                // SETTLING reaches the final CAS, so a stored drag (1) becomes 2.
                RecyclerView.SCROLL_STATE_SETTLING -> Unit
                else -> return
            }
            scrollState.compareAndSet(RecyclerView.SCROLL_STATE_DRAGGING, newState)
        }

        override fun onScrolled(
            recyclerView: RecyclerView,
            dx: Int,
            dy: Int,
        ) {
            // Only movement during a stored drag or settle is summed. Scrolls made while idle,
            // such as the scrollBy calls from layoutChangeListener, are not counted.
            if (scrollState.get() != RecyclerView.SCROLL_STATE_IDLE) {
                scrollOffset.getAndAdd(dy)
            }
        }
    }

    // Scrolls the chat history by the change in its bottom edge so its content stays in place when it is resized
    private val layoutChangeListener =
        View.OnLayoutChangeListener { view, _, top, right, bottom, _, oldTop, oldRight, oldBottom ->
            val dy = oldBottom - bottom

            if (Math.abs(dy) > 0) {
                // The scroll is posted so it runs after the current layout pass has finished.
                view?.post {
                    view.scrollBy(
                        0,
                        if (
                            dy <= 0 &&
                            Math.abs(scrollOffset.get()) <
                            Math.abs(dy)
                        ) {
                            scrollOffset.get()
                        } else {
                            dy
                        },
                    )
                }
            }
        }

    /**
     * A single lazy instance is used so that removeOnScrollListener finds the same object that was
     * added.
     */
    private val scrollListener by lazy { HistoryScrollListener() }

    /**
     * Enabling removes both listeners before adding them again, so repeated calls leave one
     * registration of each; disabling only removes them.
     */
    private fun setScrollListenersEnabled(enable: Boolean) {
        val list = containerView.findViewById<RecyclerView>(R.id.chatHistoryRecycler)
        if (enable) {
            list.removeOnLayoutChangeListener(layoutChangeListener)
            list.removeOnScrollListener(scrollListener)
            list.addOnLayoutChangeListener(layoutChangeListener)
            list.addOnScrollListener(scrollListener)
        } else {
            list.removeOnLayoutChangeListener(layoutChangeListener)
            list.removeOnScrollListener(scrollListener)
        }
    }

    private fun onEditFeedbackRequested() {
        viewModel.interpret(ChatRatingEvent.EditFeedback)
    }

    private fun onConfirmRatingRequested() {
        viewModel.interpret(ChatRatingEvent.ConfirmRating)
    }

    private fun onNegativeSelected() {
        viewModel.interpret(ChatRatingEvent.SelectNegative)
    }

    private fun onNeutralSelected() {
        viewModel.interpret(ChatRatingEvent.SelectNeutral)
    }

    private fun onPositiveSelected() {
        viewModel.interpret(ChatRatingEvent.SelectPositive)
    }

    private fun onNoThanksSelected() {
        viewModel.interpret(ChatRatingEvent.SkipRating)
    }

    /**
     * The keyboard is hidden first, then the current editor text is sent, including when it is
     * empty.
     */
    private fun onDoneSelected() {
        containerView.findViewById<EditText>(R.id.ratingFeedbackEditMode).hideKeyboard()
        viewModel.interpret(
            ChatRatingEvent.SendRating(
                containerView.findViewById<EditText>(R.id.ratingFeedbackEditMode).text.toString(),
            ),
        )
    }

    private fun onRatingRetryRequested() {
        viewModel.interpret(ChatRatingEvent.RetryRating)
    }

    /**
     * The state is drawn before the scene action runs. .exhaustive makes the when an expression,
     * so every ChatRatingStatus must be handled. Rendering the same status again repeats its
     * action; for example, RATING re-runs showRating.
     */
    override fun render(state: ChatRatingViewState) {
        renderState(state)

        return when (state.statusUpdate) {
            ChatRatingStatus.IDLE -> Unit
            ChatRatingStatus.RATING -> showRating()
            ChatRatingStatus.RATING_SENT -> showRatingSent()
            ChatRatingStatus.RATING_SKIPPED -> showRatingSkipped()
            ChatRatingStatus.ADDING_FEEDBACK_COLLAPSED -> showAddFeedbackCollapsed()
            ChatRatingStatus.ADDING_FEEDBACK_EXPANDED -> showAddFeedbackExpanded()
        }.exhaustive
    }

    /**
     * Close emits the output after detaching listeners, Minimize asks whether to discard, and Back
     * only re-registers the transition listener.
     */
    override fun reactTo(event: ChatNavigation) {
        when (event) {
            is ChatNavigation.Close -> handleOutput(event.output)
            is ChatNavigation.Minimize -> showDiscardDialog()
            is ChatNavigation.Back -> observeTransitionChanges()
        }
    }

    private fun isAddFeedbackScene(sceneId: Int) =
        sceneId in
                listOf(
            addFeedbackCollapsedStateId,
            addFeedbackExpandedStateId,
        )

    private fun renderState(state: ChatRatingViewState) {
        renderRatingSelection(state)
        renderAssignedAgent(state)
        renderFeedbackCounter(state)
    }

    /**
     * Contexts that are not an Activity always count as not landscape.
     */
    private fun isLandscapeActivity(): Boolean {
        if ((viewContext as? Activity)?.isLandscape() == true) {
            return true
        }
        return false
    }

    /**
     * Each call wraps the event flow in a new LiveData through asLiveData.
     */
    fun getOutputEvents(): LiveData<Event<ChatEffect>> = outputEvents.event.asLiveData()

    /**
     * The listeners are detached before the effect is emitted, so later transitions or history
     * resizes no longer drive this view.
     */
    private fun handleOutput(output: ChatEffect) {
        containerView.removeTransitionListener(transitionListener)
        setScrollListenersEnabled(false)
        outputEvents.value = output
    }

    /**
     * Removing before adding keeps exactly one registration, however often this is called from
     * showRating or a Back navigation.
     */
    private fun observeTransitionChanges() {
        Timber.tag("RatingMotion").d("observeTransitionChanges")
        containerView.removeTransitionListener(transitionListener)
        containerView.addTransitionListener(transitionListener)
    }

    fun saveState(bundle: Bundle) {
        viewModel.saveViewState(bundle)
    }

    fun restoreState(bundle: Bundle) {
        viewModel.restoreViewState(bundle)
    }

    /**
     * The agent is passed on as a Rating event; renderAssignedAgent shows it once a state carrying
     * assignedAgent is rendered.
     */
    fun onAssignedAgent(assignedAgent: AuthorUi) {
        viewModel.interpret(ChatRatingEvent.Rating(assignedAgent))
    }

    private fun showDiscardDialog() {
        AlertDialog.Builder(containerView.context).apply {
            setTitle(R.string.hs_beacon_chat_rating_discard_changes_message)
            setPositiveButton(R.string.hs_beacon_chat_rating_discard_changes_button_positive, ::onDiscardConfirmed)
            setNegativeButton(R.string.hs_beacon_chat_rating_discard_changes_button_negative, ::onDiscardCancelled)
        }.show()
    }

    override fun bindLifecycleOwner(lifecycleOwner: LifecycleOwner) {
        super.bindLifecycleOwner(lifecycleOwner)
    }

    /**
     * Scene ids go to transitionToState and are compared in the listener; the two transition ids
     * are used with setTransition and getTransition.
     */
    companion object {
        private val chatEndedStateId = R.id.hs_beacon_chat_header_cs_chat_ended_rate
        private val addFeedbackCollapsedStateId = R.id.hs_beacon_chat_header_cs_rate_chat_on_add_feedback
        private val addFeedbackExpandedStateId =
            R.id.hs_beacon_chat_header_cs_rate_chat_on_add_feedback_landscape
        private val ratingSelectedStateId = R.id.hs_beacon_chat_header_cs_rate_chat_on_rating_selected
        private val ratingSentStateId = R.id.hs_beacon_chat_header_cs_rate_chat_on_rating_sent
        private val skipRatingStateId = R.id.hs_beacon_chat_header_cs_rate_chat_on_skip_rating
        private val rateChatTransitionId = R.id.transition_chat_header_rate_chat
        private val addFeedbackTransitionId = R.id.transition_chat_header_rate_chat_add_feedback

        /**
         * The MotionLayout with id chatMotionLayout must already be in the activity's content. The
         * lifecycle owner is bound only after the constructor's init has run.
         */
        fun create(
            chatActivity: ChatActivity,
            motionSceneDelegate: MotionSceneDelegate,
        ): ChatRatingView {
            return ChatRatingView(chatActivity.findViewById<MotionLayout>(R.id.chatMotionLayout), motionSceneDelegate)
                .apply { this.bindLifecycleOwner(chatActivity) }
        }
    }
}

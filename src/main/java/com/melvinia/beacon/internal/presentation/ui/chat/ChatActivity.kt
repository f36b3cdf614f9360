/*
 * Runs the live chat screen: it loads the header's agents, shows the repository's chat events in a
 * bottom-anchored list and routes what the customer types. A send does one of three things: it
 * posts a message to a running chat, submits an email once the input hint has been switched to the
 * email prompt, or posts the first message as the subject and starts the chat. Chat states
 * observed from ChatStateController drive the hint, the header's assigned agent and the
 * end-of-chat rating. connect opens the realtime subscription and showEnded closes it. All
 * coroutine work runs in one main-thread scope that is cancelled in onDestroy.
 */
package com.melvinia.beacon.internal.presentation.ui.chat

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.LoadMode
import app.attachment.AttachmentUriMapper
import app.chat.EndChatDialogFragment
import app.chat.item.ChatItemAdapter
import app.chat.model.AuthorUi
import app.chat.model.toChatEventUis
import app.chat.state.ChatEventSender
import app.chat.state.ChatStateController
import app.chat.state.ChatStateController.ChatState
import app.chat2.AttachmentMessageSender
import app.chat2.ChatInfo
import app.chat2.ChatInfoLoader
import app.chat2.ChatMessageSender
import app.chat2.ChatStarter
import app.chat2.EmailSubmitUseCase
import app.chat2.EndChatAction
import app.chat2.TypingIndicatorSender
import app.beacon.support.BaseBeaconActivity
import app.config.BeaconConfigLoader
import app.ui.TypingWatcher
import app.ui.openDocumentPicker
import chat.ChatEventRepository
import chat.ChatMapper
import chat.ChatRepository
import chat.rating.ChatRatingView
import com.melvinia.beacon.internal.data.realtime.pusher.PusherService
import com.melvinia.beacon.internal.data.remote.chat.ChatEventStatus
import com.melvinia.beacon.internal.presentation.ui.chat.header.ChatHeaderView
import com.melvinia.beacon.ui.R
import com.melvinia.common.lifecycle.EventObserver
import kotlinx.android.synthetic.main.hs_beacon_activity_chat.*
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.koin.core.component.get
import timber.log.Timber

/**
 * The chat screen: its header (agents, title), the conversation and its composer, in the chat
 * MotionLayout. The first message starts the chat (after the email, when the Beacon asks a visitor
 * for one); the realtime connection then brings the agent's events.
 */
class ChatActivity : BaseBeaconActivity(), EndChatDialogFragment.EndChatDialogListener {

    /**
     * MainScope runs on the main dispatcher with a supervisor job, so one failed launch does not
     * cancel the others.
     */
    private val scope = MainScope()
    private val chatState: ChatStateController by lazy { get() }
    private val adapter = ChatItemAdapter(
        messageFailToDeliverCallback = {},
        onOpenAttachment = {},
        attachmentUploadFailsListener = {},
        onImageTap = { _, _ -> }
    )
    /**
     * Both are created in initContent before the chat-state observer is registered there, which is
     * what lets onChatState and showEnded use them.
     */
    private lateinit var headerView: ChatHeaderView
    private lateinit var ratingView: ChatRatingView
    /**
     * Set when a Started state arrives; showEnded offers a rating only when it is non-null.
     */
    private var assignedAgent: AuthorUi? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.hs_beacon_activity_chat)
        // chat pushes are shown only while this screen is not in front
        get<ChatActivityForegroundStatusMonitor>().observe(this)
        setupActionBar()
    }

    override fun initContent() {
        val motionSceneDelegate = MotionSceneDelegate(chatMotionLayout)
        headerView = ChatHeaderView.create(this, motionSceneDelegate)
        headerView.setOnBackClickListener { finish() }
        headerView.setOnExitClickListener { onExitClicked() }
        ratingView = ChatRatingView.create(this, motionSceneDelegate)
        ratingView.getOutputEvents().observe(this, EventObserver { closeWithResult() })
        scope.launch {
            // A failed load is only logged, leaving the header as created.
            runCatching { get<ChatInfoLoader>().loadChatState() }
                .onSuccess {
                    when (it) {
                        is ChatInfo.ChatUiState.AgentList -> headerView.updateAgents(it.agents)
                        is ChatInfo.ChatUiState.ContactForm -> headerView.setAssignedAgent(it.agent)
                    }
                }
                .onFailure { Timber.w(it, "Chat agents not loaded") }
        }
        // stackFromEnd keeps a short conversation at the bottom, next to the composer.
        chatHistoryRecycler.layoutManager = LinearLayoutManager(this).apply { stackFromEnd = true }
        chatHistoryRecycler.adapter = adapter
        // a new line scrolls the conversation to its end
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                // Any insertion, even one in the middle, scrolls to the last item; with 5 items
                // that is position 4.
                chatHistoryRecycler.scrollToPosition(adapter.itemCount - 1)
            }
        })
        // Each emission of the repository's events is mapped and handed to the adapter as a whole.
        get<ChatEventRepository>().chatEvents.observe(this) { events ->
            adapter.submitEvents(events.toChatEventUis(get()))
        }
        chatInput.hint = configStore.addYourMessageHere
        chatInput.addTextChangedListener(TypingWatcher({ typing -> sendTyping(typing) }, TYPING_MILLIS))
        chatSendButton.text = getString(R.string.hs_beacon_chat_send)
        chatSendButton.setOnClickListener { send() }
        chatAttachButton.contentDescription = configStore.attachAFile
        chatAttachButton.setOnClickListener { openDocumentPicker() }
        chatState.getChatState().observe(this) { onChatState(it) }
        // a chat still running (the screen reopened, or opened from a notification) gets its events again
        if (chatState.isChatActive()) connect()
    }

    private fun send() {
        // The text is read before the field is cleared, and a blank entry leaves the field
        // untouched.
        val text = chatInput.text.toString()
        if (text.isBlank()) return
        chatInput.text = null
        scope.launch {
            when {
                chatState.isChatActive() -> get<ChatMessageSender>().sendMessage(text)
                // The hint doubles as the mode flag: onChatState sets it to the email prompt on
                // MissingEmailState, and submitEmail restores it on success.
                chatInput.hint == configStore.chatEmailHint -> submitEmail(text)
                else -> {
                    // the first message is the chat's subject: the chat starts with it
                    get<ChatMessageSender>().sendMessage(text, ChatEventStatus.SUBJECT)
                    startChat { onEmailEntered(false) }
                }
            }
        }
    }

    private suspend fun submitEmail(email: String) {
        when (get<EmailSubmitUseCase>().submitEmail(email)) {
            // An invalid address posts a follow-up event and keeps the email hint, so the next
            // send is again treated as an email.
            EmailSubmitUseCase.EmailSubmitResult.InvalidEmail -> get<ChatEventSender>().sendFollowUp()
            EmailSubmitUseCase.EmailSubmitResult.Success -> {
                chatInput.hint = configStore.addYourMessageHere
                startChat { onEmailEntered(true) }
            }
        }
    }

    private suspend fun startChat(start: suspend ChatStarter.() -> Unit) {
        try {
            // the Beacon's config (chat enabled, email required) as the chat starts from it
            get<BeaconConfigLoader>().load()
            get<ChatStarter>().start()
            // the states posted on the way (created, awaiting an agent) may reach the screen as the last one only
            if (chatState.isChatActive()) {
                connect()
                get<ChatEventSender>().sendGreeting()
            }
        } catch (e: Exception) {
            Timber.w(e, "Chat not started")
            get<ChatEventSender>().sendMissingEmailPrompt()
        }
    }

    private fun sendTyping(typing: Boolean) {
        // Typing changes made before the chat is active are dropped.
        if (chatState.isChatActive()) scope.launch { get<TypingIndicatorSender>().sendTypingStatus(typing) }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri: Uri = data?.data ?: return
        // Only a successful result for request 1009 in an active chat is uploaded; a URI the
        // mapper cannot turn into a document file is dropped.
        if (requestCode != REQUEST_DOCUMENT || resultCode != RESULT_OK || !chatState.isChatActive()) return
        val document = get<AttachmentUriMapper>().toDocumentFile(uri) ?: return
        scope.launch { get<AttachmentMessageSender>().uploadDocument(uri, document) }
    }

    private fun onChatState(state: ChatState) {
        when (state) {
            ChatState.MissingEmailState -> {
                // Switching the hint here is what makes send route the next text to submitEmail.
                chatInput.hint = configStore.chatEmailHint
                scope.launch { get<ChatEventSender>().sendBotMessage() }
            }
            is ChatState.Started -> {
                // The mapper may give null, in which case the header keeps what it shows.
                assignedAgent = get<ChatMapper>().toAuthorUiFromApi(state.agent)
                assignedAgent?.let { headerView.setAssignedAgent(it) }
            }
            is ChatState.Finished -> showEnded()
            else -> Unit
        }
    }

    /** Subscribes to the cached chat's realtime channels. */
    private fun connect() {
        scope.launch {
            // Nothing is subscribed when the repository has no cached chat.
            get<ChatRepository>().getChat(LoadMode.CACHE)?.let { get<PusherService>().connect(it) }
        }
    }

    /** The header tells the chat has ended; the rating of its agent follows. */
    private fun showEnded() {
        // Disconnecting first stops further realtime events from reaching the ended chat.
        get<PusherService>().disconnect()
        headerView.endChat()
        assignedAgent?.let { ratingView.onAssignedAgent(it) }
    }

    private fun onExitClicked() {
        // A running chat asks through the dialog, whose choices come back as onEndChat or
        // onHideChat; otherwise the screen closes at once.
        if (chatState.isChatActive()) {
            EndChatDialogFragment.newInstance().show(supportFragmentManager, "endChat")
        } else {
            closeWithResult()
        }
    }

    override fun onEndChat() {
        // Ending runs in the screen's scope, so it is cancelled if the screen is destroyed first.
        scope.launch { get<EndChatAction>().endChatSafely() }
    }

    override fun onHideChat() {
        finish()
    }

    override fun onDestroy() {
        // Cancels any pending send, load, upload or connect started from this screen.
        scope.cancel()
        super.onDestroy()
    }

    companion object {
        const val EXTRA_OPENED_FROM_NOTIFICATION = "com.melvinia.beacon.OPENED_FROM_NOTIFICATION"
        private const val REQUEST_DOCUMENT = 1009
        private const val TYPING_MILLIS = 3_000L

        fun createIntent(context: Context, openedFromNotification: Boolean = false): Intent =
            Intent(context, ChatActivity::class.java).putExtra(EXTRA_OPENED_FROM_NOTIFICATION, openedFromNotification)
    }
}

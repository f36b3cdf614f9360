/*
 * Shows one conversation's threads with paging, plus a reply form. load fetches the conversation
 * and its first page of threads, and showMore swaps the "show more" row for the next older page;
 * both mark unread threads as read. ComposeReplyReducer drives the reply form: its view states
 * feed renderReply. The screen reduces actions to load the form, send, manage attachments and save
 * the draft on pause. A sent reply clears the form and reloads the threads from the first page.
 */
package com.melvinia.beacon.internal.presentation.ui.conversation

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import api.BeaconRemoteApi
import app.attachment.AttachmentDownloader
import app.beacon.support.BaseBeaconActivity
import app.common.ViewState
import app.conversation.ConversationAdapter
import app.conversation.ConversationItem
import app.conversations.ConversationFetcher
import app.conversations.ConversationResult
import app.conversations.ConversationThreadsFetcher
import app.conversations.ConversationThreadsResult
import app.errors.ComposeAction
import app.model2.MessageAuthor
import app.model2.ThreadMessage
import app.ui.openDocumentPicker
import app.ui.openFile
import com.melvinia.beacon.internal.domain.model.BeaconAttachment
import com.melvinia.beacon.internal.domain.model.ConversationThreadApi
import com.melvinia.beacon.internal.presentation.ui.reply.ComposeReplyReducer
import com.melvinia.beacon.ui.R
import kotlinx.android.synthetic.main.hs_beacon_activity_conversation.*
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.koin.core.component.get
import replyform.ReplyAction
import replyform.ReplyEvent

/**
 * One previous conversation, opened from the list or from its notification: its threads (newest
 * first, older pages behind "show more"), their attachments, and the reply form below them.
 * Threads the customer had not seen are marked read once shown.
 */
class ConversationActivity : BaseBeaconActivity() {

    private val scope = MainScope()
    private lateinit var adapter: ConversationAdapter
    private lateinit var replyReducer: ComposeReplyReducer
    /**
     * Empty when the intent carries no id.
     */
    private var conversationId = ""
    /**
     * The page showMore asks for next; load shows page 1, so it restarts at 2 and moves up one per
     * successful showMore.
     */
    private var nextPage = 2
    /**
     * The latest form state; its attachments go out with a send and are deleted after one.
     */
    private var reply: ReplyEvent.Form? = null
    /**
     * The stored draft is written into the field only for the first form state, so later ones (an
     * attachment added) do not overwrite what was typed.
     */
    private var draftShown = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.hs_beacon_activity_conversation)
        conversationId = intent.getStringExtra(EXTRA_CONVERSATION_ID).orEmpty()
        replyReducer = get()
        replyReducer.subscribeToViewStates().observe(this) { renderReply(it) }
        setupActionBarWithUp()
    }

    override fun initContent() {
        // The download callback's id is passed on as the conversation id for the download.
        adapter = ConversationAdapter(conversationId, { attachment, id -> download(id, attachment) },
            { position, _ -> showMore(position) }, configStore, { url, _ -> openUrl(url) })
        beaconList.layoutManager = LinearLayoutManager(this)
        beaconList.adapter = adapter
        replyText.hint = configStore.addReply
        replyAttach.text = configStore.attachAFile
        replySend.text = configStore.addReply
        replyAttach.setOnClickListener { openDocumentPicker() }
        replySend.setOnClickListener {
            // Attachments are the form's values, or none before any form state has arrived.
            replyReducer.reduce(
                ComposeAction.SendReply(conversationId, replyText.text.toString(), reply?.attachments?.values?.toList().orEmpty()),
                replyReducer.currentViewState
            )
        }
        replyReducer.reduce(ComposeAction.LoadForm(conversationId), replyReducer.currentViewState)
        load()
    }

    private fun load() {
        scope.launch {
            val result = get<ConversationFetcher>().fetchConversation(conversationId)
            // A failed fetch leaves the list and title as they are.
            if (result !is ConversationResult.Success) return@launch
            title = result.conversation.subject
            val threads = result.conversation.threads
            // The list is rebuilt from page 1, so paging starts over; after a sent reply this is
            // how the new thread appears.
            nextPage = 2
            adapter.submitList(items(threads.items, newest = true, hasMore = threads.paging.hasMore))
            markRead(threads.items)
        }
    }

    /**
     * The next page of older threads takes the place of the "show more" row.
     */
    private fun showMore(position: Int) {
        scope.launch {
            val result = get<ConversationThreadsFetcher>().fetchThreads(conversationId, nextPage)
            if (result !is ConversationThreadsResult.Success) return@launch
            // Incremented only on success, so a failed page is asked for again on the next tap.
            nextPage++
            val list = adapter.currentList.toMutableList()
            // Example: [T1, T2, ShowMore] with ShowMore at 2 and a page [T3, T4] with more after
            // it becomes [T1, T2, T3, T4, ShowMore].
            list.removeAt(position)
            list.addAll(position, items(result.threads.items, newest = false, hasMore = result.hasMore))
            adapter.submitList(list)
            markRead(result.threads.items)
        }
    }

    /**
     * Only index 0 of a page built with newest = true is flagged as the last message; older pages
     * flag none, and a ShowMore row closes the list only when more pages exist.
     */
    private fun items(threads: List<ConversationThreadApi>, newest: Boolean, hasMore: Boolean): List<ConversationItem> =
        threads.mapIndexed { i, thread -> ConversationItem.Thread(thread.toMessage(newest && i == 0)) } +
            if (hasMore) listOf(ConversationItem.ShowMore(emptyList())) else emptyList()

    /**
     * No creator gives NoAuthor, a self creator UnknownAuthor, and any other a Customer built from
     * its initials, name and image; a missing viewed flag counts as viewed.
     */
    private fun ConversationThreadApi.toMessage(isLast: Boolean) = ThreadMessage(
        id = id,
        body = body.orEmpty(),
        author = createdBy?.let {
            if (it.isSelf()) MessageAuthor.UnknownAuthor else MessageAuthor.Customer(it.initials, it.name, it.image)
        } ?: MessageAuthor.NoAuthor,
        createdAt = createdAt,
        attachments = attachments,
        customerViewed = customerViewed ?: true,
        isLastMessage = isLast
    )

    private fun markRead(threads: List<ConversationThreadApi>) {
        scope.launch {
            threads.filter { it.customerViewed == false }.forEach {
                // Only threads whose flag is exactly false are marked, and each request is wrapped
                // on its own, so one failure neither stops the rest nor reaches the screen.
                runCatching { get<BeaconRemoteApi>().markThreadRead(conversationId, it.id) }
            }
        }
    }

    private fun download(conversationId: String, attachment: BeaconAttachment) {
        // The downloading message shows before the download starts and stays until it ends.
        showStatus(configStore.attachmentDownloadingMessage(attachment.filename))
        scope.launch {
            val file = runCatching { get<AttachmentDownloader>().download(conversationId, attachment) }.getOrNull()
            if (file == null) {
                showStatus(configStore.downloadAttachmentError(attachment.filename))
            } else {
                replyStatus.visibility = View.GONE
                // a file that can't be handed to a viewer is reported instead
                runCatching { openFile(Uri.fromFile(file)) }.onFailure {
                    showStatus(if (it is ActivityNotFoundException) configStore.openActivityNotFoundError else configStore.openUnknownError)
                }
            }
        }
    }

    private fun openUrl(url: String) {
        // Any failure to start a viewer is ignored.
        runCatching { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))) }
    }

    private fun renderReply(state: ViewState) {
        when (state) {
            is ReplyEvent.Form -> {
                reply = state
                if (!draftShown) replyText.setText(state.draft)
                draftShown = true
                // Attachment names (the map's keys) are listed one per line, and the row is hidden
                // when there are none.
                replyAttachments.text = state.attachments.keys.joinToString("\n")
                replyAttachments.visibility = if (state.attachments.isEmpty()) View.GONE else View.VISIBLE
            }
            // Disabling send also marks a reply in flight, which onPause checks before saving a
            // draft.
            ReplyEvent.Sending -> replySend.isEnabled = false
            ReplyEvent.ReplySent -> {
                replySend.isEnabled = true
                replyText.setText("")
                showStatus(configStore.replySent)
                // Each attachment of the last form is deleted from the reducer, then CloseScreen
                // runs with an empty draft, the same action onPause uses to keep typed text.
                reply?.attachments?.keys?.forEach {
                    replyReducer.reduce(ComposeAction.DeleteAttachment(it), replyReducer.currentViewState)
                }
                replyReducer.reduce(ComposeAction.CloseScreen(conversationId, ""), replyReducer.currentViewState)
                load()
            }
            ReplyAction.MissingContent -> showStatus(configStore.addYourMessageHere)
            is ReplyAction.Error -> showStatus(state.exception.message ?: configStore.attachmentErrorText)
            is ViewState.ErrorState -> {
                replySend.isEnabled = true
                showStatus(configStore.errorMessageFor(state.exception))
            }
            else -> Unit
        }
    }

    private fun showStatus(text: String) {
        replyStatus.text = text
        replyStatus.visibility = View.VISIBLE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        // Only a successful pick with a URI for request 1009 is handed to the reducer.
        if (requestCode == REQUEST_ATTACHMENT && resultCode == Activity.RESULT_OK && uri != null) {
            replyReducer.reduce(ComposeAction.AttachmentSelected(uri), replyReducer.currentViewState)
        }
    }

    override fun onPause() {
        super.onPause()
        // the reply typed so far is kept as the conversation's draft
        if (replySend.isEnabled) {
            replyReducer.reduce(ComposeAction.CloseScreen(conversationId, replyText.text.toString()), replyReducer.currentViewState)
        }
    }

    override fun navigateUp(): Boolean {
        finish()
        return true
    }

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }

    companion object {
        const val EXTRA_CONVERSATION_ID = "com.melvinia.beacon.CONVERSATION_ID"
        private const val REQUEST_ATTACHMENT = 1009

        fun createIntent(context: Context, conversationId: String): Intent =
            Intent(context, ConversationActivity::class.java).putExtra(EXTRA_CONVERSATION_ID, conversationId)
    }
}

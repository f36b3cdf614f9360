/*
 * Turns reply-screen actions into view states: it loads the form with any saved draft, tracks the
 * typed message and attachments, sends the reply and saves a draft when the screen closes. Each
 * handler that changes the form copies the cached form, stores the copy back in the form field and
 * posts it, so the next action starts from the latest copy. Attachment copying and sending run on
 * the IO context inside a global scope, and that scope's handler logs uncaught failures and posts
 * an error state. The sending flag, shared by sendReply and saveDraft, makes a close during a send
 * post a sending state instead of saving the draft. LoadForm must run before the attachment and
 * cancel actions, because those read form without checking that it is set.
 */
package com.melvinia.beacon.internal.presentation.ui.reply

import android.net.Uri
import conversations.SendReplyUseCase
import app.beacon.support.AttachmentUploader
import app.draft.DraftStorage
import app.errors.ComposeAction
import replyform.ReplyAction
import replyform.ReplyEvent
import com.melvinia.beacon.BeaconDatastore
import com.melvinia.beacon.internal.domain.model.AttachmentUploadException
import com.melvinia.beacon.internal.presentation.mvi.legacy.BaseBeaconViewStateReducer
import app.common.UiAction
import app.common.ViewState
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.withContext
import timber.log.Timber
import ui.Attachment

internal class ComposeReplyReducer(
    private val sendReplyUseCase: SendReplyUseCase,
    private val datastore: BeaconDatastore,
    private val draftsProvider: DraftStorage,
    private val attachmentHelper: AttachmentUploader,
    private val uiContext: CoroutineContext = Dispatchers.Main,
    private val ioContext: CoroutineContext = Dispatchers.IO
) : BaseBeaconViewStateReducer() {

    /**
     * Receives exceptions that launched coroutines do not catch, such as a failure inside the send
     * use case or any copy failure other than AttachmentUploadException, and turns each into an
     * ErrorState.
     */
    private val exceptionHandler =
        object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                Timber.e(exception, "BeaconComposeReplyReducer CoroutineExceptionHandler Caught $exception")
                postViewState(ViewState.ErrorState(exception))
            }
        }

    /**
     * GlobalScope is tied to no lifecycle, so a copy or send that has started keeps running after
     * the screen goes away.
     */
    private val scope = GlobalScope + exceptionHandler

    private lateinit var originalDraft: String
    private val subject: String = ""
    /**
     * True from the start of a send until the use case returns, so saveDraft skips saving while a
     * reply is in flight.
     */
    private var sending = false
    private lateinit var form: ReplyEvent.Form

    /**
     * previousState is not used; any action without a branch here posts Idle.
     */
    override fun reduce(action: UiAction, previousState: ViewState) {
        when (action) {
            is ComposeAction.LoadForm -> initForm(action.conversationId)
            is ComposeAction.SendReply -> sendReply(action.conversationId, action.message, action.attachments)
            is ComposeAction.ComposeCancel -> updateSendEnabled()
            is ComposeAction.ValidateForm -> updateMessage(action.message)
            is ComposeAction.AttachmentSelected -> uploadAttachment(action.fileUri)
            is ComposeAction.DeleteAttachment -> removeAttachment(action.fileName)
            is ComposeAction.CloseScreen -> saveDraft(action.conversationId, action.draft)
            else -> postViewState(ViewState.Idle)
        }
    }

    private fun initForm(conversationId: String) {
        // Later loads repost the cached form unchanged, so storage is read for the draft only once
        // per reducer.
        if (::form.isInitialized) {
            postViewState(form)
        } else {
            val contactFormOptions = datastore.contactFormOptions
            originalDraft = draftsProvider.getDraft(conversationId)
            // canSend starts from the stored draft alone, so a saved draft enables sending even
            // though the message starts empty.
            val formToUpdate = ReplyEvent.Form(
                form = contactFormOptions,
                message = subject,
                attachments = emptyMap(),
                canSend = originalDraft.isNotEmpty(),
                draft = originalDraft
            )
            form = formToUpdate
            postViewState(formToUpdate)
        }
    }

    private fun uploadAttachment(fileUri: Uri) {
        scope.launch(ioContext) {
            try {
                val attachment = attachmentHelper.copyToLocal(fileUri)
                // The copy result goes back to the UI context before it touches the form, so
                // changes to the form stay on that context.
                withContext(uiContext) { addAttachment(attachment) }
            } catch (e: AttachmentUploadException) {
                // Only this exception type becomes a ReplyAction.Error; any other copy failure
                // reaches the exception handler.
                postViewState(ReplyAction.Error(e))
            }
        }
    }

    private fun addAttachment(attachment: Attachment) {
        val currentForm = form
        val currentAttachments = currentForm.attachments.toMutableMap()
        // Attachments are keyed by file name, so picking a second file with the same name replaces
        // the first.
        currentAttachments[attachment.fileName()] = attachment
        val updatedForm = currentForm.copy(
            attachments = currentAttachments,
            canSend = hasContent(form.message, currentAttachments.values.toList())
        )
        form = updatedForm
        postViewState(updatedForm)
    }

    private fun removeAttachment(fileName: String) {
        val currentForm = form
        val currentAttachments = currentForm.attachments.toMutableMap()
        // Removing a name that is not present leaves the map as it is, but the form is still
        // reposted with canSend recomputed.
        currentAttachments.remove(fileName)
        val updatedForm = currentForm.copy(
            attachments = currentAttachments,
            canSend = hasContent(form.message, currentAttachments.values.toList())
        )
        form = updatedForm
        postViewState(updatedForm)
    }

    private fun saveDraft(conversationId: String, draft: String) {
        if (sending) {
            postViewState(ReplyEvent.Sending)
        } else {
            persistDraft(conversationId, draft)
        }
    }

    private fun sendReply(conversationId: String, message: String, attachments: List<Attachment>) {
        // Checks the message and attachments passed in, not the cached form.
        if (hasContent(message, attachments)) {
            scope.launch(uiContext) {
                sending = true
                postViewState(ReplyEvent.Sending)
                // The use case call and the post of its result both run on the IO context, and
                // sending is cleared there once send returns.
                withContext(ioContext) {
                    val state = sendReplyUseCase.send(conversationId, message, attachments)
                    sending = false
                    postViewState(state)
                }
            }
        } else {
            postViewState(ReplyAction.MissingContent)
        }
    }

    private fun isFormReady(): Boolean {
        // True when the form has a non-blank message or at least one attachment.
        return hasContent(form.message, form.attachments.values.toList())
    }

    private fun hasContent(message: String, attachments: List<Attachment>): Boolean {
        // A message of only whitespace counts as empty: "  " with no attachments gives false,
        // while the same message with one attachment gives true.
        return attachments.isNotEmpty() || !message.isBlank()
    }

    private fun persistDraft(conversationId: String, draft: String) {
        draftsProvider.saveDraft(conversationId, draft)
        // The posted flag tells whether the saved draft has non-blank text.
        postViewState(ReplyAction.DraftChanged(!draft.isBlank()))
    }

    private fun updateMessage(message: String) {
        if (::form.isInitialized) {
            val currentForm = form
            // Each edit sets draft to subject and works out canSend from the new message and the
            // cached attachments.
            val updatedForm = currentForm.copy(
                message = message,
                canSend = hasContent(message, currentForm.attachments.values.toList()),
                draft = subject
            )
            form = updatedForm
            postViewState(updatedForm)
        } else {
            // Before the first LoadForm, edits are not stored, and only Default is posted.
            postViewState(ViewState.Default)
        }
    }

    private fun updateSendEnabled() {
        if (isFormReady()) {
            postViewState(ReplyAction.Enabled)
        } else {
            postViewState(ReplyAction.Disabled)
        }
    }
}

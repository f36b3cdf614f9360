/*
 * Sealed, so a when over a ReplyEvent must handle exactly the editable Form, Sending and
 * ReplySent; only Form carries data, the other two are singletons.
 */
package replyform

import app.common.ViewState
import com.melvinia.beacon.internal.core.model.ContactFormConfigApi
import ui.Attachment

/**
 * States of the reply form of a conversation.
 */
sealed class ReplyEvent : ViewState {
    data class Form(
        val form: ContactFormConfigApi,
        val message: String,
        val attachments: Map<String, Attachment>,
        val canSend: Boolean,
        val draft: String
    ) : ReplyEvent()

    object Sending : ReplyEvent()

    object ReplySent : ReplyEvent()
}

/*
 * Models the contact form screen as a sealed ViewState hierarchy, ranging from the fully loaded
 * Form through pending-attachment, validation, sent and error states. The two error cases reuse
 * ErrorState with the causing Throwable.
 */
package app.contactform

import app.common.ViewState
import app.common.ViewState.ErrorState
import com.melvinia.beacon.internal.core.model.ContactFormConfigApi
import com.melvinia.beacon.internal.domain.model.CustomField
import com.melvinia.beacon.model.PreFilledForm
import ui.AgentsUi
import ui.Attachment
import ui.MissingFields

internal sealed class FormState : ViewState {
    data class Form(
        val agents: AgentsUi,
        val customFields: List<CustomField>,
        val contactFormConfigApi: ContactFormConfigApi,
        val attachments: Map<String, Attachment>,
        val missingFields: MissingFields,
        val formValid: Boolean,
        val prefill: PreFilledForm,
        val customFieldValues: MutableMap<Int, String?> = mutableMapOf(),
        val isVisitor: Boolean
    ) : FormState()

    /**
     * Plain class rather than data class, so two instances are equal only if they are the same
     * object.
     */
    class AttachmentPending(val attachmentFileName: String) : FormState()
    data class FormValidationError(val missingFields: MissingFields) : FormState()
    data class MessageSent(val showPreviousMessages: Boolean) : FormState()
    class FormError(error: Throwable) : ErrorState(error)
    class LoadError(error: Throwable) : ErrorState(error)
}

/*
 * Validates and sends the contact form. submit checks the fields against the datastore's form
 * options, writes the email and name back to BeaconDatastore, uploads the added attachments and
 * then hands the action to StartConversationUseCase. A MessageSent result clears the saved draft
 * and the temporary files. Validation failures, a pending attachment and any other error each map
 * to their own FormState.
 */
package contactform.domain

import app.beacon.support.AttachmentUploader as AttachmentHelper
import app.contactform.FormAction
import app.contactform.FormState
import app.conversations.AttachmentException
import app.conversations.AttachmentUploader
import app.conversations.StartConversationUseCase
import app.util.isValidEmail
import com.melvinia.beacon.BeaconDatastore
import com.melvinia.beacon.internal.core.model.ContactFormConfigApi
import com.melvinia.beacon.internal.core.model.CustomFieldValue
import com.melvinia.beacon.internal.domain.model.CustomField
import com.melvinia.beacon.internal.domain.model.emptyCustomFieldValue
import app.common.ViewState
import ui.Attachment
import ui.FormFieldValues
import ui.MissingFields

internal class ContactFormSubmitter(
    private val datastore: BeaconDatastore,
    private val createConversation: StartConversationUseCase,
    private val attachmentUploader: AttachmentUploader,
    private val attachmentHelper: AttachmentHelper
) {

    suspend fun uploadAttachments(addedAttachments: List<Attachment>): List<String> {
        return attachmentUploader.uploadAttachments(addedAttachments)
    }

    suspend fun submit(
        action: FormAction.SendMessage,
        addedAttachments: List<Attachment>
    ): ViewState {

        val validationResult = validateForm(
            datastore.contactFormOptions,
            action.formFieldValues
        )

        // An invalid form returns here, before anything is stored or uploaded.
        if (!validationResult.isValid) {
            return FormState.FormValidationError(validationResult.missingFields)
        }

        return try {
            // A stored name wins over the typed one: with "Ann" stored and "Bob" typed, "Ann" is
            // passed on.
            val userName = datastore.name.orEmpty().ifEmpty {
                action.formFieldValues.name
            }

            updateContactInfo(
                email = action.formFieldValues.email,
                name = userName,
                isValidEmail = !validationResult.missingFields.emailMissing,
                isValidName = !validationResult.missingFields.nameMissing
            )

            // The strings returned by the uploader replace the form's attachments, so the
            // conversation request carries the upload results rather than the local files.
            action.formFieldValues.attachments = uploadAttachments(addedAttachments)

            val resultState = createConversation.createConversation(action)

            // Any result other than MessageSent leaves the draft in place.
            if (resultState is FormState.MessageSent) {
                clearDraft()
            }

            return resultState
        } catch (e: AttachmentException) {
            FormState.AttachmentPending(e.attachment.fileName())
        } catch (e: Throwable) {
            FormState.FormError(e)
        }
    }

    suspend fun clearDraft() {
        datastore.clearContactFormDraft()
        attachmentHelper.clearTempFiles()
    }

    private fun collectFilledFields(
        fields: Map<CustomField, CustomFieldValue>
    ): List<CustomField> {
        // Despite the name, this keeps the required fields whose value is the empty sentinel or
        // blank, which are the missing ones: a required field holding "  " is returned, while an
        // optional field never is.
        val filtered = fields
            .filter { entry ->
                val isValid =
                    entry.value != emptyCustomFieldValue && !entry.value.value.isBlank()
                val required = entry.key.required
                !isValid && required
            }
        return filtered.keys.toList()
    }

    private data class FormValidationResult(
        val isValid: Boolean,
        val missingFields: MissingFields
    )

    private fun validateForm(
        contactFormConfigApi: ContactFormConfigApi,
        formFieldValues: FormFieldValues
    ): FormValidationResult {
        val filledFields = collectFilledFields(formFieldValues.fields)

        /**
         * Name counts as missing only if none is stored, showName is on and the typed name is
         * blank. Subject counts as missing only when it is shown. Email counts as missing only for
         * visitors without a valid address. The message is always required.
         */
        val missingFields = MissingFields(
            nameMissing = datastore.name.orEmpty().isEmpty() &&
                    contactFormConfigApi.showName &&
                    formFieldValues.name.isBlank(),
            subjectMissing = contactFormConfigApi.showSubject &&
                    formFieldValues.subject.isBlank(),
            messageMissing = formFieldValues.message.isBlank(),
            emailMissing = datastore.isVisitor &&
                    !formFieldValues.email.isValidEmail(),
            missingRequiredCustomFields = filledFields
        )

        return FormValidationResult(
            isValid = missingFields.noneMissing(),
            missingFields = missingFields
        )
    }

    /**
     * Visitors get email and name written when each passed validation; for other users only the
     * name is written and the email is ignored.
     */
    private fun updateContactInfo(
        email: String,
        name: String,
        isValidEmail: Boolean,
        isValidName: Boolean
    ) {
        if (datastore.isVisitor) {
            if (isValidEmail) {
                datastore.email = email
            }

            if (isValidName) {
                datastore.name = name
            }
        } else if (isValidName) {
            datastore.name = name
        }
    }
}

/*
 * Defines the closed set of actions the contact form can receive as UiAction values. Object cases
 * carry no data, while data class cases carry what the action needs, such as a picked file Uri, an
 * attachment's file name or the entered field values.
 */
package app.contactform

import android.net.Uri
import app.common.UiAction
import com.melvinia.beacon.internal.core.model.CustomFieldValue
import com.melvinia.beacon.internal.domain.model.CustomField
import ui.FormFieldValues

internal sealed class FormAction : UiAction {
    object Close : FormAction()
    object NavigateBack : FormAction()
    object LoadForm : FormAction()
    object ReloadForm : FormAction()
    data class AttachmentSelected(val fileUri: Uri) : FormAction()
    data class DeleteAttachment(val fileName: String) : FormAction()
    object RequestAttachment : FormAction()
    object Exit : FormAction()

    /**
     * Each field has its own validation action that carries only that field's current text. Custom
     * fields also carry their field definition.
     */
    data class ValidateName(val name: String) : FormAction()
    data class ValidateEmail(val email: String) : FormAction()
    data class ValidateSubject(val subject: String) : FormAction()
    data class ValidateMessage(val message: String) : FormAction()
    data class ValidateCustomField(val field: CustomField, val value: CustomFieldValue) : FormAction()

    data class SendMessage(val formFieldValues: FormFieldValues) : FormAction()
    data class SaveForm(val formFieldValues: FormFieldValues) : FormAction()
}

/*
 * Stores the contact form's current field values in BeaconDatastore as a draft, unless they equal
 * the datastore's preFilledForm.
 */
package contactform.domain

import com.melvinia.beacon.BeaconDatastore
import com.melvinia.beacon.model.PreFilledForm
import ui.FormFieldValues

internal class ContactFormDraftSaver(private val datastore: BeaconDatastore) {

    fun saveDraft(formFieldValues: FormFieldValues) {
        val preFilledForm = PreFilledForm(
            name = formFieldValues.name,
            subject = formFieldValues.subject,
            message = formFieldValues.message,
            customFieldValues = formFieldValues.nonEmptyFieldValues(),
            attachments = formFieldValues.attachments,
            email = formFieldValues.email
        )

        // A copy that equals the prefill under == is not written, so contactFormDraft keeps
        // whatever value it had before.
        if (preFilledForm == datastore.preFilledForm) {
            return
        }

        datastore.contactFormDraft = preFilledForm
    }
}

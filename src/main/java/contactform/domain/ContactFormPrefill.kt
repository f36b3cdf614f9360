/*
 * Builds the contact form's opening state from the agents and custom fields loaded from the remote
 * API, plus the draft or prefill held in BeaconDatastore. The prefill's attachment URIs become
 * Attachment objects. Custom fields that already have a prefilled value may be hidden, depending
 * on a datastore setting.
 */
package contactform.domain

import api.BeaconRemoteApi
import app.attachment.AttachmentUriMapper
import app.contactform.FormState
import com.melvinia.beacon.BeaconDatastore
import com.melvinia.beacon.internal.domain.model.CustomField
import com.melvinia.beacon.model.EMPTY_PREFILLED_FORM
import com.melvinia.beacon.model.PreFilledForm
import ui.Attachment
import ui.EmptyMissingFields
import ui.toAgentsUi

/**
 * Prefill contract for the Contact Form:
 *
 * if (contactFormDraft not empty) prefill from contactFormDraft
 * else if (prefillData is not empty) prefill form from prefillData
 * else no prefill action
 */
internal class ContactFormPrefill(
    private val datastore: BeaconDatastore,
    private val repository: BeaconRemoteApi,
    private val resolveUrisToAttachmentUseCase: AttachmentUriMapper
) {

    suspend fun buildState(): FormState.Form {
        val agents = repository.getAgents().toAgentsUi()

        val prefill = currentPreFilledForm()
        val prefilledAttachments = prefill.attachmentsByKey()
        val customFields = loadCustomFields(prefill.customFieldValues)

        // The form starts out not valid and with no missing-field flags set.
        return FormState.Form(
            agents = agents,
            customFields = customFields,
            contactFormConfigApi = datastore.contactFormOptions,
            attachments = prefilledAttachments,
            missingFields = EmptyMissingFields,
            formValid = false,
            prefill = prefill,
            isVisitor = datastore.isVisitor
        )
    }

    suspend fun loadCustomFields(prefilledCustomFieldValues: Map<Int, String>): List<CustomField> {
        val customFields = repository.getCustomFields()

        // When showPrefilledCustomFields is false, fields whose prefilled value passes
        // isValidPrefilledValue are hidden; otherwise the list is returned as loaded.
        return if (!datastore.showPrefilledCustomFields) {
            customFields.hidePrefilledFields(prefilledCustomFieldValues)
        } else {
            customFields
        }
    }

    private fun List<CustomField>.hidePrefilledFields(
        prefilledCustomFieldValues: Map<Int, String>
    ): List<CustomField> {
        // apply changes each CustomField in place and returns it, so map yields the same objects
        // and the hidden flag sits on the loaded fields themselves.
        return map { customField ->
            customField.apply {
                if (isValidPrefilledValue(prefilledCustomFieldValues)) {
                    setHidden(true)
                }
            }
        }
    }

    private fun PreFilledForm.attachmentsByKey(): Map<String, Attachment> {
        if (attachments.isEmpty()) return linkedMapOf()

        // at most three attachments, each below 10 MB
        val prefilledUriAttachments = resolveUrisToAttachmentUseCase.toUriAttachments(
            uris = attachments
        ).take(3)

        // take(3) runs before the size check, so an oversized file among the first three leaves
        // fewer attachments and no fourth URI is tried. Entries are keyed by fileName(), so a
        // repeated name replaces the earlier attachment.
        return linkedMapOf<String, Attachment>().also { map ->
            prefilledUriAttachments.forEach { attachment ->
                if (attachment.documentFileCompat.length() < 10000000L) {
                    map[attachment.fileName()] = attachment
                }
            }
        }
    }

    private fun currentPreFilledForm(): PreFilledForm {
        // A draft counts as present only when it differs from EMPTY_PREFILLED_FORM; one equal to
        // it falls through to preFilledForm.
        if (datastore.contactFormDraft != EMPTY_PREFILLED_FORM) return datastore.contactFormDraft
        if (datastore.preFilledForm != EMPTY_PREFILLED_FORM) return datastore.preFilledForm
        // default - no prefilled values in form
        return EMPTY_PREFILLED_FORM
    }
}

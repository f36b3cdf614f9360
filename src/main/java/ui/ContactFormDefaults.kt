/*
 * Gives the initial contact form state and a MissingFields value with nothing flagged. The form
 * starts invalid, as a visitor, with no agents, custom fields or attachments and the empty
 * prefill.
 */
package ui

import app.contactform.FormState
import com.melvinia.beacon.internal.core.model.invalidContactFormConfig
import com.melvinia.beacon.model.EMPTY_PREFILLED_FORM

/**
 * With every flag false and an empty list, noneMissing returns true for this value.
 */
internal val EmptyMissingFields = MissingFields(
    nameMissing = false,
    subjectMissing = false,
    messageMissing = false,
    emailMissing = false,
    missingRequiredCustomFields = emptyList()
)
internal val DefaultFormState = FormState.Form(
    agents = AgentsUi(),
    customFields = emptyList(),
    contactFormConfigApi = invalidContactFormConfig,
    attachments = emptyMap(),
    missingFields = EmptyMissingFields,
    formValid = false,
    prefill = EMPTY_PREFILLED_FORM,
    isVisitor = true
)

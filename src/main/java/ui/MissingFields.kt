/*
 * Records which required contact form inputs are still empty. noneMissing is true only when all
 * four flags are false and no required custom field is listed.
 */
package ui

import com.melvinia.beacon.internal.domain.model.CustomField

internal data class MissingFields(
    val nameMissing: Boolean,
    val subjectMissing: Boolean,
    val messageMissing: Boolean,
    val emailMissing: Boolean,
    val missingRequiredCustomFields: List<CustomField>
) {
    fun noneMissing(): Boolean {
        return !nameMissing &&
            !subjectMissing &&
            !messageMissing &&
            !emailMissing &&
            missingRequiredCustomFields.isEmpty()
    }
}

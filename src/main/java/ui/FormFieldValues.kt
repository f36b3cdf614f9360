package ui

import com.melvinia.beacon.internal.core.model.CustomFieldValue
import com.melvinia.beacon.internal.domain.model.CustomField

data class FormFieldValues(
    val name: String,
    val subject: String,
    val message: String,
    val email: String,
    val fields: Map<CustomField, CustomFieldValue>,
    var attachments: List<String>
) {
    // Returns a map of each custom field's id to its value,
    // leaving out fields whose value is empty.
    fun nonEmptyFieldValues(): Map<Int, String> {
        // Ids come from the key, so if two fields share an id, the later entry's value wins.
        return fields.filter { it.value.value.isNotEmpty() }
            .entries
            .associateBy({ it.key.id }) { it.value.value }
    }
}

package com.melvinia.beacon.internal.domain.model

import com.melvinia.beacon.internal.core.model.CustomFieldValue

data class CustomFieldOption(val id: Int, val label: String)

/**
 * A custom field of the contact form: free text ("singleline") or a choice ("dropdown").
 * Its identity as a map key is its id.
 */
class CustomField(
    val id: Int,
    val required: Boolean = false,
    val type: String = TYPE_SINGLE_LINE,
    val name: String = "",
    val options: List<CustomFieldOption> = emptyList()
) {
    @Transient
    private var hidden: Boolean = false

    val isHidden: Boolean
        get() = hidden

    fun setHidden(hidden: Boolean) {
        this.hidden = hidden
    }

    /**
     * A prefilled value counts when it is not blank and, for a dropdown, names one of its option ids.
     */
    fun isValidPrefilledValue(prefilledValues: Map<Int, String>): Boolean {
        val value = prefilledValues[id]?.trim()
        if (value.isNullOrEmpty()) return false
        return if (type == TYPE_DROPDOWN) options.any { it.id.toString() == value } else true
    }

    override fun equals(other: Any?) = other is CustomField && other.id == id

    override fun hashCode() = id

    override fun toString() = "CustomField(id=$id, name=$name, type=$type, required=$required)"

    companion object {
        const val TYPE_SINGLE_LINE = "singleline"
        const val TYPE_DROPDOWN = "dropdown"
    }
}

data class CustomFieldApi(val items: List<CustomField> = emptyList())

val emptyCustomFieldValue = CustomFieldValue(-1, "")

package com.melvinia.beacon.model

/**
 * Values the host puts into the contact form before it opens. customFieldValues maps a custom
 * field id to its value; attachments hold content or file uris.
 */
data class PreFilledForm @JvmOverloads constructor(
    val name: String,
    val subject: String,
    val message: String,
    val customFieldValues: Map<Int, String> = emptyMap(),
    val attachments: List<String> = emptyList(),
    val email: String = ""
)

@JvmField
val EMPTY_PREFILLED_FORM = PreFilledForm("", "", "")

/*
 * Turns optional name parts into non-null display strings, preferring a stored non-empty full name
 * or initials and otherwise building them from first and last names; the nullable-receiver
 * extensions and String.initials reuse that logic.
 */
package com.melvinia.common.utils

import java.io.Serializable

/**
 * Holds information about names (full, initials, first and last names) and name mutations (e.g
 * concatenating first with last name).
 */
data class Name(
    val first: String? = null,
    val last: String? = null,
    val full: String? = null,
    val nameInitials: String? = null
) : Serializable {
    val firstName: String
        get() = first ?: ""

    val lastName: String
        get() = last ?: ""

    /**
     * Blank first or last parts are dropped before joining, so no stray space is added.
     */
    val fullName: String
        get() = full?.takeIf { it.isNotEmpty() }
            ?: listOf(firstName, lastName)
                .filter { it.isNotBlank() }
                .joinToString(" ")

    val initials: String
        get() = nameInitials?.takeIf { it.isNotEmpty() } ?: listOf(
            firstName,
            lastName
        ).filter { it.isNotBlank() }.map { it[0].uppercaseChar() }.joinToString("")
}

val Name?.firstName: String
    get() = this?.firstName ?: ""

val Name?.lastName: String
    get() = this?.lastName ?: ""

val Name?.fullName: String
    get() = this?.fullName ?: ""

val Name?.initials: String
    get() = this?.initials ?: ""

/**
 * Splits on each whitespace character and keeps only the first and last pieces: "Ada B Lovelace"
 * gives "AL" and "Ada" alone gives "A".
 */
fun String.initials(): String {
    val splitName = trim().split("\\s".toRegex())
    val firstName = splitName.firstOrNull()
    val lastName = if (splitName.size > 1) splitName.lastOrNull() else null
    return Name(firstName, lastName).initials
}

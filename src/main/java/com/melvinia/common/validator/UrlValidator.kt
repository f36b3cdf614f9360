/*
 * Checks a string with Apache Commons' default URL validator, returning false without validating
 * when a maxLength is set and takeIfShorterThan yields null.
 */
package com.melvinia.common.validator

import com.melvinia.common.extensions.takeIfShorterThan

class UrlValidator(
    private val maxLength: Int? = null
) : Validator<String> {
    override fun isValid(item: String): Boolean {

        val url = when (maxLength) {
            null -> item
            else -> item.takeIfShorterThan(maxLength)
        }

        return url
            ?.let { org.apache.commons.validator.routines.UrlValidator.getInstance().isValid(it) }
            ?: false
    }
}

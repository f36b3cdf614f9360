/*
 * Exposes the common email check under an app-local name through an import alias.
 */
package app.util

import com.melvinia.common.extensions.isValidEmail as isValidEmailAddress

internal fun String.isValidEmail(): Boolean =
    isValidEmailAddress()

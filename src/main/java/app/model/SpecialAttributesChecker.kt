/*
 * Cleans three user attributes before they are packed into a SpecialUserAttributesCheckResult.
 * Company and job title are cut to 60 characters, and the avatar URL becomes null when the
 * injected UrlValidator rejects it; null inputs pass through unchanged.
 */
package app.model

import com.melvinia.beacon.internal.core.model.SpecialUserAttributesCheckResult
import com.melvinia.common.validator.UrlValidator
import timber.log.Timber

internal class SpecialAttributesChecker(private val specialAttributesValidator: UrlValidator) {

    internal fun checkSpecialAttributes(
        originalCompanyValue: String?,
        originalJobTitleValue: String?,
        originalAvatarUrlValue: String?
    ): SpecialUserAttributesCheckResult {
        return SpecialUserAttributesCheckResult(
            truncateAttribute(originalCompanyValue),
            truncateAttribute(originalJobTitleValue),
            validateUrl(originalAvatarUrlValue)
        )
    }

    private fun truncateAttribute(originalValue: String?): String? {
        // Only values over 60 characters change: a 75-character company keeps characters 0 through
        // 59, while a value of exactly 60 is returned as is.
        if (originalValue != null && originalValue.length > 60) {
            val truncatedAttribute = originalValue.substring(
                0,
                60
            )
            Timber.d("Special attribute with value: $originalValue was truncated to $truncatedAttribute as it exceeded max length")
            return truncatedAttribute
        }
        return originalValue
    }

    private fun validateUrl(originalUrl: String?): String? {
        // A null URL skips the validator and stays null.
        return if (originalUrl != null && !specialAttributesValidator.isValid(originalUrl)) {
            Timber.d("Special attribute with value: $originalUrl removed as it failed validation")
            return null
        } else originalUrl
    }

    companion object
}

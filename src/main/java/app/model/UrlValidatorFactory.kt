/*
 * Creates a new UrlValidator, constructed with 200, on each call.
 */
package app.model

import com.melvinia.common.validator.UrlValidator

object UrlValidatorFactory {

    internal fun createUrlValidator(): UrlValidator {
        return UrlValidator(200)
    }
}

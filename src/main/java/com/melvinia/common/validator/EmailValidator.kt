/*
 * Adapts the String isValidEmail extension to the Validator interface.
 */
package com.melvinia.common.validator

import com.melvinia.common.extensions.isValidEmail

class EmailValidator: Validator<String> {
    override fun isValid(item: String): Boolean =
        item.isValidEmail()

}

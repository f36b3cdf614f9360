/*
 * A single yes-or-no check on an item, which can be given as a lambda.
 */
package com.melvinia.common.validator

fun interface Validator<T> {
    fun isValid(item: T): Boolean
}

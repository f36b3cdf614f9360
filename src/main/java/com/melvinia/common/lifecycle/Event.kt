/*
 * Wraps a value to be consumed once via contentIfNotHandled, while peekContent reads it any number
 * of times.
 */
package com.melvinia.common.lifecycle

open class Event<out T>(private val content: T) {

    private var handled = false

    fun peekContent(): T = content

    val contentIfNotHandled: T?
        get() = if (handled) null else {
            handled = true
            content
        }

    val hasBeenHandled
        get() = handled

}

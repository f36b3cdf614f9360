/*
 * Wraps a Throwable, and shouldRethrow gives false unless an implementer overrides it.
 */
package com.melvinia.common.mvi

interface MviError {
  val exception: Throwable

  fun shouldRethrow(): Boolean = false
}

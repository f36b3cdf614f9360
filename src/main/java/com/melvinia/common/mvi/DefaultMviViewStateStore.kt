/*
 * Stores and restores a Parcelable view state in a Bundle under a key built from classId.
 */
package com.melvinia.common.mvi

import android.os.Bundle
import android.os.Parcelable

class DefaultMviViewStateStore<S : Parcelable>(
    classId: String
) : MviViewStateStore<S> {

  private val savedStateKey =
      "MVI_SAVED_STATE_$classId"

  override fun restore(bundle: Bundle): S? {
    // Gives null when nothing was saved under this key.
    return bundle.get(savedStateKey) as? S
  }

  override fun save(bundle: Bundle, viewState: S) {
    bundle.putParcelable(savedStateKey, viewState)
  }

}

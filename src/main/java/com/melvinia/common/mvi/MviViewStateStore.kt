/*
 * Writes a view state into a Bundle and reads it back, possibly as null.
 */
package com.melvinia.common.mvi

import android.os.Bundle
import android.os.Parcelable

interface MviViewStateStore<S : Parcelable> {
    fun restore(bundle: Bundle): S?
    fun save(bundle: Bundle, viewState: S)
}

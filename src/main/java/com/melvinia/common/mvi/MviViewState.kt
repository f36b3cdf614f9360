/*
 * Pairs a state with a flag telling views whether to render it.
 */
package com.melvinia.common.mvi

import android.os.Parcelable

data class MviViewState<S : Parcelable>(
    val viewState: S,
    val updateUi: Boolean = true
)

package com.melvinia.beacon.internal.presentation.common.widget.stack

/**
 * A card of the article stack that may animate when it comes on screen.
 */
interface CardStackViewAnimatorHelper {
    fun shouldAnimate(): Boolean
}

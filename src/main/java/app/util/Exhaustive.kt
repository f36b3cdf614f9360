package app.util

/**
 * Makes a `when` over a sealed type or enum an expression, so the compiler checks it is exhaustive.
 */
internal val <T> T.exhaustive: T
    get() = this

/*
 * Formats numbers using the default locale's grouping and decimal symbols, with Int and Float
 * delegating to the Long and Double versions.
 */
package com.melvinia.common.extensions

import java.text.NumberFormat

fun Long.formatNumber(): String =
  NumberFormat
    .getNumberInstance()
    .format(this)

fun Int.formatNumber(): String = toLong().formatNumber()

/**
 * Rounds to at most maxFractionDigits, so 2.456 with the default of 2 becomes "2.46" in an English
 * locale.
 */
fun Double.formatNumber(maxFractionDigits: Int = 2): String =
  NumberFormat
    .getNumberInstance()
    .apply { setMaximumFractionDigits(maxFractionDigits) }
    .format(this)

fun Float.formatNumber(maxFractionDigits: Int = 2): String = toDouble().formatNumber(maxFractionDigits)

/*
 * Formats a positive byte count with base-1024 units and at most one decimal place, for example
 * 1536 gives 1.5 kB.
 */
package format

import java.text.DecimalFormat
import kotlin.math.log10
import kotlin.math.pow

internal object FileSizeFormatter {

  private val SIZE_SUFFIXES = arrayOf("B", "kB", "MB", "GB", "TB")

  fun format(size: Long): String {
    if (size <= 0) return "0"
    // The whole number of base-1024 steps picks the unit, for example 1536 gives 1, so kB.
    val digitGroups = (log10(size.toDouble()) / log10(1024.0)).toInt()
    return DecimalFormat("#,##0.#").format(
      size / 1024.0.pow(digitGroups.toDouble())
    ) + " " + SIZE_SUFFIXES[digitGroups]
  }
}

package com.melvinia.common.extensions

/**
 * Converts a Long value to a bits value.
 *
 * This extension property provides an intuitive way to work with bit sizes, especially useful in
 * networking and communication protocols.
 *
 * @return The Long value interpreted as bits.
 */
val Long.bit: BitValue
  get() = bits

/**
 * Converts a Long value to a bits value.
 *
 * This extension property provides an intuitive way to work with bit sizes, especially useful in
 * networking and communication protocols.
 *
 * @return The Long value interpreted as bits.
 */
val Long.bits: BitValue
  get() = BitValue(this)

/**
 * Converts a Long value to a bytes value.
 *
 * This extension property provides an intuitive way to work with byte sizes, especially useful in
 * file sizes and storage.
 *
 * @return The Long value interpreted as bytes.
 */
val Long.byte: BitValue
  get() = bytes

/**
 * Converts a Long value to a bytes value.
 *
 * This extension property provides an intuitive way to work with byte sizes, especially useful in
 * file sizes and storage.
 *
 * @return The Long value interpreted as bytes.
 */
val Long.bytes: BitValue
  get() = (this * 8).bits

/**
 * Converts a Long value to kilobytes.
 *
 * @return The Long value interpreted as kilobytes.
 */
val Long.KB: BitValue
  get() = kilobytes

/**
 * Converts a Long value to kilobytes.
 *
 * @return The Long value interpreted as kilobytes.
 */
val Long.kilobyte: BitValue
  get() = kilobytes

/**
 * Converts a Long value to kilobytes.
 *
 * @return The Long value interpreted as kilobytes.
 */
val Long.kilobytes: BitValue
  get() = (this * 1000 * 8).bits

/**
 * Converts a Long value to megabytes.
 *
 * @return The Long value interpreted as megabytes.
 */
val Long.MB: BitValue
  get() = megabytes

/**
 * Converts a Long value to megabytes.
 *
 * @return The Long value interpreted as megabytes.
 */
val Long.megabyte: BitValue
  get() = megabytes

/**
 * Converts a Long value to megabytes.
 *
 * @return The Long value interpreted as megabytes.
 */
val Long.megabytes: BitValue
  get() = (this * 1000 * 1000 * 8).bits

/**
 * Converts a Long value to gigabytes.
 *
 * @return The Long value interpreted as gigabytes.
 */
val Long.GB: BitValue
  get() = gigabytes

/**
 * Converts a Long value to gigabytes.
 *
 * @return The Long value interpreted as gigabytes.
 */
val Long.gigabyte: BitValue
  get() = gigabytes

/**
 * Converts a Long value to gigabytes.
 *
 * @return The Long value interpreted as gigabytes.
 */
val Long.gigabytes: BitValue
  get() = (this * 1000 * 1000 * 1000 * 8).bits

/**
 * Converts a Long value to kibibytes (KiB).
 *
 * @return The Long value interpreted as kibibytes.
 */
val Long.KiB: BitValue
  get() = kibibytes

/**
 * Converts a Long value to kibibytes (KiB).
 *
 * @return The Long value interpreted as kibibytes.
 */
val Long.kibibyte: BitValue
  get() = kibibytes

/**
 * Converts a Long value to kibibytes (KiB).
 *
 * @return The Long value interpreted as kibibytes.
 */
val Long.kibibytes: BitValue
  get() = (this * 1024 * 8).bits

/**
 * Converts a Long value to mebibytes (MiB).
 *
 * @return The Long value interpreted as mebibytes.
 */
val Long.MiB: BitValue
  get() = mebibytes

/**
 * Converts a Long value to mebibytes (MiB).
 *
 * @return The Long value interpreted as mebibytes.
 */
val Long.mebibyte: BitValue
  get() = mebibytes

/**
 * Converts a Long value to mebibytes (MiB).
 *
 * @return The Long value interpreted as mebibytes.
 */
val Long.mebibytes: BitValue
  get() = (this * 1024 * 1024 * 8).bits

/**
 * Converts a Long value to gibibytes (GiB).
 *
 * @return The Long value interpreted as gibibytes.
 */
val Long.GiB: BitValue
  get() = gibibytes

/**
 * Converts a Long value to gibibytes (GiB).
 *
 * @return The Long value interpreted as gibibytes.
 */
val Long.gibibyte: BitValue
  get() = gibibytes

/**
 * Converts a Long value to gibibytes (GiB).
 *
 * @return The Long value interpreted as gibibytes.
 */
val Long.gibibytes: BitValue
  get() = (this * 1024 * 1024 * 1024 * 8).bits

/**
 * Converts a Long value to bytes.
 *
 * @return The Long value interpreted as bytes.
 */
val Long.B: BitValue
  get() = bytes

/**
 * Converts a Long value to a human-readable string representation of its memory size (e.g., "2.5
 * MB").
 *
 * @param byteUnit Whether to use binary (KiB, MiB, GiB) or decimal (KB, MB, GB) units
 *   (default: BINARY).
 * @return A string representing the memory size with the appropriate unit.
 */
fun Long.toPrettySize(
  byteUnit: BitValue.ByteUnit = BitValue.ByteUnit.BINARY
): String {
  // The receiver counts bytes, as the last branch prints it with B, so each quotient is the size
  // in whole units. Converting to Double first keeps the fraction: 1536 with BINARY gives 1536 /
  // 1024 = 1.5, where Long division would give 1.
  val inGigaBytes = this.toDouble() / when (byteUnit) {
    // One gigabyte is 8,000,000,000 bits, past Int range; the Int extension widens to Long before
    // multiplying, so the divisor stays exact.
    BitValue.ByteUnit.DECIMAL -> 1.gigabytes
    // One gibibyte is 1024 * 1024 * 1024 * 8 = 8,589,934,592 bits, likewise only representable
    // because the arithmetic runs in Long.
    BitValue.ByteUnit.BINARY -> 1.gibibytes
  }.toBytes
  val inMegaBytes = this.toDouble() / when (byteUnit) {
    BitValue.ByteUnit.DECIMAL -> 1.megabytes
    BitValue.ByteUnit.BINARY -> 1.mebibytes
  }.toBytes
  val inKiloBytes = this.toDouble() / when (byteUnit) {
    BitValue.ByteUnit.DECIMAL -> 1.kilobytes
    BitValue.ByteUnit.BINARY -> 1.kibibytes
  }.toBytes

  // Largest unit first: the first quotient of at least 1 wins, so reordering would print 2,500,000
  // bytes under DECIMAL as "2,500 KB" instead of "2.5 MB". Anything below one kilo-unit falls to
  // the raw byte branch, and so do zero and every negative value. That branch uses toString and so
  // has no grouping, e.g. -5000000 gives "-5000000 B".
  return when {
    // Both unit systems print the same KB, MB and GB suffixes; only the divisor differs.
    // formatNumber keeps at most two decimals, so 1.256 becomes "1.26".
    inGigaBytes >= 1 -> inGigaBytes.formatNumber() + " GB"
    inMegaBytes >= 1 -> inMegaBytes.formatNumber() + " MB"
    inKiloBytes >= 1 -> inKiloBytes.formatNumber() + " KB"
    else -> "$this B"
  }
}

/**
 * Converts an Int value to a bits value.
 *
 * This extension property provides an intuitive way to work with bit sizes, especially useful in
 * networking and communication protocols.
 *
 * @return The Int value interpreted as bits.
 */
val Int.bit: BitValue
  get() = bits

/**
 * Converts an Int value to a bits value.
 *
 * This extension property provides an intuitive way to work with bit sizes, especially useful in
 * networking and communication protocols.
 *
 * @return The Int value interpreted as bits.
 */
val Int.bits: BitValue
  get() = toLong().bits

/**
 * Converts an Int value to a bytes value.
 *
 * This extension property provides an intuitive way to work with byte sizes, especially useful in
 * file sizes and storage.
 *
 * @return The Int value interpreted as bytes.
 */
val Int.byte: BitValue
  get() = bytes

/**
 * Converts an Int value to a bytes value.
 *
 * This extension property provides an intuitive way to work with byte sizes, especially useful in
 * file sizes and storage.
 *
 * @return The Int value interpreted as bytes.
 */
val Int.bytes: BitValue
  get() = toLong().bytes

/**
 * Converts an Int value to kilobytes.
 *
 * @return The Int value interpreted as kilobytes.
 */
val Int.KB: BitValue
  get() = kilobytes

/**
 * Converts an Int value to kilobytes.
 *
 * @return The Int value interpreted as kilobytes.
 */
val Int.kilobyte: BitValue
  get() = kilobytes

/**
 * Converts an Int value to kilobytes.
 *
 * @return The Int value interpreted as kilobytes.
 */
val Int.kilobytes: BitValue
  get() = toLong().kilobytes

/**
 * Converts an Int value to megabytes.
 *
 * @return The Int value interpreted as megabytes.
 */
val Int.MB: BitValue
  get() = megabytes

/**
 * Converts an Int value to megabytes.
 *
 * @return The Int value interpreted as megabytes.
 */
val Int.megabyte: BitValue
  get() = megabytes

/**
 * Converts an Int value to megabytes.
 *
 * @return The Int value interpreted as megabytes.
 */
val Int.megabytes: BitValue
  get() = toLong().megabytes

/**
 * Converts an Int value to gigabytes.
 *
 * @return The Int value interpreted as gigabytes.
 */
val Int.GB: BitValue
  get() = gigabytes

/**
 * Converts an Int value to gigabytes.
 *
 * @return The Int value interpreted as gigabytes.
 */
val Int.gigabyte: BitValue
  get() = gigabytes

/**
 * Converts an Int value to gigabytes.
 *
 * @return The Int value interpreted as gigabytes.
 */
val Int.gigabytes: BitValue
  get() = toLong().gigabytes

/**
 * Converts an Int value to kibibytes (KiB).
 *
 * @return The Int value interpreted as kibibytes.
 */
val Int.KiB: BitValue
  get() = kibibytes

/**
 * Converts an Int value to kibibytes (KiB).
 *
 * @return The Int value interpreted as kibibytes.
 */
val Int.kibibyte: BitValue
  get() = kibibytes

/**
 * Converts an Int value to kibibytes (KiB).
 *
 * @return The Int value interpreted as kibibytes.
 */
val Int.kibibytes: BitValue
  get() = toLong().kibibytes

/**
 * Converts an Int value to mebibytes (MiB).
 *
 * @return The Int value interpreted as mebibytes.
 */
val Int.MiB: BitValue
  get() = mebibytes

/**
 * Converts an Int value to mebibytes (MiB).
 *
 * @return The Int value interpreted as mebibytes.
 */
val Int.mebibyte: BitValue
  get() = mebibytes

/**
 * Converts an Int value to mebibytes (MiB).
 *
 * @return The Int value interpreted as mebibytes.
 */
val Int.mebibytes: BitValue
  get() = toLong().mebibytes

/**
 * Converts an Int value to gibibytes (GiB).
 *
 * @return The Int value interpreted as gibibytes.
 */
val Int.GiB: BitValue
  get() = gibibytes

/**
 * Converts an Int value to gibibytes (GiB).
 *
 * @return The Int value interpreted as gibibytes.
 */
val Int.gibibyte: BitValue
  get() = gibibytes

/**
 * Converts an Int value to gibibytes (GiB).
 *
 * @return The Int value interpreted as gibibytes.
 */
val Int.gibibytes: BitValue
  get() = toLong().gibibytes

/**
 * Converts an Int value to bytes.
 *
 * @return The Int value interpreted as bytes.
 */
val Int.B: BitValue
  get() = bytes

package com.melvinia.common.extensions

/**
 * A memory size, held in bits.
 */
@JvmInline
value class BitValue(val bits: Long) {

    /** Whole bytes in this size. */
    val toBytes: Long
        get() = bits / 8

    /** Kilo-units of 1000 (DECIMAL) or of 1024 (BINARY). */
    enum class ByteUnit { DECIMAL, BINARY }
}

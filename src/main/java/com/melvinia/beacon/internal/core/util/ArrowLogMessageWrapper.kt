package com.melvinia.beacon.internal.core.util

/**
 * Frames a developer error so it stands out in the log: an arrow line, the message in lines of at
 * most MAX_LINE characters, and an arrow line again.
 */
class ArrowLogMessageWrapper {
    fun wrap(message: String): List<String> =
        listOf(ARROWS) + message.chunked(MAX_LINE) + listOf(ARROWS)

    private companion object {
        const val MAX_LINE = 100
        val ARROWS = "→".repeat(40)
    }
}

package com.melvinia.common.utils

/**
 * Output has no trailing '=' and no newlines. For example, two input bytes encode to three
 * characters instead of four.
 */
internal class AndroidBase64 : Base64 {

    override fun decodeString(base64String: String): ByteArray {
        return android.util.Base64.decode(base64String, FLAGS)
    }

    override fun encodeToString(input: ByteArray): String {
        return android.util.Base64.encodeToString(input, FLAGS)
    }


    companion object {

        /**
         * Default values for encoder/decoder flags: no padding and no line wrapping.
         */
        private const val FLAGS = android.util.Base64.NO_PADDING or android.util.Base64.NO_WRAP
    }
}

/*
 * Declares string encode and decode hooks and builds an HMAC-SHA256 signer on top of them. The
 * UTF-8 data is signed with the UTF-8 key, and the raw MAC bytes are passed to the
 * implementation's encodeToString.
 */
package com.melvinia.common.utils

import java.security.SignatureException
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

interface Base64 {
    fun decodeString(base64String: String): ByteArray
    fun encodeToString(input: ByteArray): String

    @Throws(SignatureException::class)
    fun encodeToRfc2104Hmac(
        data: String,
        key: String,
    ): String {
        return try {
            // Data made only of whitespace counts as blank too.
            val dataBytes = data.ifBlank { null }?.toByteArray(Charsets.UTF_8) ?: throw SignatureException("Input data must not be blank")
            if (key.isBlank()) throw SignatureException("Signing key must not be blank")
            val keyBytes = key.toByteArray(Charsets.UTF_8)
            val secretKey = SecretKeySpec(keyBytes, HMAC_SHA256_ALGORITHM)
            Mac.getInstance(HMAC_SHA256_ALGORITHM).apply {
                init(secretKey)
            }.doFinal(dataBytes).let(::encodeToString)
        } catch (e: Exception) {
            // Every failure, including the blank-input checks above, surfaces as this single
            // SignatureException with the prefixed message.
            throw SignatureException("Failed to generate HMAC : ${e.message}")
        }
    }


    companion object {
        const val HMAC_SHA256_ALGORITHM = "HmacSHA256"
    }
}

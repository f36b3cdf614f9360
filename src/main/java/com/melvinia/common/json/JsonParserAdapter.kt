/*
 * Converts one type to and from JSON text or an okio source; parsing may throw IOException.
 */
package com.melvinia.common.json

import java.io.IOException
import okio.BufferedSource

interface JsonParserAdapter<T> {
    @Throws(IOException::class)
    fun fromJson(json: String): T?
    @Throws(IOException::class)
    fun fromJson(source: BufferedSource): T?
    fun toJson(obj: T?): String
}

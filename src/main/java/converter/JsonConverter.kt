/*
 * Converts values of one type to and from JSON, from strings or buffered Okio sources.
 */
package converter

import java.io.IOException
import okio.BufferedSource

interface JsonConverter<T> {

    fun fromJson(json: String): T?

    @Throws(IOException::class)
    fun fromSource(source: BufferedSource): T?

    fun toJson(value: T?): String
}

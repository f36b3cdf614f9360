/*
 * Implements JsonParser on a single Moshi instance, so the adapters handed out and Retrofit's
 * converter factory share the same registered adapters. Each adapter call wraps a freshly resolved
 * Moshi adapter in MoshiAdapter.
 */
package com.melvinia.common.json

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import okio.BufferedSource
import retrofit2.Converter
import retrofit2.converter.moshi.MoshiConverterFactory

class MoshiJsonParser(adapters: List<Any> = emptyList()) : JsonParser {
    /**
     * Moshi consults factories in the order they were added, so caller-supplied adapters take
     * precedence over the reflective Kotlin factory added after them.
     */
    private val moshi = Moshi.Builder()
        .apply { adapters.forEach { add(it) } }
        .add(KotlinJsonAdapterFactory())
        .build()

    override fun getConverterFactory(): Converter.Factory =
        MoshiConverterFactory.create(moshi)

    class MoshiAdapter<T>(moshi: Moshi, type: Class<T>, vararg typeArgs: Class<*>) : JsonParserAdapter<T> {
        // Resolved once at construction; with type arguments the raw class is parameterized, e.g.
        // List plus String gives List<String>.
        private val adapter = if (typeArgs.isEmpty()) {
            moshi.adapter(type)
        } else {
            val parameterizedType = Types.newParameterizedType(type, *typeArgs)
            moshi.adapter<T>(parameterizedType)
        }

        @Throws(IOException::class)
        override fun fromJson(json: String): T? = adapter.fromJson(json)

        @Throws(IOException::class)
        override fun fromJson(source: BufferedSource): T? = adapter.fromJson(source)

        override fun toJson(obj: T?): String {
            return adapter.toJson(obj)
        }
    }

    override fun <T> adapter(type: Class<T>): JsonParserAdapter<T> {
        return MoshiAdapter(moshi, type)
    }

    override fun <T> adapter(type: Class<T>, vararg typeArgs: Class<*>): JsonParserAdapter<T> {
        return MoshiAdapter(moshi, type, *typeArgs)
    }
}

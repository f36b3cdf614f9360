/*
 * Reified extension helpers over JsonParser that build the right adapter from the caller's type
 * parameters, including parameterized List and Map types, then parse or serialize through it. The
 * OrEmpty and defaultValue variants turn blank input or a JSON null into a fallback instead of
 * null.
 */
@file:JvmName("MoshiJsonParserKt")

package com.melvinia.common.json

import java.io.IOException
import okio.BufferedSource

@Throws(IOException::class)
inline fun <reified T> JsonParser.fromJson(json: String): T? = adapter(T::class.java).fromJson(json)
@Throws(IOException::class)
inline fun <reified T> JsonParser.fromListJson(json: String): List<T>? = adapter(List::class.java, T::class.java).fromJson(json) as List<T>?
@Throws(IOException::class)
inline fun <reified T> JsonParser.fromListJsonOrEmpty(json: String): List<T> {
    // Blank text such as "  " skips parsing entirely; non-blank text that decodes to JSON null
    // falls back to the empty list via the elvis.
    return if (json.isBlank()) {
        emptyList()
    } else {
        adapter(List::class.java, T::class.java).fromJson(json) as List<T>? ?: emptyList()
    }
}

@Throws(IOException::class)
inline fun <reified K, reified V> JsonParser.fromMapJson(json: String): Map<K, V>? = adapter(Map::class.java, K::class.java, V::class.java).fromJson(json) as Map<K, V>?
@Throws(IOException::class)
inline fun <reified K, reified V> JsonParser.fromMapJsonOrEmpty(json: String): Map<K, V> {
    return if (json.isBlank()) {
        emptyMap()
    } else {
        adapter(Map::class.java, K::class.java, V::class.java).fromJson(json) as Map<K, V>? ?: emptyMap()
    }
}

inline fun <reified T> JsonParser.toJson(obj: T): String = adapter(T::class.java).toJson(obj)
@Throws(IOException::class)
inline fun <reified T> JsonParser.fromJson(source: BufferedSource): T? = adapter(T::class.java).fromJson(source)
/**
 * When the argument's static type is a Map, this overload is chosen over the single-parameter
 * toJson, so the adapter is parameterized with K and V.
 */
inline fun <reified K, reified V> JsonParser.toJson(map: Map<K, V>): String = adapter(Map::class.java, K::class.java, V::class.java).toJson(map)
@Throws(IOException::class)
inline fun <reified T> JsonParser.fromJson(json: String, defaultValue: T): T {
    return if (json.isBlank()) {
        defaultValue
    } else {
        adapter(T::class.java).fromJson(json) ?: defaultValue
    }
}
inline fun <reified T> JsonParser.toJson(list: List<T>): String = adapter(List::class.java, T::class.java).toJson(list)

/*
 * Builds one shared Moshi instance with the core adapters ahead of KotlinJsonAdapterFactory. It
 * hands that instance out both as a Retrofit converter factory and as typed JSON converters for
 * plain or parameterized classes, and each TypedJsonAdapter resolves its Moshi adapter once, when
 * it is constructed.
 */
package app.model

import com.melvinia.beacon.internal.core.model.adapter.BeaconCoreMoshiAdapters
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import converter.ConverterProvider
import converter.JsonConverter
import okio.BufferedSource
import retrofit2.Converter
import retrofit2.converter.moshi.MoshiConverterFactory

internal object MoshiJsonCodec : ConverterProvider {

    val moshi: Moshi
    private val retrofitConverterFactory: Converter.Factory

    init {
        val builder = Moshi.Builder()
        // Core adapters go in first because Moshi consults them in the order they were added, so
        // they win over the reflective Kotlin factory added next.
        BeaconCoreMoshiAdapters.get().forEach { builder.add(it) }
        moshi = builder.add(KotlinJsonAdapterFactory()).build()
        retrofitConverterFactory = MoshiConverterFactory.create(moshi)
    }

    override fun converterFactory(): Converter.Factory = retrofitConverterFactory

    @Suppress("UNCHECKED_CAST")
    fun <T> createAdapter(type: Class<*>, vararg typeArgs: Class<*>): TypedJsonAdapter<T> =
        TypedJsonAdapter(type as Class<T>, *typeArgs)

    override fun <T> converterFor(type: Class<T>): TypedJsonAdapter<T> = TypedJsonAdapter(type)

    internal class TypedJsonAdapter<T>(
        type: Class<T>,
        vararg typeArgs: Class<*>
    ) : JsonConverter<T> {

        private val adapter: JsonAdapter<T> =
            if (typeArgs.isEmpty()) moshi.adapter(type)
            else moshi.adapter(Types.newParameterizedType(type, *typeArgs))

        override fun fromSource(source: BufferedSource): T? = adapter.fromJson(source)
        override fun fromJson(json: String): T? = adapter.fromJson(json)
        override fun toJson(o: T?): String = adapter.toJson(o)
    }
}

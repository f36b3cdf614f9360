/*
 * Supplies JSON converters for given classes and a Retrofit converter factory.
 */
package converter

import retrofit2.Converter

interface ConverterProvider {
    fun <T> converterFor(clazz: Class<T>): JsonConverter<T>

    fun converterFactory(): Converter.Factory
}

/*
 * Gives Java and Kotlin callers static lookups through JvmStatic and JvmOverloads. Each lookup
 * resolves from the SDK's Koin application if it has been started, and otherwise from the global
 * Koin context, which throws if neither exists.
 */
package app.di

import org.koin.core.Koin
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

object KoinLocator {

    @JvmStatic
    fun getKoin(): Koin =
            BeaconKoinModules.KoinHolder.getKoinApplication()?.koin ?: GlobalContext.get()

    @JvmStatic
    @JvmOverloads
    fun <T : Any> resolve(
            clazz: Class<T>,
            qualifier: Qualifier? = null,
            parameters: (() -> ParametersHolder)? = null
    ): T = getKoin().get(clazz = clazz.kotlin, qualifier = qualifier, parameters = parameters)

    @JvmStatic
    @JvmOverloads
    fun <T : Any> inject(clazz: Class<T>): Lazy<T> = injectLazy(clazz)

    /**
     * Nothing is resolved until the Lazy is first read, so it can be created before start as long
     * as it is read afterwards.
     */
    @JvmStatic
    @JvmOverloads
    fun <T : Any> injectLazy(
            clazz: Class<T>,
            qualifier: Qualifier? = null,
            parameters: (() -> ParametersHolder)? = null
    ): Lazy<T> = lazy { resolve(clazz, qualifier, parameters) }
}

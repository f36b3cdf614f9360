/*
 * Holds one Koin application private to the SDK, kept apart from the global Koin context, and
 * built on demand by start from a fixed list of module definitions. Until start has run,
 * getKoinApplication returns null, so BeaconKoinComponent throws and KoinLocator falls back to the
 * global context. The lock lets only one caller build the application. Any later start call is
 * ignored, even if it passes a different context or module list.
 */
package app.di

import android.content.Context
import com.melvinia.beacon.internal.presentation.inject.modules.appModule
import com.melvinia.beacon.internal.presentation.inject.modules.customViewModule
import com.melvinia.beacon.internal.presentation.inject.modules.dataModule
import com.melvinia.beacon.internal.presentation.inject.modules.domain
import com.melvinia.beacon.internal.presentation.inject.modules.networkModule
import com.melvinia.beacon.internal.presentation.inject.modules.provideApiClient
import com.melvinia.beacon.internal.presentation.inject.modules.pushModule
import com.melvinia.beacon.internal.presentation.inject.modules.useCasesModule
import com.melvinia.beacon.internal.presentation.inject.modules.chat.chatApp
import com.melvinia.beacon.internal.presentation.inject.modules.chat.chatData
import com.melvinia.beacon.internal.presentation.inject.modules.chat.chatDomain
import com.melvinia.beacon.internal.presentation.inject.modules.chat.chatPushModule
import com.melvinia.beacon.internal.presentation.inject.modules.chat.chatRealtime
import com.melvinia.beacon.internal.presentation.inject.modules.chat.provideChatApiModule
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.KoinApplication
import org.koin.core.logger.Level
import org.koin.core.module.Module
import org.koin.dsl.koinApplication

interface BeaconKoinModules {

    companion object KoinHolder {
        /**
         * Null until the first start call, and no shown code sets it back to null, so the first
         * successful build lasts for the life of the process.
         */
        private var koinApplication: KoinApplication? = null
        private val lock = Any()

        fun getKoinApplication(): KoinApplication? {
            return koinApplication
        }

        fun start(context: Context, modules: List<Module> = getModules()) {
            synchronized(lock) {
                // The null check sits inside the synchronized block, so two threads calling start
                // together still create only one application, and the second thread sees the first
                // one's result.
                if (koinApplication == null) {
                    koinApplication =
                            koinApplication {
                                androidContext(context)
                                // Level.NONE turns off Koin's Android logging for this scope.
                                androidLogger(Level.NONE)
                                // By default these are the modules from getModules, unless the
                                // caller passes its own list.
                                modules(modules)
                            }
                }
            }
        }

        /**
         * provideApiClient() and provideChatApiModule() run once, when the companion is
         * initialized, so every getModules call returns the same module instances.
         */
        private val modules: List<Module> = listOf(
                appModule,
                networkModule,
                dataModule,
                useCasesModule,
                pushModule,
                domain,
                customViewModule,
                provideApiClient(),
                // Chat modules
                chatApp,
                provideChatApiModule(),
                chatData,
                chatRealtime,
                chatDomain,
                chatPushModule
        )

        fun getModules(): List<Module> = modules
    }
}

package app.di

import org.koin.core.Koin
import org.koin.core.component.KoinComponent

interface BeaconKoinComponent : KoinComponent {
    /**
     * Resolves the Beacon-scoped Koin instance; fails if it was never started.
     */
    override fun getKoin(): Koin {
        // Unlike KoinLocator, this has no GlobalContext fallback, so components only ever see the
        // SDK's own graph.
        return BeaconKoinModules.KoinHolder.getKoinApplication()?.koin
                ?: throw IllegalStateException(
                        "Beacon SDK Koin scope null. Ensure KoinInitializer.init() is called before injecting into BeaconKoinComponents"
                )
    }
}

/*
 * Sends analytics calls to several trackers at once while itself acting as a tracker. A Builder
 * gathers trackers, each with the shared config or its own override, and optionally adds a logging
 * tracker. The built manager passes identify and track only to trackers whose config has the user
 * opted in, and passes clear to every tracker.
 */
package com.melvinia.common.analytics

import com.melvinia.common.utils.HsLog

class AnalyticsManager private constructor(
    val trackers: Map<AnalyticsTracker, AnalyticsConfig>,
    private val logsEnabled: Boolean
) : AnalyticsTracker {

    /**
     * Returns the opt-in flag unchanged and only logs a refusal, naming the tracker's class, when
     * logs are enabled.
     */
    private fun AnalyticsTracker.shouldTrack(config: AnalyticsConfig): Boolean = config.userOptedIn.also { optedIn ->
        if (!optedIn && logsEnabled) {
            HsLog.d("Tracker \"${this::class.java.simpleName}\": User opted out!")
        }
    }

    override fun identify(userInfo: AnalyticsUserInfo) {
        trackers.forEach { (tracker, config) ->
            tracker.run {
                if (shouldTrack(config)) {
                    identify(userInfo)
                }
            }
        }
    }

    override fun track(eventName: String, payload: Map<String, *>) {
        trackers.forEach { (tracker, config) ->
            tracker.run {
                if (shouldTrack(config)) {
                    track(eventName, payload)
                }
            }
        }
    }

    /**
     * Opt-in is not checked here, so opted-out trackers are cleared too.
     */
    override fun clear() {
        trackers.forEach { (tracker, _) ->
            tracker.clear()
        }
    }

    class Builder(private val config: AnalyticsConfig) {

        private var logsEnabled: Boolean = false

        /**
         * Keyed by tracker, so adding the same tracker again replaces its config; insertion order
         * sets dispatch order.
         */
        private val trackers: MutableMap<AnalyticsTracker, AnalyticsConfig> = mutableMapOf()

        fun addTracker(
            tracker: AnalyticsTracker,
            configOverride: AnalyticsConfig? = null
        ): Builder = apply {
            trackers[tracker] = configOverride ?: config
        }

        fun enableLogs(enable: Boolean): Builder = apply {
            logsEnabled = enable
            if (enable) {
                trackers[DebugAnalyticsTracker()] = config
            }
        }

        fun build(): AnalyticsManager {
            return AnalyticsManager(trackers, logsEnabled)
        }
    }

    companion object {
        fun build(
            config: AnalyticsConfig,
            options: Builder.() -> Unit
        ): AnalyticsManager {
            // Runs the caller's options on a fresh Builder before building.
            return Builder(config).apply(options).build()
        }
    }
}

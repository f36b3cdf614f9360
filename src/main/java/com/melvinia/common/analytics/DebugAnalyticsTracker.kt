/*
 * Logs every analytics call through HsLog.d instead of sending it anywhere; the Builder adds it
 * when logs are enabled.
 */
package com.melvinia.common.analytics

import com.melvinia.common.utils.HsLog

internal class DebugAnalyticsTracker : AnalyticsTracker {
    override fun identify(userInfo: AnalyticsUserInfo) {
        HsLog.d("Identify –> userInfo: $userInfo")
    }

    override fun track(eventName: String, payload: Map<String, *>) {
        HsLog.d("Track    –> eventName: $eventName | ${describePayload(payload)}")
    }

    private fun describePayload(payload: Map<String, *>): String {
        // An empty map prints "No payload" rather than an empty map.
        return if (payload.isEmpty()) "No payload" else "payload: $payload"
    }

    override fun clear() {
        HsLog.d("Clear analytics trackers")
    }
}

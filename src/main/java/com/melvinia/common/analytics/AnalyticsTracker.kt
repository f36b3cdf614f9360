/*
 * Tracker contract; clear and an empty track payload are defaults.
 */
package com.melvinia.common.analytics

interface AnalyticsTracker {
    fun identify(userInfo: AnalyticsUserInfo)
    fun track(eventName: String, payload: Map<String, *> = mapOf<String, Any>())
    fun clear() {}
}

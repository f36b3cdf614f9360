package com.melvinia.common.analytics

/**
 * Whether the user agreed to be tracked by a tracker.
 */
data class AnalyticsConfig(val userOptedIn: Boolean)

package com.melvinia.common.analytics

/**
 * Who the tracked user is, as handed to AnalyticsTracker.identify.
 */
data class AnalyticsUserInfo(
    val id: String,
    val email: String? = null,
    val name: String? = null
)

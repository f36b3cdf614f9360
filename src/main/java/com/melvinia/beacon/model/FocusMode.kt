package com.melvinia.beacon.model

import com.squareup.moshi.Json

/**
 * Which home tab a Beacon leads with.
 */
enum class FocusMode {
    @Json(name = "neutral") NEUTRAL,
    @Json(name = "self-service") SELF_SERVICE,
    @Json(name = "askFirst") ASK_FIRST
}

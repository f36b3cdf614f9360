/*
 * Holds docs settings parsed by Moshi; baseDocsUrl takes the first domain, or null when domains is
 * empty.
 */
package com.melvinia.beacon.internal.core.model

import com.squareup.moshi.Json

data class DocsConfigApi(
    @Json(name = "siteVisible")
    val siteVisible: Boolean = false,
    @Json(name = "domains")
    val domains: List<String> = emptyList(),
) {
    val baseDocsUrl: String? = domains.firstOrNull()
}

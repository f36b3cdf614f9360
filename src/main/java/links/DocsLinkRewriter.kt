/*
 * Rewrites help-article links found in content and looks up which linked article a URL points to.
 * rewriteUrl sends links on the cookie-compliance host to the docs host read from the beacon
 * datastore, and resolveLinkedArticleUrl uses that result as the key into a map of known article
 * URLs.
 */
package links

import com.melvinia.beacon.BeaconDatastore
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

class DocsLinkRewriter(private val beaconDataStore: BeaconDatastore) {

    // Moves cookie-compliance links onto the docs host; such links resolve to null when no docs host is set.
    fun rewriteUrl(url: String): String? {
        val httpUrl = url.toHttpUrlOrNull() ?: return null
        // The exact-URL case is checked first, so the bare compliance URL maps to null even when a
        // docs host is set; unparsable input is already null, and other URLs come back as the
        // unchanged string.
        return when {
            httpUrl.isCookieComplianceUrl() -> null
            httpUrl.isCookieComplianceHost() && baseDocsUrlOrEmpty().isNotBlank() ->
                httpUrl.newBuilder().host(baseDocsUrlOrEmpty()).build().toString()
            httpUrl.isCookieComplianceHost() -> null
            else -> url
        }
    }

    fun baseDocsUrlOrEmpty(): String =
        beaconDataStore.baseDocsUrl.orEmpty()

    fun HttpUrl.isCookieComplianceUrl() =
        this.toString() == COOKIE_COMPLIANCE_URL

    fun HttpUrl.isCookieComplianceHost() =
        host == COOKIE_COMPLIANCE_HOST

    fun resolveLinkedArticleUrl(
        url: String,
        linkedArticleUrls: Map<String, String>
    ): String? {
        val rewriteUrl = rewriteUrl(url)
        // A null rewrite falls back to the raw url, so the exact compliance URL is looked up as
        // given.
        return linkedArticleUrls[rewriteUrl ?: url]
    }

    companion object {
        private const val COOKIE_COMPLIANCE_URL = "https://cookie-compliance-url.com/"
        private const val COOKIE_COMPLIANCE_HOST = "cookie-compliance-url.com"
    }
}

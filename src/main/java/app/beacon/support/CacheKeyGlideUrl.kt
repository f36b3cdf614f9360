package app.beacon.support

import com.bumptech.glide.load.model.GlideUrl

internal class CacheKeyGlideUrl(url: String) : GlideUrl(url) {

    override fun getCacheKey(): String {
        var imageUrl = toStringUrl()

        //Remove query parameters
        if (imageUrl.contains("?")) {
            // Cutting at the first '?' lets URLs that differ only in their query share one cache
            // entry.
            imageUrl = imageUrl.substring(0, imageUrl.indexOf("?"))
        }
        return imageUrl
    }
}

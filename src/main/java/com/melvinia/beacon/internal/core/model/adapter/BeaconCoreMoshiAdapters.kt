/*
 * Gives Moshi an adapter object for SuggestedArticle. Its @ToJson and @FromJson methods route the
 * sealed type through the flat SerializableSuggestedArticle.
 */
package com.melvinia.beacon.internal.core.model.adapter

import com.melvinia.beacon.model.SerializableSuggestedArticle
import com.melvinia.beacon.model.SuggestedArticle
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

/**
 * Adapters for the types the reflective Kotlin factory can't handle (sealed classes).
 */
object BeaconCoreMoshiAdapters {

    fun get(): List<Any> = listOf(SuggestedArticleAdapter())

    class SuggestedArticleAdapter {
        @ToJson
        fun toJson(article: SuggestedArticle): SerializableSuggestedArticle = when (article) {
            is SuggestedArticle.SuggestedArticleWithId -> SerializableSuggestedArticle(id = article.id)
            is SuggestedArticle.SuggestedArticleWithUrl ->
                SerializableSuggestedArticle(url = article.url, title = article.title)
        }

        // A present id wins and gives the id form. Otherwise the url form is built, with a missing
        // url or title read as empty, so a url article round-trips unchanged.
        @FromJson
        fun fromJson(json: SerializableSuggestedArticle): SuggestedArticle =
            if (json.id != null) SuggestedArticle.SuggestedArticleWithId(json.id)
            else SuggestedArticle.SuggestedArticleWithUrl(json.url.orEmpty(), json.title.orEmpty())
    }
}

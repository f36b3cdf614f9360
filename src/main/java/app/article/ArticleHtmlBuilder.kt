/*
 * Builds the HTML page for one article from its body, with protocol-relative image sources moved
 * to https, and a bundled stylesheet. When related articles exist, it adds a block of link cards
 * under the given title.
 */
package app.article

import com.melvinia.beacon.internal.core.model.ArticleApi
import com.melvinia.beacon.internal.core.model.ArticleDetailsApi
import com.melvinia.beacon.internal.presentation.extensions.cleanUpPreview

class ArticleHtmlBuilder {

    fun buildHtml(articleApi: ArticleDetailsApi, relatedArticlesTitle: String): String {
        return """<!doctype html>
            <html>
            <head>
            <meta name='viewport' content='width=device-width, initial-scale=1.0, maximum-scale=1.0'>
            <link rel='stylesheet' type='text/css' href='file:///android_res/raw/hs_beacon_article.css'>
            </head>
            <body>
                <div class="c-article-container">
                    <article id="fullArticle">${rewriteProtocolRelativeUrls(articleApi.text)}</article>
            </div>
            ${buildRelatedArticles(articleApi.related, relatedArticlesTitle)}
            </body>
            </html>"""
    }

    /**
     * Rewrites protocol-relative image sources so that they use HTTPS.
     */
    fun rewriteProtocolRelativeUrls(articleText: String): String {
        return articleText.replace("src=\"//", "src=\"https://")
    }

    private fun buildRelatedArticles(
        relatedArticles: List<ArticleApi.ArticleDocPreview>,
        relatedArticlesTitle: String
    ): String {
        // With no related articles, nothing is placed between the container div and the end of the
        // body.
        if (relatedArticles.isEmpty()) {
            return ""
        }

        val articles = buildString {
            relatedArticles.forEach { article ->
                val rawPreview = article.preview
                // A null preview leaves the card's description div empty.
                val cleanedText = rawPreview?.cleanUpPreview() ?: ""
                val item =
                    """
            <a href="${article.url}" class="c-RelatedArticles__card">
                <div class="c-RelatedArticles__card-title">${article.name}</div>
                <div class="c-RelatedArticles__card-desc">$cleanedText</div>
              </a>
        """
                append(item)
            }
        }

        val parent = """
            <div class="c-RelatedArticles">
                <div class="c-RelatedArticles__content">
                <div class="c-RelatedArticles__title">%s</div>
                    %s
                </div>
            </div>
        """

        // The title fills the first %s and the joined cards fill the second. Because both are
        // passed as arguments, any percent signs inside them are inserted as they are and are not
        // read as format specifiers.
        return String.format(
            format = parent,
            relatedArticlesTitle,
            articles
        )
    }
}

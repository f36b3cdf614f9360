package app.links

import links.DocsLinkRewriter

/**
 * Maps a url to one of three outcomes: open an article, open an external link, or do nothing.
 */
class ArticleLinkParser(val embeddedUrlParser: DocsLinkRewriter) {

    fun parse(url: String): ParsedLink {

        val parsedUrl = embeddedUrlParser.rewriteUrl(url)

        // A null rewrite becomes NoLink; any other result is opened as an external link.
        return when (parsedUrl) {
            null -> ParsedLink.NoLink
            else -> ParsedLink.LoadExternalLink(parsedUrl)
        }
    }

    /**
     * Check if the source url is in the list of linked article urls and if so, return the associated id.
     *
     * If there is no linked article id, fall back to parsing the url as a plain link.
     */
    fun parseWithLinkedArticles(url: String, linkedArticleUrls: Map<String, String>): ParsedLink {

        val articleId = embeddedUrlParser.resolveLinkedArticleUrl(url, linkedArticleUrls)

        // Linked article ids take precedence; the plain parse runs only when no id resolves.
        return when (articleId) {
            null -> parse(url)
            else -> ParsedLink.LoadArticle(articleId)
        }
    }

    sealed class ParsedLink {
        object NoLink : ParsedLink()
        data class LoadArticle(val articleId: String) : ParsedLink()
        data class LoadExternalLink(val url: String) : ParsedLink()
    }
}

/*
 * Stores article states by id along with a count of current views. putState starts the count at 1
 * only for a new id, and incrementViewCount raises it only for ids already present.
 * decrementViewCount removes both the state and the count when the count reaches zero, so a state
 * must be put before its count can be raised.
 */
package app.article

/**
 * Keeps the states of articles by article id, together with a view count per article.
 */
class ArticleStateStore {

    private val articleStates = mutableMapOf<String, ArticleState>()
    private val articleViewCounts = mutableMapOf<String, Int>()

    fun getState(articleId: String): ArticleState? {
        return articleStates[articleId]
    }

    fun putState(articleState: ArticleState) {
        with(articleState.articleId) {
            // Replacing an existing state keeps its current count.
            if (articleStates.put(this, articleState) == null) {
                articleViewCounts[this] = 1
            }
        }
    }

    fun getSuccessState(articleId: String): ArticleState.ArticleStateWithFeedback? {
        return getState(articleId) as? ArticleState.ArticleStateWithFeedback
    }

    /**
     * Whether the article is currently viewed exactly once.
     */
    fun isSingleView(articleId: String): Boolean {
        // An unknown id gives false, since its missing count is not 1.
        return articleViewCounts[articleId] == 1
    }

    fun incrementViewCount(articleId: String): ArticleStateStore {
        articleViewCounts[articleId]?.also { oldValue ->
            articleViewCounts[articleId] = oldValue + 1
        }

        return this
    }

    fun decrementViewCount(articleId: String) {
        articleViewCounts[articleId]?.also { oldValue ->
            if (oldValue - 1 == 0) {
                articleStates.remove(articleId)
                articleViewCounts.remove(articleId)
            } else {
                articleViewCounts[articleId] = oldValue - 1
            }
        }
    }
}

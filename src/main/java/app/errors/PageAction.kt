/*
 * Paging actions: request a numbered page, or refresh.
 */
package app.errors

import app.common.UiAction

sealed class PageAction : UiAction {
    /**
     * A plain class, so two loads of one page are not equal.
     */
    class PageLoad(val page: Int) : PageAction()
    object PageRefresh : PageAction()
}

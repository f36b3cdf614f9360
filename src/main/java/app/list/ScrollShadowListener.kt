/*
 * Toggles optional top and bottom shadow views from the scroll position, for either a RecyclerView
 * with a LinearLayoutManager or a NestedScrollView. The top shadow shows while content lies above
 * the viewport, and the bottom one while content lies below it.
 */
package app.list

import android.graphics.Rect
import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.showOrHide

class ScrollShadowListener(
  val bottomShadowView: View? = null,
  val topShadowView: View? = null
) : RecyclerView.OnScrollListener(),
    NestedScrollView.OnScrollChangeListener {

  override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
    val layoutManager = recyclerView.layoutManager as LinearLayoutManager

    // True whenever the last item is not fully visible, that is while content remains below the
    // viewport.
    val scrolledToTop =
      layoutManager.findLastCompletelyVisibleItemPosition() != layoutManager.itemCount - 1

    bottomShadowView?.showOrHide(scrolledToTop)

    // canScrollVertically(-1) is true while the list can still scroll toward its start.
    val canScrollUp = recyclerView.canScrollVertically(-1) != false

    topShadowView?.showOrHide(canScrollUp)
  }

  override fun onScrollChange(
    scrollView: NestedScrollView,
    scrollX: Int,
    scrollY: Int,
    oldScrollX: Int,
    oldScrollY: Int
  ) {

    val view = scrollView.getChildAt(0) ?: return

    val diff = view.height

    val rect = Rect()

    scrollView.getDrawingRect(rect)

    topShadowView?.showOrHide(rect.top != 0)
    // The drawing rect is the visible area in content coordinates, so its bottom equals the child
    // height only when scrolled to the end.
    bottomShadowView?.showOrHide(rect.bottom != diff)
  }
}

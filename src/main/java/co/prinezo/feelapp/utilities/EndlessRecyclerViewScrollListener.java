/*
 * Scroll listener for a list driven by a LinearLayoutManager that asks a subclass to load more
 * items once the visible window reaches the end of the adapter's items. onScrolled fires on every
 * scroll step, so the subclass's isLoading and isLastPage checks keep requests from repeating.
 */
package co.prinezo.feelapp.utilities;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class EndlessRecyclerViewScrollListener extends RecyclerView.OnScrollListener {

    private int currentPage = 0;
    private RecyclerView.LayoutManager layoutManager;

    public EndlessRecyclerViewScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        // The first visible position plus the attached child count marks the end of the window,
        // e.g. first 15, 5 children and 20 items gives 20 >= 20, so onLoadMore runs; a position of
        // -1, as in an empty list, is excluded by the last check.
        int lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();

        if (!isLastPage() && !isLoading() && (lastVisibleItemPosition + visibleItemCount) >= totalItemCount && lastVisibleItemPosition >= 0) {
            onLoadMore(currentPage, totalItemCount, view);
        }
    }

    public abstract boolean isLoading();

    public abstract boolean isLastPage();

    public abstract void onLoadMore(int page, int totalItemsCount, RecyclerView view);

}

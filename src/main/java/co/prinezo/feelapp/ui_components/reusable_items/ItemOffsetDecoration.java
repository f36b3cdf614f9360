/*
 * Adds the same fixed pixel inset on every side of each RecyclerView item.
 */
package co.prinezo.feelapp.ui_components.reusable_items;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class ItemOffsetDecoration extends RecyclerView.ItemDecoration {

    public int spacing;

    public ItemOffsetDecoration(int spacing) {
        this.spacing = spacing;
    }

    /**
     * Resolves a dimension resource to whole pixels for the current display, so the spacing scales
     * with density.
     */
    public ItemOffsetDecoration(@NonNull Context context, @DimenRes int itemOffsetId) {
        this(context.getResources().getDimensionPixelSize(itemOffsetId));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Each item gets the full inset on all sides, so neighbours end up 2 × spacing apart: with
        // spacing 8 px, items are 16 px apart but only 8 px from the list edges.
        outRect.set(spacing, spacing, spacing, spacing);
    }
}

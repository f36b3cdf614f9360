/*
 * Connects FeaturedResourcesActivity to its layout: it assigns the list view field and routes back
 * button clicks to onBackClicked. unbind undoes both and may be called only once.
 */
package co.prinezo.feelapp.ui_components.featured_resources;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.prinezo.feelapp.R;

public class FeaturedResourcesActivity_ViewBinding implements Unbinder {
  public FeaturedResourcesActivity target;

  public View backButtonView;

  @UiThread
  public FeaturedResourcesActivity_ViewBinding(FeaturedResourcesActivity target) {
    // Uses the window's decor view as the root for all view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeaturedResourcesActivity_ViewBinding(final FeaturedResourcesActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the view is missing or has the wrong type; the description string names the field
    // in that error.
    target.featuredResourcesList = Utils.findRequiredViewAsType(source, R.id.activity_featured_resources_list, "field 'featuredResourcesList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.activity_featured_resources_back_btn, "method 'onBackClicked'");
    backButtonView = view;
    // The debouncing listener ignores rapid repeated clicks on the back button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBackClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeaturedResourcesActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.featuredResourcesList = null;

    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}

/*
 * Binds the percent view layout: a CardView root holding a fill FrameLayout and a ConstraintLayout
 * Guideline. inflate builds it from R.layout.layout_percenet_view and calls bind. bind looks up
 * the two children in order and reuses the root cast as both rootView and customPercentViewParent.
 */
package co.prinezo.feelapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.prinezo.feelapp.R;

public final class LayoutPercenetViewBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final FrameLayout customPercentViewFillView;

  @NonNull
  public final Guideline customPercentViewGuideline;

  /**
   * Holds the same CardView object as rootView, not a separate child.
   */
  @NonNull
  public final CardView customPercentViewParent;

  public LayoutPercenetViewBinding(@NonNull CardView rootView,
      @NonNull FrameLayout customPercentViewFillView,
      @NonNull Guideline customPercentViewGuideline, @NonNull CardView customPercentViewParent) {
    this.rootView = rootView;
    this.customPercentViewFillView = customPercentViewFillView;
    this.customPercentViewGuideline = customPercentViewGuideline;
    this.customPercentViewParent = customPercentViewParent;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPercenetViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPercenetViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false and a null parent, the view is returned detached.
    View root = inflater.inflate(R.layout.layout_percenet_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPercenetViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If this lookup fails, id still holds this value, so the guideline is never looked up and
      // the message names the fill view.
      id = R.id.customPercentView_fillView;
      FrameLayout customPercentViewFillView = ViewBindings.findChildViewById(rootView, id);
      if (customPercentViewFillView == null) {
        break missingId;
      }

      id = R.id.customPercentView_guideline;
      Guideline customPercentViewGuideline = ViewBindings.findChildViewById(rootView, id);
      if (customPercentViewGuideline == null) {
        break missingId;
      }

      // The root carries the parent id, but the child lookup never checks the root itself, so the
      // root is cast directly. Any root that is not a CardView throws ClassCastException.
      CardView customPercentViewParent = (CardView) rootView;

      return new LayoutPercenetViewBinding((CardView) rootView, customPercentViewFillView,
          customPercentViewGuideline, customPercentViewParent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

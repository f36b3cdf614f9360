/*
 * Exposes the item_cbt_tour layout's ConstraintLayout root, a Guideline, an image and two text
 * views as final fields. Construction goes through bind, reached directly or from either inflate
 * method; bind looks each child up in turn and throws a NullPointerException with the resource
 * name of the first one missing.
 */
package co.prinezo.feelapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.prinezo.feelapp.R;

public final class ItemCbtTourBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final ImageView itemCbtTourGraph;

  @NonNull
  public final TextView itemCbtTourHeader;

  @NonNull
  public final TextView itemCbtTourText;

  /**
   * Stores the references without checks; bind is what ensures each one was found.
   */
  public ItemCbtTourBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideLine,
      @NonNull ImageView itemCbtTourGraph, @NonNull TextView itemCbtTourHeader,
      @NonNull TextView itemCbtTourText) {
    this.rootView = rootView;
    this.guideLine = guideLine;
    this.itemCbtTourGraph = itemCbtTourGraph;
    this.itemCbtTourHeader = itemCbtTourHeader;
    this.itemCbtTourText = itemCbtTourText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCbtTourBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCbtTourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params; attaching is done below, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_cbt_tour, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCbtTourBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The Guideline is resolved like any other child, so a layout that drops it fails binding
      // even though a Guideline draws nothing.
      id = R.id.guide_line;
      Guideline guideLine = ViewBindings.findChildViewById(rootView, id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.item_cbt_tour_graph;
      ImageView itemCbtTourGraph = ViewBindings.findChildViewById(rootView, id);
      if (itemCbtTourGraph == null) {
        break missingId;
      }

      // The header is checked before the text; with only the text view absent, id ends at
      // R.id.item_cbt_tour_text and that name is reported.
      id = R.id.item_cbt_tour_header;
      TextView itemCbtTourHeader = ViewBindings.findChildViewById(rootView, id);
      if (itemCbtTourHeader == null) {
        break missingId;
      }

      id = R.id.item_cbt_tour_text;
      TextView itemCbtTourText = ViewBindings.findChildViewById(rootView, id);
      if (itemCbtTourText == null) {
        break missingId;
      }

      // All four children were found; the cast throws ClassCastException if the layout's root is
      // not a ConstraintLayout.
      return new ItemCbtTourBinding((ConstraintLayout) rootView, guideLine, itemCbtTourGraph,
          itemCbtTourHeader, itemCbtTourText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the inflated item_myprogram_nodata layout, keeping typed references to its root and two
 * named children so callers avoid repeated id lookups. Either inflate overload builds the view
 * tree and passes it to bind, which resolves the children and constructs the instance. bind can
 * also be called directly on a view tree inflated elsewhere. The root must be a FrameLayout, and a
 * missing child makes bind throw rather than return a partial binding.
 */
package co.prinezo.feelapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.prinezo.feelapp.R;

public final class ItemMyprogramNodataBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final CardView itemMyProgramLayoutNoData;

  /**
   * Same object as rootView: bind fills it with the root cast to FrameLayout, not with a looked-up
   * child.
   */
  @NonNull
  public final FrameLayout itemMyProgramQuest;

  @NonNull
  public final TextView itemMyProgramTxtNoData;

  public ItemMyprogramNodataBinding(@NonNull FrameLayout rootView,
      @NonNull CardView itemMyProgramLayoutNoData, @NonNull FrameLayout itemMyProgramQuest,
      @NonNull TextView itemMyProgramTxtNoData) {
    this.rootView = rootView;
    this.itemMyProgramLayoutNoData = itemMyProgramLayoutNoData;
    this.itemMyProgramQuest = itemMyProgramQuest;
    this.itemMyProgramTxtNoData = itemMyProgramTxtNoData;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyprogramNodataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyprogramNodataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater size the root's layout params from it, while false defers
    // attaching. A true attachToParent needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.item_myprogram_nodata, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyprogramNodataBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      CardView itemMyProgramLayoutNoData = (CardView) ViewBindings.findChildViewById(rootView,
          R.id.item_myProgram_layout_noData);
      if (itemMyProgramLayoutNoData == null) {
        id = R.id.item_myProgram_layout_noData;
        break missingId;
      }

      FrameLayout itemMyProgramQuest = (FrameLayout) rootView;

      TextView itemMyProgramTxtNoData = (TextView) ViewBindings.findChildViewById(rootView,
          R.id.item_myProgram_txt_noData);
      if (itemMyProgramTxtNoData == null) {
        id = R.id.item_myProgram_txt_noData;
        break missingId;
      }

      return new ItemMyprogramNodataBinding((FrameLayout) rootView, itemMyProgramLayoutNoData,
          itemMyProgramQuest, itemMyProgramTxtNoData);
    }
    // Reached only through a break, so id holds the first absent child; getResourceName turns it
    // into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

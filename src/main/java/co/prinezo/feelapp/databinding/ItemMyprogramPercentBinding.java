/*
 * Holds typed references into the item_myprogram_percent layout: a CustomPercentView, two
 * TextViews and the ConstraintLayout root. The inflate overloads create the tree and hand it to
 * bind, which finds each child by id and builds the binding. bind also accepts a tree inflated by
 * other code. If the root is not a ConstraintLayout or a required id is absent, bind throws
 * instead of returning.
 */
package co.prinezo.feelapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.prinezo.feelapp.R;
import co.prinezo.feelapp.ui_components.reusable_items.views.CustomPercentView;

public final class ItemMyprogramPercentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CustomPercentView itemMyProgramLayoutPercent;

  /**
   * Not a separate child: bind assigns the root itself here, so this field and rootView are the
   * same object.
   */
  @NonNull
  public final ConstraintLayout itemMyProgramLayoutPercentContainer;

  @NonNull
  public final TextView itemMyProgramTxtPercent;

  @NonNull
  public final TextView itemMyProgramTxtTitle;

  public ItemMyprogramPercentBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomPercentView itemMyProgramLayoutPercent,
      @NonNull ConstraintLayout itemMyProgramLayoutPercentContainer,
      @NonNull TextView itemMyProgramTxtPercent, @NonNull TextView itemMyProgramTxtTitle) {
    this.rootView = rootView;
    this.itemMyProgramLayoutPercent = itemMyProgramLayoutPercent;
    this.itemMyProgramLayoutPercentContainer = itemMyProgramLayoutPercentContainer;
    this.itemMyProgramTxtPercent = itemMyProgramTxtPercent;
    this.itemMyProgramTxtTitle = itemMyProgramTxtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyprogramPercentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyprogramPercentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params at this point, and attaching waits for the check
    // below. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_myprogram_percent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyprogramPercentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // A view found under this id but of another class makes the cast throw ClassCastException,
      // not the missing-view exception below.
      CustomPercentView itemMyProgramLayoutPercent = (CustomPercentView) ViewBindings.findChildViewById(
          rootView, R.id.item_myProgram_layout_percent);
      if (itemMyProgramLayoutPercent == null) {
        id = R.id.item_myProgram_layout_percent;
        break missingId;
      }

      ConstraintLayout itemMyProgramLayoutPercentContainer = (ConstraintLayout) rootView;

      TextView itemMyProgramTxtPercent = (TextView) ViewBindings.findChildViewById(rootView,
          R.id.item_myProgram_txt_percent);
      if (itemMyProgramTxtPercent == null) {
        id = R.id.item_myProgram_txt_percent;
        break missingId;
      }

      TextView itemMyProgramTxtTitle = (TextView) ViewBindings.findChildViewById(rootView,
          R.id.item_myProgram_txt_title);
      if (itemMyProgramTxtTitle == null) {
        id = R.id.item_myProgram_txt_title;
        break missingId;
      }

      return new ItemMyprogramPercentBinding((ConstraintLayout) rootView,
          itemMyProgramLayoutPercent, itemMyProgramLayoutPercentContainer, itemMyProgramTxtPercent,
          itemMyProgramTxtTitle);
    }
    // Only reached via break missingId, with id naming the first absent view in lookup order:
    // percent view, then percent text, then title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

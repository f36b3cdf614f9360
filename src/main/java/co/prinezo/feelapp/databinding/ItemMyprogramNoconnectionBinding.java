/*
 * Inflates or wraps the item_myprogram_noconnection layout and exposes its card and its
 * FrameLayout root. Both inflate overloads end in bind, which finds the card by id and throws a
 * NullPointerException naming it if absent. itemMyProgramQuest and rootView refer to the same
 * FrameLayout, so either can be used to show or hide the whole item.
 */
package co.prinezo.feelapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.prinezo.feelapp.R;

public final class ItemMyprogramNoconnectionBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final CardView itemMyProgramLayoutNoConnection;

  @NonNull
  public final FrameLayout itemMyProgramQuest;

  public ItemMyprogramNoconnectionBinding(@NonNull FrameLayout rootView,
      @NonNull CardView itemMyProgramLayoutNoConnection,
      @NonNull FrameLayout itemMyProgramQuest) {
    this.rootView = rootView;
    this.itemMyProgramLayoutNoConnection = itemMyProgramLayoutNoConnection;
    this.itemMyProgramQuest = itemMyProgramQuest;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyprogramNoconnectionBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the frame is attached nowhere and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyprogramNoconnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only; addView attaches the view later, and it needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_myprogram_noconnection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyprogramNoconnectionBinding bind(@NonNull View rootView) {
    int id;
    // The card is the only lookup, so a break always leads to an exception naming
    // item_myProgram_layout_noConnection.
    missingId: {
      id = R.id.item_myProgram_layout_noConnection;
      CardView itemMyProgramLayoutNoConnection = ViewBindings.findChildViewById(rootView, id);
      if (itemMyProgramLayoutNoConnection == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here, after the card lookup
      // succeeds.
      FrameLayout itemMyProgramQuest = (FrameLayout) rootView;

      return new ItemMyprogramNoconnectionBinding((FrameLayout) rootView,
          itemMyProgramLayoutNoConnection, itemMyProgramQuest);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

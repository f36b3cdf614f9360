/*
 * Inflates or wraps the item_location_result layout and exposes its two address text views and its
 * LinearLayout container. Both inflate overloads delegate to bind, which finds each text view by
 * id and throws a NullPointerException naming the first one missing. itemLocationResultRoot and
 * rootView hold the same LinearLayout object, so either one reaches the row container.
 */
package co.prinezo.feelapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.prinezo.feelapp.R;

public final class ItemLocationResultBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView itemLocationResultAddressLine1;

  @NonNull
  public final TextView itemLocationResultAddressLine2;

  @NonNull
  public final LinearLayout itemLocationResultRoot;

  public ItemLocationResultBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemLocationResultAddressLine1,
      @NonNull TextView itemLocationResultAddressLine2,
      @NonNull LinearLayout itemLocationResultRoot) {
    this.rootView = rootView;
    this.itemLocationResultAddressLine1 = itemLocationResultAddressLine1;
    this.itemLocationResultAddressLine2 = itemLocationResultAddressLine2;
    this.itemLocationResultRoot = itemLocationResultRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLocationResultBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the row is left unattached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLocationResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; it is attached through addView, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_location_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLocationResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_location_result_address_line_1;
      TextView itemLocationResultAddressLine1 = ViewBindings.findChildViewById(rootView, id);
      if (itemLocationResultAddressLine1 == null) {
        break missingId;
      }

      id = R.id.item_location_result_address_line_2;
      TextView itemLocationResultAddressLine2 = ViewBindings.findChildViewById(rootView, id);
      if (itemLocationResultAddressLine2 == null) {
        break missingId;
      }

      // Taken by casting the root rather than by a child lookup, so a root that is not a
      // LinearLayout throws ClassCastException here.
      LinearLayout itemLocationResultRoot = (LinearLayout) rootView;

      return new ItemLocationResultBinding((LinearLayout) rootView,
          itemLocationResultAddressLine1, itemLocationResultAddressLine2, itemLocationResultRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the full resource name of the missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_device_selection layout, whose root is a CardView, to fields for two text views,
 * an image and the card itself. bind finds the three children in order and takes the container
 * directly from the root instead of looking it up, so itemDeviceSelectionContainer and rootView
 * hold the same object. Either inflate method builds the tree and goes through bind.
 */
package co.prinezo.feelapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.prinezo.feelapp.R;

public final class ItemDeviceSelectionBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final TextView itemDeviceSelectionAddress;

  @NonNull
  public final ImageView itemDeviceSelectionCheckBtn;

  /**
   * Same object as rootView, set from the cast root in bind rather than found by id.
   */
  @NonNull
  public final CardView itemDeviceSelectionContainer;

  @NonNull
  public final TextView itemDeviceSelectionName;

  public ItemDeviceSelectionBinding(@NonNull CardView rootView,
      @NonNull TextView itemDeviceSelectionAddress, @NonNull ImageView itemDeviceSelectionCheckBtn,
      @NonNull CardView itemDeviceSelectionContainer, @NonNull TextView itemDeviceSelectionName) {
    this.rootView = rootView;
    this.itemDeviceSelectionAddress = itemDeviceSelectionAddress;
    this.itemDeviceSelectionCheckBtn = itemDeviceSelectionCheckBtn;
    this.itemDeviceSelectionContainer = itemDeviceSelectionContainer;
    this.itemDeviceSelectionName = itemDeviceSelectionName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_device_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceSelectionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.item_device_selection_address;
      TextView itemDeviceSelectionAddress = ViewBindings.findChildViewById(rootView, id);
      if (itemDeviceSelectionAddress == null) {
        break missingId;
      }

      id = R.id.item_device_selection_check_btn;
      ImageView itemDeviceSelectionCheckBtn = ViewBindings.findChildViewById(rootView, id);
      if (itemDeviceSelectionCheckBtn == null) {
        break missingId;
      }

      // No lookup here: the container is the root, so it can never be the missing view. id still
      // holds the check button's id, but the only later break comes after id is reassigned.
      CardView itemDeviceSelectionContainer = (CardView) rootView;

      id = R.id.item_device_selection_name;
      TextView itemDeviceSelectionName = ViewBindings.findChildViewById(rootView, id);
      if (itemDeviceSelectionName == null) {
        break missingId;
      }

      // rootView is cast to CardView twice, once above and once here, yielding one object for both
      // the rootView and container fields; a root of another type throws ClassCastException at the
      // first cast.
      return new ItemDeviceSelectionBinding((CardView) rootView, itemDeviceSelectionAddress,
          itemDeviceSelectionCheckBtn, itemDeviceSelectionContainer, itemDeviceSelectionName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

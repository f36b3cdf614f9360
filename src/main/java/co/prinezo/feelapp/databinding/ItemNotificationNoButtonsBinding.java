/*
 * Gives typed access to the item_notification_no_buttons row: a date and a message TextView, two
 * ImageViews, a plain separator View and the ConstraintLayout root. inflate builds the tree and
 * hands it to bind, which resolves each child by id in a fixed order and constructs the binding.
 * If a child cannot be found, bind throws and names the first missing id. bind can also wrap a
 * tree inflated by other code, provided its root is a ConstraintLayout.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.prinezo.feelapp.R;

public final class ItemNotificationNoButtonsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Refers to the root itself, the same object as rootView, since bind assigns the cast root here
   * instead of looking up a child.
   */
  @NonNull
  public final ConstraintLayout itemNotifNoBtnContainer;

  @NonNull
  public final TextView itemNotifNoBtnDate;

  @NonNull
  public final ImageView itemNotifNoBtnImg;

  @NonNull
  public final ImageView itemNotifNoBtnIndicator;

  @NonNull
  public final TextView itemNotifNoBtnMessage;

  /**
   * Typed only as View, so bind makes no cast for it and accepts any view class under the
   * separator id.
   */
  @NonNull
  public final View itemNotifNoBtnSeparator;

  public ItemNotificationNoButtonsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemNotifNoBtnContainer, @NonNull TextView itemNotifNoBtnDate,
      @NonNull ImageView itemNotifNoBtnImg, @NonNull ImageView itemNotifNoBtnIndicator,
      @NonNull TextView itemNotifNoBtnMessage, @NonNull View itemNotifNoBtnSeparator) {
    this.rootView = rootView;
    this.itemNotifNoBtnContainer = itemNotifNoBtnContainer;
    this.itemNotifNoBtnDate = itemNotifNoBtnDate;
    this.itemNotifNoBtnImg = itemNotifNoBtnImg;
    this.itemNotifNoBtnIndicator = itemNotifNoBtnIndicator;
    this.itemNotifNoBtnMessage = itemNotifNoBtnMessage;
    this.itemNotifNoBtnSeparator = itemNotifNoBtnSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotificationNoButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificationNoButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent provides layout params only. The root is attached afterwards, and only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_notification_no_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationNoButtonsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another class fails with ClassCastException
      // even when every child is present.
      ConstraintLayout itemNotifNoBtnContainer = (ConstraintLayout) rootView;

      TextView itemNotifNoBtnDate = (TextView) ViewBindings.findChildViewById(rootView,
          R.id.item_notif_no_btn_date);
      if (itemNotifNoBtnDate == null) {
        id = R.id.item_notif_no_btn_date;
        break missingId;
      }

      ImageView itemNotifNoBtnImg = (ImageView) ViewBindings.findChildViewById(rootView,
          R.id.item_notif_no_btn_img);
      if (itemNotifNoBtnImg == null) {
        id = R.id.item_notif_no_btn_img;
        break missingId;
      }

      ImageView itemNotifNoBtnIndicator = (ImageView) ViewBindings.findChildViewById(rootView,
          R.id.item_notif_no_btn_indicator);
      if (itemNotifNoBtnIndicator == null) {
        id = R.id.item_notif_no_btn_indicator;
        break missingId;
      }

      TextView itemNotifNoBtnMessage = (TextView) ViewBindings.findChildViewById(rootView,
          R.id.item_notif_no_btn_message);
      if (itemNotifNoBtnMessage == null) {
        id = R.id.item_notif_no_btn_message;
        break missingId;
      }

      // Checked last: when several ids are absent, the exception names the first in the order
      // date, image, indicator, message, separator.
      View itemNotifNoBtnSeparator = ViewBindings.findChildViewById(rootView,
          R.id.item_notif_no_btn_separator);
      if (itemNotifNoBtnSeparator == null) {
        id = R.id.item_notif_no_btn_separator;
        break missingId;
      }

      return new ItemNotificationNoButtonsBinding((ConstraintLayout) rootView,
          itemNotifNoBtnContainer, itemNotifNoBtnDate, itemNotifNoBtnImg, itemNotifNoBtnIndicator,
          itemNotifNoBtnMessage, itemNotifNoBtnSeparator);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the item_notification_with_buttons row: two button TextViews, date and
 * message TextViews, image and indicator ImageViews, a separator View and the ConstraintLayout
 * root. inflate builds the tree and passes it to bind, which finds each child by id. bind stops at
 * the first missing child and throws with its name, or constructs the binding when all are
 * present. bind also accepts a tree inflated elsewhere, as long as the root is a ConstraintLayout.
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

public final class ItemNotificationWithButtonsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView itemNotifWithBtn1;

  @NonNull
  public final TextView itemNotifWithBtn2;

  /**
   * Same object as rootView: bind stores the cast root here rather than a found child.
   */
  @NonNull
  public final ConstraintLayout itemNotifWithBtnContainer;

  @NonNull
  public final TextView itemNotifWithBtnDate;

  @NonNull
  public final ImageView itemNotifWithBtnImg;

  @NonNull
  public final ImageView itemNotifWithBtnIndicator;

  @NonNull
  public final TextView itemNotifWithBtnMessage;

  /**
   * Declared as plain View, so bind casts nothing for it and accepts any view class under the
   * separator id.
   */
  @NonNull
  public final View itemNotifWithBtnSeparator;

  public ItemNotificationWithButtonsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemNotifWithBtn1, @NonNull TextView itemNotifWithBtn2,
      @NonNull ConstraintLayout itemNotifWithBtnContainer, @NonNull TextView itemNotifWithBtnDate,
      @NonNull ImageView itemNotifWithBtnImg, @NonNull ImageView itemNotifWithBtnIndicator,
      @NonNull TextView itemNotifWithBtnMessage, @NonNull View itemNotifWithBtnSeparator) {
    this.rootView = rootView;
    this.itemNotifWithBtn1 = itemNotifWithBtn1;
    this.itemNotifWithBtn2 = itemNotifWithBtn2;
    this.itemNotifWithBtnContainer = itemNotifWithBtnContainer;
    this.itemNotifWithBtnDate = itemNotifWithBtnDate;
    this.itemNotifWithBtnImg = itemNotifWithBtnImg;
    this.itemNotifWithBtnIndicator = itemNotifWithBtnIndicator;
    this.itemNotifWithBtnMessage = itemNotifWithBtnMessage;
    this.itemNotifWithBtnSeparator = itemNotifWithBtnSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotificationWithButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificationWithButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attachment happens below when attachToParent is
    // true, and then parent must not be null.
    View root = inflater.inflate(R.layout.item_notification_with_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationWithButtonsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // Lookups run buttons first, then date, image, indicator, message and separator. With
      // several ids absent, the earliest in this order is reported.
      TextView itemNotifWithBtn1 = (TextView) ViewBindings.findChildViewById(rootView,
          R.id.item_notif_with_btn_1);
      if (itemNotifWithBtn1 == null) {
        id = R.id.item_notif_with_btn_1;
        break missingId;
      }

      TextView itemNotifWithBtn2 = (TextView) ViewBindings.findChildViewById(rootView,
          R.id.item_notif_with_btn_2);
      if (itemNotifWithBtn2 == null) {
        id = R.id.item_notif_with_btn_2;
        break missingId;
      }

      // This cast comes after the two button lookups, so a wrongly typed root surfaces as
      // ClassCastException only once both buttons are found.
      ConstraintLayout itemNotifWithBtnContainer = (ConstraintLayout) rootView;

      TextView itemNotifWithBtnDate = (TextView) ViewBindings.findChildViewById(rootView,
          R.id.item_notif_with_btn_date);
      if (itemNotifWithBtnDate == null) {
        id = R.id.item_notif_with_btn_date;
        break missingId;
      }

      ImageView itemNotifWithBtnImg = (ImageView) ViewBindings.findChildViewById(rootView,
          R.id.item_notif_with_btn_img);
      if (itemNotifWithBtnImg == null) {
        id = R.id.item_notif_with_btn_img;
        break missingId;
      }

      ImageView itemNotifWithBtnIndicator = (ImageView) ViewBindings.findChildViewById(rootView,
          R.id.item_notif_with_btn_indicator);
      if (itemNotifWithBtnIndicator == null) {
        id = R.id.item_notif_with_btn_indicator;
        break missingId;
      }

      // A view under this id that is not a TextView makes the cast throw ClassCastException rather
      // than the missing-view exception.
      TextView itemNotifWithBtnMessage = (TextView) ViewBindings.findChildViewById(rootView,
          R.id.item_notif_with_btn_message);
      if (itemNotifWithBtnMessage == null) {
        id = R.id.item_notif_with_btn_message;
        break missingId;
      }

      View itemNotifWithBtnSeparator = ViewBindings.findChildViewById(rootView,
          R.id.item_notif_with_btn_separator);
      if (itemNotifWithBtnSeparator == null) {
        id = R.id.item_notif_with_btn_separator;
        break missingId;
      }

      // Reached only when every lookup succeeded, so all constructor arguments are non-null as
      // their annotations require.
      return new ItemNotificationWithButtonsBinding((ConstraintLayout) rootView, itemNotifWithBtn1,
          itemNotifWithBtn2, itemNotifWithBtnContainer, itemNotifWithBtnDate, itemNotifWithBtnImg,
          itemNotifWithBtnIndicator, itemNotifWithBtnMessage, itemNotifWithBtnSeparator);
    }
    // Only a break lands here, so id holds the absent view's id when its name is resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

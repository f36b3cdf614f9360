/*
 * Binds the fragment_ble_step_2 layout, the largest here, to eleven required child views under a
 * ConstraintLayout root. The views are four ImageViews, a ProgressBar and six TextViews. Both
 * inflate methods build the tree and pass its root to bind. bind checks each child by id in the
 * order its fields are declared and stops at the first absent one, throwing a NullPointerException
 * with that id's resource name. When all eleven are present, it passes them, with the cast root,
 * to the constructor, which stores each in a final field so that the binding stays tied to one
 * view tree.
 */
package co.prinezo.feelapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.prinezo.feelapp.R;

public final class FragmentBleStep2Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This ImageView and the next are separate views with separate ids. bind requires both, so a
   * layout variant that drops either one cannot be bound.
   */
  @NonNull
  public final ImageView fragmentBleStep2BatteryNoticeImg;

  @NonNull
  public final ImageView fragmentBleStep2BatteryStatusImg;

  /**
   * Bound as a ProgressBar, so a layout that gives this id to a view of another type does not
   * match the declared type.
   */
  @NonNull
  public final ProgressBar fragmentBleStep2BatteryStatusPb;

  /**
   * Both this and the cancel field are declared as TextViews, so only TextView methods are
   * available through them without a cast.
   */
  @NonNull
  public final TextView fragmentBleStep2Btn;

  @NonNull
  public final TextView fragmentBleStep2CancelBtn;

  /**
   * The three circle ImageViews are bound individually under the ids circle_1, circle_2 and
   * circle_3; the binding offers no array or list over them.
   */
  @NonNull
  public final ImageView fragmentBleStep2Circle1;

  @NonNull
  public final ImageView fragmentBleStep2Circle2;

  @NonNull
  public final ImageView fragmentBleStep2Circle3;

  @NonNull
  public final TextView fragmentBleStep2ConnectionStatusTv;

  @NonNull
  public final TextView fragmentBleStep2Subtitle;

  @NonNull
  public final TextView fragmentBleStep2Title;

  /**
   * The parameter order must match the argument order in bind, since several parameters share a
   * type. Swapping two TextView arguments would compile and put the wrong views in the fields.
   */
  public FragmentBleStep2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView fragmentBleStep2BatteryNoticeImg,
      @NonNull ImageView fragmentBleStep2BatteryStatusImg,
      @NonNull ProgressBar fragmentBleStep2BatteryStatusPb, @NonNull TextView fragmentBleStep2Btn,
      @NonNull TextView fragmentBleStep2CancelBtn, @NonNull ImageView fragmentBleStep2Circle1,
      @NonNull ImageView fragmentBleStep2Circle2, @NonNull ImageView fragmentBleStep2Circle3,
      @NonNull TextView fragmentBleStep2ConnectionStatusTv,
      @NonNull TextView fragmentBleStep2Subtitle, @NonNull TextView fragmentBleStep2Title) {
    this.rootView = rootView;
    this.fragmentBleStep2BatteryNoticeImg = fragmentBleStep2BatteryNoticeImg;
    this.fragmentBleStep2BatteryStatusImg = fragmentBleStep2BatteryStatusImg;
    this.fragmentBleStep2BatteryStatusPb = fragmentBleStep2BatteryStatusPb;
    this.fragmentBleStep2Btn = fragmentBleStep2Btn;
    this.fragmentBleStep2CancelBtn = fragmentBleStep2CancelBtn;
    this.fragmentBleStep2Circle1 = fragmentBleStep2Circle1;
    this.fragmentBleStep2Circle2 = fragmentBleStep2Circle2;
    this.fragmentBleStep2Circle3 = fragmentBleStep2Circle3;
    this.fragmentBleStep2ConnectionStatusTv = fragmentBleStep2ConnectionStatusTv;
    this.fragmentBleStep2Subtitle = fragmentBleStep2Subtitle;
    this.fragmentBleStep2Title = fragmentBleStep2Title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBleStep2Binding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is neither attached nor given a parent's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBleStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflation from attaching, and the parent only lends layout params. If
    // attachToParent is true, parent must not be null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_ble_step_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBleStep2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups run top to bottom, and each one can end the block. Example: if circle_2 and the
      // title are both missing, the first six lookups pass, the circle_2 lookup breaks out, the
      // last four are skipped, and the message names fragment_ble_step_2_circle_2.
      id = R.id.fragment_ble_step_2_battery_notice_img;
      ImageView fragmentBleStep2BatteryNoticeImg = ViewBindings.findChildViewById(rootView, id);
      if (fragmentBleStep2BatteryNoticeImg == null) {
        break missingId;
      }

      id = R.id.fragment_ble_step_2_battery_status_img;
      ImageView fragmentBleStep2BatteryStatusImg = ViewBindings.findChildViewById(rootView, id);
      if (fragmentBleStep2BatteryStatusImg == null) {
        break missingId;
      }

      // The declared local type must match the view in the layout; findChildViewById returns the
      // found view as this type.
      id = R.id.fragment_ble_step_2_battery_status_pb;
      ProgressBar fragmentBleStep2BatteryStatusPb = ViewBindings.findChildViewById(rootView, id);
      if (fragmentBleStep2BatteryStatusPb == null) {
        break missingId;
      }

      id = R.id.fragment_ble_step_2_btn;
      TextView fragmentBleStep2Btn = ViewBindings.findChildViewById(rootView, id);
      if (fragmentBleStep2Btn == null) {
        break missingId;
      }

      id = R.id.fragment_ble_step_2_cancel_btn;
      TextView fragmentBleStep2CancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (fragmentBleStep2CancelBtn == null) {
        break missingId;
      }

      id = R.id.fragment_ble_step_2_circle_1;
      ImageView fragmentBleStep2Circle1 = ViewBindings.findChildViewById(rootView, id);
      if (fragmentBleStep2Circle1 == null) {
        break missingId;
      }

      id = R.id.fragment_ble_step_2_circle_2;
      ImageView fragmentBleStep2Circle2 = ViewBindings.findChildViewById(rootView, id);
      if (fragmentBleStep2Circle2 == null) {
        break missingId;
      }

      id = R.id.fragment_ble_step_2_circle_3;
      ImageView fragmentBleStep2Circle3 = ViewBindings.findChildViewById(rootView, id);
      if (fragmentBleStep2Circle3 == null) {
        break missingId;
      }

      // The last three lookups are all TextViews. A failure here is told apart from the others
      // only by the id placed in the message.
      id = R.id.fragment_ble_step_2_connection_status_tv;
      TextView fragmentBleStep2ConnectionStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (fragmentBleStep2ConnectionStatusTv == null) {
        break missingId;
      }

      id = R.id.fragment_ble_step_2_subtitle;
      TextView fragmentBleStep2Subtitle = ViewBindings.findChildViewById(rootView, id);
      if (fragmentBleStep2Subtitle == null) {
        break missingId;
      }

      id = R.id.fragment_ble_step_2_title;
      TextView fragmentBleStep2Title = ViewBindings.findChildViewById(rootView, id);
      if (fragmentBleStep2Title == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; otherwise it throws a
      // ClassCastException before any binding exists.
      return new FragmentBleStep2Binding((ConstraintLayout) rootView,
          fragmentBleStep2BatteryNoticeImg, fragmentBleStep2BatteryStatusImg,
          fragmentBleStep2BatteryStatusPb, fragmentBleStep2Btn, fragmentBleStep2CancelBtn,
          fragmentBleStep2Circle1, fragmentBleStep2Circle2, fragmentBleStep2Circle3,
          fragmentBleStep2ConnectionStatusTv, fragmentBleStep2Subtitle, fragmentBleStep2Title);
    }
    // Reached only through a break, with id left at the failing lookup. getResourceName converts
    // it to a package:id/entry name, and the exception carries that text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the device-selection layout: a title, a close image, three circle images, a text-view
 * button, an empty-scan label, a progress bar and a RecyclerView. The inflate overloads inflate
 * the layout and pass the root to bind. bind searches for the nine children in a fixed order and
 * builds the binding only when all are found. A missing child stops the search and raises a
 * NullPointerException naming that id. A root that is not a ConstraintLayout fails the cast
 * instead.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.prinezo.feelapp.R;

/**
 * Besides the root, the class keeps nine final view fields. The RecyclerView and progress bar are
 * exposed as they are, with no adapter or state set up here.
 */
public final class FragmentBleDeviceSelectionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView fragmentDeviceSelectionBtn;

  @NonNull
  public final ImageView fragmentDeviceSelectionCircle1;

  @NonNull
  public final ImageView fragmentDeviceSelectionCircle2;

  @NonNull
  public final ImageView fragmentDeviceSelectionCircle3;

  @NonNull
  public final ImageView fragmentDeviceSelectionCloseBtn;

  @NonNull
  public final TextView fragmentDeviceSelectionEmptyScan;

  @NonNull
  public final ProgressBar fragmentDeviceSelectionProgressBar;

  @NonNull
  public final RecyclerView fragmentDeviceSelectionRv;

  @NonNull
  public final TextView fragmentDeviceSelectionTitle;

  /**
   * Plain field assignment. Several parameters share a type, so the argument order must match the
   * field list: swapping two ImageViews would still compile.
   */
  public FragmentBleDeviceSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView fragmentDeviceSelectionBtn,
      @NonNull ImageView fragmentDeviceSelectionCircle1,
      @NonNull ImageView fragmentDeviceSelectionCircle2,
      @NonNull ImageView fragmentDeviceSelectionCircle3,
      @NonNull ImageView fragmentDeviceSelectionCloseBtn,
      @NonNull TextView fragmentDeviceSelectionEmptyScan,
      @NonNull ProgressBar fragmentDeviceSelectionProgressBar,
      @NonNull RecyclerView fragmentDeviceSelectionRv,
      @NonNull TextView fragmentDeviceSelectionTitle) {
    this.rootView = rootView;
    this.fragmentDeviceSelectionBtn = fragmentDeviceSelectionBtn;
    this.fragmentDeviceSelectionCircle1 = fragmentDeviceSelectionCircle1;
    this.fragmentDeviceSelectionCircle2 = fragmentDeviceSelectionCircle2;
    this.fragmentDeviceSelectionCircle3 = fragmentDeviceSelectionCircle3;
    this.fragmentDeviceSelectionCloseBtn = fragmentDeviceSelectionCloseBtn;
    this.fragmentDeviceSelectionEmptyScan = fragmentDeviceSelectionEmptyScan;
    this.fragmentDeviceSelectionProgressBar = fragmentDeviceSelectionProgressBar;
    this.fragmentDeviceSelectionRv = fragmentDeviceSelectionRv;
    this.fragmentDeviceSelectionTitle = fragmentDeviceSelectionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBleDeviceSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the result is a detached root without
    // layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBleDeviceSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the inflater only derives layout
    // params from parent. Attaching happens in the next step and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_ble_device_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any attaching has already happened at this point, so if bind throws, the root stays added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentBleDeviceSelectionBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block replaces nine nested ifs: each failed lookup breaks out with id still set
    // to that view's id. The order is button, circles 1 to 3, close button, empty-scan label,
    // progress bar, RecyclerView, title. If the progress bar is absent, id points at it and the
    // RecyclerView and title are never looked up.
    missingId: {
      id = R.id.fragment_device_selection_btn;
      TextView fragmentDeviceSelectionBtn = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDeviceSelectionBtn == null) {
        break missingId;
      }

      id = R.id.fragment_device_selection_circle_1;
      ImageView fragmentDeviceSelectionCircle1 = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDeviceSelectionCircle1 == null) {
        break missingId;
      }

      id = R.id.fragment_device_selection_circle_2;
      ImageView fragmentDeviceSelectionCircle2 = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDeviceSelectionCircle2 == null) {
        break missingId;
      }

      id = R.id.fragment_device_selection_circle_3;
      ImageView fragmentDeviceSelectionCircle3 = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDeviceSelectionCircle3 == null) {
        break missingId;
      }

      id = R.id.fragment_device_selection_close_btn;
      ImageView fragmentDeviceSelectionCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDeviceSelectionCloseBtn == null) {
        break missingId;
      }

      id = R.id.fragment_device_selection_empty_scan;
      TextView fragmentDeviceSelectionEmptyScan = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDeviceSelectionEmptyScan == null) {
        break missingId;
      }

      id = R.id.fragment_device_selection_progressBar;
      ProgressBar fragmentDeviceSelectionProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDeviceSelectionProgressBar == null) {
        break missingId;
      }

      id = R.id.fragment_device_selection_rv;
      RecyclerView fragmentDeviceSelectionRv = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDeviceSelectionRv == null) {
        break missingId;
      }

      id = R.id.fragment_device_selection_title;
      TextView fragmentDeviceSelectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDeviceSelectionTitle == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null, so all nine arguments are present.
      return new FragmentBleDeviceSelectionBinding((ConstraintLayout) rootView,
          fragmentDeviceSelectionBtn, fragmentDeviceSelectionCircle1,
          fragmentDeviceSelectionCircle2, fragmentDeviceSelectionCircle3,
          fragmentDeviceSelectionCloseBtn, fragmentDeviceSelectionEmptyScan,
          fragmentDeviceSelectionProgressBar, fragmentDeviceSelectionRv,
          fragmentDeviceSelectionTitle);
    }
    // The message carries the full resource name, such as
    // "co.prinezo.feelapp:id/fragment_device_selection_rv".
    String missingId = rootView.getResources().getResourceName(id);
    // Because the failure is a NullPointerException, a caller that wants to recover from a layout
    // without one of these views must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

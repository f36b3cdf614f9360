/*
 * Binds the activity_calibration_tour layout: a root ConstraintLayout holding a close image, a
 * TabLayout, start and title texts and a ViewPager. Both inflate overloads inflate the layout and
 * pass its root to bind. bind looks up each child by ID and either builds the binding with every
 * view present or throws, naming the first one it could not find. The root is exposed twice, as
 * rootView for getRoot and as activityCalibrationRootView.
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
import androidx.viewpager.widget.ViewPager;

import co.prinezo.feelapp.R;

import com.google.android.material.tabs.TabLayout;

public final class ActivityCalibrationTourBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Refers to the same view as rootView, not to a child of it.
   */
  @NonNull
  public final ConstraintLayout activityCalibrationRootView;

  @NonNull
  public final ImageView activityCalibrationTourImgClose;

  @NonNull
  public final TabLayout activityCalibrationTourTabLayout;

  @NonNull
  public final TextView activityCalibrationTourTxtStart;

  @NonNull
  public final TextView activityCalibrationTourTxtTitle;

  @NonNull
  public final ViewPager activityCalibrationTourViewPager;

  public ActivityCalibrationTourBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activityCalibrationRootView,
      @NonNull ImageView activityCalibrationTourImgClose,
      @NonNull TabLayout activityCalibrationTourTabLayout,
      @NonNull TextView activityCalibrationTourTxtStart,
      @NonNull TextView activityCalibrationTourTxtTitle,
      @NonNull ViewPager activityCalibrationTourViewPager) {
    this.rootView = rootView;
    this.activityCalibrationRootView = activityCalibrationRootView;
    this.activityCalibrationTourImgClose = activityCalibrationTourImgClose;
    this.activityCalibrationTourTabLayout = activityCalibrationTourTabLayout;
    this.activityCalibrationTourTxtStart = activityCalibrationTourTxtStart;
    this.activityCalibrationTourTxtTitle = activityCalibrationTourTxtTitle;
    this.activityCalibrationTourViewPager = activityCalibrationTourViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCalibrationTourBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCalibrationTourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching gives the root layout params from parent while
    // still returning the layout's root; when attachToParent is true, parent must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.activity_calibration_tour, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCalibrationTourBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup assigns id first, so breaking out of this labeled block leaves id set to the ID
    // of the missing view for the message below. Lookups run in the order close image, tab layout,
    // start text, title text, view pager: if both the tab layout and the view pager were absent,
    // only the tab layout would be reported.
    missingId: {
      ConstraintLayout activityCalibrationRootView = (ConstraintLayout) rootView;

      id = R.id.activity_calibrationTour_img_close;
      ImageView activityCalibrationTourImgClose = ViewBindings.findChildViewById(rootView, id);
      if (activityCalibrationTourImgClose == null) {
        break missingId;
      }

      id = R.id.activity_calibrationTour_tabLayout;
      // findChildViewById is generic, so its result takes the type of the variable it is assigned
      // to; a view with this ID but another type fails with ClassCastException, not with the
      // missing-view error.
      TabLayout activityCalibrationTourTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (activityCalibrationTourTabLayout == null) {
        break missingId;
      }

      id = R.id.activity_calibrationTour_txt_start;
      TextView activityCalibrationTourTxtStart = ViewBindings.findChildViewById(rootView, id);
      if (activityCalibrationTourTxtStart == null) {
        break missingId;
      }

      id = R.id.activity_calibrationTour_txt_title;
      TextView activityCalibrationTourTxtTitle = ViewBindings.findChildViewById(rootView, id);
      if (activityCalibrationTourTxtTitle == null) {
        break missingId;
      }

      id = R.id.activity_calibrationTour_viewPager;
      ViewPager activityCalibrationTourViewPager = ViewBindings.findChildViewById(rootView, id);
      if (activityCalibrationTourViewPager == null) {
        break missingId;
      }

      return new ActivityCalibrationTourBinding((ConstraintLayout) rootView,
          activityCalibrationRootView, activityCalibrationTourImgClose,
          activityCalibrationTourTabLayout, activityCalibrationTourTxtStart,
          activityCalibrationTourTxtTitle, activityCalibrationTourViewPager);
    }
    // The message carries the resource name, of the form package:id/entry, not the bare int ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

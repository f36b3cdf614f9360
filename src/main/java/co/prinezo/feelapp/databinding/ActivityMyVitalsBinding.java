/*
 * Binds the my-vitals screen: a header with back and close images and a title, a data-quality icon
 * and text block, a quality TextView, and three sections for heart rate, steps and VO2. All three
 * sections share the LayoutMyVitalsSectionContentBinding type. bind resolves each child by ID in
 * declaration order, and for each section container it wraps the found view in a nested binding,
 * so callers reach section contents through those fields. Any absent ID stops the lookups and
 * raises an exception naming that ID.
 */
package co.prinezo.feelapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.prinezo.feelapp.R;

public final class ActivityMyVitalsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView activityMyVitalsBackBtn;

  @NonNull
  public final ConstraintLayout activityMyVitalsHeader;

  @NonNull
  public final TextView activityMyVitalsTxtSessionsHeader;

  @NonNull
  public final ImageView activitySettingsWebviewClose;

  @NonNull
  public final ImageView dataQualityIcon;

  @NonNull
  public final LinearLayout dataQualityText;

  /**
   * A nested binding over the heart-rate section's container. The section's inner views are
   * reached through this object, not through fields of this class.
   */
  @NonNull
  public final LayoutMyVitalsSectionContentBinding myVitalsHeartRate;

  @NonNull
  public final TextView myVitalsQuality;

  /**
   * Same binding type as myVitalsHeartRate, built from the steps container.
   */
  @NonNull
  public final LayoutMyVitalsSectionContentBinding myVitalsSteps;

  /**
   * Same binding type again, built from the VO2 container. The three section fields are separate
   * instances.
   */
  @NonNull
  public final LayoutMyVitalsSectionContentBinding myVitalsVo2;

  public ActivityMyVitalsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView activityMyVitalsBackBtn,
      @NonNull ConstraintLayout activityMyVitalsHeader,
      @NonNull TextView activityMyVitalsTxtSessionsHeader,
      @NonNull ImageView activitySettingsWebviewClose, @NonNull ImageView dataQualityIcon,
      @NonNull LinearLayout dataQualityText,
      @NonNull LayoutMyVitalsSectionContentBinding myVitalsHeartRate,
      @NonNull TextView myVitalsQuality,
      @NonNull LayoutMyVitalsSectionContentBinding myVitalsSteps,
      @NonNull LayoutMyVitalsSectionContentBinding myVitalsVo2) {
    this.rootView = rootView;
    this.activityMyVitalsBackBtn = activityMyVitalsBackBtn;
    this.activityMyVitalsHeader = activityMyVitalsHeader;
    this.activityMyVitalsTxtSessionsHeader = activityMyVitalsTxtSessionsHeader;
    this.activitySettingsWebviewClose = activitySettingsWebviewClose;
    this.dataQualityIcon = dataQualityIcon;
    this.dataQualityText = dataQualityText;
    this.myVitalsHeartRate = myVitalsHeartRate;
    this.myVitalsQuality = myVitalsQuality;
    this.myVitalsSteps = myVitalsSteps;
    this.myVitalsVo2 = myVitalsVo2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyVitalsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyVitalsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes layout params here. attachToParent set to true requires a
    // non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_my_vitals, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyVitalsBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so when a break happens it names the view that was not found.
    int id;
    // Every break from this block skips the constructor and reaches the throw. For example, if
    // data_quality_text is missing, the lookups for the header views and data_quality_icon have
    // already succeeded, id equals R.id.data_quality_text, and the later sections are never looked
    // up.
    missingId: {
      id = R.id.activity_my_vitals_back_btn;
      ImageView activityMyVitalsBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (activityMyVitalsBackBtn == null) {
        break missingId;
      }

      id = R.id.activity_my_vitals_header;
      ConstraintLayout activityMyVitalsHeader = ViewBindings.findChildViewById(rootView, id);
      if (activityMyVitalsHeader == null) {
        break missingId;
      }

      id = R.id.activity_my_vitals_txt_sessions_header;
      TextView activityMyVitalsTxtSessionsHeader = ViewBindings.findChildViewById(rootView, id);
      if (activityMyVitalsTxtSessionsHeader == null) {
        break missingId;
      }

      id = R.id.activity_settings_webview_close;
      ImageView activitySettingsWebviewClose = ViewBindings.findChildViewById(rootView, id);
      if (activitySettingsWebviewClose == null) {
        break missingId;
      }

      id = R.id.data_quality_icon;
      ImageView dataQualityIcon = ViewBindings.findChildViewById(rootView, id);
      if (dataQualityIcon == null) {
        break missingId;
      }

      id = R.id.data_quality_text;
      LinearLayout dataQualityText = ViewBindings.findChildViewById(rootView, id);
      if (dataQualityText == null) {
        break missingId;
      }

      id = R.id.my_vitals_heart_rate;
      // Found as a plain View, because it is only handed on to the nested binding. A null breaks
      // out before the nested bind is attempted.
      View myVitalsHeartRate = ViewBindings.findChildViewById(rootView, id);
      if (myVitalsHeartRate == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind always receives the section view
      // that was found.
      LayoutMyVitalsSectionContentBinding binding_myVitalsHeartRate = LayoutMyVitalsSectionContentBinding.bind(myVitalsHeartRate);

      id = R.id.my_vitals_quality;
      TextView myVitalsQuality = ViewBindings.findChildViewById(rootView, id);
      if (myVitalsQuality == null) {
        break missingId;
      }

      id = R.id.my_vitals_steps;
      View myVitalsSteps = ViewBindings.findChildViewById(rootView, id);
      if (myVitalsSteps == null) {
        break missingId;
      }
      // The steps section follows the same pattern: null check first, then wrap in its own nested
      // binding.
      LayoutMyVitalsSectionContentBinding binding_myVitalsSteps = LayoutMyVitalsSectionContentBinding.bind(myVitalsSteps);

      id = R.id.my_vitals_vo2;
      View myVitalsVo2 = ViewBindings.findChildViewById(rootView, id);
      if (myVitalsVo2 == null) {
        break missingId;
      }
      // This is the last lookup. Reaching the return below means all eleven constructor arguments
      // are non-null.
      LayoutMyVitalsSectionContentBinding binding_myVitalsVo2 = LayoutMyVitalsSectionContentBinding.bind(myVitalsVo2);

      // The nested bindings, not the raw container views, are passed for the three section
      // parameters. The root cast happens only here, after every lookup has succeeded.
      return new ActivityMyVitalsBinding((ConstraintLayout) rootView, activityMyVitalsBackBtn,
          activityMyVitalsHeader, activityMyVitalsTxtSessionsHeader, activitySettingsWebviewClose,
          dataQualityIcon, dataQualityText, binding_myVitalsHeartRate, myVitalsQuality,
          binding_myVitalsSteps, binding_myVitalsVo2);
    }
    // getResourceName turns the failing numeric ID into its package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

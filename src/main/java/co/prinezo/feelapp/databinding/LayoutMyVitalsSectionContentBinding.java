/*
 * Holds typed references to the pieces of one vitals section content block: a container, an icon,
 * and title, unit and value texts. inflate creates the tree from
 * R.layout.layout_my_vitals_section_content and passes the root to bind. bind resolves the five
 * children in order, stopping at the first one that is missing, and requires the root to be a
 * ConstraintLayout.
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

public final class LayoutMyVitalsSectionContentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout linearLayout5;

  @NonNull
  public final ImageView measurementIcon;

  @NonNull
  public final TextView measurementTitle;

  @NonNull
  public final TextView measurementUnit;

  @NonNull
  public final TextView measurementValue;

  public LayoutMyVitalsSectionContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout linearLayout5, @NonNull ImageView measurementIcon,
      @NonNull TextView measurementTitle, @NonNull TextView measurementUnit,
      @NonNull TextView measurementValue) {
    this.rootView = rootView;
    this.linearLayout5 = linearLayout5;
    this.measurementIcon = measurementIcon;
    this.measurementTitle = measurementTitle;
    this.measurementUnit = measurementUnit;
    this.measurementValue = measurementValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMyVitalsSectionContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached view with no parent layout params. The caller adds the root to a
    // container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMyVitalsSectionContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout root, which bind needs
    // to search from.
    View root = inflater.inflate(R.layout.layout_my_vitals_section_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMyVitalsSectionContentBinding bind(@NonNull View rootView) {
    // Stays at the last id tried, which is the one reported if a lookup fails.
    int id;
    missingId: {
      // Lookups stop at the first missing view, so only one missing id is reported even when
      // several are absent.
      id = R.id.linearLayout5;
      LinearLayout linearLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout5 == null) {
        break missingId;
      }

      id = R.id.measurement_icon;
      ImageView measurementIcon = ViewBindings.findChildViewById(rootView, id);
      if (measurementIcon == null) {
        break missingId;
      }

      id = R.id.measurement_title;
      TextView measurementTitle = ViewBindings.findChildViewById(rootView, id);
      if (measurementTitle == null) {
        break missingId;
      }

      id = R.id.measurement_unit;
      TextView measurementUnit = ViewBindings.findChildViewById(rootView, id);
      if (measurementUnit == null) {
        break missingId;
      }

      // A view with this id that is not a TextView fails the assignment with ClassCastException
      // rather than the missing-view exception.
      id = R.id.measurement_value;
      TextView measurementValue = ViewBindings.findChildViewById(rootView, id);
      if (measurementValue == null) {
        break missingId;
      }

      // The root cast comes after all lookups, so a missing child is reported before a wrong root
      // type would be.
      return new LayoutMyVitalsSectionContentBinding((ConstraintLayout) rootView, linearLayout5,
          measurementIcon, measurementTitle, measurementUnit, measurementValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

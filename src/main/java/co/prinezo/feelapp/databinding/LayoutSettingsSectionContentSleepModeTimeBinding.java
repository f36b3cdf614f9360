/*
 * Holds the views of the sleep-mode-time settings row: the root ConstraintLayout, two TextViews
 * and an ImageView. Both inflate overloads end in bind, which can also be called on a view
 * inflated elsewhere. bind looks up the three child ids in turn and throws on the first one that
 * is absent, so an instance it returns has every field set.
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

public final class LayoutSettingsSectionContentSleepModeTimeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView contentDescription;

  @NonNull
  public final ImageView contentIcon;

  @NonNull
  public final TextView contentText;

  public LayoutSettingsSectionContentSleepModeTimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView contentDescription, @NonNull ImageView contentIcon,
      @NonNull TextView contentText) {
    this.rootView = rootView;
    this.contentDescription = contentDescription;
    this.contentIcon = contentIcon;
    this.contentText = contentText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSettingsSectionContentSleepModeTimeBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSettingsSectionContentSleepModeTimeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attaching happens below. Passing
    // attachToParent true with a null parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.layout_settings_section_content_sleep_mode_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSettingsSectionContentSleepModeTimeBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block while id still holds the id just tried. So if
    // content_description is found but content_icon is not, the exception names content_icon.
    missingId: {
      id = R.id.content_description;
      TextView contentDescription = ViewBindings.findChildViewById(rootView, id);
      if (contentDescription == null) {
        break missingId;
      }

      id = R.id.content_icon;
      ImageView contentIcon = ViewBindings.findChildViewById(rootView, id);
      if (contentIcon == null) {
        break missingId;
      }

      id = R.id.content_text;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      // This cast is unchecked, so a root that is not a ConstraintLayout throws ClassCastException
      // here, after all three lookups pass.
      return new LayoutSettingsSectionContentSleepModeTimeBinding((ConstraintLayout) rootView,
          contentDescription, contentIcon, contentText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

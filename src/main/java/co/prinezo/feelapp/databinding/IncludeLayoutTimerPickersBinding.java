/*
 * Binds the include_layout_timer_pickers layout, exposing three CustomNumberPicker views, a
 * separator TextView and the ConstraintLayout root as final fields. inflate builds the view tree
 * and always hands it to bind, and bind can also be called on a root inflated elsewhere. Each
 * field is set once from bind's lookups, and none is null once bind returns.
 */
package co.prinezo.feelapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.prinezo.feelapp.R;
import co.prinezo.feelapp.ui_components.reusable_items.views.CustomNumberPicker;

public final class IncludeLayoutTimerPickersBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CustomNumberPicker timerPickerAMOrPM;

  @NonNull
  public final CustomNumberPicker timerPickerHours;

  @NonNull
  public final CustomNumberPicker timerPickerMinutes;

  @NonNull
  public final TextView timerPickerSeparator;

  /**
   * Takes the views as given; only bind checks that each exists before calling this.
   */
  public IncludeLayoutTimerPickersBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomNumberPicker timerPickerAMOrPM, @NonNull CustomNumberPicker timerPickerHours,
      @NonNull CustomNumberPicker timerPickerMinutes, @NonNull TextView timerPickerSeparator) {
    this.rootView = rootView;
    this.timerPickerAMOrPM = timerPickerAMOrPM;
    this.timerPickerHours = timerPickerHours;
    this.timerPickerMinutes = timerPickerMinutes;
    this.timerPickerSeparator = timerPickerSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeLayoutTimerPickersBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeLayoutTimerPickersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here; attaching happens through addView below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.include_layout_timer_pickers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeLayoutTimerPickersBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Order of checks: AM/PM picker, hours, minutes, separator. If the hours and minutes pickers
    // were both absent, the break happens at the hours check, so only timer_picker_hours is named.
    missingId: {
      id = R.id.timer_picker_AM_or_PM;
      CustomNumberPicker timerPickerAMOrPM = ViewBindings.findChildViewById(rootView, id);
      if (timerPickerAMOrPM == null) {
        break missingId;
      }

      id = R.id.timer_picker_hours;
      CustomNumberPicker timerPickerHours = ViewBindings.findChildViewById(rootView, id);
      if (timerPickerHours == null) {
        break missingId;
      }

      id = R.id.timer_picker_minutes;
      CustomNumberPicker timerPickerMinutes = ViewBindings.findChildViewById(rootView, id);
      if (timerPickerMinutes == null) {
        break missingId;
      }

      id = R.id.timer_picker_separator;
      TextView timerPickerSeparator = ViewBindings.findChildViewById(rootView, id);
      if (timerPickerSeparator == null) {
        break missingId;
      }

      return new IncludeLayoutTimerPickersBinding((ConstraintLayout) rootView, timerPickerAMOrPM,
          timerPickerHours, timerPickerMinutes, timerPickerSeparator);
    }
    // Runs only after a break; id then holds the one id whose lookup returned null, and
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to a seek-bar layout holding a MySeekBar, a bubble label, and labels for the
 * minimum and maximum values. The inflate overloads inflate the layout and hand the root to bind.
 * bind looks up the four children by id in declared order and returns a binding only when every
 * one is found.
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
import co.prinezo.feelapp.ui_components.reusable_items.views.custom_seekbar.MySeekBar;

public final class FeelEmotionCustomSeekbarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView bubble;

  @NonNull
  public final TextView labelForMaxValue;

  @NonNull
  public final TextView labelForMinValue;

  @NonNull
  public final MySeekBar seekbar;

  /**
   * Keeps the references exactly as passed, with no checks, so instances built directly skip the
   * lookups that bind performs.
   */
  public FeelEmotionCustomSeekbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bubble, @NonNull TextView labelForMaxValue,
      @NonNull TextView labelForMinValue, @NonNull MySeekBar seekbar) {
    this.rootView = rootView;
    this.bubble = bubble;
    this.labelForMaxValue = labelForMaxValue;
    this.labelForMinValue = labelForMinValue;
    this.seekbar = seekbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeelEmotionCustomSeekbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeelEmotionCustomSeekbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the inflater uses parent only for layout params. The addView
    // below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.feel_emotion_custom_seekbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeelEmotionCustomSeekbarBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten just before each lookup, so breaking out leaves it holding the id that
    // failed. If bubble and labelForMaxValue exist but labelForMinValue does not, the error names
    // labelForMinValue and the seekbar is never searched.
    missingId: {
      id = R.id.bubble;
      TextView bubble = ViewBindings.findChildViewById(rootView, id);
      if (bubble == null) {
        break missingId;
      }

      id = R.id.labelForMaxValue;
      TextView labelForMaxValue = ViewBindings.findChildViewById(rootView, id);
      if (labelForMaxValue == null) {
        break missingId;
      }

      id = R.id.labelForMinValue;
      TextView labelForMinValue = ViewBindings.findChildViewById(rootView, id);
      if (labelForMinValue == null) {
        break missingId;
      }

      id = R.id.seekbar;
      MySeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FeelEmotionCustomSeekbarBinding((ConstraintLayout) rootView, bubble,
          labelForMaxValue, labelForMinValue, seekbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

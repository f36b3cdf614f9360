/*
 * Binds the fragment_mood_booster_relaxing_breathing layout: back and timer image views, finish
 * and timer text views, and a BreathingView, all under a ConstraintLayout root. Either inflate
 * overload inflates the layout and passes the root to bind; bind may also be called on a root that
 * is already inflated. bind looks up the five children in order and builds the binding only when
 * all are found; otherwise it throws with the first absent id.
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
import co.prinezo.feelapp.ui_components.mood_booster.custom_view.BreathingView;

public final class FragmentMoodBoosterRelaxingBreathingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView fragmentMoodBoosterBreathingBackBtn;

  @NonNull
  public final TextView fragmentMoodBoosterBreathingFinishBtn;

  @NonNull
  public final ImageView fragmentMoodBoosterBreathingTimerButton;

  @NonNull
  public final TextView fragmentMoodBoosterBreathingTimerTv;

  /**
   * Typed as the app's own BreathingView so callers can use its methods directly; the assignment
   * in bind throws ClassCastException if the view under that id is another class.
   */
  @NonNull
  public final BreathingView fragmentMoodBoosterBreathingView;

  /**
   * Plain field assignment with no checks; bind is the path that makes sure every argument was
   * found.
   */
  public FragmentMoodBoosterRelaxingBreathingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView fragmentMoodBoosterBreathingBackBtn,
      @NonNull TextView fragmentMoodBoosterBreathingFinishBtn,
      @NonNull ImageView fragmentMoodBoosterBreathingTimerButton,
      @NonNull TextView fragmentMoodBoosterBreathingTimerTv,
      @NonNull BreathingView fragmentMoodBoosterBreathingView) {
    this.rootView = rootView;
    this.fragmentMoodBoosterBreathingBackBtn = fragmentMoodBoosterBreathingBackBtn;
    this.fragmentMoodBoosterBreathingFinishBtn = fragmentMoodBoosterBreathingFinishBtn;
    this.fragmentMoodBoosterBreathingTimerButton = fragmentMoodBoosterBreathingTimerButton;
    this.fragmentMoodBoosterBreathingTimerTv = fragmentMoodBoosterBreathingTimerTv;
    this.fragmentMoodBoosterBreathingView = fragmentMoodBoosterBreathingView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoodBoosterRelaxingBreathingBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, leaving placement and layout params to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoodBoosterRelaxingBreathingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent feeds only layout params here; attaching is done by addView below, so passing true
    // with a null parent fails there.
    View root = inflater.inflate(R.layout.fragment_mood_booster_relaxing_breathing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoodBoosterRelaxingBreathingBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its id and throws below.
    int id;
    // The order of lookups decides which id is reported: back button, finish button, timer button,
    // timer text, then the breathing view.
    missingId: {
      id = R.id.fragment_mood_booster_breathing_back_btn;
      ImageView fragmentMoodBoosterBreathingBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMoodBoosterBreathingBackBtn == null) {
        break missingId;
      }

      id = R.id.fragment_mood_booster_breathing_finish_btn;
      TextView fragmentMoodBoosterBreathingFinishBtn = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMoodBoosterBreathingFinishBtn == null) {
        break missingId;
      }

      id = R.id.fragment_mood_booster_breathing_timer_button;
      ImageView fragmentMoodBoosterBreathingTimerButton = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMoodBoosterBreathingTimerButton == null) {
        break missingId;
      }

      id = R.id.fragment_mood_booster_breathing_timer_tv;
      TextView fragmentMoodBoosterBreathingTimerTv = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMoodBoosterBreathingTimerTv == null) {
        break missingId;
      }

      id = R.id.fragment_mood_booster_breathing_view;
      BreathingView fragmentMoodBoosterBreathingView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMoodBoosterBreathingView == null) {
        break missingId;
      }

      return new FragmentMoodBoosterRelaxingBreathingBinding((ConstraintLayout) rootView,
          fragmentMoodBoosterBreathingBackBtn, fragmentMoodBoosterBreathingFinishBtn,
          fragmentMoodBoosterBreathingTimerButton, fragmentMoodBoosterBreathingTimerTv,
          fragmentMoodBoosterBreathingView);
    }
    // Example: a layout lacking only the timer text passes the first three checks, breaks with id
    // set to R.id.fragment_mood_booster_breathing_timer_tv, and the message ends in
    // id/fragment_mood_booster_breathing_timer_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

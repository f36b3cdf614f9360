package co.prinezo.feelapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import co.prinezo.feelapp.R;

/**
 * Binding for activity_mood_booster_breathing. The root FragmentContainerView is the only bound
 * view, so both fields refer to the same object.
 */
public final class ActivityMoodBoosterBreathingBinding implements ViewBinding {
  @NonNull
  public final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView activityMoodBoosterBreathingRootView;

  public ActivityMoodBoosterBreathingBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView activityMoodBoosterBreathingRootView) {
    this.rootView = rootView;
    this.activityMoodBoosterBreathingRootView = activityMoodBoosterBreathingRootView;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMoodBoosterBreathingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMoodBoosterBreathingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used for layout params only. Attaching is explicit, so attachToParent true with a
    // null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_mood_booster_breathing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMoodBoosterBreathingBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a FragmentContainerView.
    FragmentContainerView activityMoodBoosterBreathingRootView = (FragmentContainerView) rootView;

    return new ActivityMoodBoosterBreathingBinding((FragmentContainerView) rootView,
        activityMoodBoosterBreathingRootView);
  }
}

/*
 * Binds the fragment_mood_booster_intro layout, giving typed access to a RelativeLayout container
 * and one TextView below a ConstraintLayout root. The inflate overloads inflate that layout and
 * pass its root to bind, which looks up both children and either builds the binding or throws
 * naming the absent id.
 */
package co.prinezo.feelapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.prinezo.feelapp.R;

public final class FragmentMoodBoosterIntroBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout fragmentMoodBoosterBreathingExerciseContainer;

  @NonNull
  public final TextView fragmentMoodBoosterIntroTv2;

  public FragmentMoodBoosterIntroBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout fragmentMoodBoosterBreathingExerciseContainer,
      @NonNull TextView fragmentMoodBoosterIntroTv2) {
    this.rootView = rootView;
    this.fragmentMoodBoosterBreathingExerciseContainer = fragmentMoodBoosterBreathingExerciseContainer;
    this.fragmentMoodBoosterIntroTv2 = fragmentMoodBoosterIntroTv2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoodBoosterIntroBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the returned root has no parent-derived layout params until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoodBoosterIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the view is added by hand only when attachToParent is true, which
    // then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_mood_booster_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoodBoosterIntroBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its id and throws below.
    int id;
    // The container is checked before the text view, so if both are missing the exception names
    // the container id.
    missingId: {
      id = R.id.fragment_mood_booster_breathing_exercise_container;
      RelativeLayout fragmentMoodBoosterBreathingExerciseContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMoodBoosterBreathingExerciseContainer == null) {
        break missingId;
      }

      id = R.id.fragment_mood_booster_intro_tv2;
      TextView fragmentMoodBoosterIntroTv2 = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMoodBoosterIntroTv2 == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type fails here
      // with ClassCastException rather than the missing-view error.
      return new FragmentMoodBoosterIntroBinding((ConstraintLayout) rootView,
          fragmentMoodBoosterBreathingExerciseContainer, fragmentMoodBoosterIntroTv2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

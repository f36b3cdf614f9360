/*
 * Wraps the mood-ball screen's view tree, whose root is a ConstraintLayout. Both inflate overloads
 * end in bind, which checks the root for null, casts it, and stores the same object in rootView
 * and moodBallActivityRoot.
 */
package co.prinezo.feelapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.prinezo.feelapp.R;

public final class ActivityMoodBallBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout moodBallActivityRoot;

  public ActivityMoodBallBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout moodBallActivityRoot) {
    this.rootView = rootView;
    this.moodBallActivityRoot = moodBallActivityRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMoodBallBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes have no parent to build layout params from, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMoodBallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_mood_ball, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMoodBallBinding bind(@NonNull View rootView) {
    // Turns a null argument into a NullPointerException that names the parameter, before the cast
    // below can run.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This is the only lookup. A root of any other type throws ClassCastException.
    ConstraintLayout moodBallActivityRoot = (ConstraintLayout) rootView;

    return new ActivityMoodBallBinding((ConstraintLayout) rootView, moodBallActivityRoot);
  }
}

/*
 * Binds the breathing compound view layout. Its ConstraintLayout root holds a breath TextView, an
 * inner moodballAndRing ConstraintLayout and three ImageViews named moodball, ring and solidCycle.
 * inflate builds the tree from R.layout.breathing_compoundview, and bind resolves the five
 * children by id, returning a binding only when every one is present. The binding keeps the views
 * as final fields and adds no behaviour; getRoot returns the outer ConstraintLayout.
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

public final class BreathingCompoundviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView breath;

  @NonNull
  public final ImageView moodball;

  @NonNull
  public final ConstraintLayout moodballAndRing;

  @NonNull
  public final ImageView ring;

  @NonNull
  public final ImageView solidCycle;

  public BreathingCompoundviewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView breath,
      @NonNull ImageView moodball, @NonNull ConstraintLayout moodballAndRing,
      @NonNull ImageView ring, @NonNull ImageView solidCycle) {
    this.rootView = rootView;
    this.breath = breath;
    this.moodball = moodball;
    this.moodballAndRing = moodballAndRing;
    this.ring = ring;
    this.solidCycle = solidCycle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BreathingCompoundviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BreathingCompoundviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent and attachToParent true, the root is added as the parent's last child through
    // addView. With false it stays detached, even though the parent's LayoutParams were applied.
    View root = inflater.inflate(R.layout.breathing_compoundview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BreathingCompoundviewBinding bind(@NonNull View rootView) {
    int id;
    // Views are checked in the order breath, moodball, moodballAndRing, ring, solidCycle. The
    // first null stops the search, so later ids are never looked up.
    missingId: {
      id = R.id.breath;
      TextView breath = ViewBindings.findChildViewById(rootView, id);
      if (breath == null) {
        break missingId;
      }

      id = R.id.moodball;
      ImageView moodball = ViewBindings.findChildViewById(rootView, id);
      if (moodball == null) {
        break missingId;
      }

      id = R.id.moodballAndRing;
      ConstraintLayout moodballAndRing = ViewBindings.findChildViewById(rootView, id);
      if (moodballAndRing == null) {
        break missingId;
      }

      id = R.id.ring;
      ImageView ring = ViewBindings.findChildViewById(rootView, id);
      if (ring == null) {
        break missingId;
      }

      id = R.id.solidCycle;
      ImageView solidCycle = ViewBindings.findChildViewById(rootView, id);
      if (solidCycle == null) {
        break missingId;
      }

      // The outer root is cast to ConstraintLayout without a check. moodballAndRing is a separate
      // nested ConstraintLayout found by id, not this root.
      return new BreathingCompoundviewBinding((ConstraintLayout) rootView, breath, moodball,
          moodballAndRing, ring, solidCycle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

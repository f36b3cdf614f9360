/*
 * Binds the mood-booster screen: a ConstraintLayout root holding a back image, a header text, a
 * header layout, a RecyclerView and a ProgressBar. The inflate overloads create the tree and hand
 * its root to bind. bind looks up each child by ID in a fixed order and fails at the first one
 * absent, so a binding object only exists once every field is non-null.
 */
package co.prinezo.feelapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.prinezo.feelapp.R;

public final class ActivityMoodBoosterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView activityMoodBoosterBack;

  @NonNull
  public final TextView activityMoodBoosterHeader;

  @NonNull
  public final ConstraintLayout activityMoodBoosterHeaderLayout;

  @NonNull
  public final RecyclerView activityMoodBoosterRv;

  @NonNull
  public final ProgressBar loadingIndicator;

  /**
   * Holds the same object as root, because bind passes the cast root view into both constructor
   * parameters.
   */
  @NonNull
  public final ConstraintLayout rootView;

  public ActivityMoodBoosterBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView activityMoodBoosterBack, @NonNull TextView activityMoodBoosterHeader,
      @NonNull ConstraintLayout activityMoodBoosterHeaderLayout,
      @NonNull RecyclerView activityMoodBoosterRv, @NonNull ProgressBar loadingIndicator,
      @NonNull ConstraintLayout rootView) {
    this.root = root;
    this.activityMoodBoosterBack = activityMoodBoosterBack;
    this.activityMoodBoosterHeader = activityMoodBoosterHeader;
    this.activityMoodBoosterHeaderLayout = activityMoodBoosterHeaderLayout;
    this.activityMoodBoosterRv = activityMoodBoosterRv;
    this.loadingIndicator = loadingIndicator;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityMoodBoosterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMoodBoosterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root the parent's layout params.
    // addView then attaches it only when asked, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_mood_booster, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMoodBoosterBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up. After a failed lookup it still holds that ID, which
    // the error message below uses.
    int id;
    // A labeled block gives every failure one exit: any break skips the constructor call and lands
    // on the throw. For example, if activity_mood_booster_header is absent, id still equals
    // R.id.activity_mood_booster_header, so the message names that entry.
    missingId: {
      id = R.id.activity_mood_booster_back;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when none has the ID.
      ImageView activityMoodBoosterBack = ViewBindings.findChildViewById(rootView, id);
      if (activityMoodBoosterBack == null) {
        break missingId;
      }

      id = R.id.activity_mood_booster_header;
      TextView activityMoodBoosterHeader = ViewBindings.findChildViewById(rootView, id);
      if (activityMoodBoosterHeader == null) {
        break missingId;
      }

      id = R.id.activity_mood_booster_header_layout;
      ConstraintLayout activityMoodBoosterHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (activityMoodBoosterHeaderLayout == null) {
        break missingId;
      }

      id = R.id.activity_mood_booster_rv;
      RecyclerView activityMoodBoosterRv = ViewBindings.findChildViewById(rootView, id);
      if (activityMoodBoosterRv == null) {
        break missingId;
      }

      id = R.id.loadingIndicator;
      ProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      // This is a second cast of the same root, bound to the rootView field. A root that is not a
      // ConstraintLayout throws ClassCastException at the first cast in the return below.
      ConstraintLayout rootView2 = (ConstraintLayout) rootView;

      return new ActivityMoodBoosterBinding((ConstraintLayout) rootView,
          activityMoodBoosterBack, activityMoodBoosterHeader, activityMoodBoosterHeaderLayout,
          activityMoodBoosterRv, loadingIndicator, rootView2);
    }
    // getResourceName gives the full package:type/entry name of the failing ID, so the message
    // shows which child was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

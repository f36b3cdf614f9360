/*
 * Binds the activity_check_in layout: a root LinearLayout with a FragmentContainerView, back and
 * close images and a title text. The inflate overloads inflate the layout and hand its root to
 * bind. bind resolves the four children by ID in that order and either returns a binding with all
 * four non-null or throws, naming the first one missing. The root is exposed only through rootView
 * and getRoot.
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
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.prinezo.feelapp.R;

public final class ActivityCheckInBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FragmentContainerView activityWellbeingCheckInFragment;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final TextView title;

  public ActivityCheckInBinding(@NonNull LinearLayout rootView,
      @NonNull FragmentContainerView activityWellbeingCheckInFragment,
      @NonNull ImageView backBtn, @NonNull ImageView closeBtn, @NonNull TextView title) {
    this.rootView = rootView;
    this.activityWellbeingCheckInFragment = activityWellbeingCheckInFragment;
    this.backBtn = backBtn;
    this.closeBtn = closeBtn;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCheckInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheckInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from parent and
    // returns the layout's own root; attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_check_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCheckInBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID it is about to search, so a break carries the missing view's ID out
    // of the block. For example, if back_btn is absent, id holds R.id.back_btn when the block is
    // left, and close_btn and title are never searched.
    missingId: {
      id = R.id.activity_wellbeing_check_in_fragment;
      // The generic lookup takes its type from this variable, so a view with this ID of another
      // type throws ClassCastException instead of being reported as missing.
      FragmentContainerView activityWellbeingCheckInFragment =
          ViewBindings.findChildViewById(rootView, id);
      if (activityWellbeingCheckInFragment == null) {
        break missingId;
      }

      id = R.id.back_btn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast runs only after every child is found, so a root that is not a LinearLayout gives
      // ClassCastException rather than the missing-view error.
      return new ActivityCheckInBinding((LinearLayout) rootView,
          activityWellbeingCheckInFragment, backBtn, closeBtn, title);
    }
    // Converts the int ID to its package:type/entry resource name so the exception names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

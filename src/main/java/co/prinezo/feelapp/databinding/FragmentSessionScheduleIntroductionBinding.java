/*
 * Holds typed references to the views of the fragment_session_schedule_introduction layout: a
 * LinearLayout root and two TextViews. Either inflate overload ends in bind, which looks up each
 * required child by id. bind builds the binding only when every child is found; otherwise it
 * throws with the resource name of the missing id. The fields are final and set once in the
 * constructor, so a binding keeps pointing at the view tree it was bound to.
 */
package co.prinezo.feelapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.prinezo.feelapp.R;

public final class FragmentSessionScheduleIntroductionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView fragmentSessionScheduleIntroTxt;

  @NonNull
  public final TextView fragmentSessionScheduleIntroTxtLetsStart;

  public FragmentSessionScheduleIntroductionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView fragmentSessionScheduleIntroTxt,
      @NonNull TextView fragmentSessionScheduleIntroTxtLetsStart) {
    this.rootView = rootView;
    this.fragmentSessionScheduleIntroTxt = fragmentSessionScheduleIntroTxt;
    this.fragmentSessionScheduleIntroTxtLetsStart = fragmentSessionScheduleIntroTxtLetsStart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSessionScheduleIntroductionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passing a null parent means LayoutInflater does not turn the root's layout_ attributes into
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSessionScheduleIntroductionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and addView below does any attaching, so parent only
    // supplies LayoutParams. When attachToParent is true, parent must not be null or addView
    // throws.
    View root = inflater.inflate(R.layout.fragment_session_schedule_introduction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSessionScheduleIntroductionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.fragment_session_schedule_intro_txt;
      TextView fragmentSessionScheduleIntroTxt = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSessionScheduleIntroTxt == null) {
        break missingId;
      }

      id = R.id.fragment_session_schedule_intro_txt_lets_start;
      TextView fragmentSessionScheduleIntroTxtLetsStart = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSessionScheduleIntroTxtLetsStart == null) {
        break missingId;
      }

      return new FragmentSessionScheduleIntroductionBinding((LinearLayout) rootView,
          fragmentSessionScheduleIntroTxt, fragmentSessionScheduleIntroTxtLetsStart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

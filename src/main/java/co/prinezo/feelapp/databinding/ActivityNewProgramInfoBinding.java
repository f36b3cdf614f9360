/*
 * Binds the new-program info screen: a LinearLayout root holding a continue Button and two
 * TextViews. The inflate overloads build the tree and pass it to bind. bind checks three child IDs
 * in order and either returns a binding holding them or throws, naming the first one that is
 * absent.
 */
package co.prinezo.feelapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.prinezo.feelapp.R;

public final class ActivityNewProgramInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button activityNewProgramContinueBtn;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  public ActivityNewProgramInfoBinding(@NonNull LinearLayout rootView,
      @NonNull Button activityNewProgramContinueBtn, @NonNull TextView textView3,
      @NonNull TextView textView4) {
    this.rootView = rootView;
    this.activityNewProgramContinueBtn = activityNewProgramContinueBtn;
    this.textView3 = textView3;
    this.textView4 = textView4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewProgramInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent-derived layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewProgramInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the parent supply layout params. addView
    // then attaches the root only on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_new_program_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewProgramInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still set to the ID just tried. For example, if
    // textView3 resolves but textView4 does not, id is R.id.textView4 and the message names that
    // entry.
    missingId: {
      id = R.id.activity_new_program_continue_btn;
      // The lookup searches below the root and yields null when no descendant has the ID. Its
      // result is typed by the declared variable.
      Button activityNewProgramContinueBtn = ViewBindings.findChildViewById(rootView, id);
      if (activityNewProgramContinueBtn == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      // The root is cast only after all three children are found. So a missing child is reported
      // before a root of the wrong type could throw ClassCastException.
      return new ActivityNewProgramInfoBinding((LinearLayout) rootView,
          activityNewProgramContinueBtn, textView3, textView4);
    }
    // The full resource name of the failing ID goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

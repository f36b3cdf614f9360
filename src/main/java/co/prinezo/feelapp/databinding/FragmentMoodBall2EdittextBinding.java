/*
 * Binds the fragment_mood_ball_2_edittext layout, whose root is a RelativeLayout, to typed fields
 * for two TextViews, an EditText and an ImageView. inflate creates the layout and forwards the
 * root to bind, which resolves four children by ID and then constructs the binding. The popup
 * container field is the root itself rather than a separate child. A missing child makes bind
 * throw a NullPointerException naming its ID.
 */
package co.prinezo.feelapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.prinezo.feelapp.R;

public final class FragmentMoodBall2EdittextBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView dialogMoodBallEdittextBtn;

  @NonNull
  public final ImageView dialogMoodBallEdittextCloseBtn;

  @NonNull
  public final EditText dialogMoodBallEdittextEt;

  @NonNull
  public final RelativeLayout dialogMoodBallEdittextPopupContainer;

  @NonNull
  public final TextView dialogMoodBallEdittextTitle;

  /**
   * Takes rootView and the popup container separately, even though bind passes the same object for
   * both.
   */
  public FragmentMoodBall2EdittextBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView dialogMoodBallEdittextBtn,
      @NonNull ImageView dialogMoodBallEdittextCloseBtn, @NonNull EditText dialogMoodBallEdittextEt,
      @NonNull RelativeLayout dialogMoodBallEdittextPopupContainer,
      @NonNull TextView dialogMoodBallEdittextTitle) {
    this.rootView = rootView;
    this.dialogMoodBallEdittextBtn = dialogMoodBallEdittextBtn;
    this.dialogMoodBallEdittextCloseBtn = dialogMoodBallEdittextCloseBtn;
    this.dialogMoodBallEdittextEt = dialogMoodBallEdittextEt;
    this.dialogMoodBallEdittextPopupContainer = dialogMoodBallEdittextPopupContainer;
    this.dialogMoodBallEdittextTitle = dialogMoodBallEdittextTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoodBall2EdittextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoodBall2EdittextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other overload, the inflater never attaches; attachToParent decides whether
    // addView runs, and it needs a non-null parent when true.
    View root = inflater.inflate(R.layout.fragment_mood_ball_2_edittext, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoodBall2EdittextBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.dialog_mood_ball_edittext_btn;
      TextView dialogMoodBallEdittextBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogMoodBallEdittextBtn == null) {
        break missingId;
      }

      id = R.id.dialog_mood_ball_edittext_close_btn;
      ImageView dialogMoodBallEdittextCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogMoodBallEdittextCloseBtn == null) {
        break missingId;
      }

      id = R.id.dialog_mood_ball_edittext_et;
      EditText dialogMoodBallEdittextEt = ViewBindings.findChildViewById(rootView, id);
      if (dialogMoodBallEdittextEt == null) {
        break missingId;
      }

      // The container is the root view itself, so it needs no lookup and can never be the view
      // reported missing; a root that is not a RelativeLayout throws a ClassCastException here,
      // before the title lookup.
      RelativeLayout dialogMoodBallEdittextPopupContainer = (RelativeLayout) rootView;

      id = R.id.dialog_mood_ball_edittext_title;
      TextView dialogMoodBallEdittextTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogMoodBallEdittextTitle == null) {
        break missingId;
      }

      return new FragmentMoodBall2EdittextBinding((RelativeLayout) rootView,
          dialogMoodBallEdittextBtn, dialogMoodBallEdittextCloseBtn, dialogMoodBallEdittextEt,
          dialogMoodBallEdittextPopupContainer, dialogMoodBallEdittextTitle);
    }
    // Reports the last ID tried, which is the first one not found; for example,
    // fragment_mood_ball_edittext_et when the button and close icon exist but the edit field does
    // not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

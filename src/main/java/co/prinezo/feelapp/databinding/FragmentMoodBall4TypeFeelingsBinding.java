/*
 * Maps the type-feelings layout onto typed view references: a feeling text field with its title, a
 * mic image, and back, close, continue and skip controls on a ConstraintLayout root. inflate
 * creates the tree and defers to bind. bind checks the seven id-addressed children in order and
 * throws a NullPointerException naming the first absent one, so every binding that bind returns
 * holds non-null views. The root is exposed both as rootView and as fragmentMoodBall4Root.
 */
package co.prinezo.feelapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.prinezo.feelapp.R;

public final class FragmentMoodBall4TypeFeelingsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView fragmentMoodBall4BackBtn;

  @NonNull
  public final ImageView fragmentMoodBall4CloseBtn;

  @NonNull
  public final AppCompatButton fragmentMoodBall4ContinueBtn;

  @NonNull
  public final EditText fragmentMoodBall4FeelingEt;

  @NonNull
  public final TextView fragmentMoodBall4FeelingTitle;

  @NonNull
  public final ImageView fragmentMoodBall4MicImg;

  @NonNull
  public final ConstraintLayout fragmentMoodBall4Root;

  @NonNull
  public final TextView fragmentMoodBall4Skip;

  /**
   * Arguments are stored unchecked, and the NonNull annotations are not enforced at runtime. A
   * direct caller that passes null therefore gets a binding with a null field.
   */
  public FragmentMoodBall4TypeFeelingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView fragmentMoodBall4BackBtn, @NonNull ImageView fragmentMoodBall4CloseBtn,
      @NonNull AppCompatButton fragmentMoodBall4ContinueBtn,
      @NonNull EditText fragmentMoodBall4FeelingEt, @NonNull TextView fragmentMoodBall4FeelingTitle,
      @NonNull ImageView fragmentMoodBall4MicImg, @NonNull ConstraintLayout fragmentMoodBall4Root,
      @NonNull TextView fragmentMoodBall4Skip) {
    this.rootView = rootView;
    this.fragmentMoodBall4BackBtn = fragmentMoodBall4BackBtn;
    this.fragmentMoodBall4CloseBtn = fragmentMoodBall4CloseBtn;
    this.fragmentMoodBall4ContinueBtn = fragmentMoodBall4ContinueBtn;
    this.fragmentMoodBall4FeelingEt = fragmentMoodBall4FeelingEt;
    this.fragmentMoodBall4FeelingTitle = fragmentMoodBall4FeelingTitle;
    this.fragmentMoodBall4MicImg = fragmentMoodBall4MicImg;
    this.fragmentMoodBall4Root = fragmentMoodBall4Root;
    this.fragmentMoodBall4Skip = fragmentMoodBall4Skip;
  }

  /**
   * Returns the same object as fragmentMoodBall4Root when the binding came from bind, since both
   * come from the single root view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoodBall4TypeFeelingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Nothing is attached here, so adding getRoot() to a container is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoodBall4TypeFeelingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the layout's own root rather than parent. That
    // is the view bind needs, which is why attaching is done with addView afterwards instead of
    // through the inflater.
    View root = inflater.inflate(R.layout.fragment_mood_ball_4_type_feelings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoodBall4TypeFeelingsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.fragment_mood_ball_4_back_btn;
      ImageView fragmentMoodBall4BackBtn = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMoodBall4BackBtn == null) {
        break missingId;
      }

      id = R.id.fragment_mood_ball_4_close_btn;
      ImageView fragmentMoodBall4CloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMoodBall4CloseBtn == null) {
        break missingId;
      }

      id = R.id.fragment_mood_ball_4_continue_btn;
      AppCompatButton fragmentMoodBall4ContinueBtn = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMoodBall4ContinueBtn == null) {
        break missingId;
      }

      id = R.id.fragment_mood_ball_4_feeling_et;
      // A view with this id that is not an EditText causes a ClassCastException at this
      // assignment, not the missing-view error.
      EditText fragmentMoodBall4FeelingEt = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMoodBall4FeelingEt == null) {
        break missingId;
      }

      id = R.id.fragment_mood_ball_4_feeling_title;
      TextView fragmentMoodBall4FeelingTitle = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMoodBall4FeelingTitle == null) {
        break missingId;
      }

      id = R.id.fragment_mood_ball_4_mic_img;
      ImageView fragmentMoodBall4MicImg = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMoodBall4MicImg == null) {
        break missingId;
      }

      // Taken from rootView by cast because the root itself is the view this field refers to. The
      // cast comes before the skip lookup, so a wrong root type is reported before a missing skip
      // text.
      ConstraintLayout fragmentMoodBall4Root = (ConstraintLayout) rootView;

      id = R.id.fragment_mood_ball_4_skip;
      TextView fragmentMoodBall4Skip = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMoodBall4Skip == null) {
        break missingId;
      }

      // The root is passed twice, once as the ViewBinding root and once as the named field, so
      // both references point to one view.
      return new FragmentMoodBall4TypeFeelingsBinding((ConstraintLayout) rootView,
          fragmentMoodBall4BackBtn, fragmentMoodBall4CloseBtn, fragmentMoodBall4ContinueBtn,
          fragmentMoodBall4FeelingEt, fragmentMoodBall4FeelingTitle, fragmentMoodBall4MicImg,
          fragmentMoodBall4Root, fragmentMoodBall4Skip);
    }
    // id still holds the value set just before the failed check. For example, it is
    // fragment_mood_ball_4_mic_img when only the mic image is absent, and getResourceName expands
    // it to its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

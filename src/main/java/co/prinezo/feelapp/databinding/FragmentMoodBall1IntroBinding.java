/*
 * Binds the fragment_mood_ball_1_intro layout to typed fields: two ImageViews, four CardViews and
 * a TextView under a ConstraintLayout root. inflate creates the layout and hands its root to bind.
 * bind finds each child by ID in a fixed order and builds the instance only when all seven are
 * present; otherwise it throws, naming the first absent ID. getRoot returns the stored root.
 */
package co.prinezo.feelapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.prinezo.feelapp.R;

public final class FragmentMoodBall1IntroBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView fragmentMoodBall1BackBtn;

  @NonNull
  public final ImageView fragmentMoodBall1CloseBtn;

  @NonNull
  public final CardView fragmentMoodBallCalm;

  @NonNull
  public final CardView fragmentMoodBallHappy;

  @NonNull
  public final TextView fragmentMoodBallHeader;

  @NonNull
  public final CardView fragmentMoodBallSad;

  @NonNull
  public final CardView fragmentMoodBallTense;

  /**
   * Plain assignment of views that are already resolved; no lookup or null check happens here.
   */
  public FragmentMoodBall1IntroBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView fragmentMoodBall1BackBtn, @NonNull ImageView fragmentMoodBall1CloseBtn,
      @NonNull CardView fragmentMoodBallCalm, @NonNull CardView fragmentMoodBallHappy,
      @NonNull TextView fragmentMoodBallHeader, @NonNull CardView fragmentMoodBallSad,
      @NonNull CardView fragmentMoodBallTense) {
    this.rootView = rootView;
    this.fragmentMoodBall1BackBtn = fragmentMoodBall1BackBtn;
    this.fragmentMoodBall1CloseBtn = fragmentMoodBall1CloseBtn;
    this.fragmentMoodBallCalm = fragmentMoodBallCalm;
    this.fragmentMoodBallHappy = fragmentMoodBallHappy;
    this.fragmentMoodBallHeader = fragmentMoodBallHeader;
    this.fragmentMoodBallSad = fragmentMoodBallSad;
    this.fragmentMoodBallTense = fragmentMoodBallTense;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment, so the root carries no layout params
   * derived from a parent.
   */
  @NonNull
  public static FragmentMoodBall1IntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoodBall1IntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater keeps attachment under this method's control, while a non-null
    // parent is still used to build layout params for the root.
    View root = inflater.inflate(R.layout.fragment_mood_ball_1_intro, parent, false);
    // A true attachToParent with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoodBall1IntroBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    // The lookups below run in a fixed order, so when several views are absent, the one reported
    // is the earliest in this sequence; for example, with both the calm and sad cards missing, the
    // message names fragment_mood_ball_calm.
    missingId: {
      id = R.id.fragment_mood_ball_1_back_btn;
      ImageView fragmentMoodBall1BackBtn = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMoodBall1BackBtn == null) {
        break missingId;
      }

      id = R.id.fragment_mood_ball_1_close_btn;
      ImageView fragmentMoodBall1CloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMoodBall1CloseBtn == null) {
        break missingId;
      }

      id = R.id.fragment_mood_ball_calm;
      CardView fragmentMoodBallCalm = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMoodBallCalm == null) {
        break missingId;
      }

      id = R.id.fragment_mood_ball_happy;
      CardView fragmentMoodBallHappy = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMoodBallHappy == null) {
        break missingId;
      }

      id = R.id.fragment_mood_ball_header;
      TextView fragmentMoodBallHeader = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMoodBallHeader == null) {
        break missingId;
      }

      id = R.id.fragment_mood_ball_sad;
      CardView fragmentMoodBallSad = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMoodBallSad == null) {
        break missingId;
      }

      id = R.id.fragment_mood_ball_tense;
      CardView fragmentMoodBallTense = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMoodBallTense == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null; the root cast fails with a
      // ClassCastException unless the layout's root is a ConstraintLayout.
      return new FragmentMoodBall1IntroBinding((ConstraintLayout) rootView,
          fragmentMoodBall1BackBtn, fragmentMoodBall1CloseBtn, fragmentMoodBallCalm,
          fragmentMoodBallHappy, fragmentMoodBallHeader, fragmentMoodBallSad, fragmentMoodBallTense);
    }
    // id is definitely assigned here, because the first statement in the block sets it before any
    // break can happen.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

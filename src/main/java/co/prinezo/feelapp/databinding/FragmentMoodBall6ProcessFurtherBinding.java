/*
 * Binds the process-further layout: fine and mood booster AppCompatButtons, two header texts and a
 * close image on a ConstraintLayout root. bind resolves these five by id in order, takes the root
 * itself by cast, and throws a NullPointerException naming the first absent id. Both inflate
 * overloads end in bind, so they share that check.
 */
package co.prinezo.feelapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.prinezo.feelapp.R;

public final class FragmentMoodBall6ProcessFurtherBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView fragmentMoodBall6CloseBtn;

  @NonNull
  public final AppCompatButton fragmentMoodBall6FineBtn;

  @NonNull
  public final TextView fragmentMoodBall6Header1;

  @NonNull
  public final TextView fragmentMoodBall6Header2;

  @NonNull
  public final AppCompatButton fragmentMoodBall6MoodBoosterBtn;

  @NonNull
  public final ConstraintLayout fragmentMoodBall6Root;

  /**
   * Stores the six arguments unchecked. bind passes the same root view as both rootView and
   * fragmentMoodBall6Root.
   */
  public FragmentMoodBall6ProcessFurtherBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView fragmentMoodBall6CloseBtn,
      @NonNull AppCompatButton fragmentMoodBall6FineBtn,
      @NonNull TextView fragmentMoodBall6Header1, @NonNull TextView fragmentMoodBall6Header2,
      @NonNull AppCompatButton fragmentMoodBall6MoodBoosterBtn,
      @NonNull ConstraintLayout fragmentMoodBall6Root) {
    this.rootView = rootView;
    this.fragmentMoodBall6CloseBtn = fragmentMoodBall6CloseBtn;
    this.fragmentMoodBall6FineBtn = fragmentMoodBall6FineBtn;
    this.fragmentMoodBall6Header1 = fragmentMoodBall6Header1;
    this.fragmentMoodBall6Header2 = fragmentMoodBall6Header2;
    this.fragmentMoodBall6MoodBoosterBtn = fragmentMoodBall6MoodBoosterBtn;
    this.fragmentMoodBall6Root = fragmentMoodBall6Root;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoodBall6ProcessFurtherBinding inflate(@NonNull LayoutInflater inflater) {
    // Nothing is attached here, and the root gets no parent-based layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoodBall6ProcessFurtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root itself. Attaching, when
    // asked for, is done afterwards with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_mood_ball_6_process_further, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoodBall6ProcessFurtherBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The close image is checked first, so it is the one named when it is missing together with
      // any later view.
      id = R.id.fragment_mood_ball_6_close_btn;
      ImageView fragmentMoodBall6CloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMoodBall6CloseBtn == null) {
        break missingId;
      }

      id = R.id.fragment_mood_ball_6_fine_btn;
      AppCompatButton fragmentMoodBall6FineBtn = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMoodBall6FineBtn == null) {
        break missingId;
      }

      // Each header is checked only for presence and type, so giving the two ids to each other's
      // views in the layout would not fail here.
      id = R.id.fragment_mood_ball_6_header_1;
      TextView fragmentMoodBall6Header1 = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMoodBall6Header1 == null) {
        break missingId;
      }

      id = R.id.fragment_mood_ball_6_header_2;
      TextView fragmentMoodBall6Header2 = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMoodBall6Header2 == null) {
        break missingId;
      }

      id = R.id.fragment_mood_ball_6_mood_booster_btn;
      AppCompatButton fragmentMoodBall6MoodBoosterBtn = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMoodBall6MoodBoosterBtn == null) {
        break missingId;
      }

      // This cast runs after all five lookups, so a missing child is reported before a root of the
      // wrong type would be.
      ConstraintLayout fragmentMoodBall6Root = (ConstraintLayout) rootView;

      return new FragmentMoodBall6ProcessFurtherBinding((ConstraintLayout) rootView,
          fragmentMoodBall6CloseBtn, fragmentMoodBall6FineBtn, fragmentMoodBall6Header1,
          fragmentMoodBall6Header2, fragmentMoodBall6MoodBoosterBtn, fragmentMoodBall6Root);
    }
    // For example, if only the mood booster button is absent, id still holds
    // fragment_mood_ball_6_mood_booster_btn and the message names it in full.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

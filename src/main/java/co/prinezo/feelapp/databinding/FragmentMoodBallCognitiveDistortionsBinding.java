/*
 * Binds the cognitive-distortions screen's layout to typed fields: navigation icons, header, skip
 * text, info icon, a continue button and a RecyclerView. inflate loads the layout and calls bind,
 * which finds each child by id, casts the root to ConstraintLayout and builds the binding. A
 * missing child ends in a NullPointerException naming its id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.prinezo.feelapp.R;

public final class FragmentMoodBallCognitiveDistortionsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView fragmentMoodBall5BackBtn;

  @NonNull
  public final ImageView fragmentMoodBall5CloseBtn;

  @NonNull
  public final AppCompatButton fragmentMoodBall5ContinueBtn;

  @NonNull
  public final TextView fragmentMoodBall5Header;

  @NonNull
  public final TextView fragmentMoodBall5Skip;

  @NonNull
  public final ImageView infoIcon;

  /**
   * Set by bind from the same cast as rootView, so the two fields refer to one view; it is
   * distinct from the local variable root in inflate, which holds the freshly inflated view.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RecyclerView tagsRv;

  /**
   * Assigns references only; non-null values are ensured by bind, not here.
   */
  public FragmentMoodBallCognitiveDistortionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView fragmentMoodBall5BackBtn,
      @NonNull ImageView fragmentMoodBall5CloseBtn,
      @NonNull AppCompatButton fragmentMoodBall5ContinueBtn,
      @NonNull TextView fragmentMoodBall5Header, @NonNull TextView fragmentMoodBall5Skip,
      @NonNull ImageView infoIcon, @NonNull ConstraintLayout root, @NonNull RecyclerView tagsRv) {
    this.rootView = rootView;
    this.fragmentMoodBall5BackBtn = fragmentMoodBall5BackBtn;
    this.fragmentMoodBall5CloseBtn = fragmentMoodBall5CloseBtn;
    this.fragmentMoodBall5ContinueBtn = fragmentMoodBall5ContinueBtn;
    this.fragmentMoodBall5Header = fragmentMoodBall5Header;
    this.fragmentMoodBall5Skip = fragmentMoodBall5Skip;
    this.infoIcon = infoIcon;
    this.root = root;
    this.tagsRv = tagsRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, leaving the root detached and its layout parameters unresolved
   * against any parent.
   */
  @NonNull
  public static FragmentMoodBallCognitiveDistortionsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoodBallCognitiveDistortionsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only; the view is attached below by addView, which
    // requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_mood_ball_cognitive_distortions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches for the children in a fixed order and stops at the first one missing, so only that
   * earliest id is reported.
   */
  @NonNull
  public static FragmentMoodBallCognitiveDistortionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fragment_mood_ball_5_back_btn;
      ImageView fragmentMoodBall5BackBtn = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMoodBall5BackBtn == null) {
        break missingId;
      }

      id = R.id.fragment_mood_ball_5_close_btn;
      ImageView fragmentMoodBall5CloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMoodBall5CloseBtn == null) {
        break missingId;
      }

      id = R.id.fragment_mood_ball_5_continue_btn;
      AppCompatButton fragmentMoodBall5ContinueBtn = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMoodBall5ContinueBtn == null) {
        break missingId;
      }

      id = R.id.fragment_mood_ball_5_header;
      TextView fragmentMoodBall5Header = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMoodBall5Header == null) {
        break missingId;
      }

      id = R.id.fragment_mood_ball_5_skip;
      TextView fragmentMoodBall5Skip = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMoodBall5Skip == null) {
        break missingId;
      }

      id = R.id.info_icon;
      ImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      // Cast rather than lookup, so a root of any type other than ConstraintLayout fails here with
      // ClassCastException.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tags_rv;
      RecyclerView tagsRv = ViewBindings.findChildViewById(rootView, id);
      if (tagsRv == null) {
        break missingId;
      }

      // Reached only when all seven lookups found a view; the first argument and root are the same
      // object.
      return new FragmentMoodBallCognitiveDistortionsBinding((ConstraintLayout) rootView,
          fragmentMoodBall5BackBtn, fragmentMoodBall5CloseBtn, fragmentMoodBall5ContinueBtn,
          fragmentMoodBall5Header, fragmentMoodBall5Skip, infoIcon, root, tagsRv);
    }
    // id still holds the lookup that failed because it is assigned before each search; for
    // example, a missing RecyclerView yields a message ending in the name containing id/tags_rv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the bodily-sensations layout: a RecyclerView, an add-tag LinearLayout, header and skip
 * texts, and back, close and continue controls under a ConstraintLayout root. Callers either use
 * inflate, which creates the tree and then calls bind, or call bind on an existing tree. bind
 * resolves seven children by id and fails on the first missing one with a NullPointerException
 * naming it. Nothing here sets an adapter, a layout manager or any listener; the binding only
 * holds references.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.prinezo.feelapp.R;

public final class FragmentMoodBall5BodilySensationsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout fragmentMoodBall5AddTag;

  @NonNull
  public final ImageView fragmentMoodBall5BackBtn;

  @NonNull
  public final ImageView fragmentMoodBall5CloseBtn;

  @NonNull
  public final AppCompatButton fragmentMoodBall5ContinueBtn;

  @NonNull
  public final TextView fragmentMoodBall5Header;

  @NonNull
  public final ConstraintLayout fragmentMoodBall5Root;

  @NonNull
  public final RecyclerView fragmentMoodBall5Rv;

  @NonNull
  public final TextView fragmentMoodBall5Skip;

  /**
   * Keeps the arguments exactly as passed. When bind calls it, fragmentMoodBall5Root is the same
   * view as rootView.
   */
  public FragmentMoodBall5BodilySensationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout fragmentMoodBall5AddTag,
      @NonNull ImageView fragmentMoodBall5BackBtn, @NonNull ImageView fragmentMoodBall5CloseBtn,
      @NonNull AppCompatButton fragmentMoodBall5ContinueBtn,
      @NonNull TextView fragmentMoodBall5Header, @NonNull ConstraintLayout fragmentMoodBall5Root,
      @NonNull RecyclerView fragmentMoodBall5Rv, @NonNull TextView fragmentMoodBall5Skip) {
    this.rootView = rootView;
    this.fragmentMoodBall5AddTag = fragmentMoodBall5AddTag;
    this.fragmentMoodBall5BackBtn = fragmentMoodBall5BackBtn;
    this.fragmentMoodBall5CloseBtn = fragmentMoodBall5CloseBtn;
    this.fragmentMoodBall5ContinueBtn = fragmentMoodBall5ContinueBtn;
    this.fragmentMoodBall5Header = fragmentMoodBall5Header;
    this.fragmentMoodBall5Root = fragmentMoodBall5Root;
    this.fragmentMoodBall5Rv = fragmentMoodBall5Rv;
    this.fragmentMoodBall5Skip = fragmentMoodBall5Skip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoodBall5BodilySensationsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoodBall5BodilySensationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null here, and then the root is inflated without parent-derived layout params.
    // The returned view is always the inflated root, because attachToRoot is false.
    View root = inflater.inflate(R.layout.fragment_mood_ball_5_bodily_sensations, parent, false);
    if (attachToParent) {
      // Attaching happens only after inflation, and it needs a non-null parent, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoodBall5BodilySensationsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // This check runs first, so an absent add-tag container is reported ahead of any other
      // missing child.
      id = R.id.fragment_mood_ball_5_add_tag;
      LinearLayout fragmentMoodBall5AddTag = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMoodBall5AddTag == null) {
        break missingId;
      }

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

      // The cast sits between the header and list lookups. A root that is not a ConstraintLayout
      // therefore throws ClassCastException before the list and skip text are checked.
      ConstraintLayout fragmentMoodBall5Root = (ConstraintLayout) rootView;

      id = R.id.fragment_mood_ball_5_rv;
      // Found only by id and type; until the caller supplies an adapter, the list shows no items.
      RecyclerView fragmentMoodBall5Rv = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMoodBall5Rv == null) {
        break missingId;
      }

      id = R.id.fragment_mood_ball_5_skip;
      TextView fragmentMoodBall5Skip = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMoodBall5Skip == null) {
        break missingId;
      }

      return new FragmentMoodBall5BodilySensationsBinding((ConstraintLayout) rootView,
          fragmentMoodBall5AddTag, fragmentMoodBall5BackBtn, fragmentMoodBall5CloseBtn,
          fragmentMoodBall5ContinueBtn, fragmentMoodBall5Header, fragmentMoodBall5Root,
          fragmentMoodBall5Rv, fragmentMoodBall5Skip);
    }
    // The reported name comes from the last id assigned. If only the skip text is missing, the
    // message ends with co.prinezo.feelapp:id/fragment_mood_ball_5_skip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

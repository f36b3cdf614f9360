/*
 * Binds the fragment_mood_ball_2_feelings layout to typed fields: a LinearLayout, two ImageViews,
 * an AppCompatButton, a TextView, a RecyclerView and the root ConstraintLayout. Either inflate
 * overload inflates the layout and hands it to bind. bind checks six children by ID, reuses the
 * root for the fragmentMoodBall2Root field, and only then calls the constructor. If any child is
 * absent, it throws a NullPointerException naming the first one in lookup order.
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

public final class FragmentMoodBall2FeelingsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout fragmentMoodBall2AddTag;

  @NonNull
  public final ImageView fragmentMoodBall2BackBtn;

  @NonNull
  public final ImageView fragmentMoodBall2CloseBtn;

  @NonNull
  public final AppCompatButton fragmentMoodBall2ContinueBtn;

  @NonNull
  public final TextView fragmentMoodBall2Header;

  /**
   * Holds the same object as rootView when built by bind, so either reference reaches the root.
   */
  @NonNull
  public final ConstraintLayout fragmentMoodBall2Root;

  @NonNull
  public final RecyclerView fragmentMoodBall2Rv;

  public FragmentMoodBall2FeelingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout fragmentMoodBall2AddTag, @NonNull ImageView fragmentMoodBall2BackBtn,
      @NonNull ImageView fragmentMoodBall2CloseBtn,
      @NonNull AppCompatButton fragmentMoodBall2ContinueBtn,
      @NonNull TextView fragmentMoodBall2Header, @NonNull ConstraintLayout fragmentMoodBall2Root,
      @NonNull RecyclerView fragmentMoodBall2Rv) {
    this.rootView = rootView;
    this.fragmentMoodBall2AddTag = fragmentMoodBall2AddTag;
    this.fragmentMoodBall2BackBtn = fragmentMoodBall2BackBtn;
    this.fragmentMoodBall2CloseBtn = fragmentMoodBall2CloseBtn;
    this.fragmentMoodBall2ContinueBtn = fragmentMoodBall2ContinueBtn;
    this.fragmentMoodBall2Header = fragmentMoodBall2Header;
    this.fragmentMoodBall2Root = fragmentMoodBall2Root;
    this.fragmentMoodBall2Rv = fragmentMoodBall2Rv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoodBall2FeelingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and with no parent, leaving placement and layout params to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoodBall2FeelingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false because passing true would make inflate return the parent instead of
    // the layout's root, and bind would then search and cast the wrong view; attaching is done
    // just below instead.
    View root = inflater.inflate(R.layout.fragment_mood_ball_2_feelings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoodBall2FeelingsBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    // Each null result breaks to the code after the block, with id still set to the failed lookup;
    // with a complete layout the block ends by returning, so the throw below is reached only on a
    // miss.
    missingId: {
      id = R.id.fragment_mood_ball_2_add_tag;
      LinearLayout fragmentMoodBall2AddTag = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMoodBall2AddTag == null) {
        break missingId;
      }

      id = R.id.fragment_mood_ball_2_back_btn;
      ImageView fragmentMoodBall2BackBtn = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMoodBall2BackBtn == null) {
        break missingId;
      }

      id = R.id.fragment_mood_ball_2_close_btn;
      ImageView fragmentMoodBall2CloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMoodBall2CloseBtn == null) {
        break missingId;
      }

      id = R.id.fragment_mood_ball_2_continue_btn;
      AppCompatButton fragmentMoodBall2ContinueBtn = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMoodBall2ContinueBtn == null) {
        break missingId;
      }

      id = R.id.fragment_mood_ball_2_header;
      TextView fragmentMoodBall2Header = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMoodBall2Header == null) {
        break missingId;
      }

      // The root doubles as fragmentMoodBall2Root, so there is nothing to look up and it can't be
      // the view reported missing; the cast fails with a ClassCastException if the root is not a
      // ConstraintLayout.
      ConstraintLayout fragmentMoodBall2Root = (ConstraintLayout) rootView;

      id = R.id.fragment_mood_ball_2_rv;
      // The RecyclerView found here is stored as is; this binding sets no adapter or layout
      // manager on it.
      RecyclerView fragmentMoodBall2Rv = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMoodBall2Rv == null) {
        break missingId;
      }

      return new FragmentMoodBall2FeelingsBinding((ConstraintLayout) rootView,
          fragmentMoodBall2AddTag, fragmentMoodBall2BackBtn, fragmentMoodBall2CloseBtn,
          fragmentMoodBall2ContinueBtn, fragmentMoodBall2Header, fragmentMoodBall2Root,
          fragmentMoodBall2Rv);
    }
    // Converts the numeric ID into its package:type/entry name; for example, the name ends in
    // id/fragment_mood_ball_2_rv when the RecyclerView is the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

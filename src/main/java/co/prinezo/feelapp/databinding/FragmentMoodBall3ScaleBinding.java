/*
 * Turns the mood ball scale layout into an object holding typed references to its views. Either
 * inflate overload builds the view tree and passes it to bind. bind looks up the six id-addressed
 * children in a fixed order and throws a NullPointerException naming the first one that is absent.
 * The root must be a ConstraintLayout and is stored twice, as rootView and as
 * fragmentMoodBall3Root.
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
import co.prinezo.feelapp.ui_components.reusable_items.views.custom_seekbar.FeelEmotionSeekbar;

public final class FragmentMoodBall3ScaleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView fragmentMoodBall3BackBtn;

  @NonNull
  public final ImageView fragmentMoodBall3CloseBtn;

  @NonNull
  public final AppCompatButton fragmentMoodBall3DoneBtn;

  @NonNull
  public final TextView fragmentMoodBall3Header;

  @NonNull
  public final ConstraintLayout fragmentMoodBall3Root;

  @NonNull
  public final FeelEmotionSeekbar fragmentMoodBall3Seekbar;

  @NonNull
  public final TextView fragmentMoodBall3Skip;

  /**
   * Stores each argument as given without any checks; when called from bind, rootView and
   * fragmentMoodBall3Root are the same object.
   */
  public FragmentMoodBall3ScaleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView fragmentMoodBall3BackBtn, @NonNull ImageView fragmentMoodBall3CloseBtn,
      @NonNull AppCompatButton fragmentMoodBall3DoneBtn, @NonNull TextView fragmentMoodBall3Header,
      @NonNull ConstraintLayout fragmentMoodBall3Root,
      @NonNull FeelEmotionSeekbar fragmentMoodBall3Seekbar,
      @NonNull TextView fragmentMoodBall3Skip) {
    this.rootView = rootView;
    this.fragmentMoodBall3BackBtn = fragmentMoodBall3BackBtn;
    this.fragmentMoodBall3CloseBtn = fragmentMoodBall3CloseBtn;
    this.fragmentMoodBall3DoneBtn = fragmentMoodBall3DoneBtn;
    this.fragmentMoodBall3Header = fragmentMoodBall3Header;
    this.fragmentMoodBall3Root = fragmentMoodBall3Root;
    this.fragmentMoodBall3Seekbar = fragmentMoodBall3Seekbar;
    this.fragmentMoodBall3Skip = fragmentMoodBall3Skip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoodBall3ScaleBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, nothing is attached and the inflater has no parent from which to build
    // the root's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoodBall3ScaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true. Passing parent still
    // lets the inflater build layout params suited to it, and the attaching is done by hand just
    // below.
    View root = inflater.inflate(R.layout.fragment_mood_ball_3_scale, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoodBall3ScaleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.fragment_mood_ball_3_back_btn;
      // findChildViewById has a generic return type, so a view with this id but of another class
      // fails here with ClassCastException rather than being reported as missing.
      ImageView fragmentMoodBall3BackBtn = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMoodBall3BackBtn == null) {
        break missingId;
      }

      id = R.id.fragment_mood_ball_3_close_btn;
      ImageView fragmentMoodBall3CloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMoodBall3CloseBtn == null) {
        break missingId;
      }

      id = R.id.fragment_mood_ball_3_done_btn;
      AppCompatButton fragmentMoodBall3DoneBtn = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMoodBall3DoneBtn == null) {
        break missingId;
      }

      id = R.id.fragment_mood_ball_3_header;
      TextView fragmentMoodBall3Header = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMoodBall3Header == null) {
        break missingId;
      }

      // The root is cast rather than looked up by id. This cast runs before the seekbar and skip
      // lookups, so a root that is not a ConstraintLayout throws ClassCastException even if those
      // children are absent.
      ConstraintLayout fragmentMoodBall3Root = (ConstraintLayout) rootView;

      id = R.id.fragment_mood_ball_3_seekbar;
      FeelEmotionSeekbar fragmentMoodBall3Seekbar = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMoodBall3Seekbar == null) {
        break missingId;
      }

      id = R.id.fragment_mood_ball_3_skip;
      TextView fragmentMoodBall3Skip = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMoodBall3Skip == null) {
        break missingId;
      }

      return new FragmentMoodBall3ScaleBinding((ConstraintLayout) rootView,
          fragmentMoodBall3BackBtn, fragmentMoodBall3CloseBtn, fragmentMoodBall3DoneBtn,
          fragmentMoodBall3Header, fragmentMoodBall3Root, fragmentMoodBall3Seekbar,
          fragmentMoodBall3Skip);
    }
    // The lookup order decides which id is reported: if both the back button and the skip text are
    // absent, the back button is named because its check breaks out first. getResourceName gives
    // the package:type/entry form, such as co.prinezo.feelapp:id/fragment_mood_ball_3_skip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

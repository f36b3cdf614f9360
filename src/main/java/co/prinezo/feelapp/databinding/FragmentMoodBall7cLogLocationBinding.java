/*
 * Binds the location-logging screen's layout to typed view references so callers avoid repeated id
 * lookups. The inflate overloads load the layout resource, optionally attach it to a parent, and
 * hand the root to bind. bind finds each required child by id, casts the root to ConstraintLayout,
 * and passes everything to the constructor. The resulting object only holds these references and
 * exposes the root through getRoot. If any required child is absent, bind throws a
 * NullPointerException naming the first missing id instead of returning a partial binding.
 */
package co.prinezo.feelapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.prinezo.feelapp.R;

public final class FragmentMoodBall7cLogLocationBinding implements ViewBinding {
  /**
   * Layout root that getRoot returns; bind stores the very same object in fragmentMoodBall7cRoot
   * as well, so both fields point at one view.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButton fragmentMoodBall7cAddressEdit;

  @NonNull
  public final TextView fragmentMoodBall7cAddressLine1;

  @NonNull
  public final TextView fragmentMoodBall7cAddressLine2;

  @NonNull
  public final LinearLayout fragmentMoodBall7cAddressViewContainer;

  @NonNull
  public final LinearLayout fragmentMoodBall7cAddressViewGroup;

  @NonNull
  public final ImageView fragmentMoodBall7cAddressViewIcon;

  @NonNull
  public final ImageView fragmentMoodBall7cBackBtn;

  @NonNull
  public final ImageView fragmentMoodBall7cCloseBtn;

  @NonNull
  public final AppCompatButton fragmentMoodBall7cDoneBtn;

  @NonNull
  public final TextView fragmentMoodBall7cHeader;

  @NonNull
  public final ImageButton fragmentMoodBall7cMapExpand;

  @NonNull
  public final ImageView fragmentMoodBall7cMarkerIcon;

  /**
   * Not looked up by id like the other views: bind fills it by casting rootView, so when built
   * through bind it is the same instance as rootView.
   */
  @NonNull
  public final ConstraintLayout fragmentMoodBall7cRoot;

  @NonNull
  public final TextView fragmentMoodBall7cSkip;

  @NonNull
  public final TextView textView7;

  public FragmentMoodBall7cLogLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton fragmentMoodBall7cAddressEdit,
      @NonNull TextView fragmentMoodBall7cAddressLine1,
      @NonNull TextView fragmentMoodBall7cAddressLine2,
      @NonNull LinearLayout fragmentMoodBall7cAddressViewContainer,
      @NonNull LinearLayout fragmentMoodBall7cAddressViewGroup,
      @NonNull ImageView fragmentMoodBall7cAddressViewIcon,
      @NonNull ImageView fragmentMoodBall7cBackBtn, @NonNull ImageView fragmentMoodBall7cCloseBtn,
      @NonNull AppCompatButton fragmentMoodBall7cDoneBtn,
      @NonNull TextView fragmentMoodBall7cHeader, @NonNull ImageButton fragmentMoodBall7cMapExpand,
      @NonNull ImageView fragmentMoodBall7cMarkerIcon,
      @NonNull ConstraintLayout fragmentMoodBall7cRoot, @NonNull TextView fragmentMoodBall7cSkip,
      @NonNull TextView textView7) {
    this.rootView = rootView;
    this.fragmentMoodBall7cAddressEdit = fragmentMoodBall7cAddressEdit;
    this.fragmentMoodBall7cAddressLine1 = fragmentMoodBall7cAddressLine1;
    this.fragmentMoodBall7cAddressLine2 = fragmentMoodBall7cAddressLine2;
    this.fragmentMoodBall7cAddressViewContainer = fragmentMoodBall7cAddressViewContainer;
    this.fragmentMoodBall7cAddressViewGroup = fragmentMoodBall7cAddressViewGroup;
    this.fragmentMoodBall7cAddressViewIcon = fragmentMoodBall7cAddressViewIcon;
    this.fragmentMoodBall7cBackBtn = fragmentMoodBall7cBackBtn;
    this.fragmentMoodBall7cCloseBtn = fragmentMoodBall7cCloseBtn;
    this.fragmentMoodBall7cDoneBtn = fragmentMoodBall7cDoneBtn;
    this.fragmentMoodBall7cHeader = fragmentMoodBall7cHeader;
    this.fragmentMoodBall7cMapExpand = fragmentMoodBall7cMapExpand;
    this.fragmentMoodBall7cMarkerIcon = fragmentMoodBall7cMarkerIcon;
    this.fragmentMoodBall7cRoot = fragmentMoodBall7cRoot;
    this.fragmentMoodBall7cSkip = fragmentMoodBall7cSkip;
    this.textView7 = textView7;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, the type bind requires the root to
   * have.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the layout root's own layout parameters have no parent to be
   * resolved against and the returned view is left detached.
   */
  @NonNull
  public static FragmentMoodBall7cLogLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoodBall7cLogLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout parameters suited to
    // parent, while attachment is left to the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_mood_ball_7c_log_location, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks every required child in a fixed order and stops at the first one not found, so the
   * exception reports exactly one id: the earliest missing one in this sequence.
   */
  @NonNull
  public static FragmentMoodBall7cLogLocationBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is left by break on a missing view; id is set before each lookup so that
    // after a break it still holds the id that failed.
    missingId: {
      id = R.id.fragment_mood_ball_7c_address_edit;
      ImageButton fragmentMoodBall7cAddressEdit = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMoodBall7cAddressEdit == null) {
        break missingId;
      }

      id = R.id.fragment_mood_ball_7c_address_line_1;
      TextView fragmentMoodBall7cAddressLine1 = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMoodBall7cAddressLine1 == null) {
        break missingId;
      }

      id = R.id.fragment_mood_ball_7c_address_line_2;
      TextView fragmentMoodBall7cAddressLine2 = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMoodBall7cAddressLine2 == null) {
        break missingId;
      }

      id = R.id.fragment_mood_ball_7c_address_view_container;
      LinearLayout fragmentMoodBall7cAddressViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMoodBall7cAddressViewContainer == null) {
        break missingId;
      }

      id = R.id.fragment_mood_ball_7c_address_view_group;
      LinearLayout fragmentMoodBall7cAddressViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMoodBall7cAddressViewGroup == null) {
        break missingId;
      }

      id = R.id.fragment_mood_ball_7c_address_view_icon;
      ImageView fragmentMoodBall7cAddressViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMoodBall7cAddressViewIcon == null) {
        break missingId;
      }

      id = R.id.fragment_mood_ball_7c_back_btn;
      ImageView fragmentMoodBall7cBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMoodBall7cBackBtn == null) {
        break missingId;
      }

      id = R.id.fragment_mood_ball_7c_close_btn;
      ImageView fragmentMoodBall7cCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMoodBall7cCloseBtn == null) {
        break missingId;
      }

      id = R.id.fragment_mood_ball_7c_done_btn;
      AppCompatButton fragmentMoodBall7cDoneBtn = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMoodBall7cDoneBtn == null) {
        break missingId;
      }

      id = R.id.fragment_mood_ball_7c_header;
      TextView fragmentMoodBall7cHeader = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMoodBall7cHeader == null) {
        break missingId;
      }

      id = R.id.fragment_mood_ball_7c_map_expand;
      ImageButton fragmentMoodBall7cMapExpand = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMoodBall7cMapExpand == null) {
        break missingId;
      }

      id = R.id.fragment_mood_ball_7c_marker_icon;
      ImageView fragmentMoodBall7cMarkerIcon = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMoodBall7cMarkerIcon == null) {
        break missingId;
      }

      // The root is taken by cast rather than lookup, so a root that is not a ConstraintLayout
      // fails here with ClassCastException, not the missing-view exception.
      ConstraintLayout fragmentMoodBall7cRoot = (ConstraintLayout) rootView;

      id = R.id.fragment_mood_ball_7c_skip;
      TextView fragmentMoodBall7cSkip = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMoodBall7cSkip == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      // Reached only when all fourteen id lookups found a view; rootView is cast again for the
      // first argument, giving the same object as fragmentMoodBall7cRoot.
      return new FragmentMoodBall7cLogLocationBinding((ConstraintLayout) rootView,
          fragmentMoodBall7cAddressEdit, fragmentMoodBall7cAddressLine1,
          fragmentMoodBall7cAddressLine2, fragmentMoodBall7cAddressViewContainer,
          fragmentMoodBall7cAddressViewGroup, fragmentMoodBall7cAddressViewIcon,
          fragmentMoodBall7cBackBtn, fragmentMoodBall7cCloseBtn, fragmentMoodBall7cDoneBtn,
          fragmentMoodBall7cHeader, fragmentMoodBall7cMapExpand, fragmentMoodBall7cMarkerIcon,
          fragmentMoodBall7cRoot, fragmentMoodBall7cSkip, textView7);
    }
    // Turns the failing id into its full resource name; for example, if the header lookup failed,
    // the message ends with the name containing id/fragment_mood_ball_7c_header.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

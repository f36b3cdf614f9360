/*
 * Binds the expanded-map variant of the location screen to typed view references. inflate loads
 * the layout, optionally attaches it to a parent and then calls bind. bind resolves seven children
 * by id plus the root by cast and passes them to the constructor. A missing child makes bind throw
 * a NullPointerException naming that id, so a binding returned by bind has every field filled.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.prinezo.feelapp.R;

public final class FragmentMoodBall7cLogLocationMapExpandedBinding implements ViewBinding {
  /**
   * Same object that bind stores in fragmentMoodBall7cRoot; getRoot returns it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView fragmentMoodBall7cAddressConfirm;

  @NonNull
  public final ImageButton fragmentMoodBall7cAddressEdit;

  @NonNull
  public final TextView fragmentMoodBall7cAddressLine1;

  @NonNull
  public final TextView fragmentMoodBall7cAddressLine2;

  @NonNull
  public final ImageView fragmentMoodBall7cMapContract;

  @NonNull
  public final ImageView fragmentMoodBall7cMarkerIcon;

  @NonNull
  public final ConstraintLayout fragmentMoodBall7cRoot;

  @NonNull
  public final LinearLayout fragmentMoodBall7cTopContainer;

  /**
   * Stores references without checks; bind is the path that guarantees they are non-null.
   */
  public FragmentMoodBall7cLogLocationMapExpandedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView fragmentMoodBall7cAddressConfirm,
      @NonNull ImageButton fragmentMoodBall7cAddressEdit,
      @NonNull TextView fragmentMoodBall7cAddressLine1,
      @NonNull TextView fragmentMoodBall7cAddressLine2,
      @NonNull ImageView fragmentMoodBall7cMapContract,
      @NonNull ImageView fragmentMoodBall7cMarkerIcon,
      @NonNull ConstraintLayout fragmentMoodBall7cRoot,
      @NonNull LinearLayout fragmentMoodBall7cTopContainer) {
    this.rootView = rootView;
    this.fragmentMoodBall7cAddressConfirm = fragmentMoodBall7cAddressConfirm;
    this.fragmentMoodBall7cAddressEdit = fragmentMoodBall7cAddressEdit;
    this.fragmentMoodBall7cAddressLine1 = fragmentMoodBall7cAddressLine1;
    this.fragmentMoodBall7cAddressLine2 = fragmentMoodBall7cAddressLine2;
    this.fragmentMoodBall7cMapContract = fragmentMoodBall7cMapContract;
    this.fragmentMoodBall7cMarkerIcon = fragmentMoodBall7cMarkerIcon;
    this.fragmentMoodBall7cRoot = fragmentMoodBall7cRoot;
    this.fragmentMoodBall7cTopContainer = fragmentMoodBall7cTopContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for a detached root with no parent to resolve its layout parameters against.
   */
  @NonNull
  public static FragmentMoodBall7cLogLocationMapExpandedBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoodBall7cLogLocationMapExpandedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout parameters; attachment happens through the explicit
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_mood_ball_7c_log_location_map_expanded, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the children in a fixed order and stops at the first miss, so only the earliest
   * absent id in this order is ever reported.
   */
  @NonNull
  public static FragmentMoodBall7cLogLocationMapExpandedBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the constructor call; id keeps the value of the lookup that
    // failed because it is assigned before each search.
    missingId: {
      id = R.id.fragment_mood_ball_7c_address_confirm;
      ImageView fragmentMoodBall7cAddressConfirm = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMoodBall7cAddressConfirm == null) {
        break missingId;
      }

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

      id = R.id.fragment_mood_ball_7c_map_contract;
      ImageView fragmentMoodBall7cMapContract = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMoodBall7cMapContract == null) {
        break missingId;
      }

      id = R.id.fragment_mood_ball_7c_marker_icon;
      ImageView fragmentMoodBall7cMarkerIcon = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMoodBall7cMarkerIcon == null) {
        break missingId;
      }

      // Root obtained by cast instead of lookup; a root of another type fails here with
      // ClassCastException.
      ConstraintLayout fragmentMoodBall7cRoot = (ConstraintLayout) rootView;

      id = R.id.fragment_mood_ball_7c_top_container;
      LinearLayout fragmentMoodBall7cTopContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMoodBall7cTopContainer == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the first argument repeats the cast, so
      // rootView and fragmentMoodBall7cRoot end up as one object.
      return new FragmentMoodBall7cLogLocationMapExpandedBinding((ConstraintLayout) rootView,
          fragmentMoodBall7cAddressConfirm, fragmentMoodBall7cAddressEdit,
          fragmentMoodBall7cAddressLine1, fragmentMoodBall7cAddressLine2, fragmentMoodBall7cMapContract,
          fragmentMoodBall7cMarkerIcon, fragmentMoodBall7cRoot, fragmentMoodBall7cTopContainer);
    }
    // Converts the failing id to its resource name for the message; if, say, the map-contract
    // lookup failed, the text ends with the name containing id/fragment_mood_ball_7c_map_contract.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

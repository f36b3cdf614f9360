/*
 * Holds typed references to the views of the fragment_mood_booster_details layout: an image, its
 * caption text, three text views and three separator views under a ConstraintLayout root. Callers
 * get an instance from either inflate overload, which inflates the layout and hands the result to
 * bind, or they call bind directly on a view already inflated from that layout. bind resolves
 * every child id once, and the constructor is the only place the final fields are set, so later
 * code reads the fields instead of searching the hierarchy again. If any of the eight child views
 * is absent, no binding is made and bind throws.
 */
package co.prinezo.feelapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.prinezo.feelapp.R;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot without knowing the
 * concrete layout.
 */
public final class FragmentMoodBoosterDetailsBinding implements ViewBinding {
  /**
   * Same object that bind received as rootView, cast to ConstraintLayout; a root of any other type
   * makes that cast throw ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView fragmentMoodBoosterDetailsImg;

  @NonNull
  public final TextView fragmentMoodBoosterDetailsImgTxt;

  @NonNull
  public final View fragmentMoodBoosterDetailsSeparator1;

  @NonNull
  public final View fragmentMoodBoosterDetailsSeparator2;

  @NonNull
  public final View fragmentMoodBoosterDetailsSeparator3;

  @NonNull
  public final TextView fragmentMoodBoosterDetailsTxt1;

  @NonNull
  public final TextView fragmentMoodBoosterDetailsTxt2;

  @NonNull
  public final TextView fragmentMoodBoosterDetailsTxt3;

  public FragmentMoodBoosterDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView fragmentMoodBoosterDetailsImg,
      @NonNull TextView fragmentMoodBoosterDetailsImgTxt, @NonNull View fragmentMoodBoosterDetailsSeparator1,
      @NonNull View fragmentMoodBoosterDetailsSeparator2,
      @NonNull View fragmentMoodBoosterDetailsSeparator3,
      @NonNull TextView fragmentMoodBoosterDetailsTxt1, @NonNull TextView fragmentMoodBoosterDetailsTxt2,
      @NonNull TextView fragmentMoodBoosterDetailsTxt3) {
    this.rootView = rootView;
    this.fragmentMoodBoosterDetailsImg = fragmentMoodBoosterDetailsImg;
    this.fragmentMoodBoosterDetailsImgTxt = fragmentMoodBoosterDetailsImgTxt;
    this.fragmentMoodBoosterDetailsSeparator1 = fragmentMoodBoosterDetailsSeparator1;
    this.fragmentMoodBoosterDetailsSeparator2 = fragmentMoodBoosterDetailsSeparator2;
    this.fragmentMoodBoosterDetailsSeparator3 = fragmentMoodBoosterDetailsSeparator3;
    this.fragmentMoodBoosterDetailsTxt1 = fragmentMoodBoosterDetailsTxt1;
    this.fragmentMoodBoosterDetailsTxt2 = fragmentMoodBoosterDetailsTxt2;
    this.fragmentMoodBoosterDetailsTxt3 = fragmentMoodBoosterDetailsTxt3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoodBoosterDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout params from a parent and is not
    // attached; the caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoodBoosterDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, with parent used only to build layout params for the root, then
    // attaches by hand below; with attachToParent true the parent must be non-null, since addView
    // is called on it.
    View root = inflater.inflate(R.layout.fragment_mood_booster_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoodBoosterDetailsBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its id and throws below.
    int id;
    // Lookups run in a fixed order, image first and txt3 last, and stop at the first miss, so only
    // one missing id is ever reported even when several are absent.
    missingId: {
      id = R.id.fragment_mood_booster_details_img;
      ImageView fragmentMoodBoosterDetailsImg = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMoodBoosterDetailsImg == null) {
        break missingId;
      }

      id = R.id.fragment_mood_booster_details_img_txt;
      TextView fragmentMoodBoosterDetailsImgTxt = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMoodBoosterDetailsImgTxt == null) {
        break missingId;
      }

      id = R.id.fragment_mood_booster_details_separator_1;
      View fragmentMoodBoosterDetailsSeparator1 = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMoodBoosterDetailsSeparator1 == null) {
        break missingId;
      }

      id = R.id.fragment_mood_booster_details_separator_2;
      View fragmentMoodBoosterDetailsSeparator2 = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMoodBoosterDetailsSeparator2 == null) {
        break missingId;
      }

      id = R.id.fragment_mood_booster_details_separator_3;
      View fragmentMoodBoosterDetailsSeparator3 = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMoodBoosterDetailsSeparator3 == null) {
        break missingId;
      }

      id = R.id.fragment_mood_booster_details_txt1;
      TextView fragmentMoodBoosterDetailsTxt1 = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMoodBoosterDetailsTxt1 == null) {
        break missingId;
      }

      id = R.id.fragment_mood_booster_details_txt2;
      TextView fragmentMoodBoosterDetailsTxt2 = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMoodBoosterDetailsTxt2 == null) {
        break missingId;
      }

      id = R.id.fragment_mood_booster_details_txt3;
      TextView fragmentMoodBoosterDetailsTxt3 = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMoodBoosterDetailsTxt3 == null) {
        break missingId;
      }

      return new FragmentMoodBoosterDetailsBinding((ConstraintLayout) rootView,
          fragmentMoodBoosterDetailsImg, fragmentMoodBoosterDetailsImgTxt,
          fragmentMoodBoosterDetailsSeparator1, fragmentMoodBoosterDetailsSeparator2,
          fragmentMoodBoosterDetailsSeparator3, fragmentMoodBoosterDetailsTxt1,
          fragmentMoodBoosterDetailsTxt2, fragmentMoodBoosterDetailsTxt3);
    }
    // Example: if only txt2 is missing, the first six checks pass, id holds
    // R.id.fragment_mood_booster_details_txt2 at the break, and the message ends in
    // id/fragment_mood_booster_details_txt2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_session_schedule_review layout, rooted at a LinearLayout, to two text views,
 * a back image and a confirm text view. Their ids mix the sessionScheduleReview and
 * sessionScheduleStep3 prefixes. inflate builds the view tree and hands its root to bind, which
 * resolves the four ids in a fixed order. bind then either returns a fully populated binding or
 * throws naming the first id it failed to find. Callers hold the binding and reach the views
 * through its final fields.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.prinezo.feelapp.R;

public final class FragmentSessionScheduleReviewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView fragmentSessionScheduleReviewTxt1;

  @NonNull
  public final TextView fragmentSessionScheduleReviewTxt2;

  @NonNull
  public final ImageView fragmentSessionScheduleStep3ImgBack;

  @NonNull
  public final TextView fragmentSessionScheduleStep3TxtConfirm;

  public FragmentSessionScheduleReviewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView fragmentSessionScheduleReviewTxt1,
      @NonNull TextView fragmentSessionScheduleReviewTxt2,
      @NonNull ImageView fragmentSessionScheduleStep3ImgBack,
      @NonNull TextView fragmentSessionScheduleStep3TxtConfirm) {
    this.rootView = rootView;
    this.fragmentSessionScheduleReviewTxt1 = fragmentSessionScheduleReviewTxt1;
    this.fragmentSessionScheduleReviewTxt2 = fragmentSessionScheduleReviewTxt2;
    this.fragmentSessionScheduleStep3ImgBack = fragmentSessionScheduleStep3ImgBack;
    this.fragmentSessionScheduleStep3TxtConfirm = fragmentSessionScheduleStep3TxtConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSessionScheduleReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSessionScheduleReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so the parent supplies LayoutParams while this
    // method decides attachment itself. A null parent together with attachToParent true fails at
    // addView.
    View root = inflater.inflate(R.layout.fragment_session_schedule_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSessionScheduleReviewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are missing only the first in the
      // sequence is reported. For example, with txt2 and the confirm view both absent, id still
      // holds fragment_sessionScheduleReview_txt2 at the break.
      id = R.id.fragment_sessionScheduleReview_txt1;
      TextView fragmentSessionScheduleReviewTxt1 = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSessionScheduleReviewTxt1 == null) {
        break missingId;
      }

      id = R.id.fragment_sessionScheduleReview_txt2;
      TextView fragmentSessionScheduleReviewTxt2 = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSessionScheduleReviewTxt2 == null) {
        break missingId;
      }

      id = R.id.fragment_sessionScheduleStep3_img_back;
      ImageView fragmentSessionScheduleStep3ImgBack = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSessionScheduleStep3ImgBack == null) {
        break missingId;
      }

      id = R.id.fragment_sessionScheduleStep3_txt_confirm;
      TextView fragmentSessionScheduleStep3TxtConfirm = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSessionScheduleStep3TxtConfirm == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout. Any other root type fails here with
      // ClassCastException rather than with the missing-view error.
      return new FragmentSessionScheduleReviewBinding((LinearLayout) rootView,
          fragmentSessionScheduleReviewTxt1, fragmentSessionScheduleReviewTxt2,
          fragmentSessionScheduleStep3ImgBack, fragmentSessionScheduleStep3TxtConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Maps the OTA error layout onto typed view references. inflate builds the tree from
 * R.layout.fragment_ota_error, and bind resolves five children: cancel and start-over text views,
 * an image, a sub text and a header. It stores them with the ConstraintLayout root in final
 * fields. A layout lacking any of those ids makes bind throw instead of returning a partly filled
 * binding.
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

public final class FragmentOtaErrorBinding implements ViewBinding {
  /**
   * Returned by getRoot for callers that add this screen to a container; bind's cast requires the
   * layout root to be a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView fragmentOtaErrorCancelBtn;

  @NonNull
  public final ImageView fragmentOtaErrorImg;

  @NonNull
  public final TextView fragmentOtaErrorStartOverBtn;

  @NonNull
  public final TextView fragmentOtaErrorSubText;

  @NonNull
  public final TextView fragmentOtaErrorTxtHeader;

  public FragmentOtaErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView fragmentOtaErrorCancelBtn, @NonNull ImageView fragmentOtaErrorImg,
      @NonNull TextView fragmentOtaErrorStartOverBtn, @NonNull TextView fragmentOtaErrorSubText,
      @NonNull TextView fragmentOtaErrorTxtHeader) {
    this.rootView = rootView;
    this.fragmentOtaErrorCancelBtn = fragmentOtaErrorCancelBtn;
    this.fragmentOtaErrorImg = fragmentOtaErrorImg;
    this.fragmentOtaErrorStartOverBtn = fragmentOtaErrorStartOverBtn;
    this.fragmentOtaErrorSubText = fragmentOtaErrorSubText;
    this.fragmentOtaErrorTxtHeader = fragmentOtaErrorTxtHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOtaErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and false, so the returned root
    // is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOtaErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_ota_error, parent, false);
    // Added after inflating with false so that bind receives the inflated root; inflating with
    // true would return the parent instead.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOtaErrorBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is cancel button, image, start-over button, sub text, header. id tracks the
    // current lookup, so a break reports the first missing view in that order.
    missingId: {
      id = R.id.fragment_ota_error_cancel_btn;
      TextView fragmentOtaErrorCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (fragmentOtaErrorCancelBtn == null) {
        break missingId;
      }

      id = R.id.fragment_ota_error_img;
      ImageView fragmentOtaErrorImg = ViewBindings.findChildViewById(rootView, id);
      if (fragmentOtaErrorImg == null) {
        break missingId;
      }

      id = R.id.fragment_ota_error_start_over_btn;
      TextView fragmentOtaErrorStartOverBtn = ViewBindings.findChildViewById(rootView, id);
      if (fragmentOtaErrorStartOverBtn == null) {
        break missingId;
      }

      id = R.id.fragment_ota_error_sub_text;
      TextView fragmentOtaErrorSubText = ViewBindings.findChildViewById(rootView, id);
      if (fragmentOtaErrorSubText == null) {
        break missingId;
      }

      id = R.id.fragment_ota_error_txt_header;
      TextView fragmentOtaErrorTxtHeader = ViewBindings.findChildViewById(rootView, id);
      if (fragmentOtaErrorTxtHeader == null) {
        break missingId;
      }

      return new FragmentOtaErrorBinding((ConstraintLayout) rootView, fragmentOtaErrorCancelBtn,
          fragmentOtaErrorImg, fragmentOtaErrorStartOverBtn, fragmentOtaErrorSubText,
          fragmentOtaErrorTxtHeader);
    }
    // Example: with only the image absent, the cancel lookup succeeds and the image lookup breaks
    // with id set to R.id.fragment_ota_error_img. That name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

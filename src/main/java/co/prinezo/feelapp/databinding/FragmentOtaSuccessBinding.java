/*
 * Maps the OTA success layout onto typed view references: inflate builds the tree from
 * R.layout.fragment_ota_success, and bind resolves two image views and two text views by id. bind
 * then wraps them with the ConstraintLayout root in an immutable binding. Any missing id makes
 * bind throw a NullPointerException naming it.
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

public final class FragmentOtaSuccessBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Fields are final and set once in the constructor, so a binding keeps pointing at the views of
   * the tree it was created from. Binding a new tree needs a new instance.
   */
  @NonNull
  public final ImageView fragmentOtaSuccessCheckImg;

  @NonNull
  public final ImageView fragmentOtaSuccessCheckImgBorder;

  @NonNull
  public final TextView fragmentOtaSuccessGotoprogramBtn;

  @NonNull
  public final TextView fragmentOtaSuccessTxtHeader;

  public FragmentOtaSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView fragmentOtaSuccessCheckImg,
      @NonNull ImageView fragmentOtaSuccessCheckImgBorder,
      @NonNull TextView fragmentOtaSuccessGotoprogramBtn,
      @NonNull TextView fragmentOtaSuccessTxtHeader) {
    this.rootView = rootView;
    this.fragmentOtaSuccessCheckImg = fragmentOtaSuccessCheckImg;
    this.fragmentOtaSuccessCheckImgBorder = fragmentOtaSuccessCheckImgBorder;
    this.fragmentOtaSuccessGotoprogramBtn = fragmentOtaSuccessGotoprogramBtn;
    this.fragmentOtaSuccessTxtHeader = fragmentOtaSuccessTxtHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOtaSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for a root that callers attach themselves later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOtaSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets it provide layout params for the root without attaching it.
    // The manual addView below then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_ota_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOtaSuccessBinding bind(@NonNull View rootView) {
    int id;
    // Four lookups run in order: the check image, its border image, the go-to-program text view,
    // then the header. Found views stay in locals and reach the constructor only when all four are
    // found.
    missingId: {
      id = R.id.fragment_ota_success_check_img;
      ImageView fragmentOtaSuccessCheckImg = ViewBindings.findChildViewById(rootView, id);
      if (fragmentOtaSuccessCheckImg == null) {
        break missingId;
      }

      id = R.id.fragment_ota_success_check_img_border;
      ImageView fragmentOtaSuccessCheckImgBorder = ViewBindings.findChildViewById(rootView, id);
      if (fragmentOtaSuccessCheckImgBorder == null) {
        break missingId;
      }

      id = R.id.fragment_ota_success_gotoprogram_btn;
      TextView fragmentOtaSuccessGotoprogramBtn = ViewBindings.findChildViewById(rootView, id);
      if (fragmentOtaSuccessGotoprogramBtn == null) {
        break missingId;
      }

      id = R.id.fragment_ota_success_txt_header;
      TextView fragmentOtaSuccessTxtHeader = ViewBindings.findChildViewById(rootView, id);
      if (fragmentOtaSuccessTxtHeader == null) {
        break missingId;
      }

      return new FragmentOtaSuccessBinding((ConstraintLayout) rootView, fragmentOtaSuccessCheckImg,
          fragmentOtaSuccessCheckImgBorder, fragmentOtaSuccessGotoprogramBtn,
          fragmentOtaSuccessTxtHeader);
    }
    // Only reached through a break, so id is the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

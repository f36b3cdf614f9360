/*
 * Binds the views of the fragment_session_confirmation layout to final fields: an avatar, header
 * and confirmation texts, a confirm control, an info button, and two texts for the therapist's
 * name and title. inflate builds the tree and passes its root to bind. bind looks up the seven
 * children by ID and builds the binding, or throws naming the first one missing; getRoot returns
 * the ConstraintLayout at the top.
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FragmentSessionConfirmationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatar;

  /**
   * Typed TextView, so the layout may use any TextView subclass under this ID and the lookup's
   * cast still succeeds.
   */
  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TextView confirmationText;

  @NonNull
  public final TextView fragmentSessionConfirmationTxtHeader;

  @NonNull
  public final FloatingActionButton infoFab;

  @NonNull
  public final TextView therapistName;

  @NonNull
  public final TextView therapistTitle;

  /**
   * Stores references only; bind is the sole place that checks every view exists.
   */
  public FragmentSessionConfirmationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView avatar, @NonNull TextView confirmButton,
      @NonNull TextView confirmationText,
      @NonNull TextView fragmentSessionConfirmationTxtHeader,
      @NonNull FloatingActionButton infoFab, @NonNull TextView therapistName,
      @NonNull TextView therapistTitle) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.confirmButton = confirmButton;
    this.confirmationText = confirmationText;
    this.fragmentSessionConfirmationTxtHeader = fragmentSessionConfirmationTxtHeader;
    this.infoFab = infoFab;
    this.therapistName = therapistName;
    this.therapistTitle = therapistTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSessionConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only shapes the root's layout parameters, since the inflater is never allowed to
   * attach; with attachToParent true, addView is called on parent, which must not be null.
   */
  @NonNull
  public static FragmentSessionConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_session_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must itself be a ConstraintLayout for the final cast; a child whose class does not
   * match its field throws ClassCastException at its assignment.
   */
  @NonNull
  public static FragmentSessionConfirmationBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.confirmation_text;
      TextView confirmationText = ViewBindings.findChildViewById(rootView, id);
      if (confirmationText == null) {
        break missingId;
      }

      // The ID keeps the mixed-case segment sessionConfirmation, which the layout must match
      // exactly.
      id = R.id.fragment_sessionConfirmation_txt_header;
      TextView fragmentSessionConfirmationTxtHeader = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSessionConfirmationTxtHeader == null) {
        break missingId;
      }

      id = R.id.info_fab;
      FloatingActionButton infoFab = ViewBindings.findChildViewById(rootView, id);
      if (infoFab == null) {
        break missingId;
      }

      id = R.id.therapist_name;
      TextView therapistName = ViewBindings.findChildViewById(rootView, id);
      if (therapistName == null) {
        break missingId;
      }

      id = R.id.therapist_title;
      TextView therapistTitle = ViewBindings.findChildViewById(rootView, id);
      if (therapistTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups found a view.
      return new FragmentSessionConfirmationBinding((ConstraintLayout) rootView, avatar,
          confirmButton, confirmationText, fragmentSessionConfirmationTxtHeader, infoFab,
          therapistName, therapistTitle);
    }
    // The ID left in id after the break is turned into its resource name for the message, for
    // example one ending in id/info_fab.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

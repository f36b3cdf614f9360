/*
 * Maps the participant-id info layout onto typed view references: inflate builds the tree from
 * R.layout.fragment_participant_id_info, and bind fetches the confirm and info text views. It
 * returns a binding with the ConstraintLayout root only when both are present.
 */
package co.prinezo.feelapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.prinezo.feelapp.R;

public final class FragmentParticipantIdInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView fragmentParticipantIdConfirm;

  @NonNull
  public final TextView fragmentParticipantIdInfo;

  public FragmentParticipantIdInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView fragmentParticipantIdConfirm, @NonNull TextView fragmentParticipantIdInfo) {
    this.rootView = rootView;
    this.fragmentParticipantIdConfirm = fragmentParticipantIdConfirm;
    this.fragmentParticipantIdInfo = fragmentParticipantIdInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root stored at construction, the same instance for the binding's whole life.
    return rootView;
  }

  @NonNull
  public static FragmentParticipantIdInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentParticipantIdInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_participant_id_info, parent, false);
    // Requires parent to be non-null whenever attachToParent is true; addView places the root as
    // the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentParticipantIdInfoBinding bind(@NonNull View rootView) {
    int id;
    // Confirm is looked up before info, so if both ids are missing the exception names the confirm
    // view.
    missingId: {
      id = R.id.fragment_participant_id_confirm;
      TextView fragmentParticipantIdConfirm = ViewBindings.findChildViewById(rootView, id);
      if (fragmentParticipantIdConfirm == null) {
        break missingId;
      }

      id = R.id.fragment_participant_id_info;
      TextView fragmentParticipantIdInfo = ViewBindings.findChildViewById(rootView, id);
      if (fragmentParticipantIdInfo == null) {
        break missingId;
      }

      return new FragmentParticipantIdInfoBinding((ConstraintLayout) rootView,
          fragmentParticipantIdConfirm, fragmentParticipantIdInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // bind throws rather than returning null, so callers never receive a binding with missing
    // views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

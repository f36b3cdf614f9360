/*
 * Wraps the fragment_session_schedule_therapist_info layout: a ConstraintLayout holding an avatar
 * image and a close image plus name, bio, education and education-title text views. The static
 * inflate overloads inflate the layout and pass its root to bind. bind requires all six children,
 * checks them one by one, and only then calls the constructor. The resulting object exposes each
 * view as a public final field, and getRoot returns the ConstraintLayout stored as rootView.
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

public final class FragmentSessionScheduleTherapistInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This view is required like every other field here, although its id lacks the
   * fragment_sessionScheduleTherapist prefix the others share.
   */
  @NonNull
  public final TextView educationTitle;

  @NonNull
  public final ImageView fragmentSessionScheduleTherapistAvatar;

  @NonNull
  public final TextView fragmentSessionScheduleTherapistBio;

  @NonNull
  public final ImageView fragmentSessionScheduleTherapistClose;

  @NonNull
  public final TextView fragmentSessionScheduleTherapistEducation;

  @NonNull
  public final TextView fragmentSessionScheduleTherapistName;

  public FragmentSessionScheduleTherapistInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView educationTitle, @NonNull ImageView fragmentSessionScheduleTherapistAvatar,
      @NonNull TextView fragmentSessionScheduleTherapistBio,
      @NonNull ImageView fragmentSessionScheduleTherapistClose,
      @NonNull TextView fragmentSessionScheduleTherapistEducation,
      @NonNull TextView fragmentSessionScheduleTherapistName) {
    this.rootView = rootView;
    this.educationTitle = educationTitle;
    this.fragmentSessionScheduleTherapistAvatar = fragmentSessionScheduleTherapistAvatar;
    this.fragmentSessionScheduleTherapistBio = fragmentSessionScheduleTherapistBio;
    this.fragmentSessionScheduleTherapistClose = fragmentSessionScheduleTherapistClose;
    this.fragmentSessionScheduleTherapistEducation = fragmentSessionScheduleTherapistEducation;
    this.fragmentSessionScheduleTherapistName = fragmentSessionScheduleTherapistName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSessionScheduleTherapistInfoBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shortcut for a detached view: with no parent and no attachment, the root gets no
    // parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSessionScheduleTherapistInfoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach; addView below does it. This keeps the return value the
    // layout root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_session_schedule_therapist_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSessionScheduleTherapistInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The labeled block lets each failed lookup jump straight to the error code with id still set
    // to the id that was not found. That way one throw statement serves all six checks.
    missingId: {
      id = R.id.education_title;
      TextView educationTitle = ViewBindings.findChildViewById(rootView, id);
      if (educationTitle == null) {
        break missingId;
      }

      id = R.id.fragment_sessionScheduleTherapist_avatar;
      ImageView fragmentSessionScheduleTherapistAvatar = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSessionScheduleTherapistAvatar == null) {
        break missingId;
      }

      id = R.id.fragment_sessionScheduleTherapist_bio;
      TextView fragmentSessionScheduleTherapistBio = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSessionScheduleTherapistBio == null) {
        break missingId;
      }

      id = R.id.fragment_sessionScheduleTherapist_close;
      ImageView fragmentSessionScheduleTherapistClose = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSessionScheduleTherapistClose == null) {
        break missingId;
      }

      id = R.id.fragment_sessionScheduleTherapist_education;
      TextView fragmentSessionScheduleTherapistEducation = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSessionScheduleTherapistEducation == null) {
        break missingId;
      }

      id = R.id.fragment_sessionScheduleTherapist_name;
      TextView fragmentSessionScheduleTherapistName = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSessionScheduleTherapistName == null) {
        break missingId;
      }

      return new FragmentSessionScheduleTherapistInfoBinding((ConstraintLayout) rootView,
          educationTitle, fragmentSessionScheduleTherapistAvatar, fragmentSessionScheduleTherapistBio,
          fragmentSessionScheduleTherapistClose, fragmentSessionScheduleTherapistEducation,
          fragmentSessionScheduleTherapistName);
    }
    // getResourceName turns the numeric id into its package:type/entry name. A missing avatar
    // therefore yields a message ending in id/fragment_sessionScheduleTherapist_avatar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Shows the final confirmation screen of the scheduling flow, with the therapist's name, title,
 * avatar and message, and a button that returns to the home screen. onCreateView inflates the view
 * binding, hides the host header and logs the page, then calls populateViews and setupListeners.
 * Both of those use the binding, so they must run after inflation. The isRelief flag from the host
 * switches the message and title to coach wording.
 */
package co.prinezo.feelapp.ui_components.session.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import co.prinezo.feelapp.R;
import co.prinezo.feelapp.databinding.FragmentSessionConfirmationBinding;
import co.prinezo.feelapp.ui_components.my_program.HomeScreenActivity;
import co.prinezo.feelapp.ui_components.session.SessionScheduleActivity;
import co.prinezo.feelapp.utilities.MyFunctionUtils;
import co.prinezo.feelapp.utilities.MyTextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class SessionScheduleConfirmationFragment extends Fragment {


    public FragmentSessionConfirmationBinding binding;
    /**
     * Stays null unless the host is SessionScheduleActivity; populateViews and onInfoClicked check
     * it.
     */
    public SessionScheduleActivity activity;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        binding = FragmentSessionConfirmationBinding.inflate(inflater, container, false);

        if (getActivity() instanceof SessionScheduleActivity) {
            activity = (SessionScheduleActivity) getActivity();
            // The header is hidden here, while the choose-time and intermediate fragments show it
            // again during their setup.
            activity.hideHeader();
            activity.logMixpanelSessionSchedulePageLoaded("Session schedule confirmation");
        }

        populateViews();

        setupListeners();

        return binding.getRoot();
    }

    // populating therapist name and avatar, setting appropriate content
    public final void populateViews() {

        // Without the expected host, every view keeps its layout defaults.
        if (activity == null) {
            return;
        }

        binding.therapistName.setText(activity.getTherapistName());

        // The same isRelief check picks both this message and the title on the next line.
        binding.confirmationText.setText(activity.isRelief() ? MyTextUtils.getSpannedText(getString(R.string.session_confirmation_message_relief)) : MyTextUtils.getSpannedText(getString(R.string.session_confirmation_message)));

        binding.therapistTitle.setText(activity.isRelief() ? R.string.your_assigned_coach : R.string.your_assigned_therapist);

        if (getActivity() != null) {

            // The avatar is cropped to a circle; ic_avatar is shown while it loads and also when
            // loading fails.
            Glide.with(getActivity())
                    .load(activity.getTherapistAvatarUrl())
                    .apply(RequestOptions.circleCropTransform()
                            .placeholder(R.drawable.ic_avatar)
                            .error(R.drawable.ic_avatar))
                    .into(binding.avatar);
        }
    }

    // setting up listeners
    public final void setupListeners() {
        // The confirm button is always wired, while the info button is wired only when there is
        // therapist info.
        binding.confirmButton.setOnClickListener(this::onConfirmClicked);

        // checking if therapist info exists, then making the info button visible and setting click listener to open therapist info view
        if (getActivity() instanceof SessionScheduleActivity) {
            String bio = ((SessionScheduleActivity) getActivity()).getTherapistBio();
            String education = ((SessionScheduleActivity) getActivity()).getTherapistEducation();

            // Either a bio or an education entry is enough; with both empty, infoFab keeps its
            // layout visibility and has no listener.
            if (!TextUtils.isEmpty(bio) || !TextUtils.isEmpty(education)) {
                binding.infoFab.setVisibility(View.VISIBLE);

                binding.infoFab.setOnClickListener(this::onInfoClicked);
            }
        }
    }

    // what happens when confirm button is clicked
    private void onConfirmClicked(View view) {
      // FLAG_ACTIVITY_CLEAR_TOP makes Android remove the activities above an existing
      // HomeScreenActivity instead of stacking a new one on top.
      MyFunctionUtils.jump(getActivity(), HomeScreenActivity.class, true, null, Intent.FLAG_ACTIVITY_CLEAR_TOP, false, -1);
    }

    // what happens when info button is clicked
    private void onInfoClicked(View view) {
        // Navigation to the therapist info view belongs to the host activity.
        if (activity != null)
            activity.goToTherapistInfo();
    }
}

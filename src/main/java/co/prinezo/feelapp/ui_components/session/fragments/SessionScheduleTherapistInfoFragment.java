/*
 * Shows a therapist's name, bio, education and avatar, and lets the user close the screen. The
 * data and the close and hide-header actions come from the hosting activity through the
 * TherapistInfo interface, picked up in onCreateView. Bio and education appear only when
 * non-empty. When the bio is missing, the education title's margins are zeroed so it leaves no gap
 * above it. The avatar loads with Glide as a circle, with the same drawable used as placeholder
 * and error image.
 */
package co.prinezo.feelapp.ui_components.session.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import co.prinezo.feelapp.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class SessionScheduleTherapistInfoFragment extends Fragment {

    @BindView(R.id.fragment_sessionScheduleTherapist_avatar)
    ImageView avatar;
    @BindView(R.id.fragment_sessionScheduleTherapist_name)
    TextView therapistName;
    @BindView(R.id.fragment_sessionScheduleTherapist_bio)
    TextView dio;
    @BindView(R.id.fragment_sessionScheduleTherapist_education)
    TextView education;
    @BindView(R.id.education_title)
    TextView educationTitle;

    /**
     * Taken from the hosting activity in onCreateView, and only when that activity implements
     * TherapistInfo.
     */
    public TherapistInfo therapistInfo;
    public Unbinder unbinder;

    /**
     * Returns without changes when therapistInfo is null. Otherwise it writes to bound views, so
     * it belongs between the bind in onCreateView and onDestroyView.
     */
    public final void showTherapistInfo() {

        if(therapistInfo == null)
            return;

        therapistName.setText(therapistInfo.getTherapistName());

        // TextUtils.isEmpty treats null and "" alike. Either value leaves the bio view with the
        // visibility set in the layout.
        boolean hasBioData = !TextUtils.isEmpty(therapistInfo.getTherapistBio());
        if(hasBioData) {
            dio.setVisibility(View.VISIBLE);
            dio.setText(therapistInfo.getTherapistBio());
        }

        boolean hasEducationData = !TextUtils.isEmpty(therapistInfo.getTherapistEducation());
        if(hasEducationData) {
            // Example: with an empty bio and some education text, all four title margins become 0.
            // With both present, the layout's margins are kept.
            if (!hasBioData) {
                ConstraintLayout.LayoutParams layoutParams =
                        (ConstraintLayout.LayoutParams) educationTitle.getLayoutParams();
                // The margins are changed on the existing params, and setLayoutParams applies them
                // to the view.
                layoutParams.setMargins(0, 0, 0, 0);
                educationTitle.setLayoutParams(layoutParams);
            }
            educationTitle.setVisibility(View.VISIBLE);
            education.setVisibility(View.VISIBLE);
            education.setText(therapistInfo.getTherapistEducation());
        }

        // The application context ties the Glide request to the application rather than the
        // activity. The getActivity check covers a detached fragment.
        if (getActivity() != null && therapistInfo.getTherapistAvatarUrl() != null) {

            RequestOptions requestOptions = RequestOptions.circleCropTransform();
            requestOptions = requestOptions.placeholder(R.drawable.ic_avatar).error(R.drawable.ic_avatar);
            Glide.with(getActivity().getApplicationContext()).load(therapistInfo.getTherapistAvatarUrl())
                    .apply(requestOptions)
                    .into(avatar);
        }
    }

    @OnClick({R.id.fragment_sessionScheduleTherapist_close})
    public void closeClicked() {
        if(therapistInfo != null)
            therapistInfo.closeTherapistInfoScreen();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_session_schedule_therapist_info, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        // The assignment happens only when the activity implements TherapistInfo.
        if(getActivity() instanceof TherapistInfo)
            therapistInfo = (TherapistInfo) getActivity();

        therapistInfo.hideHeader();
        // Runs right after binding so the views are filled on first display.
        showTherapistInfo();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}

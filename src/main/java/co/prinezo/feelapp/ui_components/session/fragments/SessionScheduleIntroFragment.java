/*
 * Shows the introductory step of session scheduling. It reads the regular and first-session
 * durations from its saved state or its arguments and formats them into an HTML intro text. When
 * the user taps "let's start", it hands off to the hosting SessionScheduleActivity. While resumed
 * it sets one activity header, and it restores another when its view is destroyed. Both durations
 * are written in onSaveInstanceState under the keys onCreate reads, so they survive recreation.
 */
package co.prinezo.feelapp.ui_components.session.fragments;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import co.prinezo.feelapp.R;
import co.prinezo.feelapp.ui_components.session.SessionScheduleActivity;

public class SessionScheduleIntroFragment extends Fragment {

    public Unbinder unbinder;
    @BindView(R.id.fragment_session_schedule_intro_txt)
    TextView sessionScheduleIntroTxt1;
    @BindView(R.id.fragment_session_schedule_intro_txt_lets_start)
    TextView sessionScheduleIntroTxt2;

    public int sessionDuration;
    public int firstSessionDuration;

    /**
     * The bundle is expected to carry SESSION_DURATION and SESSION_FIRST_DURATION as ints. Either
     * key may be absent, in which case onCreate stores -1.
     */
    public static SessionScheduleIntroFragment newInstance(Bundle bundle) {
        SessionScheduleIntroFragment fragment = new SessionScheduleIntroFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @OnClick({R.id.fragment_session_schedule_intro_txt_lets_start})
    public void onConfirmClicked() {
        // Under any host other than SessionScheduleActivity the tap does nothing. The header is
        // set before goToChooseDay receives the literal "Intro".
        if(getActivity() instanceof SessionScheduleActivity) {
            ((SessionScheduleActivity) getActivity()).setHeader(R.string.schedule_sessions_meeting);
            ((SessionScheduleActivity) getActivity()).goToChooseDay("Intro");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state wins over the arguments, so after recreation the values come from
        // onSaveInstanceState.
        Bundle bundle = savedInstanceState != null? savedInstanceState : getArguments();
        // With neither bundle, both durations keep Java's default of 0, not -1, and the intro text
        // shows those zeros.
        if (bundle == null) {
            return;
        }

        // A missing key yields -1, which is passed to the intro string unchanged.
        if(bundle.containsKey("SESSION_DURATION"))
            sessionDuration = bundle.getInt("SESSION_DURATION");
        else
            sessionDuration = -1;

        if(bundle.containsKey("SESSION_FIRST_DURATION"))
            firstSessionDuration = bundle.getInt("SESSION_FIRST_DURATION");
        else
            firstSessionDuration = -1;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_session_schedule_introduction, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        // First-session duration comes before the regular duration, and this order must match the
        // placeholders of session_schedule_intro. Html.fromHtml renders the markup in that string.
        sessionScheduleIntroTxt1.setText(Html.fromHtml(getString(R.string.session_schedule_intro, firstSessionDuration, sessionDuration)));
        sessionScheduleIntroTxt2.setText(R.string.lets_start);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Puts back the meeting header that onConfirmClicked also sets, replacing the
        // session_header set in onResume.
        if(getActivity() instanceof SessionScheduleActivity) {
            ((SessionScheduleActivity) getActivity()).setHeader(R.string.schedule_sessions_meeting);
        }
        // unbinder is assigned only in onCreateView, and unbinding nulls both bound TextViews.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        if(getActivity() instanceof SessionScheduleActivity) {
            ((SessionScheduleActivity) getActivity()).setHeader(R.string.session_header);
        }
    }


    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys match the ones onCreate reads, so a recreated fragment takes these values
        // ahead of its arguments.
        outState.putInt("SESSION_DURATION", sessionDuration);
        outState.putInt("SESSION_FIRST_DURATION", firstSessionDuration);
    }
}

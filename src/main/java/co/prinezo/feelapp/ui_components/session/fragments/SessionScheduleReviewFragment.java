/*
 * Shows the final review of a weekly session plan and lets the user confirm or go back. onCreate
 * loads the session, first-session and program durations and the selected slot from saved state or
 * arguments. onCreateView reads the slot as epoch milliseconds in text form and turns it into a
 * weekday plus start and end times, then formats both review texts. Confirm hands off to
 * SessionScheduleActivity.scheduleSessions, and back delegates to the activity. All four values
 * are saved under the keys onCreate reads.
 */
package co.prinezo.feelapp.ui_components.session.fragments;

import android.os.Bundle;
import android.text.Html;
import android.text.format.DateFormat;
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

import java.util.Calendar;

public class SessionScheduleReviewFragment extends Fragment {

    public Unbinder unbinder;
    @BindView(R.id.fragment_sessionScheduleReview_txt2)
    TextView sessionScheduleReviewTxt2;
    @BindView(R.id.fragment_sessionScheduleReview_txt1)
    TextView sessionScheduleReviewTxt1;

    public int sessionDuration;
    public int firstSessionDuration;
    public int programDuration;
    public String selectedTimeSlot;

    public static SessionScheduleReviewFragment newInstance(Bundle bundle) {
        SessionScheduleReviewFragment fragment = new SessionScheduleReviewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @OnClick(R.id.fragment_sessionScheduleStep3_img_back)
    public void onBackImageClicked() {
        // Routes through the activity's onBackPressed, so the back image behaves like the system
        // back key. The null check covers a fragment no longer attached.
        if(getActivity() != null)
            getActivity().onBackPressed();
    }

    @OnClick({R.id.fragment_sessionScheduleStep3_txt_confirm})
    public void onConfirmClicked() {
        // Ignored under any host other than SessionScheduleActivity.
        if(getActivity() instanceof SessionScheduleActivity)
            ((SessionScheduleActivity) getActivity()).scheduleSessions();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state takes precedence over arguments. With neither, all fields keep Java
        // defaults: 0 for the ints and null for the slot.
        Bundle bundle = savedInstanceState != null ? savedInstanceState : getArguments();
        if (bundle == null) {
            return;
        }

        if (bundle.containsKey("SESSION_DURATION"))
            sessionDuration = bundle.getInt("SESSION_DURATION");
        else
            sessionDuration = -1;

        if (bundle.containsKey("SESSION_FIRST_DURATION"))
            firstSessionDuration = bundle.getInt("SESSION_FIRST_DURATION");
        else
            firstSessionDuration = -1;

        if (bundle.containsKey("SESSION_PROGRAM_DURATION"))
            programDuration = bundle.getInt("SESSION_PROGRAM_DURATION");
        else
            programDuration = -1;

        // A missing slot key becomes "". When present, the value is parsed as a long in
        // onCreateView.
        if (bundle.containsKey("SESSION_SELECTED_TIME_SLOT"))
            selectedTimeSlot = bundle.getString("SESSION_SELECTED_TIME_SLOT");
        else
            selectedTimeSlot = "";
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_session_schedule_review, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        // Calendar.getInstance uses the device's default time zone, so the weekday and times shown
        // are local to the device.
        Calendar calendar = Calendar.getInstance();
        // Example: a slot falling on Monday at 23:30 local time, with sessionDuration 60, gives
        // start "23:30", weekday Monday and end "00:30".
        calendar.setTimeInMillis(Long.valueOf(selectedTimeSlot));
        String selectedStartTime = DateFormat.format("HH:mm", calendar).toString().toUpperCase();
        int selectedDayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        // add changes this same calendar, so the start time and weekday must be read before it, as
        // they are above.
        calendar.add(Calendar.MINUTE, sessionDuration);
        String selectedEndTime = DateFormat.format("HH:mm", calendar).toString().toUpperCase();

        String[] daysArray = getResources().getStringArray(R.array.daysArrayPlural);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so the array needs seven entries
        // starting with Sunday. The day is read before the duration is added, so it is the day the
        // session starts: 23:30 plus 60 on a Monday yields Monday.
        String selectedWeekday = daysArray[selectedDayOfWeek -1];

        // The order program duration, weekday, start, end must match the placeholders of
        // sessionStep3Message.
        sessionScheduleReviewTxt1.setText(Html.fromHtml(getString(R.string.sessionStep3Message, programDuration, selectedWeekday, selectedStartTime, selectedEndTime)));
        // Here the regular duration precedes the first-session duration, the reverse of the intro
        // fragment's arguments.
        sessionScheduleReviewTxt2.setText(Html.fromHtml(getString(R.string.sessionStep2Notification, sessionDuration, firstSessionDuration)));
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys mirror the ones read in onCreate, so all four values survive recreation.
        outState.putInt("SESSION_DURATION", sessionDuration);
        outState.putInt("SESSION_FIRST_DURATION", firstSessionDuration);
        outState.putInt("SESSION_PROGRAM_DURATION", programDuration);
        outState.putString("SESSION_SELECTED_TIME_SLOT", selectedTimeSlot);
    }
}

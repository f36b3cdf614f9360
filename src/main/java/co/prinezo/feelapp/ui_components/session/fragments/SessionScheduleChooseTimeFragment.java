/*
 * Shows the list of available session time slots for either the intro or the weekly step of the
 * scheduling flow, and passes the user's pick to the hosting SessionScheduleActivity. onCreate
 * restores the slots, the selected position, both durations and the session type, taking them from
 * saved state or else from the arguments, and falls back to defaults for missing keys.
 * onCreateView binds the views, captures the host and calls setupViews. setupViews picks the step
 * label, the support link visibility and which duration the adapter gets from whether sessionType
 * is "Intro". onSaveInstanceState writes the same five keys that onCreate reads, so the two must
 * stay in sync.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import co.prinezo.feelapp.R;
import co.prinezo.feelapp.ui_components.session.SessionScheduleActivity;
import co.prinezo.feelapp.ui_components.session.adapters.SessionScheduleAdapter;
import co.prinezo.feelapp.utilities.MyDateUtils;

import java.util.ArrayList;

/**
 * Implements the adapter's selection listener so that each tap on a row comes back through
 * onItemClicked.
 */
public class SessionScheduleChooseTimeFragment extends Fragment implements SessionScheduleAdapter.SessionItemSelectedListener {


    @BindView(R.id.fragment_sessionScheduleChooseTime_recycler)
    RecyclerView sessionScheduleRecycler;
    @BindView(R.id.fragment_sessionScheduleChooseTime_steps)
    TextView steps;
    @BindView(R.id.fragment_sessions_schedule_time_contact_support)
    TextView contactSupport;

    /**
     * Handed to the adapter as is, and saved under the same key it was read from.
     */
    public ArrayList<String> timeSlots;
    /**
     * Holds -1 when no slot has been chosen yet.
     */
    public int selectedPosition;
    public String sessionType;
    /**
     * Stays null when the host is not SessionScheduleActivity, which is why most uses check it
     * first.
     */
    public SessionScheduleActivity activity;
    public Unbinder unbinder;
    /**
     * Used for the adapter only on the weekly branch; firstDuration is used instead when
     * sessionType is "Intro".
     */
    public int duration;
    public int firstDuration;
    @BindView(R.id.fragment_sessionScheduleChooseTime_time_timezone)
    TextView sessionScheduleTimezone;

    /**
     * The bundle becomes the arguments, which onCreate reads only when there is no saved state.
     */
    public static SessionScheduleChooseTimeFragment newInstance(Bundle bundle){
        SessionScheduleChooseTimeFragment instance = new SessionScheduleChooseTimeFragment();
        instance.setArguments(bundle);

        return instance;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Saved state wins over the arguments, so a selection made before recreation survives:
        // arguments with position 2, the user taps row 5, rotation restores 5.
        Bundle bundle = savedInstanceState != null ? savedInstanceState : getArguments();

        // With no bundle at all, the method returns early and every field keeps its Java default
        // (null or 0) instead of the fallbacks below.
        if (bundle == null){
            return;
        }

        if (bundle.containsKey("SESSION_TIME_SLOTS_DATA")){
            timeSlots = bundle.getStringArrayList("SESSION_TIME_SLOTS_DATA");
        } else {
            timeSlots = new ArrayList<>();
        }
        if (bundle.containsKey("SESSION_SELECTED_POSITION")){
            selectedPosition = bundle.getInt("SESSION_SELECTED_POSITION");
        } else {
            selectedPosition = -1;
        }
        if (bundle.containsKey("SESSION_DURATION")){
            duration = bundle.getInt("SESSION_DURATION");
        } else {
            duration = -1;
        }
        if (bundle.containsKey("SESSION_FIRST_DURATION")){
            firstDuration = bundle.getInt("SESSION_FIRST_DURATION");
        } else {
            firstDuration = -1;
        }
        if (bundle.containsKey("SESSION_TYPE")){
            sessionType = bundle.getString("SESSION_TYPE");
        } else {
            // A missing type falls back to "Intro", which selects the onboarding branch in
            // setupViews, logPageLoaded and the adapter duration.
            sessionType = "Intro";
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_session_schedule_choose_time, container, false);
        // Binding must come before setupViews, which writes to the bound views.
        unbinder = ButterKnife.bind(this, view);

        // Captured before setupViews because that method reads the host for support visibility and
        // the header.
        if (getActivity() instanceof SessionScheduleActivity) {
            activity = (SessionScheduleActivity) getActivity();
        }

        setupViews();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound view references; the next onCreateView binds them again.
        unbinder.unbind();
    }

    // logging the analytics of this page's load
    public final void logPageLoaded() {
        if (activity != null) {
            // An exact string match on "Intro" chooses the onboarding label; any other value logs
            // the weekly label.
            if (sessionType.equals("Intro"))
                activity.logMixpanelSessionSchedulePageLoaded("Select time for onboarding session");
            else
                activity.logMixpanelSessionSchedulePageLoaded("Select time for weekly sessions");
        }
    }

    // populating UI components
    public final void setupViews() {
        // The upper-cased current timezone is put into a resource string that is then rendered as
        // HTML.
        sessionScheduleTimezone.setText(Html.fromHtml(getString(R.string.times_are_shown_in, MyDateUtils.getCurrentTimezone().toUpperCase())));
        SessionScheduleAdapter adapter;
        // Intro shows step 2 and sizes rows with firstDuration; any other type shows step 4 and
        // uses duration.
        if (sessionType.equals("Intro")){
            steps.setText(R.string.step_2_5);

            contactSupport.setVisibility(activity != null && activity.isContactSupportAvailableForIntroSession() ? View.VISIBLE : View.GONE);
            adapter = new SessionScheduleAdapter(getContext(), timeSlots, selectedPosition, firstDuration, SessionScheduleChooseTimeFragment.this);
        } else {
            contactSupport.setVisibility(activity != null && activity.isContactSupportAvailableForWeeklySession() ? View.VISIBLE : View.GONE);
            adapter = new SessionScheduleAdapter(getContext(), timeSlots, selectedPosition, duration, SessionScheduleChooseTimeFragment.this);
            steps.setText(R.string.step_4_5);
        }
        sessionScheduleRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        sessionScheduleRecycler.setAdapter(adapter);
        if (activity != null) {
            activity.showHeader();
        }

        // Runs on every view creation, so the page-loaded event is sent again each time the view
        // is rebuilt.
        logPageLoaded();
    }

    @Override
    public void onItemClicked(int adapterPosition) {
        // Kept here so that onSaveInstanceState preserves the latest pick.
        selectedPosition = adapterPosition;

        // The session type goes along so the activity can tell whether an intro or a weekly slot
        // was chosen.
        if (getActivity() instanceof SessionScheduleActivity) {
            ((SessionScheduleActivity) getActivity()).setSelectedTimeSlotPosition(selectedPosition, sessionType);
        }
    }

    @OnClick(R.id.fragment_sessionScheduleStep2_img_back)
    public void onBackImageClicked() {
        if (getActivity() != null) {
            // Leaves back navigation to the activity's own back handling.
            getActivity().onBackPressed();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Writes the keys that onCreate reads back first on recreation.
        super.onSaveInstanceState(outState);

        //saving data

        outState.putStringArrayList("SESSION_TIME_SLOTS_DATA", timeSlots);
        outState.putInt("SESSION_SELECTED_POSITION", selectedPosition);
        outState.putInt("SESSION_DURATION", duration);
        outState.putInt("SESSION_FIRST_DURATION", firstDuration);
        outState.putString("SESSION_TYPE", sessionType);
    }

    @OnClick(R.id.fragment_sessions_schedule_time_contact_support)
    public void onContactSupportClicked() {
        // Passes the session type so the activity opens support for the matching step.
        activity.showBeaconForTime(sessionType);
    }
}

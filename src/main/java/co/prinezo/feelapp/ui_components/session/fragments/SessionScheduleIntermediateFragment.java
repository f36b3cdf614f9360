/*
 * Shows a summary between the scheduling steps: the chosen intro session and, once a weekly
 * session is set, the weekly day, time, duration, repeat count and skipped weeks. Every value is
 * read from the host SessionScheduleActivity. populateViews runs on each resume, so the summary
 * refreshes when the user comes back from the change screens. The intro and weekly groups are
 * switched by isWeeklySessionSet. The buttons send the user back to the activity to change either
 * session, continue to the weekly step or schedule both, and the info button opens a popup about
 * skipped weeks.
 */
package co.prinezo.feelapp.ui_components.session.fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import co.prinezo.feelapp.R;
import co.prinezo.feelapp.ui_components.BaseFragment;
import co.prinezo.feelapp.ui_components.session.SessionScheduleActivity;
import co.prinezo.feelapp.utilities.MyDateUtils;
import co.prinezo.feelapp.utilities.MyPopupUtils;
import co.prinezo.feelapp.utilities.MyTextUtils;

public class SessionScheduleIntermediateFragment extends BaseFragment {


    @BindView(R.id.fragment_sessionScheduleIntern_firstSessionDuration)
    TextView firstSessionDuration;
    @BindView(R.id.fragment_sessionScheduleIntern_firstSessionTime)
    TextView firstSessionTime;
    @BindView(R.id.fragment_sessionScheduleIntern_firstSessionDate)
    TextView firstSessionDate;
    @BindView(R.id.fragment_sessionScheduleIntern_weeklySessionDay)
    TextView weeklySessionDay;
    @BindView(R.id.fragment_sessionScheduleIntern_weeklySessionDuration)
    TextView weeklySessionDuration;
    @BindView(R.id.fragment_sessionScheduleIntern_weeklySessionRepeat)
    TextView weeklySessionRepeat;
    @BindView(R.id.fragment_sessionScheduleIntern_weeklySessionTime)
    TextView weeklySessionTime;
    @BindView(R.id.fragment_sessionScheduleIntern_weeklySessionStart)
    TextView weeklySessionStart;
    @BindView(R.id.fragment_sessionScheduleIntern_skipped_weeks)
    TextView skippedWeeks;
    /**
     * A Group changes the visibility of all its referenced views at once, so one call switches a
     * whole section.
     */
    @BindView(R.id.fragment_session_schedule_intermediate_intro_group)
    Group intro;
    @BindView(R.id.fragment_session_schedule_intermediate_weekly_group)
    Group weekly;
    @BindView(R.id.fragment_sessions_intermediate_weekly_desc)
    TextView weeklyDesc;
    @BindView(R.id.fragment_sessionsScheduleInter_subtitle_intro)
    TextView subtitleIntro;
    @BindView(R.id.fragment_session_schedule_intermediate_weekly_subtitle)
    TextView weeklySubtitle;

    public Unbinder unbinder;
    /**
     * Assigned in onCreateView; the handlers below call it without a null check.
     */
    public SessionScheduleActivity activity;

    @BindView(R.id.fragment_sessionsScheduleInter_time_timezone)
    TextView sessionsScheduleInterTimezone;
    @BindView(R.id.fragment_sessionsScheduleInter_time_timezone2)
    TextView sessionsScheduleInterTimezone2;

    public static SessionScheduleIntermediateFragment newInstance(Bundle bundle){
        SessionScheduleIntermediateFragment instance = new SessionScheduleIntermediateFragment();
        instance.setArguments(bundle);

        return instance;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_session_schedule_intermediate, container, false);
        unbinder = ButterKnife.bind(this, view);

        if (getActivity() instanceof SessionScheduleActivity) {
            activity = (SessionScheduleActivity) getActivity();
        }

        // logging appropriate MixPanel message according to user's journey in the funnel
        if (activity.isWeeklySessionSet()){
            activity.logMixPanelWeeklyConfirmationDisplayed();
        } else {
            activity.logMixPanelIntroConfirmationDisplayed();
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        // The views are filled here rather than in onCreateView, so values changed in the activity
        // while this screen was paused appear on return.
        super.onResume();
        populateViews();
    }

    // logging page loaded analytics
    public final void logPageLoaded() {
        if (activity != null){
            if (activity.isWeeklySessionSet()){
                activity.logMixpanelSessionSchedulePageLoaded("Overview session scheduling details");
            } else {
                activity.logMixpanelSessionSchedulePageLoaded("Overview onboarding session details");
            }
        }
    }

    //setting up UI components
    public final void populateViews() {
        // The minutes resource is formatted with the duration number from the activity.
        firstSessionDuration.setText(getString(R.string.minutes, activity.getFirstSessionDuration()));
        firstSessionTime.setText(activity.getTimeSlotOfIntroSession());
        firstSessionDate.setText(activity.getDateOfIntroSession());
        subtitleIntro.setText(MyTextUtils.getSpannedText(getString(R.string.first_session_description)));
        weeklyDesc.setText(MyTextUtils.getSpannedText(getString(R.string.about_to_set_weekly_session_description)));
        // One formatted string is rendered as HTML into both timezone labels.
        String timezo = getString(R.string.times_are_shown_in, MyDateUtils.getCurrentTimezone().toUpperCase());
        sessionsScheduleInterTimezone.setText(Html.fromHtml(timezo));
        sessionsScheduleInterTimezone2.setText(Html.fromHtml(timezo));

        // Once a weekly session is set, the intro group is hidden and the weekly group is shown;
        // otherwise only the intro group shows.
        if (activity.isWeeklySessionSet()){
            intro.setVisibility(View.GONE);
            weekly.setVisibility(View.VISIBLE);
            weeklySessionDay.setText(activity.getDayOfWeeklySession());
            weeklySessionDuration.setText(getString(R.string.minutes, activity.getDurationOfWeeklySession()));
            weeklySessionRepeat.setText(getString(R.string.repeat_weeks, activity.getRepeatOfWeeklySession()));
            weeklySessionTime.setText(activity.getTimeOfWeeklySession());
            weeklySessionStart.setText(activity.getDateOfWeeklySession());
            // A count of zero leaves the label empty rather than showing zero skipped weeks.
            if (activity.getNumberOfSkippedWeeks() != 0) {
                skippedWeeks.setText(getString(R.string.weeks_skipped, activity.getNumberOfSkippedWeeks()));
            } else {
                skippedWeeks.setText("");
            }
            weeklySubtitle.setText(MyTextUtils.getSpannedText(getString(R.string.schedule_the_weekly_sessions_desc)));
        } else {
            intro.setVisibility(View.VISIBLE);
            weekly.setVisibility(View.GONE);
        }

        // The header is shown again here because the confirmation and error fragments hide it.
        activity.showHeader();

        // Because populateViews runs in onResume, the page-loaded event is logged on every resume.
        logPageLoaded();
    }

    @OnClick(2131363882)
    public void onBackPressed() {
        // The weekly slot selection is cleared before the activity handles back.
        activity.unselectWeeklyTimeSlotPosition();
        activity.onBackPressed();
    }

    @OnClick(R.id.fragment_sessionsScheduleInter_change_intro_session)
    public void changeIntroSession() {
        activity.goToSetIntroSessions();
    }

    @OnClick(R.id.fragment_sessionsScheduleInter_change_weekly_session)
    public void changeWeeklySession() {
        activity.goToSetWeeklySessions();
    }

    @OnClick(R.id.fragment_sessionScheduleConfirm_txtBtn_confirm)
    public void confirmClicked() {
        // Scheduling is done by the activity; this screen only triggers it.
        activity.scheduleSessions();
    }

    @OnClick(R.id.fragment_sessionScheduleConfirm_txtBtn_continue)
    public void continueClicked(){
        // Continue and change weekly both lead to the same weekly setup step.
        activity.goToSetWeeklySessions();
    }

    @OnClick(R.id.fragment_session_intern_week_info)
    public void onWeekInfoClicked() {
        String message;

        // With zero skipped weeks, a plain string gets the intro and last dates; otherwise a
        // plural resource is chosen by the count (for example 1 picks the singular form in
        // English) and also gets the skipped dates.
        if (activity.getNumberOfSkippedWeeks() == 0) {
            message = getString(R.string.popUpSkippedWeeksZero, activity.getDateOfIntroSessionForPopUp(), activity.getDateOfLastSessionForPopUp());
        } else {
            message = getResources()
                    .getQuantityString(R.plurals.popUpSkippedWeeks, activity.getNumberOfSkippedWeeks(), activity.getDateOfIntroSessionForPopUp(), activity.getDateOfLastSessionForPopUp(), activity.getDatesOfSkippedWeeksForPopUp());
        }

        // The single button closes the dialog through dismissPopup.
        MyPopupUtils.showPopupPosAction(getContext(), "NO_APP_ICON_SINGLE_BUTTON", getString(R.string.schedule_sessions_info), message, (di, i) -> dismissPopup(di, i));
    }

    /**
     * Only closes the dialog; the button index is ignored.
     */
    public static void dismissPopup(DialogInterface di, int i) {
        di.dismiss();
    }
}

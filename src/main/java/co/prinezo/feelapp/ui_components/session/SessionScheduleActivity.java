/*
 * Runs a multi-step booking flow for one introductory session and a series of weekly sessions,
 * showing each step as a fragment in a single container through openFragment. The state shared
 * across steps lives in public fields: the chosen therapist gender, day and time-slot indexes (-1
 * means nothing chosen), the loaded availability models and the sorted slot lists. Network calls
 * are chained through callbacks. Intro availability leads to the intro screen. Prebooking the
 * chosen intro leads to loading weekly availability and then to the weekly day picker. Scheduling
 * all sessions leads to loading session info and then to the confirmation screen. Any failed
 * request ends on the error screen, and analytics events are sent along the way.
 */
package co.prinezo.feelapp.ui_components.session;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.prinezo.feelapp.FeelApplication;
import co.prinezo.feelapp.R;
import co.prinezo.feelapp.retrofit.ProgressDialogCallback;
import co.prinezo.feelapp.retrofit.responses.SessionIntroAvailabilityModel;
import co.prinezo.feelapp.retrofit.responses.SessionModel;
import co.prinezo.feelapp.retrofit.responses.SessionTimeSlotsListModel;
import co.prinezo.feelapp.retrofit.responses.SessionWeeklyAvailabilityModel;
import co.prinezo.feelapp.ui_components.BaseActivity;
import co.prinezo.feelapp.ui_components.session.fragments.SessionScheduleConfirmationFragment;
import co.prinezo.feelapp.ui_components.session.fragments.SessionScheduleErrorFragment;
import co.prinezo.feelapp.ui_components.session.fragments.SessionScheduleIntermediateFragment;
import co.prinezo.feelapp.ui_components.session.fragments.TherapistInfo;
import co.prinezo.feelapp.utilities.MyDateUtils;
import co.prinezo.feelapp.utilities.MyFunctionUtils;
import co.prinezo.feelapp.utilities.MyPopupUtils;
import co.prinezo.feelapp.utilities.MySharedPrefUtils;

import com.melvinia.beacon.Beacon;
import com.melvinia.beacon.model.BeaconScreens;
import com.melvinia.beacon.model.PreFilledForm;
import com.melvinia.beacon.ui.BeaconActivity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Also serves as the TherapistInfo source for its fragments: it hands out the therapist name,
 * avatar, bio and education loaded by fetchSessionInfo, and it handles the close and hide-header
 * requests.
 */
public class SessionScheduleActivity extends BaseActivity implements TherapistInfo {

    /**
     * Holds the string keys for the session type. Each value is passed to the fragments in the
     * bundle and compared by equals. NO_SCHEDULE_DAYS matches the fragment tag that
     * goToNoScheduleDays opens.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface type_of_session {
        String INTRO_SESSION = "Intro";
        String WEEKLY_SESSION = "Weekly";
        String NO_SCHEDULE_DAYS = "noScheduleDays";
    }

    /**
     * The header group and its title view are bound in onCreate by ButterKnife.bind, so setHeader,
     * showHeader and hideHeader must not run before that.
     */
    @BindView(R.id.activity_sessionSchedule_headerGroup) Group headerGroup;
    @BindView(R.id.activity_sessionSchedule_header) TextView sessionScheduleHeader;

    /**
     * Start times of the slots on the chosen intro day, as millisecond strings sorted by time of
     * day. It is filled by setSelectedDayPosition and indexed by introTimeSlotPosition.
     */
    public ArrayList<String> introTimeSlots;
    /**
     * Date pattern and locale chosen in onCreate from the app language. They are reused whenever
     * the intro timetable is rebuilt, so that day indexes line up with the list the day picker
     * showed.
     */
    public String dayDatePattern;
    /**
     * Selection indexes into the timetables and slot lists. A value of -1 means no choice;
     * isFirstSessionSet and isWeeklySessionSet test for it.
     */
    public int weeklyDayPosition = -1;
    public int weeklyTimeSlotPosition = -1;
    public int introDayPosition = -1;
    public int introTimeSlotPosition = -1;
    /**
     * 0 means no preference, 1 male and 2 female, as mapped by getGenderLabel. The initial -1 is
     * replaced with 0 in onCreate.
     */
    public int therapistGender = -1;
    public SessionWeeklyAvailabilityModel weeklyAvailability;
    /**
     * The intro timetable cached when intro availability arrives. Analytics indexes it by
     * introDayPosition to read the chosen day's date.
     */
    public ArrayList<SessionTimeSlotsListModel> timetable;
    public SessionIntroAvailabilityModel introAvailability;
    public Locale locale;
    public String therapistName;
    public String therapistAvatarUrl;
    public String therapistBio;
    public String therapistEducation;
    /**
     * Formats dates as US English weekday names for analytics, so events carry the same day names
     * whatever the user's language.
     */
    public SimpleDateFormat dayFormat;
    public ArrayList<String> weeklyTimeSlots;
    /**
     * Records the furthest step reached for the skip event: 0 is the intro screen, 1 is the day
     * picker and 2 is the time picker.
     */
    public int lastPageViewed = 1;
    /**
     * False until the first successful intro fetch. After that, each later fetch also opens the
     * intro day picker.
     */
    public boolean chooseDayShown = false;

    /**
     * Builds the bundle for the day picker from whichever availability matches the session type,
     * then opens it on the back stack. The intro branch works out the same pattern and locale that
     * onCreate stored, so positions agree with setSelectedDayPosition. The chosen availability
     * model must already be loaded, or the timetable call fails on null.
     */
    public void goToChooseDay(String typeOfSession) {

        lastPageViewed = 1;

        Bundle bundle = new Bundle();
        if (typeOfSession.equals(type_of_session.INTRO_SESSION)) {
            Locale locale;
            String dayDatePattern;
            if (MyDateUtils.getCurrentLocale().getLanguage().equals("de")) {
                dayDatePattern = "EEEE, d MMM";
                locale = Locale.GERMAN;
            } else {
                dayDatePattern = "EEEE, MMM d";
                locale = Locale.US;
            }
            bundle.putParcelableArrayList("SESSION_TIMETABLE_DATA", introAvailability.getTimeTable(dayDatePattern, locale));
            bundle.putInt("SESSION_SELECTED_POSITION", introDayPosition);

        } else {
            bundle.putParcelableArrayList("SESSION_TIMETABLE_DATA", weeklyAvailability.getTimeTable());
            bundle.putInt("SESSION_SELECTED_POSITION", weeklyDayPosition);
        }
        bundle.putString("SESSION_TYPE", typeOfSession);
        openFragment(R.id.activity_sessionSchedule_container, "SESSION_SCHEDULE_CHOOSE_DAY", true, bundle);
    }

    /**
     * Opens the gender step without adding it to the back stack. It passes the current gender so
     * the screen can show the existing choice.
     */
    public void goToChooseTherapistGender() {
        Bundle bundle = new Bundle();
        bundle.putInt("SESSION_THERAPIST_GENDER", therapistGender);
        openFragment(R.id.activity_sessionSchedule_container, "SESSION_SCHEDULE_CHOOSE_THERAPIST_GENDER", false, bundle);
    }

    public void goToIntermediate() {
        openFragment(R.id.activity_sessionSchedule_container, "SESSION_SCHEDULE_INTERMEDIATE", true, new Bundle());
    }

    /**
     * Loads intro availability only once. Later calls reuse the cached model and go straight to
     * the intro day picker. Because an empty response leaves the field null, the next call fetches
     * again.
     */
    public void goToSetIntroSessions() {
        if (introAvailability == null) {
            fetchIntroAvailability();
        } else {
            goToChooseDay(type_of_session.INTRO_SESSION);
        }
    }

    /**
     * The confirmation and error steps are kept off the back stack, and onBackPressed ignores back
     * presses while they are showing.
     */
    public void goToStepConfirmation() {
        openFragment(R.id.activity_sessionSchedule_container, "SESSION_SCHEDULE_CONFIRMATION", false, null);
    }

    public void goToStepError() {
        openFragment(R.id.activity_sessionSchedule_container, "SESSION_SCHEDULE_ERROR", false);
    }

    public void goToTherapistInfo() {
        openFragment(R.id.activity_sessionSchedule_container, "SESSION_SCHEDULE_THERAPIST", true);
    }

    /**
     * Works out the start of the last weekly session as Unix seconds, unlike the millisecond
     * strings used elsewhere. It adds (repeat - 1) weeks to the first weekly start. Example: a
     * program duration of 8 without relief gives a repeat of 7, so the last session falls 6 weeks
     * after the first.
     */
    public final String getLastWeeklyStartTime() {
        long startUnixTime = Long.parseLong(getWeeklyStartTime());
        Calendar c = Calendar.getInstance();
        Date dt = new Date(startUnixTime);
        c.setTime(dt);
        c.add(Calendar.WEEK_OF_MONTH, Integer.parseInt(getRepeatOfWeeklySession()) - 1);
        return (c.getTime().getTime() / 1000) + "";
    }


    /**
     * Both contact-support checks report false until the matching availability has been loaded.
     */
    public boolean isContactSupportAvailableForIntroSession() {
        if (introAvailability == null) return false;
        return introAvailability.isContactSupport();
    }

    public boolean isContactSupportAvailableForWeeklySession() {
        if (weeklyAvailability == null) return false;

        return weeklyAvailability.isContactSupport();
    }

    /**
     * Asks the server for intro slots for the chosen gender. When offline, it shows a popup and
     * makes no call. On success with slots, it caches the model and timetable, then shows the
     * intro screen. On an empty result, it shows the no-days screen instead.
     */
    public final void fetchIntroAvailability() {
        if (!MyFunctionUtils.isConnectedToNetwork(this)) {
            MyPopupUtils.showNoInternetPopup(this, null);
            return;
        }

        final Call<SessionIntroAvailabilityModel> introAvailability = getRestApi().getSessionsAvailability("Intro", getGenderLabel(therapistGender));

        ProgressDialogCallback<SessionIntroAvailabilityModel> getSessionsAvailabilityCallback = new ProgressDialogCallback<SessionIntroAvailabilityModel>(this) {
            @Override
            public void onFailure(@NonNull Call<SessionIntroAvailabilityModel> call, @NonNull Throwable t) {
                super.onFailure(call, t);
                onRequestFailed("getSessionsAvailability", -1);
            }

            @Override
            public void onResponse(@NonNull Call<SessionIntroAvailabilityModel> call, @NonNull Response<SessionIntroAvailabilityModel> response) {
                super.onResponse(call, response);

                if (response.isSuccessful()) {
                    MyFunctionUtils.printLog("feel-app-retrofit", "GET-SESSION RETRIEVED", false);

                    SessionIntroAvailabilityModel availability = response.body();

                    // A null body and an empty slot list are treated the same way. The model is
                    // not cached, so the no-days path also skips the intro screen.
                    if (availability == null || availability.getAvailableSlots().size() == 0) {
                        goToNoScheduleDays();
                        return;
                    }

                    SessionScheduleActivity.this.introAvailability = availability;

                    // On repeat fetches, the day picker is opened first with back-stack history,
                    // and goToIntro then runs on top of it.
                    if (chooseDayShown) {
                        goToChooseDay(type_of_session.INTRO_SESSION);
                    }
                    chooseDayShown = true;
                    // Uses the pattern and locale fields set in onCreate, so this cached timetable
                    // matches the one setSelectedDayPosition builds.
                    SessionScheduleActivity.this.timetable = SessionScheduleActivity.this.introAvailability.getTimeTable(dayDatePattern, locale);

                    goToIntro();

                } else {
                    onRequestFailed("getSessionsAvailability", response.code());
                }
            }
        };

        getSessionsAvailabilityCallback.showProgressDialog();

        MyFunctionUtils.printLog("feel-app-retrofit", "REST API call: getSessionsAvailability", false);
        introAvailability.enqueue(getSessionsAvailabilityCallback);
    }

    /**
     * Final step after scheduling succeeds. It loads the booked session to fill in the therapist
     * details, sends the scheduling analytics, and then shows the confirmation.
     */
    public final void fetchSessionInfo() {
        if (!MyFunctionUtils.isConnectedToNetwork(this)) {
            MyFunctionUtils.printLog("feel-app-retrofit", "REST API call: getSessionInfo", false);
            MyPopupUtils.showNoInternetPopup(this, null);
            return;
        }

        final Call<SessionModel> introAvailability = getRestApi().getSessionInfo();

        ProgressDialogCallback<SessionModel> getSessionInfoCallback = new ProgressDialogCallback<SessionModel>(this) {
            @Override
            public void onFailure(@NonNull Call<SessionModel> call, @NonNull Throwable t) {
                super.onFailure(call, t);
                onRequestFailed("getSessionInfo", -1);
            }

            @Override
            public void onResponse(@NonNull Call<SessionModel> call, @NonNull Response<SessionModel> response) {
                super.onResponse(call, response);

                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        // Null therapist fields become empty strings, so the TherapistInfo getters
                        // return "" rather than null after a successful call.
                        therapistName = response.body().getTherapistFullName() == null ? "" : response.body().getTherapistFullName();
                        therapistAvatarUrl = response.body().getTherapistAvatarUrl() == null ? "" : response.body().getTherapistAvatarUrl();
                        therapistBio = response.body().getTherapistBio() == null ? "" : response.body().getTherapistBio();
                        therapistEducation = response.body().getTherapistEducation() == null ? "" : response.body().getTherapistEducation();

                        // Analytics run only when a body is present. A successful empty response
                        // still reaches the confirmation screen, with blank therapist details.
                        trackSessionsScheduled();
                        setMixpanelProperties(response.body());
                    } else {
                        therapistName = therapistAvatarUrl = therapistBio = therapistEducation = "";
                    }

                    goToStepConfirmation();
                } else {
                    onRequestFailed("getSessionInfo", response.code());
                }
            }
        };

        getSessionInfoCallback.showProgressDialog();
        introAvailability.enqueue(getSessionInfoCallback);
    }


    /**
     * Finds the weekly availability slot whose first start string equals the chosen weekly slot
     * and joins its skipped dates with the localized "and". It returns "" when nothing is loaded
     * or nothing matches. weeklyTimeSlots must already hold a valid weeklyTimeSlotPosition.
     */
    public String getDatesOfSkippedWeeksForPopUp() {
        if (weeklyAvailability == null) return "";
        for (SessionWeeklyAvailabilityModel.AvailableSlots availableSlot : weeklyAvailability.getAvailableSlots()) {
            if (availableSlot.getFirstSessionStart().equals(weeklyTimeSlots.get(weeklyTimeSlotPosition))) {
                return availableSlot.getSkippedSessionsToString(getString(R.string.and));
            }
        }
        return "";
    }

    /**
     * Uses the same slot match as getDatesOfSkippedWeeksForPopUp, then formats the last session's
     * start. Non-German locales put the month first ("MMM dd yyyy"); German puts the day first.
     */
    public String getDateOfLastSessionForPopUp() {
        if (weeklyAvailability == null) return "";

        for (SessionWeeklyAvailabilityModel.AvailableSlots availableSlot : weeklyAvailability.getAvailableSlots()) {
            if (availableSlot.getFirstSessionStart().equals(weeklyTimeSlots.get(weeklyTimeSlotPosition))) {
                if (!MyDateUtils.getCurrentLocale().getLanguage().equals("de")) {
                    return MyDateUtils.ConvertTimestampToString("MMM dd yyyy", Long.parseLong(availableSlot.getLastSessionStart()), MyDateUtils.getCurrentLocale());
                } else {
                    return MyDateUtils.ConvertTimestampToString("dd MMM yyyy", Long.parseLong(availableSlot.getLastSessionStart()), Locale.GERMANY);
                }
            }
        }
        return "";
    }

    /**
     * Formats the first weekly session date, month-first for non-German languages and day-first
     * with Locale.GERMANY for German.
     */
    public String getDateOfWeeklySession() {
        if (!MyDateUtils.getCurrentLocale().getLanguage().equals("de")) {
            return MyDateUtils.ConvertTimestampToString("MMMM dd", Long.parseLong(getWeeklyStartTime()), MyDateUtils.getCurrentLocale());
        } else {
            return MyDateUtils.ConvertTimestampToString("dd MMMM", Long.parseLong(getWeeklyStartTime()), Locale.GERMANY);
        }
    }

    /**
     * A null slot falls back to "0", which formats as the epoch instead of failing in parseLong. A
     * -1 position still throws from get.
     */
    public String getDateOfIntroSession() {
        String timeSpan = introTimeSlots.get(introTimeSlotPosition);
        if (timeSpan == null) timeSpan = "0";

        if (!MyDateUtils.getCurrentLocale().getLanguage().equals("de")) {
            return MyDateUtils.ConvertTimestampToString("EEEE MMMM dd", Long.parseLong(timeSpan), MyDateUtils.getCurrentLocale());
        } else {
            return MyDateUtils.ConvertTimestampToString("EEEE dd MMMM", Long.parseLong(timeSpan), Locale.GERMANY);
        }
    }

    /**
     * Same slot lookup as getDateOfIntroSession, but with a short month and year for popups.
     */
    public String getDateOfIntroSessionForPopUp() {
        String timeSpan = introTimeSlots.get(introTimeSlotPosition);
        if (timeSpan == null) timeSpan = "0";

        if (!MyDateUtils.getCurrentLocale().getLanguage().equals("de")) {
            return MyDateUtils.ConvertTimestampToString("MMM dd yyyy", Long.parseLong(timeSpan), MyDateUtils.getCurrentLocale());
        } else {
            return MyDateUtils.ConvertTimestampToString("dd MMM yyyy", Long.parseLong(timeSpan), Locale.GERMANY);
        }
    }

    public String getDayOfWeeklySession() {
        if (!MyDateUtils.getCurrentLocale().getLanguage().equals("de")) {
            return MyDateUtils.ConvertTimestampToString("EEEE", Long.parseLong(getWeeklyStartTime()), MyDateUtils.getCurrentLocale());
        } else {
            return MyDateUtils.ConvertTimestampToString("EEEE", Long.parseLong(getWeeklyStartTime()), Locale.GERMANY);
        }
    }

    /**
     * Needs weekly availability to be loaded. It has no null guard, unlike the contact-support
     * checks.
     */
    public int getDurationOfWeeklySession() {
        return weeklyAvailability.getSessionDuration();
    }

    /**
     * Prefers the loaded intro availability. Otherwise it reads the duration passed in the
     * launching intent, with 59 as the default, and returns 0 when the intent has no extras.
     */
    public int getFirstSessionDuration() {
        int firstSessionDuration;
        if (introAvailability != null) {
            firstSessionDuration = introAvailability.getFirstSessionDuration();
        } else {
            if (getIntent().getExtras() != null) {
                firstSessionDuration = getIntent().getExtras().getInt("SESSION_FIRST_DURATION", 59);
            } else {
                firstSessionDuration = 0;
            }
        }

        return firstSessionDuration;
    }

    /**
     * Counts the skipped weeks of the matched weekly slot, and returns 0 when nothing is loaded or
     * nothing matches.
     */
    public int getNumberOfSkippedWeeks() {
        if (weeklyAvailability == null) return 0;

        for (SessionWeeklyAvailabilityModel.AvailableSlots availableSlot : weeklyAvailability.getAvailableSlots()) {
            if (availableSlot.getFirstSessionStart().equals(weeklyTimeSlots.get(weeklyTimeSlotPosition))) {
                return availableSlot.getSkippedSessions().size();
            }
        }

        return 0;
    }

    /**
     * The repeat count is the program duration minus 1, or minus 2 when isRelief() holds. Example:
     * 10 weeks gives "9", or "8" with relief. getLastWeeklyStartTime parses it back to an int.
     */
    public String getRepeatOfWeeklySession() {
        int repeat = weeklyAvailability.getProgramDuration();
        if (isRelief()) {
            repeat -= 2;
        } else {
            repeat--;
        }

        return String.valueOf(repeat);
    }

    public String getTimeOfWeeklySession() {
        Locale locale;
        String timeOfSessionPattern;

        locale = MyDateUtils.getCurrentLocale().getLanguage().equals("de") ? Locale.GERMANY : Locale.ENGLISH;
        // Follows the device 12/24-hour setting. In 12-hour mode the result is lowercased, so
        // "9:30 AM" becomes "9:30 am" before fix12hGerman processes it.
        timeOfSessionPattern = DateFormat.is24HourFormat(FeelApplication.getAppContext()) ? "HH:mm" : "h:mm a";

        String weeklyStartTime = getWeeklyStartTime();

        return MyDateUtils.fix12hGerman(new SimpleDateFormat(timeOfSessionPattern, locale).format(Long.parseLong(weeklyStartTime)).toLowerCase());
    }

    /**
     * Shows the chosen intro slot as a start-end range, using the first-session duration from the
     * loaded intro availability.
     */
    public String getTimeSlotOfIntroSession() {
        String timeSpan = introTimeSlots.get(introTimeSlotPosition);
        return formatTimeRange(timeSpan, introAvailability.getFirstSessionDuration());
    }

    /**
     * Renders "start - end" from a millisecond string and a length in minutes. Example: a start at
     * 09:00 with 50 minutes gives "9:00 am - 9:50 am" on a 12-hour English device, or "09:00 -
     * 09:50" in 24-hour mode. The end time is computed by adding the duration in milliseconds to
     * the start.
     */
    public final String formatTimeRange(String timeSpan, int firstSessionDuration) {
        // A null start is treated as "0", so the range is based on the epoch instead of throwing.
        if (timeSpan == null) timeSpan = "0";

        StringBuilder timeSlot = new StringBuilder();
        Timestamp startDate = new Timestamp(Long.parseLong(timeSpan));
        long unixStartTime = startDate.getTime();
        Locale locale;
        String timePattern;
        locale = !MyDateUtils.getCurrentLocale().getLanguage().equals("de") ? Locale.ENGLISH : Locale.GERMANY;
        timePattern = !DateFormat.is24HourFormat(FeelApplication.getAppContext()) ? "h:mm a" : "HH:mm";
        timeSlot.append(MyDateUtils.fix12hGerman(new SimpleDateFormat(timePattern, locale).format(unixStartTime).toLowerCase()));
        timeSlot.append(" - ");
        Timestamp af = new Timestamp(startDate.getTime() + TimeUnit.MINUTES.toMillis(firstSessionDuration));
        long unixEndTime = af.getTime();
        timeSlot.append(MyDateUtils.fix12hGerman(new SimpleDateFormat(timePattern, locale).format(unixEndTime).toLowerCase()));
        // Lowercased again after joining, so every part of the range, including the separator,
        // comes out in lowercase.
        return timeSlot.toString().toLowerCase();
    }

    /**
     * Same range rendering as the intro slot, but using the weekly session duration.
     */
    public String getTimeSlotOfWeeklySession() {

        String timeSpan = weeklyTimeSlots.get(weeklyTimeSlotPosition);
        return formatTimeRange(timeSpan, weeklyAvailability.getSessionDuration());
    }

    /**
     * Reads the weekly duration from the launching intent, with 14 as the default, and returns 0
     * when there are no extras.
     */
    public int getWeeklySessionDuration() {
        int weeklySessionDuration;

        if (getIntent().getExtras() != null) {
            weeklySessionDuration = getIntent().getExtras().getInt("SESSION_WEEKLY_DURATION", 14);
        } else {
            weeklySessionDuration = 0;
        }

        return weeklySessionDuration;
    }

    /**
     * Shows the intro screen with the session and first-session durations. It must only run after
     * introAvailability is set, because it reads both durations from that model.
     */
    public final void goToIntro() {
        lastPageViewed = 0;
        Bundle bundle = new Bundle();
        bundle.putInt("SESSION_DURATION", introAvailability.getSessionDuration());
        bundle.putInt("SESSION_FIRST_DURATION", introAvailability.getFirstSessionDuration());
        openFragment(R.id.activity_sessionSchedule_container, "SESSION_SCHEDULE_INTRO", false, bundle);
    }

    /**
     * Opens the screen shown when no intro slots exist. Its tag doubles as the NO_SCHEDULE_DAYS
     * constant.
     */
    public final void goToNoScheduleDays() {
        openFragment(R.id.activity_sessionSchedule_container, "noScheduleDays", false, null);
    }

    /**
     * Opens the time picker for one day's sorted slots, with no slot preselected. Both durations
     * always come from intro availability, even for the weekly type, so the intro model must be
     * loaded.
     */
    public final void goToChooseTime(ArrayList<String> timetable, String intro) {

        lastPageViewed = 2;


        Bundle bundle = new Bundle();
        bundle.putStringArrayList("SESSION_TIME_SLOTS_DATA", timetable);
        bundle.putInt("SESSION_SELECTED_POSITION", -1);
        bundle.putInt("SESSION_DURATION", introAvailability.getSessionDuration());
        bundle.putInt("SESSION_FIRST_DURATION", introAvailability.getFirstSessionDuration());
        bundle.putString("SESSION_TYPE", intro);

        openFragment(R.id.activity_sessionSchedule_container, "SESSION_SCHEDULE_CHOOSE_TIME", true, bundle);
    }

    /**
     * Maps the stored gender code to the label the API expects. 0 and any other unknown code give
     * null.
     */
    @Nullable
    public final String getGenderLabel(int genderId) {
        switch (genderId) {
            case 1:
                return "Male";

            case 2:
                return "Female";

            default:
                return null;
        }
    }

    /**
     * Back handling depends on the visible step. Error and confirmation ignore back. Untagged or
     * missing fragments use the default handling. The last back-stack entry ends the flow as a
     * skip. Everything else pops normally.
     */
    @Override
    public void onBackPressed() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        MyFunctionUtils.printLog("feel-app-general", "(Before Back-press - backStackCount: " + fragmentManager.getBackStackEntryCount(), false);

        int backStackCount;

        Fragment currentFragment = fragmentManager.findFragmentById(R.id.activity_sessionSchedule_container);
        if (currentFragment instanceof SessionScheduleErrorFragment || currentFragment instanceof SessionScheduleConfirmationFragment) {
            return;
        }

        backStackCount = fragmentManager.getBackStackEntryCount();

        // Fragments opened through openFragment are given tags, so a null tag means the container
        // holds something else, and the system handles back.
        if (currentFragment == null || currentFragment.getTag() == null) {
            super.onBackPressed();
        } else {
            // With only one entry left, popping would leave an empty container. The activity
            // records the skip with the furthest page reached and closes instead.
            if (backStackCount == 1) {
                trackQuestSkipped();
                finish();
            } else {
                // Leaving the intermediate step clears only the weekly time slot. The day stays
                // chosen, and the time picker can be chosen again without a stale slot.
                if (currentFragment instanceof SessionScheduleIntermediateFragment) {
                    if (isWeeklySessionSet())
                        unselectWeeklyTimeSlotPosition();
                }
                super.onBackPressed();
            }
        }
    }

    /**
     * Sets up the layout and bindings, stores the locale-dependent date pattern, resets
     * selections, opens the gender step, prepares the support widget, and records that the quest
     * started.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_session_schedule);
        ButterKnife.bind(this);
        setFullScreenActivity(this);

        // Kept in US English for the analytics day names, independent of the display locale chosen
        // below.
        dayFormat = new SimpleDateFormat("EEEE", Locale.US);

        // German users see day-first dates; all other languages see month-first US dates.
        // goToChooseDay repeats this same choice.
        if (MyDateUtils.getCurrentLocale().getLanguage().equals("de")) {
            dayDatePattern = "EEEE, d MMM";
            locale = Locale.GERMAN;
        } else {
            dayDatePattern = "EEEE, MMM d";
            locale = Locale.US;
        }

        // Resets all selections and sets no gender preference; the availability is fetched once a
        // gender (or no preference) is picked.
        setSelectedTherapistGender(0);

        setHeader(R.string.session_header);
        goToChooseTherapistGender();
        // The Beacon id is read from shared preferences. When nothing is stored, it falls back to
        // the same placeholder string used as the lookup default.
        String beaconId = MySharedPrefUtils.getValueString(sharedPreferences, "melvinia", "YOUR_MELVINIA_BEACON_ID");
        if (TextUtils.isEmpty(beaconId)) beaconId = "YOUR_MELVINIA_BEACON_ID";

        // The widget is reset and rebuilt with this activity as context. Logout then clears any
        // earlier identity before identifyForSupport runs.
        getBeaconUtil().reset(true);
        new Beacon.Builder().withContext(this) // context (Activity / Application)
                .withBeaconId(beaconId).build();


        Beacon.logout();
        getBeaconUtil().identifyForSupport();

        trackQuestStarted();
    }

    /**
     * Closing the therapist screen reuses onBackPressed, so the same back-stack rules apply,
     * including the one-entry case that finishes the activity.
     */
    @Override
    public void closeTherapistInfoScreen() {
        onBackPressed();
    }

    /**
     * The shared failure path for every request. It logs the method, adds the HTTP code only when
     * it is non-negative (network failures pass -1), and shows the error step.
     */
    public final void onRequestFailed(String requestMethod, int responseCode) {
        MyFunctionUtils.printLog("feel-app-retrofit", "REST API: " + requestMethod + " failed!" + (responseCode >= 0 ? " Error code = " + responseCode : ""), true);
        goToStepError();
    }


    /**
     * Leaving through this handler counts as skipping the quest. lastPageViewed is sent before
     * finish closes the activity.
     */
    @OnClick(2131362007)
    public void onCloseClicked() {
        trackQuestSkipped();
        finish();
    }

    /**
     * Sends the intro day as a US English weekday name, formatted from the date of the picked
     * timetable entry.
     */
    public final void trackIntroDaySelected(Date date) {
        try {
            JSONObject props = new JSONObject();
            props.put("Day", dayFormat.format(date));
            getMixpanelAPI().track("Introductory session day selected", props);
            MyFunctionUtils.printLog("feel-app-mixpanel", "'MelviNia beacon opened' event sent to mixpanel.", false);
        } catch (JSONException e) {
            MyFunctionUtils.printLog("feel-app-mixpanel", "Unable to send 'Melvinia beacon opened' event to mixpanel.", true);
        }
    }

    /**
     * Sends the weekly day as a name looked up by weeklyDayPosition, so a -1 position sends "".
     */
    public final void trackWeeklyDaySelected() {
        try {
            JSONObject props = new JSONObject();
            props.put("Day", getDayName(weeklyDayPosition));
            getMixpanelAPI().track("Weekly sessions day selected", props);
            MyFunctionUtils.printLog("feel-app-mixpanel", "'MelviNia beacon opened' event sent to mixpanel.", false);
        } catch (JSONException e) {
            MyFunctionUtils.printLog("feel-app-mixpanel", "Unable to send 'Melvinia beacon opened' event to mixpanel.", true);
        }
    }

    /**
     * Looks up the day name in the daysArray resource and capitalizes it, so "MONDAY" becomes
     * "Monday". An index outside the array, including -1, is caught and gives "".
     */
    public final String getDayName(int day) {
        try {

            String[] daysArray = getResources().getStringArray(R.array.daysArray);
            String dayName = daysArray[day];
            return dayName.substring(0, 1) + dayName.substring(1).toLowerCase();
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Books the chosen intro and the whole weekly series in one request. When offline, nothing is
     * sent. On success, it records quest completion and continues to fetchSessionInfo. Both the
     * intro and weekly selections must be set, because their start times are read directly.
     */
    public void scheduleSessions() {

        if (!MyFunctionUtils.isConnectedToNetwork(this)) {
            MyPopupUtils.showNoInternetPopup(this, null);
            return;
        }

        HashMap<String, Object> postBody = new HashMap<>();
        // Both start times are millisecond strings, while lastWeeklyStartTime is in seconds (see
        // getLastWeeklyStartTime).
        postBody.put("introStartTime", getIntroStartTime());
        postBody.put("firstWeeklyStartTime", getWeeklyStartTime());
        postBody.put("lastWeeklyStartTime", getLastWeeklyStartTime());
        // Always sends an empty skipped-sessions array.
        postBody.put("skippedSessions", new int[]{});

        // With no preference (0), the gender key is left out of the body altogether.
        if (therapistGender != 0) {
            postBody.put("therapistGender", getGenderLabel(therapistGender));
        }

        Call<ResponseBody> scheduleUserSessionsResponse = getRestApi().scheduleUserSessions(postBody);

        ProgressDialogCallback<ResponseBody> scheduleUserSessionsResponseProgressDialogCallback = new ProgressDialogCallback<ResponseBody>(this) {
            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                super.onFailure(call, t);
                onRequestFailed("scheduleUserSessions", -1);
            }

            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                super.onResponse(call, response);

                if (response.isSuccessful()) {
                    trackQuestCompleted();
                    MyFunctionUtils.printLog("feel-app-retrofit", "scheduleUserSessions successful");
                    fetchSessionInfo();
                } else {
                    onRequestFailed("scheduleUserSessions", response.code());
                }
            }
        };

        scheduleUserSessionsResponseProgressDialogCallback.showProgressDialog();

        MyFunctionUtils.printLog("feel-app-retrofit", "REST API call: scheduleUserSessions", false);
        scheduleUserSessionsResponse.enqueue(scheduleUserSessionsResponseProgressDialogCallback);
    }

    /**
     * Stores the chosen day for the given type, clears that type's time slot, and sorts the day's
     * slots by time of day. It then opens the time picker and sends the day-selected event. The
     * intro timetable is rebuilt with the activity's pattern and locale, so the index matches the
     * list the day picker showed.
     */
    public void setSelectedDayPosition(int selectedDayPosition, String day) {
        Comparator<String> datesComparator = SessionScheduleActivity::compareDays;
        if (day.equals(type_of_session.INTRO_SESSION)) {
            introDayPosition = selectedDayPosition;
            introTimeSlotPosition = -1;
            SessionTimeSlotsListModel itemByIndex = introAvailability.getTimeTable(dayDatePattern, locale).get(selectedDayPosition);
            introTimeSlots = itemByIndex.getTimeSlotsList();
            Collections.sort(introTimeSlots, datesComparator);
            goToChooseTime(introTimeSlots, day);
            trackIntroDaySelected(itemByIndex.getDate());

        } else {
            weeklyDayPosition = selectedDayPosition;
            weeklyTimeSlotPosition = -1;
            final SessionTimeSlotsListModel selectedDate = weeklyAvailability.getTimeTable().get(selectedDayPosition);
            weeklyTimeSlots = selectedDate.getTimeSlotsList();
            Collections.sort(weeklyTimeSlots, datesComparator);
            goToChooseTime(weeklyTimeSlots, day);
            trackWeeklyDaySelected();
        }
    }

    /**
     * Compares two millisecond strings by time of day only. set(0, 0, 0) moves both calendars to
     * the same date while keeping hours, minutes, seconds and milliseconds. Example: 09:00 on
     * Monday and 08:30 on Tuesday compare as 1800000 ms, so the Monday slot sorts later.
     */
    public static int compareDays(String firstDateMillis, String secondDateMillis) {
        Date dateff = new Date(Long.parseLong(firstDateMillis));
        Date dateSecond = new Date(Long.parseLong(secondDateMillis));

        Calendar cff = Calendar.getInstance();
        cff.setTime(dateff);
        cff.set(0, 0, 0);

        Calendar cfs = Calendar.getInstance();
        cfs.setTime(dateSecond);
        cfs.set(0, 0, 0);

        // After the dates are equalized, the difference is under one day in milliseconds, which
        // fits in an int.
        return (int) (cff.getTime().getTime() - cfs.getTime().getTime());
    }

    /**
     * Changing the gender clears every day and slot choice, because availability is fetched per
     * gender and old indexes would point into a different list.
     */
    public void setSelectedTherapistGender(int therapistGender) {

        this.therapistGender = therapistGender;
        weeklyTimeSlotPosition = -1;
        weeklyDayPosition = -1;
        introTimeSlotPosition = -1;
        introDayPosition = -1;
    }

    /**
     * Stores the chosen slot and goes to the intermediate step. Picking an intro slot also clears
     * both weekly choices, because weekly availability is fetched only after the intro is
     * prebooked.
     */
    public void setSelectedTimeSlotPosition(int selectedTimeSlotPosition, String type) {
        if (type.equals(type_of_session.INTRO_SESSION)) {
            introTimeSlotPosition = selectedTimeSlotPosition;
            weeklyDayPosition = -1;
            weeklyTimeSlotPosition = -1;
        } else {
            weeklyTimeSlotPosition = selectedTimeSlotPosition;
        }
        goToIntermediate();
    }

    /**
     * Clears earlier forms and prefills the support contact form with the day-related subject and
     * message. It adds one custom field holding the stored participant id (default "0"). The form
     * opens and the event is tracked only when Beacon is enabled.
     */
    public void showBeaconForDay(String type) {
        Beacon.contactFormReset();
        Beacon.prefilledFormReset();

        PreFilledForm timeSubject = new PreFilledForm("",
                getString(R.string.beacon_day_time_subject),
                getString(R.string.beacon_day_message),
                Collections.singletonMap(14232, MySharedPrefUtils.getValueString(getSharedPreferences(), "participant_id_pref", "0")),
                new ArrayList<>());
        Beacon.addPreFilledForm(timeSubject);
        if (Beacon.isEnabled()) {
            BeaconActivity.open(SessionScheduleActivity.this, BeaconScreens.CONTACT_FORM_SCREEN, new ArrayList<String>());
            trackBeaconOpened(type, "Day");
        }
    }

    /**
     * Same contact-form setup, but with the no-slots message. It is tracked with the
     * NO_SCHEDULE_DAYS type and no "About" property.
     */
    public void showBeaconForNoSchedulingDays() {

        Beacon.contactFormReset();
        Beacon.prefilledFormReset();
        PreFilledForm noSlotsSubject = new PreFilledForm("",
                getString(R.string.beacon_day_time_subject),
                getString(R.string.no_slots_schedule),
                Collections.singletonMap(14232, MySharedPrefUtils.getValueString(getSharedPreferences(), "participant_id_pref", "0")),
                new ArrayList<>());
        Beacon.addPreFilledForm(noSlotsSubject);

        if (Beacon.isEnabled()) {
            BeaconActivity.open(SessionScheduleActivity.this, BeaconScreens.CONTACT_FORM_SCREEN, new ArrayList<String>());
            trackBeaconOpened(type_of_session.NO_SCHEDULE_DAYS, null);
        }
    }

    /**
     * Same as showBeaconForDay, but with the time-related message and "Time" as the tracked
     * subject.
     */
    public void showBeaconForTime(String type) {
        Beacon.contactFormReset();
        Beacon.prefilledFormReset();

        PreFilledForm timeSubject = new PreFilledForm("",
                getString(R.string.beacon_day_time_subject),
                getString(R.string.beacon_time_message),
                Collections.singletonMap(14232, MySharedPrefUtils.getValueString(getSharedPreferences(), "participant_id_pref", "0")),
                new ArrayList<>());
        Beacon.addPreFilledForm(timeSubject);
        if (Beacon.isEnabled()) {
            BeaconActivity.open(SessionScheduleActivity.this, BeaconScreens.CONTACT_FORM_SCREEN, new ArrayList<String>());
            trackBeaconOpened(type, "Time");
        }
    }

    /**
     * Intro and no-schedule-days openings count as the onboarding entry point, and every other
     * type counts as weekly. "About" is added only when it is non-null.
     */
    public final void trackBeaconOpened(String type, String about) {
        try {
            JSONObject props = new JSONObject();
            props.put("Entry point", type.equals(type_of_session.INTRO_SESSION) || type.equals(type_of_session.NO_SCHEDULE_DAYS) ? "Onboarding session" : "Weekly session");
            if (about != null) props.put("About", about);

            getMixpanelAPI().track("Melvinia beacon opened", props);
            MyFunctionUtils.printLog("feel-app-mixpanel", "'MelviNia beacon opened' event sent to mixpanel.", false);
        } catch (JSONException e) {
            MyFunctionUtils.printLog("feel-app-mixpanel", "Unable to send 'Melvinia beacon opened' event to mixpanel.", true);
        }
    }

    /**
     * Takes a string resource id, not literal text.
     */
    public void setHeader(int header) {
        sessionScheduleHeader.setText(header);
    }

    public void showHeader() {
        headerGroup.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideHeader() {
        headerGroup.setVisibility(View.GONE);
    }

    @Override
    @Nullable
    public String getTherapistAvatarUrl() {
        return therapistAvatarUrl;
    }

    @Override
    @Nullable
    public String getTherapistBio() {
        return therapistBio;
    }

    /**
     * True only when both the day and the time slot of that kind are chosen, that is, neither
     * index is still -1.
     */
    public boolean isFirstSessionSet() {
        return introDayPosition != -1 && introTimeSlotPosition != -1;
    }

    public boolean isWeeklySessionSet() {
        return weeklyDayPosition != -1 && weeklyTimeSlotPosition != -1;
    }

    /**
     * Both start-time getters index the sorted slot lists directly. They throw if the list is
     * still null or the position is -1.
     */
    public final String getIntroStartTime() {
        return introTimeSlots.get(introTimeSlotPosition);
    }

    public final String getWeeklyStartTime() {
        return weeklyTimeSlots.get(weeklyTimeSlotPosition);
    }

    public final void trackQuestCompleted() {
        try {
            JSONObject props = new JSONObject();
            props.put("Quest name", "Schedule Sessions");
            getMixpanelAPI().track("Onboarding quest completed", props);
            MyFunctionUtils.printLog("feel-app-mixpanel", "Onboarding quest completed action sent to mixpanel.");
        } catch (JSONException e) {
            MyFunctionUtils.printLog("feel-app-mixpanel", "Unable to send data for Onboarding quest completed action to mixpanel.", true);
        }
    }

    /**
     * Includes lastPageViewed, so the skip event shows whether the user left at the intro, day or
     * time step.
     */
    public final void trackQuestSkipped() {
        try {
            JSONObject props = new JSONObject();
            props.put("Quest name", "Schedule Sessions");
            props.put("Last page viewed", lastPageViewed);
            getMixpanelAPI().track("Onboarding quest skipped", props);
            MyFunctionUtils.printLog("feel-app-mixpanel", "Onboarding quest skipped action sent to mixpanel.", false);
        } catch (JSONException e) {
            MyFunctionUtils.printLog("feel-app-mixpanel", "Unable to send data for Onboarding quest skipped action to mixpanel.", true);
        }
    }

    public final void trackQuestStarted() {
        try {
            JSONObject props = new JSONObject();
            props.put("Quest name", "Schedule Sessions");
            getMixpanelAPI().track("Onboarding quest started", props);
            MyFunctionUtils.printLog("feel-app-mixpanel", "Onboarding quest started action sent to mixpanel.");
        } catch (JSONException e) {
            MyFunctionUtils.printLog("feel-app-mixpanel", "Unable to send data for Onboarding quest started action to mixpanel.", true);
        }
    }

    /**
     * Copies the booked session's figures into analytics profile and super properties. The program
     * duration is recorded as the number of sessions scheduled.
     */
    public final void setMixpanelProperties(SessionModel response) {
        logMixpanelPeopleProperty("Sessions scheduled", response.getProgramDuration());
        logMixpanelPeopleProperty("Sessions completed", response.getSessionsCompleted());
        logMixpanelPeopleProperty("Session duration", response.getSessionDuration());

        logMixpanelSuperProperty("Sessions completed", response.getSessionsCompleted());
        logMixpanelSuperProperty("Session duration", response.getSessionDuration());
    }

    /**
     * Sends one event describing the full booking. It returns early when no intro timetable is
     * cached or introTimeSlotPosition is past its last index. The start times are formatted in UTC
     * as "yyyy-MM-dd'T'HH:mm:ss".
     */
    public final void trackSessionsScheduled() {
        if (timetable == null || timetable.isEmpty()) return;
        if (!(introTimeSlotPosition <= timetable.size() - 1)) return;

        try {
            JSONObject props = new JSONObject();

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            String startTimeOnboardingSession = sdf.format(new Date(Long.parseLong(getIntroStartTime())));
            String startTimeWeeklySession = sdf.format(new Date(Long.parseLong(getWeeklyStartTime())));
            // getLastWeeklyStartTime returns seconds, so the value is multiplied by 1000 before
            // building the Date. The other two start times are already in milliseconds.
            String endTimeLastSession = sdf.format(new Date(Long.parseLong(getLastWeeklyStartTime()) * 1000));

            // The day is taken from the cached intro timetable at introDayPosition. When no gender
            // was chosen, the event records "No preference".
            props.put("Day of onboarding session", dayFormat.format(timetable.get(introDayPosition).getDate()));
            props.put("Time slot of onboarding session", getTimeSlotOfIntroSession());
            String gender = getGenderLabel(therapistGender);
            props.put("Preferred therapist gender", gender == null ? "No preference" : gender);
            props.put("Therapist name",  getTherapistName());
            props.put("Day of weekly sessions", getDayName(weeklyDayPosition));
            props.put("Time slot of weekly sessions", getTimeSlotOfWeeklySession());
            props.put("Introductory session", startTimeOnboardingSession);
            props.put("First week session", startTimeWeeklySession);
            props.put("Last week session", endTimeLastSession);
            props.put("Number of skipped weeks", getNumberOfSkippedWeeks());
            getMixpanelAPI().track("Sessions scheduled", props);
            MyFunctionUtils.printLog("feel-app-mixpanel", "'Sessions scheduled' event sent to mixpanel.", false);
        } catch (JSONException e) {
            MyFunctionUtils.printLog("feel-app-mixpanel", "Unable to send 'Sessions scheduled' event to mixpanel.", true);
        }
    }

    /**
     * Called from onBackPressed when leaving the intermediate step, so the weekly day stays chosen
     * and only the time is cleared.
     */
    public void unselectWeeklyTimeSlotPosition() {
        weeklyTimeSlotPosition = -1;
    }

    /**
     * Holds the chosen intro slot on the server before weekly slots are offered. When offline,
     * nothing is sent. On success, it moves on to fetchWeeklyAvailability. Unlike
     * scheduleSessions, it always includes the gender key, even when the label is null.
     */
    public final void prebookIntro() {
        if (!MyFunctionUtils.isConnectedToNetwork(this)) {
            MyPopupUtils.showNoInternetPopup(this, null);
            return;
        }

        HashMap<String, String> postBody = new HashMap<>();
        postBody.put("startTime", getIntroStartTime());
        postBody.put("therapistGender", getGenderLabel(therapistGender));

        Call<ResponseBody> prebookIntroSessionResponse = getRestApi().prebookIntroSession(postBody);

        ProgressDialogCallback<ResponseBody> prebookIntroSessionResponseProgressDialogCallback = new ProgressDialogCallback<ResponseBody>(this) {
            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                super.onFailure(call, t);
                onRequestFailed("prebookIntroSession", -1);
            }

            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                super.onResponse(call, response);

                if (response.isSuccessful()) {
                    MyFunctionUtils.printLog("feel-app-retrofit", "PRE BOOK-SESSION");
                    fetchWeeklyAvailability();
                } else {
                    onRequestFailed("prebookIntroSession", response.code());
                }
            }
        };

        prebookIntroSessionResponseProgressDialogCallback.showProgressDialog();

        MyFunctionUtils.printLog("feel-app-retrofit", "REST API call: prebookIntroSession", false);
        prebookIntroSessionResponse.enqueue(prebookIntroSessionResponseProgressDialogCallback);
    }

    /**
     * Loads weekly slots for the chosen gender and opens the weekly day picker. A successful
     * response with a null body leaves the current screen unchanged, with no error step.
     */
    public final void fetchWeeklyAvailability() {
        if (!MyFunctionUtils.isConnectedToNetwork(this)) {
            MyPopupUtils.showNoInternetPopup(this, null);
            return;
        }

        final Call<SessionWeeklyAvailabilityModel> introAvailability = getRestApi().getWeeklySessionsAvailability("Weekly", getGenderLabel(therapistGender));

        ProgressDialogCallback<SessionWeeklyAvailabilityModel> getWeeklySessionsAvailabilityCallback = new ProgressDialogCallback<SessionWeeklyAvailabilityModel>(this) {
            @Override
            public void onFailure(@NonNull Call<SessionWeeklyAvailabilityModel> call, @NonNull Throwable t) {
                super.onFailure(call, t);
                onRequestFailed("getWeeklySessionsAvailability", -1);
            }

            @Override
            public void onResponse(@NonNull Call<SessionWeeklyAvailabilityModel> call, @NonNull Response<SessionWeeklyAvailabilityModel> response) {
                super.onResponse(call, response);

                if (response.isSuccessful()) {
                    MyFunctionUtils.printLog("feel-app-retrofit", "GET-SESSION RETRIEVED WEEKLY");

                    SessionWeeklyAvailabilityModel availability = response.body();

                    if (availability != null) {
                        weeklyAvailability = availability;
                        goToChooseDay(SessionScheduleActivity.type_of_session.WEEKLY_SESSION);
                    }

                } else {
                    onRequestFailed("getWeeklySessionsAvailability", response.code());
                }
            }
        };

        getWeeklySessionsAvailabilityCallback.showProgressDialog();

        MyFunctionUtils.printLog("feel-app-retrofit", "REST API call: getWeeklySessionsAvailability", false);
        introAvailability.enqueue(getWeeklySessionsAvailabilityCallback);
    }

    /**
     * Entering the weekly stage always prebooks the intro first. Weekly availability is loaded
     * only after that request succeeds.
     */
    public void goToSetWeeklySessions() {
        prebookIntro();
    }

    /**
     * Uses the same guards as trackSessionsScheduled. It sends the intro day from the cached
     * timetable together with the formatted time range.
     */
    public void logMixPanelIntroConfirmationDisplayed() {
        if (timetable == null || timetable.isEmpty()) return;
        if (!(introTimeSlotPosition <= timetable.size() - 1)) return;

        try {
            JSONObject props = new JSONObject();
            props.put("Day", dayFormat.format(timetable.get(introDayPosition).getDate()));
            props.put("Time", getTimeSlotOfIntroSession());
            getMixpanelAPI().track("Introductory session confirmation displayed", props);
            MyFunctionUtils.printLog("feel-app-mixpanel", "'Introductory session confirmation displayed' event sent to mixpanel.", false);
        } catch (JSONException e) {
            MyFunctionUtils.printLog("feel-app-mixpanel", "Unable to send 'Introductory session confirmation displayed' event to mixpanel.", true);
        }
    }

    /**
     * Sends the weekly day name and the formatted weekly start time. Both need a valid weekly
     * selection.
     */
    public void logMixPanelWeeklyConfirmationDisplayed() {
        try {
            JSONObject props = new JSONObject();
            props.put("Day", getDayName(weeklyDayPosition));
            props.put("Time", getTimeOfWeeklySession());
            getMixpanelAPI().track("Weekly sessions confirmation displayed", props);
            MyFunctionUtils.printLog("feel-app-mixpanel", "'Weekly sessions confirmation displayed' event sent to mixpanel.", false);
        } catch (JSONException e) {
            MyFunctionUtils.printLog("feel-app-mixpanel", "Unable to send 'Weekly sessions confirmation displayed' event to mixpanel.", true);
        }
    }

    /**
     * Sends a generic page-loaded event, using the given text as the page name.
     */
    public void logMixpanelSessionSchedulePageLoaded(String message) {
        try {
            JSONObject props = new JSONObject();
            props.put("Page name", message);
            getMixpanelAPI().track("Page loaded", props);
            MyFunctionUtils.printLog("feel-app-mixpanel", "Session Schedule page loaded action sent to mixpanel.");
        } catch (JSONException e) {
            MyFunctionUtils.printLog("feel-app-mixpanel", "Unable to send data for Session Schedule page loaded action to mixpanel.", true);
        }
    }

    /**
     * Returns "" instead of null, so the NonNull contract holds even before fetchSessionInfo has
     * run.
     */
    @NonNull
    @Override
    public String getTherapistName() {
        return therapistName == null ? "" : therapistName;
    }

    /**
     * Unlike getTherapistName, this getter and getTherapistEducation return null until
     * fetchSessionInfo has filled the fields.
     */
    public String getBio() {
        return therapistBio;
    }

    @Override
    public String getTherapistEducation() {
        return therapistEducation;
    }
}

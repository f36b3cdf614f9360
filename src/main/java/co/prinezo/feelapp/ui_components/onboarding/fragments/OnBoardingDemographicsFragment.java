/*
 * Collects a user's onboarding demographics: name, birthday, sex and, when feature flags in shared
 * preferences allow it, dominant hand, wristband hand and sleep-mode times. It then passes them to
 * the host activity for upload. When the view is created, the fragment binds its views and logs a
 * page-load analytics event. It also builds the birthday picker, sends the system language before
 * fetching localized gender labels, builds or hides the hand and sleep dialogs, and fills hints
 * from saved preferences. Each dialog writes its choice into a public field and shows it as the
 * input's hint rather than its text. On continue, every required field is checked, and the chosen
 * sex label is mapped back to a fixed code before the activity's callPutUserMetadata is called;
 * otherwise a notice popup appears.
 */
package co.prinezo.feelapp.ui_components.onboarding.fragments;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.os.ConfigurationCompat;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.prinezo.feelapp.R;
import co.prinezo.feelapp.retrofit.NoDialogCallback;
import co.prinezo.feelapp.retrofit.ProgressDialogCallback;
import co.prinezo.feelapp.retrofit.responses.LocalizedGenderOptionsModel;
import co.prinezo.feelapp.ui_components.BaseFragment;
import co.prinezo.feelapp.ui_components.BaseUserMetadataActivity;
import co.prinezo.feelapp.utilities.MyDateUtils;
import co.prinezo.feelapp.utilities.MyFunctionUtils;
import co.prinezo.feelapp.utilities.MyPopupUtils;
import co.prinezo.feelapp.utilities.MySharedPrefUtils;

import java.time.LocalTime;
import java.time.format.DateTimeParseException;
import java.util.Calendar;
import java.util.Locale;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as the listener of its own birthday DatePickerDialog, so a confirmed date arrives in
 * onDateSet below.
 */
public class OnBoardingDemographicsFragment extends BaseFragment implements DatePickerDialog.OnDateSetListener
{
    /**
     * Bound by ButterKnife in onCreateView. The name is the only input whose text is read back;
     * every other input below shows its value only through setHint, and validation reads the
     * matching field instead.
     */
    @BindView(R.id.fragment_onboarding_demographics_name_input)
    EditText nameEditText;
    @BindView(R.id.fragment_onboarding_demographics_sex_input)
    TextView sexEditText;
    @BindView(R.id.fragment_onboarding_demographics_birthday_input)
    TextView birthdayEditText;
    @BindView(R.id.fragment_onboarding_demographics_dominant_hand_input)
    TextView dominantHandEditText;
    /**
     * Hidden in loadGenderOptions when the wristband-hand flag is off, which also removes the
     * wristband input inside it.
     */
    @BindView(R.id.fragment_onboarding_demographics_wristband_hand_wrapper)
    LinearLayout wristbandHandWrapper;
    @BindView(R.id.fragment_onboarding_demographics_wristband_hand_input)
    TextView wristbandHandEditText;
    /**
     * Hidden in loadGenderOptions when the sleep-mode flag is off, taking the bedtime, wake-up and
     * start-after inputs with it.
     */
    @BindView(R.id.fragment_onboarding_demographics_sleep_mode_wrapper)
    LinearLayout sleepModeWrapper;
    @BindView(R.id.fragment_onboarding_demographics_sleep_mode_bedtime_input)
    TextView bedtimeEditText;
    @BindView(R.id.fragment_onboarding_demographics_sleep_mode_wake_up_input)
    TextView wakeUpEditText;
    @BindView(R.id.fragment_onboarding_demographics_sleep_mode_start_after_input)
    TextView startAfterEditText;

    public DatePickerDialog birthdayDatePicker;
    /**
     * Holds the localized label the user picked or that was saved, not the code sent on continue.
     * onCreate sets it to an empty string because onViewClicked calls isEmpty on it directly.
     */
    public String sex;
    /**
     * Always stored day-first as dd/MM/yyyy by onDateSet, whatever order the hint shows.
     */
    public String birthday;
    public AlertDialog.Builder sexDialogBuilder;
    public String dominantHand;
    public String wristbandHand;
    public String sleepStartAfter;
    /**
     * The display strings are what the hints show and what onViewClicked checks for presence. The
     * matching bedtimeValue and wakeUpValue fields hold the formatSleepModeTime result that is
     * actually sent.
     */
    public String bedtimeDisplay;
    public String wakeUpDisplay;
    public AlertDialog.Builder dominantHandDialogBuilder;
    public AlertDialog.Builder wristbandHandDialogBuilder;
    public TimePickerDialog bedtimePickerDialog;
    public TimePickerDialog wakeUpPickerDialog;
    public AlertDialog.Builder sleepStartAfterDialogBuilder;
    /**
     * Set together with its display string in onBedtimeSet or loadSavedProfile; stays null until
     * one of them succeeds.
     */
    public String bedtimeValue;
    public String wakeUpValue;
    /**
     * Keeps the same labels the sex dialog offered, so onViewClicked can compare the chosen label
     * against them. Filled by whichever gender callback runs, or in onViewClicked if none has run
     * yet.
     */
    public LocalizedGenderOptionsModel genderOptions;

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them.
     */
    public OnBoardingDemographicsFragment() { }

    /**
     * Fires a request with no progress dialog and only logs the result. Retrofit calls onResponse
     * for any HTTP reply, including error statuses, and onFailure only for transport or conversion
     * errors.
     */
    public final void sendAppendProperties()
    {
        Call<ResponseBody> call = getRestApi().appendProperties();

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, Response<ResponseBody> response) {
                MyFunctionUtils.printLog("feel-app-retrofit", "APPEND PROPERTIES SUCCESSFUL");
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, Throwable t) {
                MyFunctionUtils.printLog("feel-app-retrofit", "APPEND PROPERTIES FAILED");
            }
        });
    }

    /**
     * Common shape of the list-dialog handlers: dismiss the dialog, store options[which], and show
     * it as the hint. which is the tapped row index, so options must be the same array given to
     * setItems.
     */
    private void onDominantHandSelected(final String[] options, DialogInterface dialog, int which)
    {
        dialog.dismiss();
        dominantHand = options[which];
        dominantHandEditText.setHint(dominantHand);
    }

    /**
     * Same steps as onDominantHandSelected; both dialogs are built from the same
     * profile_hand_values array.
     */
    private void onWristbandHandSelected(final String[] options, DialogInterface dialog, int which)
    {
        dialog.dismiss();
        wristbandHand = options[which];
        wristbandHandEditText.setHint(wristbandHand);
    }

    /**
     * Keeps two forms of the picked time. For hour 22 and minute 5, the zero-padded string 22:05
     * goes through formatSleepModeTimeDisplay for the hint, while formatSleepModeTime(22, 5)
     * becomes the value sent on continue.
     */
    private void onBedtimeSet(final TimePicker view, final int hourOfDay, final int minute)
    {
        bedtimeDisplay = MyFunctionUtils.formatSleepModeTimeDisplay(String.format(Locale.getDefault(),"%02d:%02d", hourOfDay, minute), getContext());
        bedtimeValue = MyFunctionUtils.formatSleepModeTime(hourOfDay, minute);

        bedtimeEditText.setHint(bedtimeDisplay);
    }

    /**
     * Mirrors onBedtimeSet for the wake-up time, filling wakeUpDisplay and wakeUpValue.
     */
    private void onWakeUpSet(final TimePicker view, final int hourOfDay, final int minute)
    {
        wakeUpDisplay = MyFunctionUtils.formatSleepModeTimeDisplay(String.format(Locale.getDefault(),"%02d:%02d", hourOfDay, minute), getContext());
        wakeUpValue = MyFunctionUtils.formatSleepModeTime(hourOfDay, minute);

        wakeUpEditText.setHint(wakeUpDisplay);
    }

    /**
     * The row text itself, not an index, becomes sleepStartAfter and is sent as is.
     */
    private void onSleepStartAfterSelected(final String[] options, DialogInterface dialog, int which)
    {
        dialog.dismiss();
        sleepStartAfter = options[which];
        startAfterEditText.setHint(sleepStartAfter);
    }

    /**
     * Builds the birthday dialog opening on today's date. When the fragment is not attached, it
     * returns early and birthdayDatePicker keeps the null set in onCreate.
     */
    public final void setupBirthdayPicker()
    {
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        Context context = getContext();

        if (context == null)
        {
            return;
        }

        birthdayDatePicker = new DatePickerDialog(context, this, calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

        // Clicks the first touchable view inside the DatePicker; onViewClicked repeats this before
        // every show.
        birthdayDatePicker.getDatePicker().getTouchables().get(0).performClick();
        // Caps the selectable date at the current time minus a fixed offset in milliseconds, so no
        // later birthday can be picked. The cap is computed once here, not each time the dialog
        // opens.
        birthdayDatePicker.getDatePicker().setMaxDate(System.currentTimeMillis() - 568025136000L);
    }

    /**
     * Starts two chained requests that end in building the sex dialog, then synchronously builds
     * or hides the hand and sleep sections. If the fragment is detached at entry, nothing happens
     * at all, including the hiding.
     */
    public final void loadGenderOptions()
    {
        // This context is captured by the callbacks below, which build the sex dialog only after
        // the responses arrive.
        Context context = getContext();
        if (context == null)
        {
            return;
        }

        Call<LocalizedGenderOptionsModel> remoteGenderOptionsCall = getRestApi().getLocalizedGenderOptions();

        // Each override calls the ProgressDialogCallback super method first and then builds
        // sexDialogBuilder. Until one of them runs, sexDialogBuilder keeps the null set in
        // onCreate.
        ProgressDialogCallback<LocalizedGenderOptionsModel> callback = new ProgressDialogCallback<LocalizedGenderOptionsModel>(getContext()) {
            @Override
            public void onResponse(@NonNull Call<LocalizedGenderOptionsModel> call, @NonNull Response<LocalizedGenderOptionsModel> response)
            {
                super.onResponse(call, response);

                if (response.isSuccessful())
                {
                    MyFunctionUtils.printLog("feel-app-retrofit", "GET-GENDERS SUCCESS");

                    LocalizedGenderOptionsModel options = response.body();

                    // A successful reply with no body, or a fragment no longer attached, leaves
                    // the sex dialog unbuilt. The activity check matters because getResources()
                    // throws on a detached fragment.
                    if (options == null || getActivity() == null) { return; }

                    sexDialogBuilder = new AlertDialog.Builder(context);
                    sexDialogBuilder.setTitle(getResources().getString(R.string.onboarding_sex));

                    genderOptions = options;

                    // Row order fixes the meaning of which: 0 is the male label, 1 female, 2
                    // other. genderOptions keeps exactly these labels for the lookup in
                    // onViewClicked.
                    final String[] genders = {genderOptions.getMale(), genderOptions.getFemale(), genderOptions.getOther()};

                    sexDialogBuilder.setItems(genders, (dialog, which) -> onGenderSelected(genders, dialog, which));
                }
                else
                {
                    // An HTTP error reply falls back to the app's string resources for both the
                    // dialog rows and genderOptions, so the chosen label still matches at continue
                    // time.
                    if (getActivity() == null) { return; }

                    MyFunctionUtils.printLog("feel-app-retrofit", "GET-GENDERS FAILURE");

                    sexDialogBuilder = new AlertDialog.Builder(context);
                    sexDialogBuilder.setTitle(getResources().getString(R.string.onboarding_sex));

                    final String[] genders = {
                            getResources().getString(R.string.male),
                            getResources().getString(R.string.female),
                            getResources().getString(R.string.gender_other)
                    };

                    genderOptions = new LocalizedGenderOptionsModel();
                    genderOptions.setMale(getResources().getString(R.string.male));
                    genderOptions.setFemale(getResources().getString(R.string.female));
                    genderOptions.setOther(getResources().getString(R.string.gender_other));

                    sexDialogBuilder.setItems(genders, (dialog, which) -> onDefaultGenderSelected(genders, dialog, which));
                }
            }

            @Override
            public void onFailure(@NonNull Call<LocalizedGenderOptionsModel> call, @NonNull Throwable t)
            {
                super.onFailure(call, t);

                // A transport failure takes the same resource-label fallback as an HTTP error
                // reply.
                if (getActivity() == null) { return; }

                MyFunctionUtils.printLog("feel-app-retrofit", "GET-GENDERS UNEXPECTED FAILURE");

                sexDialogBuilder = new AlertDialog.Builder(context);
                sexDialogBuilder.setTitle(getResources().getString(R.string.onboarding_sex));

                genderOptions = new LocalizedGenderOptionsModel();
                genderOptions.setMale(getResources().getString(R.string.male));
                genderOptions.setFemale(getResources().getString(R.string.female));
                genderOptions.setOther(getResources().getString(R.string.gender_other));

                final String[] genders = {genderOptions.getMale(), genderOptions.getFemale(), genderOptions.getOther()};

                sexDialogBuilder.setItems(genders, (dialog, which) -> onFallbackGenderSelected(genders, dialog, which));
            }

            // The three selection handlers act the same way: they store the tapped label in the
            // outer sex field and show it as the hint.
            private void onGenderSelected(final String[] options, DialogInterface dialog, int which)
            {
                dialog.dismiss();
                sex = options[which];
                sexEditText.setHint(sex);
            }

            private void onFallbackGenderSelected(final String[] options, DialogInterface dialog, int which)
            {
                dialog.dismiss();
                sex = options[which];
                sexEditText.setHint(sex);
            }

            private void onDefaultGenderSelected(final String[] options, DialogInterface dialog, int which)
            {
                dialog.dismiss();
                sex = options[which];
                sexEditText.setHint(sex);
            }
        };

        // Send the system language to the backend before loading the localized gender options
        String fullLocale = ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration()).get(0).getLanguage();

        // The language is read from the device's system configuration rather than the app's
        // resources and is the first entry of its locale list, for example en; it is the only
        // non-null argument.
        Call<ResponseBody> addUserMetadataCall = getRestApi().addUserMetadata(
                null,
                null,
                null,
                fullLocale,
                null,
                null,
                null,
                null,
                null,
                null);

        // Exactly one of onResponse or onFailure runs for a Retrofit call, and both end by
        // enqueuing remoteGenderOptionsCall. The gender request is therefore started once and only
        // after the language request settles.
        NoDialogCallback<ResponseBody> addUserMetadataCallback = new NoDialogCallback<ResponseBody>(getActivity()) {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response)
            {
                super.onResponse(call, response);
                if (response.isSuccessful())
                {
                    MyFunctionUtils.printLog("feel-app-retrofit", "LANGUAGE UPDATED)");
                }
                else
                {
                    MyFunctionUtils.printLog("feel-app-retrofit", "LANGUAGE UPDATE FAILED", true);
                }

                // Chain the requests so we're always guaranteed the call with the new language is completed first
                remoteGenderOptionsCall.enqueue(callback);
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t)
            {
                super.onFailure(call, t);

                MyFunctionUtils.printLog("feel-app-retrofit", "LANGUAGE UPDATE FAILED", true);

                // The gender options are still needed when the language update fails
                remoteGenderOptionsCall.enqueue(callback);
            }
        };

        // Opened before the language request so the progress dialog spans both chained requests.
        callback.showProgressDialog();

        addUserMetadataCall.enqueue(addUserMetadataCallback);

        // The hand builders exist only when this flag is on. When it is off, only the wristband
        // wrapper is hidden, and onViewClicked skips both hand fields in its check and sends null
        // for them.
        if (isWristbandHandEligible())
        {
            final String[] hands = getResources().getStringArray(R.array.profile_hand_values);

            dominantHandDialogBuilder = new AlertDialog.Builder(context);
            dominantHandDialogBuilder.setTitle(R.string.onboarding_dominant_hand);
            dominantHandDialogBuilder.setItems(hands, (dialog, which) -> onDominantHandSelected(hands, dialog, which));

            wristbandHandDialogBuilder = new AlertDialog.Builder(context);
            wristbandHandDialogBuilder.setTitle(R.string.wristband_hand);
            wristbandHandDialogBuilder.setItems(hands, (dialog, which) -> onWristbandHandSelected(hands, dialog, which));
        }
        else
        {
            wristbandHandWrapper.setVisibility(View.GONE);
        }

        if (isSleepModeEligible())
        {
            // Both time pickers open on the hour and minute read once here and follow the device's
            // 12- or 24-hour setting.
            Calendar calendar = Calendar.getInstance();
            bedtimePickerDialog = new TimePickerDialog(getContext(), (view, hourOfDay, minute) ->
                    onBedtimeSet(view, hourOfDay, minute),
                    calendar.get(Calendar.HOUR_OF_DAY),
                    calendar.get(Calendar.MINUTE),
                    DateFormat.is24HourFormat(getContext()));

            wakeUpPickerDialog = new TimePickerDialog(getContext(), (view, hourOfDay, minute) ->
                    onWakeUpSet(view, hourOfDay, minute),
                    calendar.get(Calendar.HOUR_OF_DAY),
                    calendar.get(Calendar.MINUTE),
                    DateFormat.is24HourFormat(getContext()));

            // The dialog rows come from a string array resource.
            final String[] sleepAfterValues = getResources().getStringArray(R.array.settings_fall_asleep_time_values);

            sleepStartAfterDialogBuilder = new AlertDialog.Builder(context);
            sleepStartAfterDialogBuilder.setTitle(R.string.settings_time_to_fall_asleep_title);
            sleepStartAfterDialogBuilder.setItems(sleepAfterValues, (dialog, which) -> onSleepStartAfterSelected(sleepAfterValues, dialog, which));
        }
        else
        {
            sleepModeWrapper.setVisibility(View.GONE);
        }
    }

    /**
     * Sends a page-loaded analytics event tagged with the page name. put can throw JSONException;
     * it is caught and logged, and the event is dropped.
     */
    public final void trackPageLoaded()
    {
        try
        {
            JSONObject properties = new JSONObject();
            properties.put("Page name", "Demographics");

            getMixpanelAPI().track("Page loaded", properties);
            MyFunctionUtils.printLog("feel-app-mixpanel", "Demographics page loaded action sent to mixpanel.", false);
        }
        catch (JSONException exception)
        {
            MyFunctionUtils.printLog("feel-app-mixpanel", "Unable to send data for Demographics page loaded action to mixpanel.", true);
        }
    }

    /**
     * Prefills fields and hints from shared preferences so earlier answers reappear. A hint is set
     * only when its saved value is present, so absent values leave the layout's own hint in place.
     */
    public final void loadSavedProfile()
    {
        // The name is the only value restored as editable text; every later value goes into a
        // field and a hint.
        nameEditText.setText(MySharedPrefUtils.getValueString(getSharedPreferences(), "user_full_name", ""));

        birthday = MySharedPrefUtils.getValueString(getSharedPreferences(), "user_birthday", "");
        if (!birthday.isEmpty())
        {
            birthdayEditText.setHint(birthday);
        }

        // The saved sex is compared with the resource labels ignoring case and replaced by the
        // resource's exact spelling. For example, a saved male becomes Male when R.string.male is
        // Male. The third check uses R.string.other.
        sex = MySharedPrefUtils.getValueString(getSharedPreferences(), "user_sex", "");

        if (sex.equalsIgnoreCase(getResources().getString(R.string.male)))
        {
            sex = getResources().getString(R.string.male);
        }
        if (sex.equalsIgnoreCase(getResources().getString(R.string.female)))
        {
            sex = getResources().getString(R.string.female);
        }
        if (sex.equalsIgnoreCase(getResources().getString(R.string.other)))
        {
            sex = getResources().getString(R.string.other);
        }

        if (!sex.isEmpty())
        {
            sexEditText.setHint(sex);
        }

        // Defaults here are null, unlike sex and birthday, so isStringNullOrEmptyOrBlank guards
        // these values.
        dominantHand = MySharedPrefUtils.getValueString(getSharedPreferences(), "user_dominant_hand", null);
        if (!MyFunctionUtils.isStringNullOrEmptyOrBlank(dominantHand))
        {
            dominantHandEditText.setHint(dominantHand);
        }

        wristbandHand = MySharedPrefUtils.getValueString(getSharedPreferences(), "user_wristband_hand", null);
        if (!MyFunctionUtils.isStringNullOrEmptyOrBlank(wristbandHand))
        {
            wristbandHandEditText.setHint(wristbandHand);
        }

        // The stored start time is formatted for display and then parsed as an ISO time such as
        // 22:30 to rebuild bedtimeValue. If that text is not in ISO form, parse throws and the
        // catch swallows it. bedtimeValue and the hint then stay unset, while bedtimeDisplay keeps
        // the formatted text.
        try {
            bedtimeDisplay = MyFunctionUtils.formatSleepModeTimeDisplay(MySharedPrefUtils.getValueString(getSharedPreferences(), "sleep_start_time", null), getContext());
            LocalTime time = LocalTime.parse(bedtimeDisplay);
            bedtimeValue = MyFunctionUtils.formatSleepModeTime(time.getHour(), time.getMinute());
            if (!MyFunctionUtils.isStringNullOrEmptyOrBlank(bedtimeDisplay))
            {
                bedtimeEditText.setHint(bedtimeDisplay);
            }
        } catch (DateTimeParseException nothingToDo) { /* Nothing to do */ }

        // Same steps for the wake-up time, read from sleep_end_time.
        try {
            wakeUpDisplay = MyFunctionUtils.formatSleepModeTimeDisplay(MySharedPrefUtils.getValueString(getSharedPreferences(), "sleep_end_time", null), getContext());
            LocalTime time = LocalTime.parse(wakeUpDisplay);
            wakeUpValue = MyFunctionUtils.formatSleepModeTime(time.getHour(), time.getMinute());
            if (!MyFunctionUtils.isStringNullOrEmptyOrBlank(wakeUpDisplay))
            {
                wakeUpEditText.setHint(wakeUpDisplay);
            }
        } catch (DateTimeParseException nothingToDo) { /* Nothing to do */ }

        // Shown as the hint only when the saved value is non-blank; otherwise the field may stay
        // null and fail the sleep check on continue.
        sleepStartAfter = MySharedPrefUtils.getValueString(getSharedPreferences(), "sleep_start_after", null);
        if (!MyFunctionUtils.isStringNullOrEmptyOrBlank(sleepStartAfter))
        {
            startAfterEditText.setHint(sleepStartAfter);
        }
    }

    /**
     * Resets the form state whenever the fragment is created. sex and birthday start as empty
     * strings for the isEmpty checks, and the rest as null so the blank checks treat them as
     * unset. genderOptions is not reset here.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        birthdayDatePicker = null;
        sex = "";
        birthday = "";
        sexDialogBuilder = null;
        dominantHand = null;
        wristbandHand = null;
        sleepStartAfter = null;
        bedtimeDisplay = null;
        wakeUpDisplay = null;
        dominantHandDialogBuilder = null;
        wristbandHandDialogBuilder = null;
        bedtimePickerDialog = null;
        wakeUpPickerDialog = null;
        sleepStartAfterDialogBuilder = null;
        bedtimeValue = null;
        wakeUpValue = null;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Binding must happen before the setup calls below, since they read and change bound
        // views.
        View view = inflater.inflate(R.layout.fragment_onboarding_demographics, container, false);
        unbinder = ButterKnife.bind(this, view);

        // loadGenderOptions builds dialogs and hides disabled sections; loadSavedProfile then
        // fills hints, including those of hidden sections.
        trackPageLoaded();
        setupBirthdayPicker();
        loadGenderOptions();
        loadSavedProfile();

        return view;
    }

    /**
     * The picker's month is zero-based, hence month + 1. For year 1990, month 0 and day 5,
     * birthday becomes 05/01/1990. The hint shows 01/05/1990 unless the current locale's language
     * is de, where it shows the stored day-first form.
     */
    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth)
    {
        String day = String.format(Locale.getDefault(),"%02d", dayOfMonth);
        String mon = String.format(Locale.getDefault(),"%02d", (month + 1));
        String yea = String.format(Locale.getDefault(),"%02d", year);

        birthday = day + "/" + mon + "/" + yea;

        String birthdayDisplay = birthday;

        if (!MyDateUtils.getCurrentLocale().getLanguage().equals("de"))
        {
            birthdayDisplay = String.format(Locale.getDefault(),"%02d", month + 1) + "/"
                    + String.format(Locale.getDefault(),"%02d", dayOfMonth) + "/"
                    + String.format(Locale.getDefault(),"%02d", year);
        }

        birthdayEditText.setHint(birthdayDisplay);
        // Keeps the dialog on the chosen date when it is reopened.
        birthdayDatePicker.getDatePicker().updateDate(year, month, dayOfMonth);
    }

    /**
     * One handler serves the continue button and every input. Each input click closes the keyboard
     * and shows the dialog built earlier for it.
     */
    @OnClick({R.id.fragment_onboarding_demographics_continue_btn,
            R.id.fragment_onboarding_demographics_birthday_input,
            R.id.fragment_onboarding_demographics_sex_input,
            R.id.fragment_onboarding_demographics_dominant_hand_input,
            R.id.fragment_onboarding_demographics_sleep_mode_bedtime_input,
            R.id.fragment_onboarding_demographics_sleep_mode_wake_up_input,
            R.id.fragment_onboarding_demographics_sleep_mode_start_after_input,
            R.id.fragment_onboarding_demographics_wristband_hand_input})
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.fragment_onboarding_demographics_continue_btn:

                MyFunctionUtils.closeKeyboard(getActivity());

                // && binds tighter than ||, so each optional section reads as: flag off, or all of
                // its values set. For example, with the sleep flag on and sleepStartAfter null,
                // the check fails and the notice popup appears even when name, sex and birthday
                // are filled.
                if (!sex.isEmpty() &&
                        !nameEditText.getText().toString().isEmpty() &&
                        !birthday.isEmpty() &&
                        (!isWristbandHandEligible() || !MyFunctionUtils.isStringNullOrEmptyOrBlank(dominantHand) && !MyFunctionUtils.isStringNullOrEmptyOrBlank(wristbandHand))&&
                        (!isSleepModeEligible() || !MyFunctionUtils.isStringNullOrEmptyOrBlank(bedtimeDisplay) && !MyFunctionUtils.isStringNullOrEmptyOrBlank(wakeUpDisplay) && !MyFunctionUtils.isStringNullOrEmptyOrBlank(sleepStartAfter)))
                {

                    // Only a BaseUserMetadataActivity host receives the data; with any other host,
                    // nothing is sent and no popup appears.
                    if (getActivity() != null && getActivity() instanceof BaseUserMetadataActivity)
                    {
                        String fullLocale = ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration()).get(0).getLanguage();

                        String sexCode = "";

                        // Labels are compared ignoring case against whichever genderOptions was
                        // loaded, or the resource labels if none has loaded yet. A saved sex that
                        // matches none of them is sent as an empty code.
                        if (genderOptions == null)
                        {
                            genderOptions = new LocalizedGenderOptionsModel();
                            genderOptions.setMale(getResources().getString(R.string.male));
                            genderOptions.setFemale(getResources().getString(R.string.female));
                            genderOptions.setOther(getResources().getString(R.string.gender_other));
                        }
                        // These are separate ifs rather than else-if, so a later match overwrites
                        // an earlier one.
                        if (sex.equalsIgnoreCase(genderOptions.getMale()))
                        {
                            sexCode = "male";
                        }
                        if (sex.equalsIgnoreCase(genderOptions.getFemale()))
                        {
                            sexCode = "female";
                        }
                        if (sex.equalsIgnoreCase(genderOptions.getOther()))
                        {
                            sexCode = "other";
                        }

                        ((BaseUserMetadataActivity) getActivity()).callPutUserMetadata(
                                nameEditText.getText().toString(),
                                sexCode,
                                birthday,
                                fullLocale,
                                isWristbandHandEligible() ? dominantHand : null,
                                isWristbandHandEligible() ? wristbandHand : null,
                                null,
                                "Demographics",
                                isSleepModeEligible() ? bedtimeValue : null,
                                isSleepModeEligible() ? wakeUpValue : null,
                                isSleepModeEligible() ? sleepStartAfter : null,
                                isSleepModeEligible() ? "ELIGIBLE_ACTIVATED" : null);
                    }
                }
                else
                {
                    // Any missing required value leads here; the title is fixed text and the
                    // message comes from a string resource.
                    FragmentActivity activity = getActivity();
                    if (activity == null) { return; }

                    MyPopupUtils.showPopupPosNegAction(
                            activity,
                            "NOTICE",
                            null,
                            getString(R.string.login_error_msg_invalid_form),
                            null,
                            null, false);
                }
                break;

            case R.id.fragment_onboarding_demographics_birthday_input:

                if (getActivity() != null)
                {
                    MyFunctionUtils.closeKeyboard(getActivity());
                }

                // Repeats the click from setupBirthdayPicker before showing. birthdayDatePicker is
                // built during onCreateView.
                birthdayDatePicker.getDatePicker().getTouchables().get(0).performClick();

                birthdayDatePicker.show();
                break;

            case R.id.fragment_onboarding_demographics_sex_input:

                if (getActivity() != null)
                {
                    MyFunctionUtils.closeKeyboard(getActivity());
                }

                // sexDialogBuilder is assigned only in the gender callbacks; each show() creates a
                // new dialog from the builder.
                sexDialogBuilder.show();
                break;

            case R.id.fragment_onboarding_demographics_dominant_hand_input:

                if (getActivity() != null)
                {
                    MyFunctionUtils.closeKeyboard(getActivity());
                }

                // The hand builders are created only when the wristband flag was on during
                // loadGenderOptions.
                dominantHandDialogBuilder.show();
                break;

            case R.id.fragment_onboarding_demographics_wristband_hand_input:

                if (getActivity() != null)
                {
                    MyFunctionUtils.closeKeyboard(getActivity());
                }

                wristbandHandDialogBuilder.show();
                break;

            case R.id.fragment_onboarding_demographics_sleep_mode_bedtime_input:

                if (getActivity() != null)
                {
                    MyFunctionUtils.closeKeyboard(getActivity());
                }

                // The time pickers and the start-after builder exist only when the sleep flag was
                // on; otherwise their inputs sit inside the hidden sleep wrapper.
                bedtimePickerDialog.show();
                break;

            case R.id.fragment_onboarding_demographics_sleep_mode_wake_up_input:

                if (getActivity() != null)
                {
                    MyFunctionUtils.closeKeyboard(getActivity());
                }

                wakeUpPickerDialog.show();
                break;

            case R.id.fragment_onboarding_demographics_sleep_mode_start_after_input:

                if (getActivity() != null)
                {
                    MyFunctionUtils.closeKeyboard(getActivity());
                }

                sleepStartAfterDialogBuilder.show();
                break;
            default: { /* Nothing to do */ }
        }
    }

    /**
     * Runs after onCreateView, so the append-properties request goes out each time the view is
     * created, independent of the form.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        sendAppendProperties();
    }

    /**
     * Reads the flag on every call, with false as the default. Validation and submission therefore
     * use its current value, not the one seen when the dialogs were built.
     */
    public final boolean isSleepModeEligible()
    {
        return MySharedPrefUtils.getValueBoolean(sharedPreferences, "feature_sleep_mode_eligible", false);
    }

    /**
     * Same per-call read, defaulting to false, for the wristband-hand flag that controls the two
     * hand fields.
     */
    public final boolean isWristbandHandEligible()
    {
        return MySharedPrefUtils.getValueBoolean(sharedPreferences, "feature_wristband_hand_eligible", false);
    }

}

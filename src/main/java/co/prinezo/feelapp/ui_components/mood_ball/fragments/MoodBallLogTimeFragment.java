/*
 * Lets the user say when a logged mood happened, either by choosing a preset offset of 1, 5, 15 or
 * 30 minutes on a ViewPager or by switching to hour, minute and AM/PM NumberPickers. onCreate
 * restores the tag that identifies the mood. onCreateView binds views, opens straight onto the
 * pickers when the moment came from a notification more than 40 minutes old, seeds the pickers,
 * and chooses the background and the next screen. onViewCreated builds the pager 500 ms later. On
 * done, onViewClicked rejects a picked time that lies in the future, builds a Calendar, reports
 * the choice through the inherited mMoodBallHandler and opens nextFragmentTag, while showPicker
 * decides which panel is visible and which branch done takes.
 */
package co.prinezo.feelapp.ui_components.mood_ball.fragments;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.prinezo.feelapp.R;
import co.prinezo.feelapp.ui_components.mood_ball.MoodBallActivity;
import co.prinezo.feelapp.ui_components.mood_ball.log_time.LogTimeViewPagerAdapter;
import co.prinezo.feelapp.ui_components.mood_ball.log_time.LogTimeViewPagerItemInterface;
import co.prinezo.feelapp.utilities.MyFunctionUtils;
import co.prinezo.feelapp.utilities.MyPopupUtils;
import co.prinezo.feelapp.utilities.MySharedPrefUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class MoodBallLogTimeFragment extends MoodBallBaseFragment implements LogTimeViewPagerItemInterface {

    /**
     * Mood tag read in onCreate; setupView matches it against four "MOOD_BALL_LOG_TIME_*" values.
     */
    public String fragmentTag;
    /**
     * Screen opened on done; set by setupView, and never assigned when fragmentTag matches none of
     * its cases.
     */
    public String nextFragmentTag;
    /**
     * Picker values captured by setupPickers (hour 0–11 from Calendar.HOUR, minute, and 0 for AM
     * or 1 for PM); hasTimeChanged compares the final timestamp against them.
     */
    public int initialHour;
    public int initialMinute;
    public int initialAmPm;

    @BindView(R.id.fragment_mood_ball_7a_picker_view)
    ConstraintLayout fragmentMoodBall7aPickerView;

    @BindView(R.id.fragment_mood_ball_7a_vp_view)
    ConstraintLayout fragmentMoodBall7aViewpagerView;

    @BindView(R.id.fragment_mood_ball_7a_done_btn)
    AppCompatButton doneBtn;

    @BindView(R.id.fragment_mood_ball_7a_vp_selected_value)
    TextView selectedHourTv;

    @BindView(R.id.fragment_mood_ball_7a_view_pager)
    ViewPager mViewPager;

    /**
     * True while the picker panel is shown instead of the pager; done reads it to choose how the
     * timestamp is built.
     */
    public boolean showPicker;
    /**
     * Set when the notification moment is more than 40 minutes old; done passes
     * fromStaleNotification != showPicker to the analytics call.
     */
    public boolean fromStaleNotification;
    /**
     * Page chosen automatically from the moment's age, or -1 when none was; from the pager, done
     * sends a timestamp only when the current page differs from it.
     */
    public int selectedPageIndex;
    /**
     * True when the moment's day of year differs from today's, e.g. a moment at 23:50 viewed at
     * 00:10; it switches off the future-time checks on done. onCreateView resets it before
     * setupPickers may set it.
     */
    public boolean isDifferentDay = false;

    @BindView(R.id.timer_picker_hours)
    NumberPicker hoursPicker;
    /**
     * Holds 0–59 and is read as the minute of the timestamp.
     */
    @BindView(R.id.timer_picker_minutes)
    NumberPicker secondsPicker;
    /**
     * Holds 0 for AM and 1 for PM, matching Calendar.AM_PM.
     */
    @BindView(R.id.timer_picker_AM_or_PM)
    NumberPicker lastPicker;


    @BindView(R.id.fragment_mood_ball_7a_root)
    RelativeLayout rootView;

    @BindDrawable(R.drawable.style_mood_happy_background_gradient)
    Drawable happyDrawable;

    @BindDrawable(R.drawable.style_mood_calm_background_gradient)
    Drawable calmDrawable;

    @BindDrawable(R.drawable.style_mood_tense_background_gradient)
    Drawable tenseDrawable;

    @BindDrawable(R.drawable.style_mood_sad_background_gradient)
    Drawable sadDrawable;

    /**
     * Runs from the 500 ms delayed post in onViewCreated; both steps return early if the fragment
     * is no longer added.
     */
    private void initViews() {
        setupViewPager();
        updateVisibleView();
    }

    //return a new instance of this class
    public static MoodBallLogTimeFragment newInstance(String fragmentTag) {
        Bundle args = new Bundle();
        args.putString("FRAGMENT_TAG_ARG", fragmentTag);
        MoodBallLogTimeFragment fragment = new MoodBallLogTimeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Shows exactly one of the two panels according to showPicker; the isAdded guard covers the
     * delayed call from initViews arriving after the fragment is detached.
     */
    public final void updateVisibleView() {
        if (!isAdded()) {
            return;
        }

        if (showPicker) {
            fragmentMoodBall7aViewpagerView.setVisibility(View.GONE);
            fragmentMoodBall7aPickerView.setVisibility(View.VISIBLE);
        } else {
            fragmentMoodBall7aPickerView.setVisibility(View.GONE);
            fragmentMoodBall7aViewpagerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Zero-pads to two digits in the default locale, e.g. 5 becomes "05", so the pickers show
     * 01–12 and 00–59.
     */
    public static String formatTwoDigits(int value) {
        return String.format(Locale.getDefault(), "%02d", value);
    }

    /**
     * Seeds the pickers from momentTime, or from the current time when it is null, and records
     * those values as the baseline for hasTimeChanged.
     */
    public final void setupPickers(Long momentTime) {

        NumberPicker.Formatter formatter = value -> formatTwoDigits(value);

        hoursPicker.setMinValue(1);
        hoursPicker.setMaxValue(12);
        hoursPicker.setFormatter(formatter);

        secondsPicker.setMinValue(0);
        secondsPicker.setMaxValue(59);
        secondsPicker.setFormatter(formatter);

        String[] displayedValues = new String[]{getString(R.string.mood_ball_time_components_am), getString(R.string.mood_ball_time_components_pm)};

        lastPicker.setMinValue(0);
        lastPicker.setMaxValue(1);
        lastPicker.setDisplayedValues(displayedValues);

        Calendar c = Calendar.getInstance();



        // Only the day of year is compared, so the flag records a calendar-day change between the
        // moment and now.
        if (momentTime != null) {
            c.setTimeInMillis(momentTime);
            Calendar current = Calendar.getInstance();

            if (current.get(Calendar.DAY_OF_YEAR) != c.get(Calendar.DAY_OF_YEAR)) {
                isDifferentDay = true;
            }
        }

        // Calendar.HOUR runs 0–11, so a 3:07 PM moment gives hour 3, minute 7 and AM/PM 1.
        hoursPicker.setValue(c.get(Calendar.HOUR));
        secondsPicker.setValue(c.get(Calendar.MINUTE));
        lastPicker.setValue(c.get(Calendar.AM_PM));

        initialHour = c.get(Calendar.HOUR);
        initialMinute = c.get(Calendar.MINUTE);
        initialAmPm = c.get(Calendar.AM_PM);
    }

    /**
     * Fills the pager with the four preset offsets and, when the moment has a timestamp,
     * preselects the page closest to its age.
     */
    public final void setupViewPager() {
        if (getActivity() == null || !isAdded()) {
            return;
        }

        // Reset first, so a moment with no timestamp, a future timestamp or one 40 or more minutes
        // old leaves no page preselected.
        selectedPageIndex = -1;

        ArrayList<String> itemsList = new ArrayList<>();

        itemsList.add(getString(R.string.mood_ball_log_time_1_min));
        itemsList.add(getString(R.string.mood_ball_log_time_5_min));
        itemsList.add(getString(R.string.mood_ball_log_time_15_min));
        itemsList.add(getString(R.string.mood_ball_log_time_30_min));

        LogTimeViewPagerAdapter adapter = new LogTimeViewPagerAdapter(getChildFragmentManager(), itemsList);

        // With clipping off and 20 dp of side padding, neighbouring pages show at the edges; the
        // page margin of 20 is in raw pixels.
        mViewPager.setClipToPadding(false);
        int px20 = MyFunctionUtils.dpToPixel(getActivity(), 20);

        mViewPager.setPadding(px20, 0, px20, 0);
        mViewPager.setPageMargin(20);
        // Shrinks each page vertically by 10% per page of distance from the centre, so a page one
        // position away is drawn at 0.9 height.
        mViewPager.setPageTransformer(false, (view, position) -> view.setScaleY(1.0f - Math.abs(position * 0.1f)));
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0: {
                        selectedHourTv.setText(getString(R.string.mood_ball_log_time_1_min_ago));
                        break;
                    }
                    case 1: {
                        selectedHourTv.setText(getString(R.string.mood_ball_log_time_5_min_ago));
                        break;
                    }
                    case 2: {
                        selectedHourTv.setText(getString(R.string.mood_ball_log_time_15_min_ago));
                        break;
                    }
                    case 3: {
                        selectedHourTv.setText(getString(R.string.mood_ball_log_time_30_min_ago));
                        break;
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        mViewPager.setAdapter(adapter);

        if (mMoodBallHandler != null && mMoodBallHandler.getMomentTimestamp() != null) {

            // Minutes are truncated, so an age of 1 minute 59 seconds counts as 1.
            Long diffInMillis = System.currentTimeMillis() - mMoodBallHandler.getMomentTimestamp();
            long diffInMinutes = TimeUnit.MILLISECONDS.toMinutes(diffInMillis);

            // Buckets split between the presets: under 2 minutes picks 1 min, under 10 picks 5
            // min, under 22 picks 15 min and under 40 picks 30 min. For example, a moment 12
            // minutes old selects page 2.
            if (diffInMinutes >= 0) {
                if (diffInMinutes < 2) {
                    selectedPageIndex = 0;
                } else if (diffInMinutes < 10) {
                    selectedPageIndex = 1;
                } else if (diffInMinutes < 22) {
                    selectedPageIndex = 2;
                } else if (diffInMinutes < 40) {
                    selectedPageIndex = 3;
                }

                if (selectedPageIndex >= 0) {
                    mViewPager.setCurrentItem(selectedPageIndex);
                }
            }
        }
    }

    /**
     * True when the hour (0–11), minute or AM/PM of current differs from the values setupPickers
     * recorded; seconds and the date are not compared.
     */
    public final boolean hasTimeChanged(Calendar current) {
        return current.get(Calendar.HOUR) != initialHour || current.get(Calendar.MINUTE) != initialMinute || current.get(Calendar.AM_PM) != initialAmPm;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle;
        // Saved state takes precedence over the arguments, and onSaveInstanceState writes the same
        // key; a missing key leaves an empty tag, which setupView matches to no case.
        if (savedInstanceState == null) {
            bundle = getArguments();
        } else {
            bundle = savedInstanceState;
        }
        if (bundle != null && bundle.containsKey("FRAGMENT_TAG_ARG")) {
            fragmentTag = bundle.getString("FRAGMENT_TAG_ARG");
        } else {
            fragmentTag = "";
        }

        // Every new instance starts on the pager panel.
        showPicker = false;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife fills the @BindView and @BindDrawable fields here, so every view access
        // below must come after this line.
        View view = inflater.inflate(R.layout.fragment_mood_ball_7a_log_time, container, false);
        unbinder = ButterKnife.bind(this, view);

        isDifferentDay = false;

        // Only inside MoodBallActivity are the pickers seeded and the stale-notification state
        // reported to the activity.
        if (getActivity() instanceof MoodBallActivity) {
            if (mMoodBallHandler != null && mMoodBallHandler.cameFromNotification() &&
                    !mMoodBallHandler.isEmotionLogPrompt()) {
                Long timestamp = mMoodBallHandler.getMomentTimestamp();

                long now = System.currentTimeMillis();
                // Holds 40 minutes in milliseconds (2,400,000); a notification moment older than
                // that opens directly on the pickers, so one 45 minutes old gives showPicker true.
                long twenty = TimeUnit.MINUTES.toMillis(40);

                showPicker = now - twenty > timestamp;
                fromStaleNotification = now - twenty > timestamp;

                ((MoodBallActivity) getActivity()).isFromNotificationAndMoreThan40Minutes(fromStaleNotification);

                // The pickers start from the notification's moment, so hasTimeChanged later
                // compares against that time rather than the current time.
                setupPickers(mMoodBallHandler.getMomentTimestamp());
                updateVisibleView();
            } else {
                showPicker = false;
                ((MoodBallActivity) getActivity()).isFromNotificationAndMoreThan40Minutes(false);
                // Gives the label the 1-min text that matches the pager's first page, since the
                // pager itself is only built later in initViews.
                selectedHourTv.setText(getString(R.string.mood_ball_log_time_1_min_ago));
                // Passing null seeds the pickers with the current time.
                setupPickers(null);
            }
        }

        // Runs on both paths, choosing the mood background and nextFragmentTag.
        setupView();

        return view;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Persists the tag under the key that onCreate checks first.
        outState.putString("FRAGMENT_TAG_ARG", fragmentTag);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // initViews runs 500 ms after the view exists, posted on the looper of the thread running
        // this callback.
        new Handler().postDelayed(this::initViews, 500);
    }

    /**
     * Each mood tag sets its gradient background. When the "feature_emotion_location_eligible"
     * preference is true, the next screen is the matching emotion-location page and the done
     * button shows the continue text. Otherwise the next screen is the matching thanks page and
     * the button keeps its layout text.
     */
    public final void setupView() {
        switch (fragmentTag) {
            case "MOOD_BALL_LOG_TIME_HAPPY":
                rootView.setBackground(happyDrawable);

                if (MySharedPrefUtils.getValueBoolean(sharedPreferences, "feature_emotion_location_eligible", false)) {
                    nextFragmentTag = "MOOD_BALL_EMOTION_LOCATION_HAPPY";
                    doneBtn.setText(R.string.onboarding_continue);
                } else {
                    nextFragmentTag = "MOOD_BALL_THANKS_FOR_LOGGING_HAPPY";
                }

                break;
            case "MOOD_BALL_LOG_TIME_CALM":
                rootView.setBackground(calmDrawable);

                if (MySharedPrefUtils.getValueBoolean(sharedPreferences, "feature_emotion_location_eligible", false)) {
                    nextFragmentTag = "MOOD_BALL_EMOTION_LOCATION_CALM";
                    doneBtn.setText(R.string.onboarding_continue);
                } else {
                    nextFragmentTag = "MOOD_BALL_THANKS_FOR_LOGGING_CALM";
                }

                break;
            case "MOOD_BALL_LOG_TIME_TENSE":
                rootView.setBackground(tenseDrawable);

                if (MySharedPrefUtils.getValueBoolean(sharedPreferences, "feature_emotion_location_eligible", false)) {
                    nextFragmentTag = "MOOD_BALL_EMOTION_LOCATION_TENSE";
                    doneBtn.setText(R.string.onboarding_continue);
                } else {
                    nextFragmentTag = "MOOD_BALL_THANKS_FOR_LOGGING_TENSE";
                }

                break;
            case "MOOD_BALL_LOG_TIME_SAD":
                rootView.setBackground(sadDrawable);

                if (MySharedPrefUtils.getValueBoolean(sharedPreferences, "feature_emotion_location_eligible", false)) {
                    nextFragmentTag = "MOOD_BALL_EMOTION_LOCATION_SAD";
                    doneBtn.setText(R.string.onboarding_continue);
                } else {
                    nextFragmentTag = "MOOD_BALL_THANKS_FOR_LOGGING_SAD";
                }

                break;
        }
    }

    @OnClick({R.id.fragment_mood_ball_7a_close_btn, R.id.fragment_mood_ball_7a_back_btn,
            R.id.fragment_mood_ball_7a_vp_other, R.id.fragment_mood_ball_7a_done_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Switches from the presets to the pickers; fakeGoBack reverses this.
            case R.id.fragment_mood_ball_7a_vp_other: {
                showPicker = true;
                updateVisibleView();
                break;
            }
            case R.id.fragment_mood_ball_7a_done_btn: {
                // Both handlers are inherited; without either one, done does nothing.
                if(mGeneralHandler == null || mMoodBallHandler == null){
                    return;
                }

                // Starts as now, including the current seconds and milliseconds, which the picker
                // branch keeps.
                Calendar timestamp = Calendar.getInstance();

                if (showPicker) {
                    // The future-time checks apply only when the moment falls on today's day of
                    // year.
                    if (!isDifferentDay) {
                        // Same half of the day: 12 maps to 0 so it compares with Calendar.HOUR. At
                        // 3:20 PM, picking 3:45 PM fails on the minutes check, while 12:10 PM
                        // passes as hour 0.
                        if (lastPicker.getValue() == timestamp.get(Calendar.AM_PM)) {
                            int hours = hoursPicker.getValue() == 12 ? 0 : hoursPicker.getValue();

                            if (hours > timestamp.get(Calendar.HOUR)) {
                                MyPopupUtils.showPopupPosNegActionWithCheckBox(getContext(), "APP_ICON_SINGLE_BUTTON", getString(R.string.submission_error), getString(R.string.future_time_log), null, (dialog, which) -> dialog.dismiss(), null);
                                return;
                            }

                            if (hours == timestamp.get(Calendar.HOUR) && secondsPicker.getValue() > timestamp.get(Calendar.MINUTE)) {
                                MyPopupUtils.showPopupPosNegActionWithCheckBox(getContext(), "APP_ICON_SINGLE_BUTTON", getString(R.string.submission_error), getString(R.string.future_time_log), null, (dialog, which) -> dialog.dismiss(), null);
                                return;
                            }
                        } else if (lastPicker.getValue() > timestamp.get(Calendar.AM_PM)) {
                            if (mMoodBallHandler.cameFromNotification()) {
                                Calendar calendar = Calendar.getInstance();

                                calendar.setTimeInMillis(mMoodBallHandler.getMomentTimestamp());

                                if (calendar.get(Calendar.DAY_OF_YEAR) == timestamp.get(Calendar.DAY_OF_YEAR)) {
                                    MyPopupUtils.showPopupPosNegActionWithCheckBox(getContext(), "APP_ICON_SINGLE_BUTTON", getString(R.string.submission_error), getString(R.string.future_time_log), null, (dialog, which) -> dialog.dismiss(), null);
                                    return;
                                }
                            } else {
                                MyPopupUtils.showPopupPosNegActionWithCheckBox(getContext(), "APP_ICON_SINGLE_BUTTON", getString(R.string.submission_error), getString(R.string.future_time_log), null, (dialog, which) -> dialog.dismiss(), null);
                                return;
                            }
                        }
                    }

                    // HOUR and AM_PM are set, then HOUR_OF_DAY is set last so the Calendar
                    // resolves the hour from it; for example, 7 PM gives 19, 12 AM gives 0 and 12
                    // PM gives 12.
                    timestamp.set(Calendar.HOUR, hoursPicker.getValue() == 12 ? 0 : hoursPicker.getValue());
                    timestamp.set(Calendar.MINUTE, secondsPicker.getValue());
                    timestamp.set(Calendar.AM_PM, lastPicker.getValue());

                    if (lastPicker.getValue() == 0) {
                        if (hoursPicker.getValue() != 12) {
                            timestamp.set(Calendar.HOUR_OF_DAY, hoursPicker.getValue());
                        } else {
                            timestamp.set(Calendar.HOUR_OF_DAY, 0);
                        }
                    } else {
                        if (hoursPicker.getValue() != 12) {
                            timestamp.set(Calendar.HOUR_OF_DAY, hoursPicker.getValue() + 12);
                        } else {
                            timestamp.set(Calendar.HOUR_OF_DAY, hoursPicker.getValue());
                        }
                    }

                    // For notification moments the date moves to the moment's day of year, so 11
                    // PM picked for a moment from yesterday lands on yesterday at 23:00.
                    if (mMoodBallHandler.cameFromNotification()) {
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTimeInMillis(mMoodBallHandler.getMomentTimestamp());

                        timestamp.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR));
                    }

                    // Picker times pass true with an empty label. The third argument is true here
                    // only when the pickers were opened from the Other control rather than by a
                    // stale notification.
                    mMoodBallHandler.setEmotionTimeMixapanelValues(true, "",
                            fromStaleNotification != showPicker, hasTimeChanged(timestamp));
                } else {
                    // Each preset subtracts its minutes from now and reports its label; the third
                    // argument equals fromStaleNotification, since showPicker is false here.
                    switch (mViewPager.getCurrentItem()) {
                        case 0:
                            timestamp.add(Calendar.MINUTE, -1);
                            mMoodBallHandler.setEmotionTimeMixapanelValues(false, "1 min ago",
                                    fromStaleNotification != showPicker, hasTimeChanged(timestamp));
                            break;
                        case 1:
                            timestamp.add(Calendar.MINUTE, -5);
                            mMoodBallHandler.setEmotionTimeMixapanelValues(false, "5 mins ago",
                                    fromStaleNotification != showPicker, hasTimeChanged(timestamp));
                            break;
                        case 2:
                            timestamp.add(Calendar.MINUTE, -15);
                            mMoodBallHandler.setEmotionTimeMixapanelValues(false, "15 mins ago",
                                    fromStaleNotification != showPicker, hasTimeChanged(timestamp));
                            break;
                        case 3:
                            timestamp.add(Calendar.MINUTE, -30);
                            mMoodBallHandler.setEmotionTimeMixapanelValues(false, "30 mins ago",
                                    fromStaleNotification != showPicker, hasTimeChanged(timestamp));
                            break;
                    }
                    timestamp.getTimeInMillis();
                }
                MyFunctionUtils.printLog("feel-app-general", "TIMESTAMP_KEY: " + timestamp.toString(), false);

                // only send a timestamp when it differs from the preselected page
                if (showPicker || mViewPager.getCurrentItem() != selectedPageIndex) {
                    // The value is the epoch time in milliseconds as a decimal string. When
                    // selectedPageIndex is -1 any page sends it, and the picker branch always
                    // does.
                    mMoodBallHandler.buildPostMomentRequest("timestamp",
                            timestamp.getTimeInMillis() + "");
                }

                // nextFragmentTag was chosen by setupView from the mood tag and the location
                // preference.
                mGeneralHandler.openFragment(R.id.mood_ball_activity_root, nextFragmentTag, true);
                break;
            }
            case R.id.fragment_mood_ball_7a_back_btn: {
                if (getActivity() != null)
                    getActivity().onBackPressed();
                break;
            }
            case R.id.fragment_mood_ball_7a_close_btn: {
                // Cancelling happens only when the mood-ball handler is present; otherwise the
                // close tap has no effect.
                if (mMoodBallHandler != null) {
                    mMoodBallHandler.cancelEmotionLog();
                }
                break;
            }
        }
    }

    @Override
    public void onLeftArrowClicked() {
        // Arrow taps move one page without animation; ViewPager clamps an index past either end to
        // the first or last page.
        mViewPager.setCurrentItem(mViewPager.getCurrentItem() - 1, false);
    }

    @Override
    public void onRightArrowClicked() {
        mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, false);
    }

    /**
     * Returns to the preset panel without leaving the fragment; with showPicker false, done also
     * takes the pager branch.
     */
    public void fakeGoBack() {
        showPicker = false;
        updateVisibleView();
    }

    /**
     * Reports whether the picker panel is the one currently chosen.
     */
    public boolean isPickerView() {
        return showPicker;
    }
}

/*
 * Shows the calibration screen where the user picks one of four stories (happy, calm, sad, angry)
 * to record, and marks each story with a done or a failed sign. onCreateView binds the views and
 * requests the four story statuses from the server behind a progress dialog. The callback stores
 * them in the status fields and then calls setupView. setupView runs updateStorySign for each
 * story to set the signs and tally completedCount and hasFailedStory, and then picks the heading
 * and the overall status sent to Mixpanel. Story button taps open the record screen with that
 * story's key.
 */
package co.prinezo.feelapp.ui_components.calibration.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.prinezo.feelapp.R;
import co.prinezo.feelapp.retrofit.ProgressDialogCallback;
import co.prinezo.feelapp.retrofit.responses.CalibrationStoryModel;
import co.prinezo.feelapp.ui_components.BaseActivity;
import co.prinezo.feelapp.ui_components.BaseFragment;
import co.prinezo.feelapp.ui_components.calibration.CalibrationActivity;
import co.prinezo.feelapp.ui_components.calibration.CalibrationTourActivity;
import co.prinezo.feelapp.ui_components.my_program.HomeScreenActivity;
import co.prinezo.feelapp.utilities.MyFunctionUtils;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class CalibrationSelectStoryTypeFragment extends BaseFragment {
    /**
     * Heading text; setupView replaces it with the well-done text or a thank-you text for the
     * story named in the arguments.
     */
    @BindView(R.id.fragment_calibration_select_story_type_text)
    TextView topText;
    /**
     * The plain signs are shown for stories whose status is "success".
     */
    @BindView(R.id.fragment_calibration_select_story_type_happy_sign)
    ImageView happySign;
    @BindView(R.id.fragment_calibration_select_story_type_calm_sign)
    ImageView calmSign;
    @BindView(R.id.fragment_calibration_select_story_type_sad_sign)
    ImageView sadSign;
    @BindView(R.id.fragment_calibration_select_story_type_angry_sign)
    ImageView angrySign;

    /**
     * The "undone" images are shown instead, for stories whose status is "fail".
     */
    @BindView(R.id.fragment_calibration_select_story_type_happy_sign_undone)
    ImageView happySignUndone;
    @BindView(R.id.fragment_calibration_select_story_type_calm_sign_undone)
    ImageView calmSignUndone;
    @BindView(R.id.fragment_calibration_select_story_type_sad_sign_undone)
    ImageView sadSignUndone;
    @BindView(R.id.fragment_calibration_select_story_type_angry_sign_undone)
    ImageView angrySignUndone;

    // Treated as not started until the server reports the statuses
    public String sadStoryStatus = "unsubmitted", angryStoryStatus = "unsubmitted",
            calmStoryStatus = "unsubmitted", happyStoryStatus = "unsubmitted";

    /**
     * setupView resets it and sets it again if any story has the "fail" status, in which case it
     * reports "Error".
     */
    public boolean hasFailedStory = false;

    /**
     * Number of stories with status "success", rebuilt from zero on each setupView call; 4 means
     * every story is done.
     */
    public int completedCount;

    /**
     * Story key read from the fragment arguments, e.g. "SAD_STORY"; it stays empty when the key is
     * absent, and setupView then picks no thank-you text.
     */
    public String storyType = "";

    /**
     * Taken from the host only when it is a CalibrationActivity and null otherwise; sent as the
     * "Entry point" property of the calibration-loaded event.
     */
    public String entryPoint;

    /**
     * The arguments are set as given; onCreate looks for the "FRAGMENT_TAG_ARG" key in them.
     */
    public static CalibrationSelectStoryTypeFragment newInstance(Bundle args) {
        CalibrationSelectStoryTypeFragment fragment = new CalibrationSelectStoryTypeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments may be missing or lack the key, in which case storyType keeps its empty
        // default.
        Bundle extras = getArguments();
        if (extras != null && extras.containsKey("FRAGMENT_TAG_ARG")) {
            storyType = extras.getString("FRAGMENT_TAG_ARG");
        }
        if (getActivity() != null && getActivity() instanceof CalibrationActivity) {
            CalibrationActivity mCalibrationActivity = (CalibrationActivity) getActivity();
            entryPoint = mCalibrationActivity.getCameFrom();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_calibration_select_story_type, container, false);
        // The views are bound before the request is sent, because every callback path that reaches
        // setupView writes to them.
        unbinder = ButterKnife.bind(this, view);

        Call<CalibrationStoryModel> getCalibrationStoriesStatus = getRestApi().getCalibrationStoriesStatus();
        // The callback updates the screen on every outcome except a successful response with an
        // empty body, which returns without touching the signs or the heading.
        ProgressDialogCallback<CalibrationStoryModel> progressDialogCallback = new ProgressDialogCallback<CalibrationStoryModel>(getContext()) {
            @Override
            public void onResponse(@NonNull Call<CalibrationStoryModel> call, @NonNull Response<CalibrationStoryModel> response) {
                super.onResponse(call, response);
                mLoadingHandler.hideLoader();
                if (response.isSuccessful()) {
                    MyFunctionUtils.printLog("feel-app-retrofit", "GET CALIBRATION STATUS SUCCESSFUL");
                    CalibrationStoryModel responseModel = response.body();
                    // An empty body keeps the current statuses and skips both the analytics event
                    // and setupView, so the signs stay as the layout defines them.
                    if (responseModel == null) {
                        return;
                    }
                    sadStoryStatus = responseModel.getSad();
                    angryStoryStatus = responseModel.getAngry();
                    calmStoryStatus = responseModel.getCalm();
                    happyStoryStatus = responseModel.getHappy();
                    // The per-story analytics event is sent only from here, so it is sent only
                    // when real statuses arrived.
                    trackCalibrationLoaded();
                    setupView();
                } else {
                    // An error response still calls setupView with whatever the fields already
                    // hold; on first load that is the "unsubmitted" defaults, giving "Not
                    // started".
                    MyFunctionUtils.printLog("feel-app-retrofit", "GET CALIBRATION STATUS UNSUCCESSFUL");
                    setupView();
                }
            }

            @Override
            public void onFailure(@NonNull Call<CalibrationStoryModel> call, @NonNull Throwable t) {
                super.onFailure(call, t);
                MyFunctionUtils.printLog("feel-app-retrofit", "GET CALIBRATION STATUS FAILURE");
                setupView();
                mLoadingHandler.hideLoader();
            }
        };

        // The dialog is shown before enqueue so that it is already up when any callback arrives.
        progressDialogCallback.showProgressDialog();
        getCalibrationStoriesStatus.enqueue(progressDialogCallback);

        return view;
    }

    @OnClick({R.id.fragment_calibration_select_story_type_happy_btn, R.id.fragment_calibration_select_story_type_sad_btn,
            R.id.fragment_calibration_select_story_type_angry_btn, R.id.fragment_calibration_select_story_type_calm_btn,
            R.id.fragment_calibration_select_story_type_close_btn, R.id.fragment_calibration_select_story_type_info})
    public void onViewClicked(View view) {
        // Each story button passes its story key, which the record screen receives as its tag, and
        // a prompt string as its title.
        switch (view.getId()) {
            case R.id.fragment_calibration_select_story_type_happy_btn:
                openRecordFragment("HAPPY_STORY", getString(R.string.calibration_remember_happy));
                break;
            case R.id.fragment_calibration_select_story_type_sad_btn:
                openRecordFragment("SAD_STORY", getString(R.string.calibration_remember_sad));
                break;
            case R.id.fragment_calibration_select_story_type_angry_btn:
                openRecordFragment("ANGRY_STORY", getString(R.string.calibration_remember_tense));
                break;
            case R.id.fragment_calibration_select_story_type_calm_btn:
                openRecordFragment("CALM_STORY", getString(R.string.calibration_remember_calm));
                break;
            case R.id.fragment_calibration_select_story_type_close_btn:
                // Close returns to the home screen; FLAG_ACTIVITY_CLEAR_TOP removes the activities
                // that sit above an existing home screen instance.
                MyFunctionUtils.jump(getActivity(), HomeScreenActivity.class, true, null, Intent.FLAG_ACTIVITY_CLEAR_TOP, false, -1);
                break;
            case R.id.fragment_calibration_select_story_type_info:
                // Info opens the calibration tour only while the fragment is attached to an
                // activity.
                if (getActivity() != null) {
                    MyFunctionUtils.jump(getActivity(), CalibrationTourActivity.class, false, null);
                }
                break;
        }
    }

    /**
     * Does nothing when no general handler is attached. The arguments give the record screen its
     * prompt, the story key under the same "FRAGMENT_TAG_ARG" key that onCreate reads, the
     * save-audio flag and "CALIBRATION_PLAYBACK" as the next fragment; it opens in the calibration
     * root container under "RECORD_FRAGMENT".
     */
    public final void openRecordFragment(String type, String title) {
        Bundle fragmentArgs = new Bundle();
        if (mGeneralHandler != null) {
            fragmentArgs.putString("TITLE_TEXT_ARG", title);
            fragmentArgs.putString("FRAGMENT_TAG_ARG", type);
            fragmentArgs.putBoolean("SAVE_AUDIO_ARG", true);
            fragmentArgs.putString("FRAGMENT_TO_GO", "CALIBRATION_PLAYBACK");
            mGeneralHandler.openFragment(R.id.calibration_activity_root, "RECORD_FRAGMENT", true, fragmentArgs);
        }
    }

    /**
     * Reads the four status fields and writes to the bound views, so it needs both to be ready.
     * Any failed story makes the overall status "Error" whatever the count; otherwise the count
     * decides, e.g. success, success, unsubmitted, unsubmitted gives completedCount 2 and "In
     * progress".
     */
    public final void setupView() {
        // Show each story's sign from its status and count the completed ones
        completedCount = 0;
        hasFailedStory = false;

        updateStorySign("HAPPY_STORY", happySign, happySignUndone);
        updateStorySign("CALM_STORY", calmSign, calmSignUndone);
        updateStorySign("SAD_STORY", sadSign, sadSignUndone);
        updateStorySign("ANGRY_STORY", angrySign, angrySignUndone);

        String calibrationStatus = "";
        if (!hasFailedStory) {
            // Only a count of exactly 4 sets the well-done heading and reports the "calibration"
            // step to the host activity, and this happens again on every call that sees four
            // successes.
            if (completedCount == 4) {
                calibrationStatus = "Completed";
                topText.setText(getString(R.string.calibration_well_done));
                if (getActivity() != null) {
                    CalibrationActivity calibrationActivity = ((CalibrationActivity) getActivity());
                    calibrationActivity.updateProfileCompletionRequest("calibration");
                }
            } else if (completedCount > 0) {
                calibrationStatus = "In progress";
            } else {
                calibrationStatus = "Not started";
            }
        } else {
            calibrationStatus = "Error";
        }

        // The people and super properties and the page-loaded event are sent only when the host is
        // a BaseActivity.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).logMixpanelPeopleProperty("Calibration status", calibrationStatus);
            ((BaseActivity) getActivity()).logMixpanelSuperProperty("Calibration status", calibrationStatus);
            trackPageLoaded();
        }

        String shareText = null;

        // Picks the thank-you text that matches the story key from the arguments; an empty or
        // unknown key leaves shareText null.
        switch (storyType) {
            case "ANGRY_STORY":
                shareText = getString(R.string.calibration_thank_u_sharing_tense);
                break;
            case "HAPPY_STORY":
                shareText = getString(R.string.calibration_thank_u_sharing_happy);
                break;
            case "CALM_STORY":
                shareText = getString(R.string.calibration_thank_u_sharing_calm);
                break;
            case "SAD_STORY":
                shareText = getString(R.string.calibration_thank_u_sharing_sad);
                break;
        }

        // At 4 the well-done heading set above stays; otherwise, e.g. with storyType "SAD_STORY"
        // and 3 stories done, the sad thank-you text replaces the heading.
        if (shareText != null && completedCount < 4) {
            topText.setText(shareText);
        }
    }

    /**
     * Picks which of one story's two images to show from that story's status field. "success"
     * shows sign and adds to completedCount, "fail" shows failedEarlierSign and sets
     * hasFailedStory, and "unsubmitted" or any other value hides both. Each view's tag is set to
     * match its visibility, so the state can be read back from the view. The storyType parameter
     * hides the field of the same name.
     */
    public final void updateStorySign(String storyType, ImageView sign, ImageView failedEarlierSign) {
        switch (storyType) {
            case "HAPPY_STORY":
                switch (happyStoryStatus) {
                    case "unsubmitted":
                    // default shares the unsubmitted branch, so an unrecognised status is treated
                    // as not started and counts for nothing.
                    default:
                        failedEarlierSign.setVisibility(View.GONE);
                        failedEarlierSign.setTag("NOT_VISIBLE");
                        sign.setVisibility(View.GONE);
                        sign.setTag("NOT_VISIBLE");
                        break;
                    case "success":
                        failedEarlierSign.setVisibility(View.GONE);
                        failedEarlierSign.setTag("NOT_VISIBLE");
                        sign.setVisibility(View.VISIBLE);
                        sign.setTag("VISIBLE");
                        completedCount++;
                        // The quest-completed event fires for whichever story brings the count to
                        // 4, so it depends on the order of the calls in setupView; when all four
                        // succeed, that is the angry story, which is checked last.
                        if (completedCount == 4) {
                            trackQuestCompleted("Onboarding quest completed");
                        }
                        break;
                    case "fail":
                        sign.setVisibility(View.GONE);
                        sign.setTag("NOT_VISIBLE");
                        failedEarlierSign.setVisibility(View.VISIBLE);
                        failedEarlierSign.setTag("VISIBLE");
                        hasFailedStory = true;
                        break;
                }
                break;
            case "CALM_STORY":
                // Same three-way handling as the happy branch, reading calmStoryStatus instead.
                switch (calmStoryStatus) {
                    case "unsubmitted":
                    default:
                        failedEarlierSign.setVisibility(View.GONE);
                        failedEarlierSign.setTag("NOT_VISIBLE");
                        sign.setVisibility(View.GONE);
                        sign.setTag("NOT_VISIBLE");
                        break;
                    case "success":
                        failedEarlierSign.setVisibility(View.GONE);
                        failedEarlierSign.setTag("NOT_VISIBLE");
                        sign.setVisibility(View.VISIBLE);
                        sign.setTag("VISIBLE");
                        completedCount++;
                        if (completedCount == 4) {
                            trackQuestCompleted("Onboarding quest completed");
                        }
                        break;
                    case "fail":
                        sign.setVisibility(View.GONE);
                        sign.setTag("NOT_VISIBLE");
                        failedEarlierSign.setVisibility(View.VISIBLE);
                        failedEarlierSign.setTag("VISIBLE");
                        hasFailedStory = true;

                        break;
                }
                break;
            case "SAD_STORY":
                switch (sadStoryStatus) {
                    case "unsubmitted":
                    default:
                        failedEarlierSign.setVisibility(View.GONE);
                        failedEarlierSign.setTag("NOT_VISIBLE");
                        sign.setVisibility(View.GONE);
                        sign.setTag("NOT_VISIBLE");
                        break;
                    case "success":
                        failedEarlierSign.setVisibility(View.GONE);
                        failedEarlierSign.setTag("NOT_VISIBLE");
                        sign.setVisibility(View.VISIBLE);
                        sign.setTag("VISIBLE");
                        completedCount++;
                        if (completedCount == 4) {
                            trackQuestCompleted("Onboarding quest completed");
                        }
                        break;
                    case "fail":
                        sign.setVisibility(View.GONE);
                        sign.setTag("NOT_VISIBLE");
                        failedEarlierSign.setVisibility(View.VISIBLE);
                        failedEarlierSign.setTag("VISIBLE");
                        hasFailedStory = true;

                        break;
                }
                break;
            case "ANGRY_STORY":
                switch (angryStoryStatus) {
                    case "unsubmitted":
                    default:
                        failedEarlierSign.setVisibility(View.GONE);
                        failedEarlierSign.setTag("NOT_VISIBLE");
                        sign.setVisibility(View.GONE);
                        sign.setTag("NOT_VISIBLE");
                        break;
                    case "success":
                        failedEarlierSign.setVisibility(View.GONE);
                        failedEarlierSign.setTag("NOT_VISIBLE");
                        sign.setVisibility(View.VISIBLE);
                        sign.setTag("VISIBLE");
                        completedCount++;
                        if (completedCount == 4) {
                            trackQuestCompleted("Onboarding quest completed");
                        }
                        break;
                    case "fail":
                        sign.setVisibility(View.GONE);
                        sign.setTag("NOT_VISIBLE");
                        failedEarlierSign.setVisibility(View.VISIBLE);
                        failedEarlierSign.setTag("VISIBLE");
                        hasFailedStory = true;

                        break;
                }
                break;
            // A story key outside the four hides both images and leaves the tallies untouched.
            default:
                failedEarlierSign.setVisibility(View.GONE);
                failedEarlierSign.setTag("NOT_VISIBLE");
                sign.setVisibility(View.GONE);
                sign.setTag("NOT_VISIBLE");
                break;
        }
    }

    /**
     * Sends the "Page loaded" event with page name "Calibration"; a JSONException while building
     * the properties is only logged, and the event is not sent.
     */
    public final void trackPageLoaded() {
        try {
            JSONObject obj = new JSONObject();
            obj.put("Page name", "Calibration");

            getMixpanelAPI().track("Page loaded", obj);
            MyFunctionUtils.printLog("feel-app-mixpanel", "Calibration page loaded action sent to mixpanel.", false);
        } catch (JSONException e) {
            MyFunctionUtils.printLog("feel-app-mixpanel", "Unable to send data for Calibration page loaded action to mixpanel.", true);
        }
    }

    /**
     * action is the event name; every shown call passes "Onboarding quest completed" when
     * completedCount reaches 4.
     */
    public final void trackQuestCompleted(String action) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("Quest name", "Calibration");

            getMixpanelAPI().track(action, obj);
            MyFunctionUtils.printLog("feel-app-mixpanel", "Calibration " + action + " data sent to mixpanel.", false);
        } catch (JSONException e) {
            MyFunctionUtils.printLog("feel-app-mixpanel", "Unable to send Calibration " + action + " data to mixpanel.", true);
        }
    }

    /**
     * Sends one property per story: "unsubmitted" becomes "Not started", "success" becomes
     * "Completed " with its trailing space, and any other status passes through, e.g. "fail" stays
     * "fail". The event uses other names for three stories: happy is "Joyous", calm is "Content"
     * and angry is "Distressed".
     */
    public final void trackCalibrationLoaded() {
        try {
            JSONObject obj = new JSONObject();
            String happyStatus = happyStoryStatus.equals("unsubmitted") ? "Not started" : happyStoryStatus.equals("success") ? "Completed " : happyStoryStatus;
            String calmStatus = calmStoryStatus.equals("unsubmitted") ? "Not started" : calmStoryStatus.equals("success") ? "Completed " : calmStoryStatus;
            String sadStatus = sadStoryStatus.equals("unsubmitted") ? "Not started" : sadStoryStatus.equals("success") ? "Completed " : sadStoryStatus;
            String angryStatus = angryStoryStatus.equals("unsubmitted") ? "Not started" : angryStoryStatus.equals("success") ? "Completed " : angryStoryStatus;

            obj.put("Joyous story status", happyStatus);
            obj.put("Content story status", calmStatus);
            obj.put("Sad story status", sadStatus);
            obj.put("Distressed story status", angryStatus);
            // When the host wasn't a CalibrationActivity, entryPoint is null, and JSONObject.put
            // with a null value leaves the "Entry point" key out.
            obj.put("Entry point", entryPoint);

            getMixpanelAPI().track("Calibration page loaded", obj);
            MyFunctionUtils.printLog("feel-app-mixpanel", "Calibration page loaded action sent to mixpanel.", false);
        } catch (JSONException e) {
            MyFunctionUtils.printLog("feel-app-mixpanel", "Unable to send data for Calibration page loaded action to mixpanel.", true);
        }
    }
}

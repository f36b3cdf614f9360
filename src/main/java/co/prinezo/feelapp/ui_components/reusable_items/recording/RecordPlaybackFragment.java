/*
 * Plays back the clip just recorded on a background coloured by mood, then handles what follows
 * the done button. Done asks the record handler to upload the audio with its duration, and the
 * outcome comes back through onAudioFileUploaded or onAudioFileUploadFailed. A successful upload
 * reports the completed story to Mixpanel and to the calibration status endpoint. A failure either
 * offers a retry, which clicks done again, or sends a "fail" status and then offers the fail
 * screen. onAudioFileUploaded deletes the recorded file and clears its name in the handler
 * whenever both handlers are still set.
 */
package co.prinezo.feelapp.ui_components.reusable_items.recording;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.prinezo.feelapp.R;
import co.prinezo.feelapp.retrofit.NoDialogCallback;
import co.prinezo.feelapp.retrofit.ProgressDialogCallback;
import co.prinezo.feelapp.ui_components.calibration.CalibrationActivity;
import co.prinezo.feelapp.ui_components.mood_ball.MoodBallActivity;
import co.prinezo.feelapp.ui_components.reusable_items.views.CustomAudioPlayer;
import co.prinezo.feelapp.utilities.MyFunctionUtils;
import co.prinezo.feelapp.utilities.MyPopupUtils;

import java.io.File;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class RecordPlaybackFragment extends RecordBaseFragment {

    /**
     * fragmentTag and fragmentToGo come from the arguments in onCreate: fragmentTag is searched
     * for mood words and passed on to the next screen, fragmentToGo names the screen opened in the
     * mood-ball root. emotion is set only by applyMoodBackground.
     */
    public String fragmentTag, fragmentToGo, emotion;

    @BindView(R.id.fragment_record_playback_player)
    CustomAudioPlayer playbackLayout;

    @BindView(R.id.fragment_record_playback_player_tv)
    TextView playbackTv;

    /**
     * The mood gradients are loaded at ButterKnife.bind time, and applyMoodBackground picks one of
     * them.
     */
    @BindDrawable(R.drawable.style_mood_happy_background_gradient)
    Drawable happyDrawable;

    @BindDrawable(R.drawable.style_mood_calm_background_gradient)
    Drawable calmDrawable;

    @BindDrawable(R.drawable.style_mood_sad_background_gradient)
    Drawable sadDrawable;

    @BindDrawable(R.drawable.style_mood_tense_background_gradient)
    Drawable tenseDrawable;

    @BindView(R.id.fragment_after_record_root)
    ConstraintLayout rootView;

    @BindView(R.id.fragment_record_playback_back_btn)
    ImageView backArrow;

    @BindView(R.id.fragment_record_playback_close_btn)
    ImageView closeButton;

    /**
     * Clicking it runs the done branch of onViewClicked, so every retry popup reuses it to start
     * the upload again.
     */
    @BindView(R.id.fragment_record_playback_done_btn)
    AppCompatButton iAmDoneBtn;


    public RecordPlaybackFragment() {
    }

    /**
     * The bundle becomes the fragment's arguments. onCreate reads FRAGMENT_TAG_ARG and
     * FRAGMENT_TO_GO from it, and onAudioFileUploaded reads isFromSadFeelings.
     */
    public static RecordPlaybackFragment newInstance(Bundle args) {
        RecordPlaybackFragment fragment = new RecordPlaybackFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The player is shown only when the handler has a file name, the activity has an external
     * cache directory and that name is an existing regular file; in the other cases both the
     * player and its label are hidden.
     */
    public final void loadAudioPreview() {
        if (mRecordHandler != null && mRecordHandler.getAudioFileName() != null && getActivity() != null && getActivity().getExternalCacheDir() != null) {
            // Load the RECORDED file
            File audioFile = null;

            if (mRecordHandler != null) {
                audioFile = new File(mRecordHandler.getAudioFileName());
            }

            // A name that is not a regular file, such as a missing path or a directory, is logged
            // as an error and passed to deleteFileFromStorage.
            if (audioFile != null && audioFile.isFile()) {
                playbackLayout.setVisibility(View.VISIBLE);

                playbackLayout.initPlayerWithUri(Uri.fromFile(audioFile));
                playbackLayout.setThemeColor(Color.parseColor("#50ffffff"), Color.TRANSPARENT, Color.WHITE, Color.WHITE, Color.BLACK);


                if (mRecordHandler != null) {
                    MyFunctionUtils.printLog("feel-app-general", "AUDIO FILE TO PLAY: " + mRecordHandler.getAudioFileName(), false);
                }
            } else {
                playbackTv.setVisibility(View.GONE);
                playbackLayout.setVisibility(View.GONE);

                if (mRecordHandler != null) {
                    MyFunctionUtils.printLog("feel-app-general", "AUDIO FILE INVALID: " + mRecordHandler.getAudioFileName(), true);
                }
                MyFunctionUtils.deleteFileFromStorage(audioFile);
            }
        } else {
            playbackTv.setVisibility(View.GONE);
            playbackLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Branches are checked in order happy, calm, sad, tense, and the first match wins; a tag
     * "calm_sad", for example, gives emotion Content and the calm gradient. A tag with no known
     * word leaves emotion and the background unchanged. fragmentTag must not be null, and onCreate
     * leaves it null when there are no arguments.
     */
    public final void applyMoodBackground() {
        if (fragmentTag.toLowerCase().contains("happy") || fragmentTag.toLowerCase().contains("joyous")) {
            emotion = "Joyous";
            rootView.setBackground(happyDrawable);
        } else if (fragmentTag.toLowerCase().contains("calm") || fragmentTag.toLowerCase().contains("content")) {
            emotion = "Content";
            rootView.setBackground(calmDrawable);
        } else if (fragmentTag.toLowerCase().contains("sad")) {
            emotion = "Sad";
            rootView.setBackground(sadDrawable);
        }  else if (fragmentTag.toLowerCase().contains("angry") || fragmentTag.toLowerCase().contains("tense") | fragmentTag.toLowerCase().contains("distressed")) {
            emotion = "Distressed";
            rootView.setBackground(tenseDrawable);
        }
    }

    /**
     * A JSONException while building the properties is logged, and then no event is sent.
     */
    public final void trackStoryCompleted(String storyCompleted) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("Story completed", storyCompleted);

            getMixpanelAPI().track("Calibration story completed", properties);
            MyFunctionUtils.printLog("feel-app-mixpanel", "Calibration story completed action sent to mixpanel.", false);

        } catch (JSONException e) {
            MyFunctionUtils.printLog("feel-app-mixpanel", "Unable to send data for Calibration story completed action to mixpanel.", true);
        }
    }

    /**
     * The flag picks one of two reactions: true reports a "fail" status for the story to the
     * server, and false hides the loader and offers to retry the upload or go back.
     */
    public void onAudioFileUploadFailed(boolean uploadSuccessful) {

        if (uploadSuccessful) {
            // The story type is the lowercased part of the file name before "Recording":
            // ".../JoyousRecording_1" gives "joyous", which is mapped to "happy" below. A name
            // without "Recording" makes indexOf return -1, and substring then throws.
            String[] fileAddressArray = mRecordHandler.getAudioFileName().split("/");
            String fileName = fileAddressArray[fileAddressArray.length - 1];
            String storyType = fileName.substring(0, fileName.indexOf("Recording")).toLowerCase();
            // The backend knows the stories as happy, calm, sad and angry, as in onAudioFileUploaded.
            storyType = storyType.replace("joyous", "happy").replace("content", "calm").replace("distressed", "angry");

            Call call = this.getRestApi().updateCalibrationStoryStatus(storyType, "fail");
            // sendFailStatusUpdate shows a progress dialog and popups, so it runs through
            // runOnUiThread; the call is built first and handed in.
            this.getActivity().runOnUiThread(() -> sendFailStatusUpdate(call));

        } else {
            // isAdded is checked because getString and the popup need the fragment attached to a
            // context.
            if (mRecordHandler != null && isAdded()) {
                mLoadingHandler.hideLoader();

                // Show popup asking to retry uploading or go back
                MyPopupUtils.showPopupPosNegAction(getContext(),
                        "APP_ICON",
                        null,
                        getString(R.string.popup_record_upload_failed),
                        (dialog, which) -> onRetryUploadClicked(dialog, which),
                        (dialog, which) -> onCancelUploadClicked(dialog, which),
                        false);
            }
        }
    }

    /**
     * A retry clicks done again, which asks the record handler to upload with the current
     * duration.
     */
    private void onRetryUploadClicked(DialogInterface dialog, int which) {
        iAmDoneBtn.performClick();
    }

    /**
     * Going back leaves this screen without reporting anything to the server.
     */
    private void onCancelUploadClicked(DialogInterface dialog, int which) {
        getActivity().onBackPressed();
    }

    /**
     * Does nothing unless the general handler and the record handler are both set. When the flag
     * is true, the story type goes to Mixpanel and to the status endpoint with no status value.
     * When it is false, the file is deleted and fragmentToGo opens in the mood-ball root.
     */
    public void onAudioFileUploaded(boolean uploadSuccessful) {
        if (mGeneralHandler != null && mRecordHandler != null) {
            if (uploadSuccessful) {
                String storyCompletedLowerCase, storyCompleted, storyType;

                String[] fileAddressArray = mRecordHandler.getAudioFileName().split("/");
                String fileName = fileAddressArray[fileAddressArray.length - 1];
                storyType = fileName.substring(0, fileName.indexOf("Recording")).toLowerCase();

                // Maps the file's mood words to the backend's names; any other value, such as
                // "sad", passes through unchanged.
                switch (storyType) {
                    case "joyous":
                        storyType = "happy";
                        break;
                    case "content":
                        storyType = "calm";
                        break;
                    case "distressed":
                        storyType = "angry";
                        break;
                    default: break;
                }

                // Send the "Story Completed" event to mixpanel
                storyCompletedLowerCase = storyType;
                // Capitalises the first letter for the event, so "happy" becomes "Happy". A name
                // that starts with "Recording" gives an empty story type, and substring(0, 1) then
                // throws.
                storyCompleted = storyCompletedLowerCase.substring(0, 1).toUpperCase() + storyCompletedLowerCase.substring(1);
                trackStoryCompleted(storyCompleted);

                // NoDialogCallback sends the request without a progress dialog, and
                // mLoadingHandler's loader is hidden in both callbacks.
                this.getRestApi().updateCalibrationStoryStatus(storyType, null).enqueue(new NoDialogCallback<ResponseBody>(RecordPlaybackFragment.this.getContext()) {
                    @Override
                    public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                        super.onFailure(call, t);
                        MyFunctionUtils.printLog("feel-app-retrofit", "CALIBRATION STATUS UPDATE FAILURE");

                        // With both handlers set, the file is deleted and
                        // onAudioFileUploadFailed(true) reports a "fail" status. The name is
                        // cleared only after that call, because the call parses the story type
                        // from the name. With only the general handler set, the story picker opens
                        // instead.
                        if (mGeneralHandler != null && mRecordHandler != null) {
                            MyFunctionUtils.deleteFileFromStorage(mRecordHandler.getAudioFileName());
                            onAudioFileUploadFailed(true);
                            mRecordHandler.setAudioFileName(null);
                        } else if (mGeneralHandler != null) {
                            Bundle bundle = new Bundle();
                            bundle.putString("FRAGMENT_TAG_ARG", getFragmentTag(RecordPlaybackFragment.this));
                            mGeneralHandler.openFragment(R.id.calibration_activity_root, "CALIBRATION_SELECT_STORY_TYPE", true, bundle);
                        }
                        if (mLoadingHandler != null) mLoadingHandler.hideLoader();
                    }

                    @Override
                    public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                        super.onResponse(call, response);
                        if (mLoadingHandler != null) mLoadingHandler.hideLoader();

                        // A 2xx response opens the story-type picker in the calibration root, then
                        // deletes the uploaded file and clears its name.
                        if (response.isSuccessful()) {
                            Bundle bundle = new Bundle();
                            bundle.putString("FRAGMENT_TAG_ARG", getFragmentTag(RecordPlaybackFragment.this));
                            mGeneralHandler.openFragment(R.id.calibration_activity_root, "CALIBRATION_SELECT_STORY_TYPE", true, bundle);
                            MyFunctionUtils.printLog("feel-app-retrofit", "CALIBRATION STATUS UPDATE SUCCESSFUL");

                            if (mGeneralHandler != null && mRecordHandler != null) {
                                MyFunctionUtils.deleteFileFromStorage(mRecordHandler.getAudioFileName());
                                mRecordHandler.setAudioFileName(null);
                            }
                        } else {
                            MyFunctionUtils.printLog("feel-app-retrofit", "CALIBRATION STATUS UPDATE UNSUCCESSFUL");

                            // A non-2xx response takes the same path as a network failure above,
                            // and again clears the name only after onAudioFileUploadFailed has
                            // parsed it.
                            if (mGeneralHandler != null && mRecordHandler != null) {
                                MyFunctionUtils.deleteFileFromStorage(mRecordHandler.getAudioFileName());
                                onAudioFileUploadFailed(true);
                                mRecordHandler.setAudioFileName(null);
                            } else if (mGeneralHandler != null) {
                                Bundle bundle = new Bundle();
                                bundle.putString("FRAGMENT_TAG_ARG", getFragmentTag(RecordPlaybackFragment.this));
                                mGeneralHandler.openFragment(R.id.calibration_activity_root, "CALIBRATION_SELECT_STORY_TYPE", true, bundle);
                            }
                        }
                    }
                });
            } else {
                // Delete file and open the fragment to go to
                MyFunctionUtils.deleteFileFromStorage(mRecordHandler.getAudioFileName());
                mRecordHandler.setAudioFileName(null);

                Bundle bundle = new Bundle();
                // This passes fragmentTag directly, the same value that getFragmentTag returns.
                bundle.putString("FRAGMENT_TAG_ARG", fragmentTag);
                // The sad flag the recording handed on picks the sad distortions and sensations next.
                if (getArguments() != null && getArguments().containsKey("isFromSadFeelings"))
                    bundle.putBoolean("isFromSadFeelings", getArguments().getBoolean("isFromSadFeelings"));
                // fragmentToGo is null here when the arguments had no FRAGMENT_TO_GO key.
                mGeneralHandler.openFragment(R.id.mood_ball_activity_root, fragmentToGo, true, bundle);
            }
        }
    }

    /**
     * Shows a progress dialog and sends the prepared fail-status call. For each outcome (network
     * failure, 2xx or any other response) it offers the same popup: retry clicks done again, and
     * the other choice opens the "fail" screen in the calibration root with the fragment tag. The
     * popup is skipped when the record handler is gone or the fragment is detached, but the loader
     * is hidden either way.
     */
    private void sendFailStatusUpdate (Call call) {
        ProgressDialogCallback<ResponseBody> callback = new ProgressDialogCallback<ResponseBody>(getContext()) {
            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                super.onFailure(call, t);

                Bundle bundle = new Bundle();
                bundle.putString("FRAGMENT_TAG_ARG", getFragmentTag(RecordPlaybackFragment.this));
                MyFunctionUtils.printLog("feel-app-retrofit", "CALIBRATION FAIL STATUS UPDATE FAILURE");

                // Show popup asking to retry uploading or open the fail screen
                if (mRecordHandler != null && RecordPlaybackFragment.this.isAdded()) {
                    MyPopupUtils.showPopupPosNegAction(RecordPlaybackFragment.this.getContext(),
                            "APP_ICON",
                            null,
                            RecordPlaybackFragment.this.getString(R.string.popup_record_upload_failed),
                            (dialog, which) -> onFailureRetryClicked(dialog, which),
                            (dialog, which) -> openFailScreenOnFailure(bundle, dialog, which),
                            false);
                }

                mLoadingHandler.hideLoader();
            }

            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                super.onResponse(call, response);
                mLoadingHandler.hideLoader();

                Bundle bundle = new Bundle();
                bundle.putString("FRAGMENT_TAG_ARG", getFragmentTag(RecordPlaybackFragment.this));

                if (response.isSuccessful()) {
                    MyFunctionUtils.printLog("feel-app-retrofit", "CALIBRATION FAIL STATUS UPDATE SUCCESSFUL");

                    if (mRecordHandler != null && RecordPlaybackFragment.this.isAdded()) {
                        MyPopupUtils.showPopupPosNegAction(RecordPlaybackFragment.this.getContext(),
                                "APP_ICON",
                                null,
                                RecordPlaybackFragment.this.getString(R.string.popup_record_upload_failed),
                                (dialog, which) -> onSuccessRetryClicked(dialog, which),
                                (dialog, which) -> openFailScreenOnSuccess(bundle, dialog, which),
                                false);
                    }
                } else {
                    MyFunctionUtils.printLog("feel-app-retrofit", "CALIBRATION FAIL STATUS UPDATE UNSUCCESSFUL");

                    if (mRecordHandler != null && RecordPlaybackFragment.this.isAdded()) {
                        MyPopupUtils.showPopupPosNegAction(RecordPlaybackFragment.this.getContext(),
                                "APP_ICON",
                                null,
                                RecordPlaybackFragment.this.getString(R.string.popup_record_upload_failed),
                                (dialog, which) -> onUnsuccessRetryClicked(dialog, which),
                                (dialog, which) -> openFailScreenOnUnsuccess(bundle, dialog, which),
                                false);
                    }
                }
            }

            // The three retry handlers and the three fail-screen handlers differ only in name, and
            // each pair serves one outcome.
            private void onFailureRetryClicked(DialogInterface dialog, int which) {
                iAmDoneBtn.performClick();
            }

            private void openFailScreenOnFailure(Bundle bundle, DialogInterface dialog, int which) {
                mGeneralHandler.openFragment(R.id.calibration_activity_root, "fail", true, bundle);
            }

            private void onSuccessRetryClicked(DialogInterface dialog, int which) {
                iAmDoneBtn.performClick();
            }

            private void openFailScreenOnSuccess(Bundle bundle, DialogInterface dialog, int which) {
                mGeneralHandler.openFragment(R.id.calibration_activity_root, "fail", true, bundle);
            }

            private void onUnsuccessRetryClicked(DialogInterface dialog, int which) {
                iAmDoneBtn.performClick();
            }

            private void openFailScreenOnUnsuccess(Bundle bundle, DialogInterface dialog, int which) {
                mGeneralHandler.openFragment(R.id.calibration_activity_root, "fail", true, bundle);
            }
        };

        // The dialog is shown before enqueue, so it is already visible when the request starts.
        callback.showProgressDialog();
        call.enqueue(callback);
    }

    /**
     * With no arguments, fragmentTag and fragmentToGo both stay null. With arguments, a missing
     * tag becomes the empty string, which matches no mood in applyMoodBackground, and a missing
     * destination is null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (args == null)
            return;

        if (args.containsKey("FRAGMENT_TAG_ARG"))
            fragmentTag = args.getString("FRAGMENT_TAG_ARG");
        else
            fragmentTag = "";

        if (args.containsKey("FRAGMENT_TO_GO"))
            fragmentToGo = args.getString("FRAGMENT_TO_GO");
        else
            fragmentToGo = null;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        final View view = inflater.inflate(R.layout.fragment_record_playback_audio, container, false);
        // applyMoodBackground and loadAudioPreview use the bound views, so binding must come
        // before them; the returned Unbinder goes into the inherited unbinder field.
        unbinder = ButterKnife.bind(this, view);

        if (getActivity() instanceof CalibrationActivity && isAdded()) {
            // INVISIBLE hides back and close but keeps the space they take in the layout.
            backArrow.setVisibility(View.INVISIBLE);
            closeButton.setVisibility(View.INVISIBLE);
        }
        applyMoodBackground();
        loadAudioPreview();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Stops playback and releases the player before the base class tears the view down.
        if (playbackLayout != null && playbackLayout.getPlayer() != null) {
            playbackLayout.getPlayer().setPlayWhenReady(false);
            playbackLayout.getPlayer().release();
        }

        super.onDestroyView();
    }

    @OnClick({R.id.fragment_record_playback_back_btn, R.id.fragment_record_playback_done_btn, R.id.fragment_record_playback_close_btn,
            R.id.fragment_record_playback_start_over_btn})
    public void onViewClicked(View view) {
        // Clicks that arrive after the fragment has left its activity are ignored.
        if (getActivity() == null)
            return;

        switch (view.getId()) {
            case R.id.fragment_record_playback_back_btn:
                getActivity().onBackPressed();
                break;

            case R.id.fragment_record_playback_close_btn:
                // Close goes to whichever host handler matches the activity type, and nothing
                // happens when neither matches.
                if (getActivity() instanceof CalibrationActivity && mCalibrationHandler != null) {
                    mCalibrationHandler.handleCloseButtonClick();
                } else if (getActivity() instanceof MoodBallActivity && mMoodBallHandler != null) {
                    mMoodBallHandler.cancelEmotionLog();
                }
                break;

            case R.id.fragment_record_playback_done_btn:
                if (mRecordHandler != null) {
                    // The player's duration is sent with the upload, or an empty string when the
                    // player view is gone.
                    mRecordHandler.uploadAudioToAmazon(playbackLayout == null ? "" : playbackLayout._getDuration());
                }
                break;

            case R.id.fragment_record_playback_start_over_btn:
                // In the mood-ball flow, start over uses the handler's own back handling; in any
                // other activity it is a plain back press.
                if (getActivity() instanceof MoodBallActivity && mMoodBallHandler != null)
                    mMoodBallHandler.onBackPressedCustom();
                else
                    getActivity().onBackPressed();
                break;

            default:
                break;
        }
    }

    /**
     * Static so the anonymous callbacks can read the tag through RecordPlaybackFragment.this. It
     * returns whatever onCreate stored, which may be null or empty.
     */
    public static String getFragmentTag(RecordPlaybackFragment fragment) {
        return fragment.fragmentTag;
    }

    /**
     * Null until applyMoodBackground matches a mood word.
     */
    public String getEmotion() {
        return emotion;
    }
}

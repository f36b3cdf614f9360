/*
 * Records microphone audio to a file in the app's external cache directory, shows a running clock
 * and a live amplitude visualizer, then passes the file path on and opens the next fragment.
 * onCreate loads the settings from the arguments or from saved state. onCreateView binds the views
 * and calls updateLayout, which sets the background and, for story tags, turns on storyMode.
 * Outside story mode it then clicks the record button at once, so recording starts as soon as the
 * view appears. The record button's tag ("NOT_RECORDING" or "RECORDING") is the shared state that
 * toggleRecording reads to decide whether to start or stop. fragmentArgs collects the values that
 * are handed to the next fragment.
 */
package co.prinezo.feelapp.ui_components.reusable_items.recording;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindDrawable;
import butterknife.BindFont;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.prinezo.feelapp.R;
import co.prinezo.feelapp.ui_components.calibration.CalibrationActivity;
import co.prinezo.feelapp.ui_components.mood_ball.MoodBallActivity;
import co.prinezo.feelapp.utilities.MyFunctionUtils;
import co.prinezo.feelapp.utilities.MyPopupUtils;
import co.prinezo.feelapp.utilities.MySharedPrefUtils;
import co.prinezo.feelapp.utilities.permissions.PermissionListenerInterface;
import co.prinezo.feelapp.utilities.permissions.PermissionManager;

import java.io.IOException;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class RecordFragment extends RecordBaseFragment implements PermissionListenerInterface {
    /**
     * Keys shared by the arguments and the saved state; "FRAGMENT_TAG_ARG" and "FRAGMENT_TO_GO"
     * are used the same way, but as string literals.
     */
    public static final String SAVE_AUDIO_ARG = "SAVE_AUDIO_ARG";
    public static final String TITLE_TEXT_ARG = "TITLE_TEXT_ARG";
    public static final String TYPE_FEELINGS_FRAGMENT_TO_GO_ARG = "TYPE_FEELINGS_FRAGMENT_TO_GO_ARG";

    @BindView(R.id.fragment_record_close_btn) ImageView closeBtn;
    @BindView(R.id.fragment_record_back_btn) ImageView backBtn;
    @BindView(R.id.fragment_record_header_txt) TextView headerTxt;
    @BindView(R.id.fragment_record_record_btn) ImageView record;
    @BindView(R.id.fragment_record_record_help_txt) TextView footerHelpTxt;
    @BindView(R.id.fragment_record_root) ConstraintLayout rootView;
    @BindView(R.id.fragment_record_record_visualizer) VisualizerView visualizerView;

    @BindView(R.id.fragment_record_record_container) ConstraintLayout recordFooterLayout;
    @BindView(R.id.fragment_record_header_time) TextView recordingTimeTxt;

    /**
     * Mood backgrounds that updateLayout picks according to fragmentTag.
     */
    @BindDrawable(R.drawable.style_mood_happy_background_gradient) Drawable happyDrawable;
    @BindDrawable(R.drawable.style_mood_tense_background_gradient) Drawable tenseDrawable;
    @BindDrawable(R.drawable.style_mood_sad_background_gradient) Drawable sadDrawable;
    @BindDrawable(R.drawable.style_mood_calm_background_gradient) Drawable calmDrawable;

    /**
     * micDrawable shows while idle and pauseDrawable while recording, always set together with the
     * matching button tag.
     */
    @BindDrawable(R.drawable.ic_microfone) Drawable micDrawable;
    @BindDrawable(R.drawable.ic_stop) Drawable pauseDrawable;
    @BindString(R.string.calibration_press_button_stop) String stopMessage;
    @BindString(R.string.calibration_press_button_start) String startMessage;
    @BindFont(R.font.gotham_light) Typeface gothamLight;

    /**
     * A new Timer is created on every start; it is cancelled on stop, on failure, in onPause and
     * in onDestroyView.
     */
    public Timer timer = null;
    /**
     * Runs amplitudeUpdater on the thread that creates the fragment.
     */
    public Handler handler = new Handler();
    public PermissionManager permissionManager;
    /**
     * Set once a permission request has been made, so onResume does not ask again after a denial;
     * only onCreate clears it.
     */
    public boolean permissionRequested;

    public boolean saveAudio;
    /**
     * Chooses the background and story mode in updateLayout, and is the shared-preferences key
     * under which the recording path is saved.
     */
    public String fragmentTag;
    public String outputFilePath;
    /**
     * fragmentToGo is opened by this fragment after stopping; typeFeelingsFragmentToGo is only
     * passed on, as the next fragment's own FRAGMENT_TO_GO.
     */
    public String fragmentToGo;
    public String typeFeelingsFragmentToGo;
    public String titleText;

    /**
     * Only updateLayout turns these on, for the *_STORY tags; storyEmotion becomes part of the
     * file name and of the calibration log.
     */
    public boolean storyMode;
    public String storyEmotion;
    /**
     * The bundle openNextFragment gives to the next fragment; onCreate and updateLayout fill it.
     */
    public Bundle fragmentArgs;
    /**
     * Not null only from prepareRecorder until stop or failure releases it; amplitudeUpdater reads
     * 0 while it is null.
     */
    public MediaRecorder recorder;

    /**
     * Arguments are stored with setArguments and read back in onCreate.
     */
    public static RecordFragment newInstance(Bundle args) {
        RecordFragment fragment = new RecordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resets the per-instance state; storyMode stays false until updateLayout runs from
        // onCreateView.
        permissionRequested = false;
        permissionManager = new PermissionManager(getContext(), this);
        storyMode = false;
        storyEmotion = "";
        fragmentArgs = new Bundle();
        // The mood ball's sad flag goes on to playback (arguments outlive a saved state).
        if (getArguments() != null && getArguments().containsKey("isFromSadFeelings"))
            fragmentArgs.putBoolean("isFromSadFeelings", getArguments().getBoolean("isFromSadFeelings"));

        // Closes the soft keyboard, which may still be open from the previous screen.
        MyFunctionUtils.closeKeyboard(getActivity());

        Bundle args;
        // Saved state comes first and carries the keys written by onSaveInstanceState, so after
        // recreation the arguments are ignored for these fields.
        if (savedInstanceState != null){
            args = savedInstanceState;
        }else{
            args = getArguments();
        }

        // With no bundle at all, the string fields below stay null and saveAudio stays false.
        if (args == null) return;

        if (args.containsKey(TITLE_TEXT_ARG)){
            titleText = args.getString(TITLE_TEXT_ARG);
        }else{
            titleText = "";
        }

        if (args.containsKey("FRAGMENT_TAG_ARG")){
            fragmentTag = args.getString("FRAGMENT_TAG_ARG");
        }else{
            fragmentTag = "";
        }

        if (args.containsKey(SAVE_AUDIO_ARG)){
            saveAudio = args.getBoolean(SAVE_AUDIO_ARG);
        }else{
            saveAudio = false;
        }

        // A missing value leaves fragmentToGo null, and then openNextFragment does nothing after a
        // recording stops.
        if (args.containsKey("FRAGMENT_TO_GO")){
            fragmentToGo = args.getString("FRAGMENT_TO_GO");
        }else{
            fragmentToGo = null;
        }
        if (args.containsKey(TYPE_FEELINGS_FRAGMENT_TO_GO_ARG)){
            typeFeelingsFragmentToGo = args.getString(TYPE_FEELINGS_FRAGMENT_TO_GO_ARG);
        }else{
            typeFeelingsFragmentToGo = null;
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_record_audio, container, false);
        // The unbinder field from the base class keeps the ButterKnife binding.
        unbinder = ButterKnife.bind(this, view);

        closeBtn.setVisibility(View.INVISIBLE);
        // Must run before the storyMode check below, because updateLayout is what sets storyMode.
        updateLayout();
        // With this tag, the first click on the button takes the start branch of toggleRecording.
        record.setTag("NOT_RECORDING");

        if (!storyMode) {
            // performClick goes through onViewClicked to toggleRecording, so non-story recordings
            // start at once; story mode waits for the user to tap.
            record.performClick();
            backBtn.setVisibility(View.INVISIBLE);
        }

        // The mood ball host always shows the back button, even when recording started on its own.
        if (getActivity() instanceof MoodBallActivity){
            backBtn.setVisibility(View.VISIBLE);
        }

        return view;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        // storyMode and storyEmotion are not saved, because updateLayout works them out again from
        // fragmentTag.
        outState.putString(TITLE_TEXT_ARG, titleText);
        outState.putBoolean(SAVE_AUDIO_ARG, saveAudio);
        outState.putString("FRAGMENT_TO_GO", fragmentToGo);
        outState.putString(TYPE_FEELINGS_FRAGMENT_TO_GO_ARG, typeFeelingsFragmentToGo);
        outState.putString("FRAGMENT_TAG_ARG", fragmentTag);
    }

    @Override
    public void onDestroyView() {
        // amplitudeUpdater posts itself again every millisecond, so it has to be removed before
        // the visualizer view goes away.
        handler.removeCallbacks(amplitudeUpdater);
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        super.onDestroyView();
    }

    @Override
    public void onPause() {
        // A recording in progress is stopped through the normal click path, which may save the
        // path and open the next fragment; any recorder still held is then released.
        if (!record.getTag().equals("NOT_RECORDING")){
            record.callOnClick();
        }
        if (timer != null) timer.cancel();
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Asks at most once per instance; permissionRequested also counts a request made by
        // toggleRecording.
        if (getActivity() == null) return;
        if (permissionManager == null) {
            permissionManager = new PermissionManager(getActivity(), this);
        }
        if (!permissionManager.isPermissionGranted(64) && !permissionRequested){
            permissionManager.askForPermission(64, this);
            permissionRequested = true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result to the PermissionManager, which was built with this fragment as its
        // listener.
        permissionManager.onRequestPermissionsResult(requestCode, grantResults, getActivity());
    }

    /**
     * Returns the emotion of the story being recorded.
     */
    public String getEmotion() {
        return this.storyEmotion;
    }

    /**
     * Only configures the recorder; toggleRecording calls prepare and start. A missing context or
     * cache directory throws IllegalStateException, and toggleRecording turns that into
     * onRecordFailed.
     */
    public final void prepareRecorder(){
        // Cleared first, so that a failure before a new path is set does not make onRecordFailed
        // delete the previous recording's file.
        outputFilePath = null;
        Context context = getContext();
        if (context == null) throw new IllegalStateException("Record Fragment Context is null");

        record.setTag("NOT_RECORDING");
        record.setImageDrawable(micDrawable);

        if (context.getExternalCacheDir() == null) throw new IllegalStateException("Record Fragment ExternalCacheDir is null");

        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);

        // A story file name is fixed per emotion: "Sad" gives ".../SadRecording.mp3", so a new
        // story overwrites the last one. Other recordings get a unique name based on
        // currentTimeMillis.
        if (storyMode) {
            outputFilePath = context.getExternalCacheDir().getAbsolutePath() + "/" + storyEmotion + "Recording.mp3";
            recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);

        } else {
            outputFilePath = context.getExternalCacheDir().getAbsolutePath() + "/" + System.currentTimeMillis() + ".aac";
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        }

        // Gives the path to the base class's record handler, when one is attached.
        if (mRecordHandler != null) {
            mRecordHandler.setAudioFileName(outputFilePath);
        }

        // 5 * 60 * 1000 = 300000 ms, which is five minutes; reaching it sends MAX_DURATION_REACHED
        // to onRecorderInfo.
        recorder.setMaxDuration(5 * 60 * 1000);
        recorder.setOutputFile(outputFilePath);
        recorder.setOnInfoListener((mr, what, extra)-> { onRecorderInfo(context, mr, what, extra); });
    }

    /**
     * Skipped when the fragment is not attached, since it uses bound views and resources.
     */
    public final void updateLayout(){
        if (!isAdded()) return;

        headerTxt.setText(titleText);
        // Tags not listed leave the background and storyMode as they were; nothing here sets
        // storyMode back to false.
        switch (fragmentTag) {

            case "HAPPY_STORY":
                rootView.setBackground(happyDrawable);
                storyMode = true;
                storyEmotion = "Joyous";
                break;

            case "RECORD_HAPPY_FEELINGS_THOUGHTS":
            case "RECORD_HAPPY_FEELINGS_BEHAVIOR":
            case "RECORD_HAPPY_FEELINGS_SITUATION":
                rootView.setBackground(happyDrawable);
                break;

            case "ANGRY_STORY":
                rootView.setBackground(tenseDrawable);
                storyMode = true;
                storyEmotion = "Distressed";
                break;

            case "RECORD_TENSE_FEELINGS_THOUGHTS":
            case "RECORD_TENSE_FEELINGS_BEHAVIOR":
            case "RECORD_TENSE_FEELINGS_SITUATION":
                rootView.setBackground(tenseDrawable);
                break;
            case "SAD_STORY":
                rootView.setBackground(sadDrawable);
                storyMode = true;
                storyEmotion = "Sad";
                break;

            case "RECORD_SAD_FEELINGS_SITUATION":
            case "RECORD_SAD_FEELINGS_THOUGHTS":
            case "RECORD_SAD_FEELINGS_BEHAVIOR":
                rootView.setBackground(sadDrawable);
                break;
            case "CALM_STORY":
                rootView.setBackground(calmDrawable);
                storyMode = true;
                storyEmotion = "Content";
                break;

            case "RECORD_CALM_FEELINGS_THOUGHTS":
            case "RECORD_CALM_FEELINGS_BEHAVIOR":
            case "RECORD_CALM_FEELINGS_SITUATION":
                rootView.setBackground(calmDrawable);
                break;
        }

        // The next fragment gets this fragment's tag, and typeFeelingsFragmentToGo becomes its
        // FRAGMENT_TO_GO, so it knows where to go after itself.
        fragmentArgs.putString("FRAGMENT_TAG_ARG", fragmentTag);

        fragmentArgs.putString("FRAGMENT_TO_GO", typeFeelingsFragmentToGo);
    }

    /**
     * When the size or duration limit is reached, shows a notice and clicks the record button,
     * which stops and saves in the usual way. All other info codes are ignored.
     */
    private void onRecorderInfo(Context context, MediaRecorder recorder, int what, int extra){
        String maxLengthText = "";
        if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED){
            maxLengthText = getString(R.string.calibration_max_duration);
        }else if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_FILESIZE_REACHED){
            maxLengthText = getString(R.string.calibration_max_size);
        }
        if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED || what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_FILESIZE_REACHED){
            MyPopupUtils.showPopupPosNegAction(context, "NOTICE", getString(R.string.calibration_recording_stopped), maxLengthText, null, null, false);
            record.callOnClick();
        }
    }

    /**
     * METHOD: Opens the next Fragment in the root of the hosting activity (calibration or mood ball). This is called when
     * the user clicks on the button to stop recording.
     */
    public final void openNextFragment(){
        // Does nothing when there is no handler or no target, and also for hosts other than the
        // calibration and mood ball activities.
        if (mGeneralHandler == null || fragmentToGo == null) return;

        if (getActivity() != null && getActivity() instanceof CalibrationActivity) {
            mGeneralHandler.openFragment(R.id.calibration_activity_root, fragmentToGo, true, fragmentArgs);

        } else if (getActivity() != null && getActivity() instanceof MoodBallActivity){
            mGeneralHandler.openFragment(R.id.mood_ball_activity_root, fragmentToGo, true, fragmentArgs);
        }
    }

    /**
     * Puts the UI into its recording state and starts a timer that updates the clock once a
     * second, beginning one second after the start.
     */
    public final void startTimer(){
        if (getActivity() == null || !isAdded()) return;

        record.setTag("RECORDING");
        record.setImageDrawable(pauseDrawable);
        recordFooterLayout.setVisibility(View.VISIBLE);
        headerTxt.setVisibility(View.INVISIBLE);
        recordingTimeTxt.setVisibility(View.VISIBLE);
        recordingTimeTxt.setText(getString(R.string.timer_default));
        recordingTimeTxt.setTypeface(gothamLight);
        footerHelpTxt.setText(stopMessage);

        // The elapsed time is measured from uptimeMillis, which does not advance while the device
        // is in deep sleep.
        final long startTime = SystemClock.uptimeMillis();
        timer = new Timer();
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // The task runs on the Timer's own thread, so it checks that the fragment is still
                // attached and then sends the update to the UI thread.
                Activity activity = getActivity();
                if (activity == null) return;
                if (!isAdded()) return;
                activity.runOnUiThread(()-> {
                    long millis = SystemClock.uptimeMillis() - startTime;

                    // Example: millis = 125000 gives seconds = 125 % 60 = 5, minutes = 2 and hours
                    // = 0, so the clock shows "00:02:05".
                    int seconds = (int) (millis / 1000) % 60 ;
                    int minutes = (int) ((millis / (1000*60)) % 60);
                    int hours   = (int) ((millis / (1000*60*60)) % 60);

                    String timeString =  String.format(Locale.getDefault(), "%02d",hours) + ":"
                            + String.format(Locale.getDefault(), "%02d", minutes)  + ":"
                            + String.format(Locale.getDefault(), "%02d", seconds) ;

                    // The view may already be unbound by the time the posted update runs.
                    if (recordingTimeTxt != null){
                        recordingTimeTxt.setText(timeString);
                    }
                });
            }
        }, 1000, 1000);
    }

    /**
     * The popup and the deletion of the partial file happen even when the fragment is detached;
     * the UI is reset to idle only while it is attached.
     */
    public final void onRecordFailed(){
        MyPopupUtils.showPopupPosNegAction(getActivity(), "NOTICE", null, getString(R.string.popup_record_failed), null, null, false);
        if (outputFilePath != null) MyFunctionUtils.deleteFileFromStorage(outputFilePath);
        if (!isAdded()) return;
        if (timer != null) timer.cancel();

        recordFooterLayout.setVisibility(View.VISIBLE);
        headerTxt.setVisibility(View.VISIBLE);
        recordingTimeTxt.setVisibility(View.INVISIBLE);
        footerHelpTxt.setText(startMessage);
        record.setTag("NOT_RECORDING");
        record.setImageDrawable(micDrawable);
    }

    public final void toggleRecording(){
        // The button tag picks the branch: "NOT_RECORDING" starts a recording, any other tag stops
        // it.
        if (record.getTag().equals("NOT_RECORDING")){
            //START RECORDING
            if (storyMode && getActivity() instanceof CalibrationActivity) {
                ((CalibrationActivity)getActivity()).logCalibrationStoryAction(" Calibration story recorded", storyEmotion);
            }

            // Without permission it asks and returns; permissionGranted does nothing, so the user
            // has to tap again to record.
            if (!permissionManager.isPermissionGranted(64)){
                permissionManager.askForPermission(64, this);
                permissionRequested = true;
                return;
            }

            // Steps in order: configure, prepare, start, and only then start the amplitude loop
            // and the clock, so a failed start leaves both idle.
            try {
                prepareRecorder();
                recorder.prepare();
                recorder.start();
                handler.post(amplitudeUpdater);

                startTimer();
                FragmentActivity activity = getActivity();
                // Calibration hosts receive the wall-clock time at which recording started.
                if (activity instanceof CalibrationActivity) {
                    ((CalibrationActivity) activity).setRecordStartTimestamp(System.currentTimeMillis());
                }
            } catch (IllegalStateException | IOException | NullPointerException e) {
                MyFunctionUtils.printLog("feel-app-general", e.getLocalizedMessage(), true);
                if (recorder != null) {
                    recorder.release();
                    recorder = null;
                }
                onRecordFailed();
            }

        }else{
            //STOP RECORDING
            try {
                // MediaRecorder.stop throws a RuntimeException when no valid audio was captured,
                // for example when it is called right after start; the catch below handles that.
                if (recorder != null) {
                    recorder.stop();
                    recorder.release();
                    recorder = null;
                }

                // Reset before saving and navigating, so a later onPause does not try to stop a
                // second time.
                record.setTag("NOT_RECORDING");
                if (timer != null) timer.cancel();

                //Save if needed
                if (saveAudio) {
                    // Stores the path under the tag: for example "SAD_STORY" maps to
                    // ".../SadRecording.mp3".
                    MySharedPrefUtils.setValueString(getSharedPreferences(), fragmentTag, outputFilePath);
                    MyFunctionUtils.printLog("feel-app-general", "----- AUDIO FILE REFERENCE SAVED", false);
                }

                openNextFragment();
            } catch (RuntimeException e) {
                MyFunctionUtils.printLog("feel-app-general", e.getLocalizedMessage(), true);
                if (recorder != null) {
                    recorder.release();
                    recorder = null;
                }
                onRecordFailed();
            }
        }
    }

    // ---------------------------- CLICK LISTENERS ----------------------------
    @OnClick({R.id.fragment_record_close_btn, R.id.fragment_record_record_btn, R.id.fragment_record_back_btn})
    public void onViewClicked(View view) {
        // Click handler that ButterKnife binds to the three buttons.
        switch (view.getId()) {
            case R.id.fragment_record_record_btn:
                //BUTTON TO RECORD OR STOP RECORDING AUDIO
                toggleRecording();
                break;
            case R.id.fragment_record_close_btn:
                //BUTTON TO CLOSE THE PARENT ACTIVITY (makes a call to the parent activity to do that)

                if (getActivity() == null) return;
                // Closing is left to the host's handler from the base class; other hosts get a
                // plain back press.
                if (getActivity() instanceof CalibrationActivity) {
                    //CALIBRATION ACTIVITY
                    if (mCalibrationHandler == null) break;
                    mCalibrationHandler.handleCloseButtonClick();

                } else if (getActivity() instanceof MoodBallActivity){
                    //MOOD BALL ACTIVITY
                    if (mMoodBallHandler == null) break;
                    mMoodBallHandler.cancelEmotionLog();

                } else {
                    getActivity().onBackPressed();
                }
                break;
            case R.id.fragment_record_back_btn:
                //BUTTON TO GO BACK TO THE PREVIOUS FRAGMENT
                if (getActivity() instanceof MoodBallActivity){
                    goToPreviousFragment();
                    break;
                }
                // Clearing the tag first means the onPause caused by going back releases the
                // recorder without running the stop-and-save path.
                setNotRecordingTag();
                if (getActivity() == null) return;
                getActivity().onBackPressed();
                break;
        }
    }

    /**
     * Stops and releases the recorder, logging a failed stop but releasing anyway, and cancels the
     * clock. It then asks whether to discard or continue.
     */
    public void goToPreviousFragment(){
        if (recorder != null) {
            try {
                recorder.stop();
            } catch (RuntimeException e) {
                MyFunctionUtils.printLog("feel-app-general", e.getLocalizedMessage(), true);
            }
            recorder.release();
            recorder = null;
        }
        if (timer != null) timer.cancel();

        // Because the tag still reads "RECORDING", choosing continue calls toggleRecording's stop
        // branch. With the recorder already null, that branch resets the tag, saves the path if
        // saveAudio is set, and opens the next fragment.
        MyPopupUtils.showPopupPosNegAction(getActivity(),
                "APP_ICON",
                "",
                getString(R.string.discard_recording),
                (dialog, which) -> onDiscardRecording(dialog, which),
                (dialog, which) -> onContinueRecording(dialog, which)
                , false);
    }

    /**
     * Both permission prompts send the user to the app's system settings page.
     */
    private void onDeniedSettingsClicked(DialogInterface dialog, int which){
        MyFunctionUtils.openAppSettings(getActivity());
    }
    private void onNeverAskSettingsClicked(DialogInterface dialog, int which){
        MyFunctionUtils.openAppSettings(getActivity());
    }

    // ---------------------------- PERMISSIONS ----------------------------
    @Override
    public void permissionGranted(int requestCode) {
    }
    @Override
    public void permissionDenied(int requestCode) {
        // A temporary denial and "never ask again" show different prompt texts but the same
        // settings action.
        if (getActivity() == null) return;
        permissionManager.showCustomPermissionPrompt(getActivity(),
                getString(R.string.permissions_temporary_denied_popup_title),
                getString(R.string.permission_audio_required),
                (dialog, which) -> onDeniedSettingsClicked(dialog, which));
    }

    @Override
    public void permissionNeverAsk(int requestCode) {
        if (getActivity() == null) return;
        permissionManager.showCustomPermissionPrompt(getActivity(),
                getString(R.string.permissions_denied_popup_title),
                getString(R.string.permission_audio_enable),
                (dialog, which) -> onNeverAskSettingsClicked(dialog, which));
    }

    /**
     * record can be null once the views are unbound.
     */
    public void setNotRecordingTag() {
        if (record != null) {
            record.setTag("NOT_RECORDING");
        }
    }

    /**
     * Only a mood ball host pops the back stack; for other hosts the dialog is just dismissed.
     */
    private void onDiscardRecording(DialogInterface dialog, int what) {
        dialog.dismiss();
        if (getActivity() != null && getActivity() instanceof MoodBallActivity){
            setNotRecordingTag();
            if (getFragmentManager() != null) getFragmentManager().popBackStack();
        }
    }

    private void onContinueRecording(DialogInterface dialog, int which) {
        toggleRecording();
        dialog.dismiss();
    }


    // ---------------------------- VISUALIZER ----------------------------
    public final Runnable amplitudeUpdater = new Runnable() {
        @Override
        public void run() {
            handler.postDelayed(this,1);
            int amplitude = recorder != null ? recorder.getMaxAmplitude() : 0;
            if (amplitude != 0 && visualizerView != null) {
                visualizerView.addAmplitude(amplitude);
            }
        }
    };
}

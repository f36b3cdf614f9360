/*
 * Hosts the calibration flow's fragments in a single container, starting with the story-type
 * selection screen. It keeps the path of the pending audio recording, which the recording
 * fragments set and read through setAudioFileName and getAudioFileName. A back press looks at the
 * current fragment: it logs a skipped-story event to Mixpanel for recording screens, deletes any
 * pending audio file, and then either pops the back stack or leaves the activity. An upload first
 * asks the REST API for a presigned URL, keyed by the recording start timestamp and the file name,
 * and then passes the file to uploadFileToURL. Call setRecordStartTimestamp before
 * uploadAudioToAmazon, because the timestamp forms part of the upload key.
 */
package co.prinezo.feelapp.ui_components.calibration;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;

import co.prinezo.feelapp.R;
import co.prinezo.feelapp.retrofit.NoDialogCallback;
import co.prinezo.feelapp.retrofit.responses.CreatePresignedURLModel;
import co.prinezo.feelapp.ui_components.BaseActivity;
import co.prinezo.feelapp.ui_components.calibration.interfaces.CalibrationInterface;
import co.prinezo.feelapp.ui_components.my_program.HomeScreenActivity;
import co.prinezo.feelapp.ui_components.reusable_items.recording.RecordFragment;
import co.prinezo.feelapp.ui_components.reusable_items.recording.RecordInterface;
import co.prinezo.feelapp.ui_components.reusable_items.recording.RecordPlaybackFragment;
import co.prinezo.feelapp.utilities.MyAmazonUtils;
import co.prinezo.feelapp.utilities.MyFunctionUtils;

import com.google.gson.JsonObject;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class CalibrationActivity extends BaseActivity implements CalibrationInterface, RecordInterface {

    /**
     * Used as the first part of the upload key, and stays 0 if setRecordStartTimestamp is never
     * called.
     */
    public long recordStartTimestamp;

    public MyAmazonUtils amazonUtils;
    /**
     * Full path of the pending recording, where null means there is no file to upload or delete.
     * Only the part after the last "/" goes into the upload key.
     */
    public String audioFileName;

    /**
     * Stays null when the intent carries no extras, and becomes "" when the extras lack the "Entry
     * point" key.
     */
    public String cameFrom;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_calibration);
        ButterKnife.bind(this);

        Bundle bundle = getIntent().getExtras();
        if(bundle != null) {
            cameFrom = bundle.getString("Entry point","");
        }

        setFullScreenActivity(this);

        // Starts with no pending file, so a back press before any recording deletes nothing.
        audioFileName = null;

        amazonUtils = new MyAmazonUtils(this, "CALIBRATION_BUCKET");

        // This tag is the one onBackPressed checks to decide whether back should return to the
        // home screen.
        openFragment(R.id.calibration_activity_root, "CALIBRATION_SELECT_STORY_TYPE", false);
    }

    @Override
    public void onBackPressed() {
        FragmentManager fManager = getSupportFragmentManager();
        MyFunctionUtils.printLog("feel-app-general","(Before Back-press - backstackCount: "
                + fManager.getBackStackEntryCount(), false);

        Fragment f = fManager.findFragmentById(R.id.calibration_activity_root);
        int backStackCount = fManager.getBackStackEntryCount();
        if (f != null && f.getTag() != null) {
            if(f.getTag().equals("CALIBRATION_SELECT_STORY_TYPE")) {
                // When the selection screen is showing and four or more entries are stacked, back
                // leaves the flow entirely instead of unwinding each previous story one by one.
                if(backStackCount >= 4) {
                    // tapping on the back button will take the user to the main home screen.
                    handleCloseButtonClick();
                    return;
                }
            }

            // Only the two recording fragment types expose an emotion, and every other screen logs
            // an empty story name.
            String emotion;
            if(f instanceof RecordFragment) {
                emotion = ((RecordFragment) f).getEmotion();
            } else if(f instanceof RecordPlaybackFragment) {
                emotion = ((RecordPlaybackFragment) f).getEmotion();
            } else {
                emotion = "";
            }

            // Log a skip for any record story that the user leaves
            if(f.getTag().toLowerCase().contains("record")) {

                // Send `skip` event to mixpanel
                logCalibrationStoryAction("Calibration story skipped", emotion);

                // Clears the recording flag so the fragment being left does not still count as
                // recording.
                if (f instanceof RecordFragment) {
                    ((RecordFragment) f).setNotRecordingTag();
                }
            }

            // Delete the temporary audio file if one is still pending
            if(audioFileName != null) {
                // Send `skip` event to mixpanel
                if(!f.getTag().toLowerCase().contains("record")) {
                    logCalibrationStoryAction("Calibration story skipped", emotion);
                }

                // The field is cleared after the delete so a later upload or back press does not
                // reuse a path whose file is gone.
                MyFunctionUtils.deleteFileFromStorage(audioFileName);
                audioFileName = null;
            }

            // On the last back-stack entry, return to the home screen if nothing is below this activity
            if (backStackCount == 1) {
                if(isTaskRoot()) {
                    MyFunctionUtils.jump(this, HomeScreenActivity.class, true, null);
                }
                finish();
            } else {
                super.onBackPressed();
            }
        } else {
            // A missing fragment, or one without a tag, cannot be classified, so the activity just
            // finishes.
            finish();
        }
    }

    public void onSkipClicked() {
        handleCloseButtonClick();
    }

    // Other utility methods
    @Override
    public void handleCloseButtonClick() {
        // FLAG_ACTIVITY_CLEAR_TOP brings an existing HomeScreenActivity forward and removes the
        // activities stacked above it, including this one.
        MyFunctionUtils.jump(this, HomeScreenActivity.class, true, null, Intent.FLAG_ACTIVITY_CLEAR_TOP, false, -1);
    }

    @Override
    public void uploadAudioToAmazon(String filename) {
        // Works from the audioFileName field rather than the argument, and returns quietly when no
        // recording is pending.
        if(audioFileName == null)
            return;

        File audioFile = new File(audioFileName);
        Fragment tempFragment = getSupportFragmentManager().findFragmentById(R.id.calibration_activity_root);
        if(tempFragment == null)
            return;

        // Verify if the audio-file actually exists
        if(!audioFile.isFile()) {
            if(tempFragment instanceof RecordPlaybackFragment) {
                ((RecordPlaybackFragment) tempFragment).onAudioFileUploadFailed(true);
                return;
            }
        }

        // Show Loader
        showLoader();

        // Keeps only the last path segment, so "/x/y/rec.m4a" becomes "rec.m4a".
        String[] filenameparts = audioFileName.split("/");
        final String mFilename = filenameparts[filenameparts.length - 1];

        // Prepare the params
        JsonObject jsonObject = new JsonObject();
        // With recordStartTimestamp 1000 and a current time of 5000, the key is
        // "1000-5000/rec.m4a". The second timestamp keeps repeat uploads of the same recording
        // apart.
        jsonObject.addProperty("filename", String.valueOf(recordStartTimestamp) + '-' + System.currentTimeMillis() + "/" + mFilename);
        jsonObject.addProperty("bucket", "CALIBRATION_BUCKET");

        // Hit the API
        getRestApi()
                .generateUploadResourceURL(jsonObject)
                .enqueue(new NoDialogCallback<CreatePresignedURLModel>(getApplicationContext()) {
                    @Override
                    public void onResponse(@NonNull Call<CreatePresignedURLModel> call, @NonNull Response<CreatePresignedURLModel> response) {
                        super.onResponse(call, response);

                        if(response.isSuccessful()) {
                            MyFunctionUtils.printLog("feel-app-retrofit","GET-PRESIGNED-URL SUCCESS");

                            String presignedURL = response.body().getUrl();
                            String contentType = response.body().getContentType();
                            // The file, content type and fragment are handed on, so the outcome of
                            // the actual upload is reported from uploadFileToURL.
                            CalibrationActivity.this.uploadFileToURL(audioFile, presignedURL, null, contentType, tempFragment, true, true);
                        } else {
                            MyFunctionUtils.printLog("feel-app-retrofit","GET-PRESIGNED-URL FAILURE");

                            if(tempFragment instanceof RecordPlaybackFragment) {
                                ((RecordPlaybackFragment) tempFragment).onAudioFileUploadFailed(true);
                            }
                            // Hides the loader that was shown before the request, on this failure
                            // path and in onFailure alike.
                            CalibrationActivity.this.hideLoader();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<CreatePresignedURLModel> call, @NonNull Throwable t) {
                        super.onFailure(call, t);

                        MyFunctionUtils.printLog("feel-app-retrofit","GET-PRESIGNED-URL FAILURE: " + t.getLocalizedMessage());

                        if(tempFragment instanceof RecordPlaybackFragment) {
                            ((RecordPlaybackFragment) tempFragment).onAudioFileUploadFailed(true);
                        }
                        CalibrationActivity.this.hideLoader();
                    }
                });
    }

    @Override
    public String getAudioFileName() {
        return audioFileName;
    }

    @Override
    public void setAudioFileName(String filename) {
        audioFileName = filename;
    }

    public void setRecordStartTimestamp(long timestamp) {
        recordStartTimestamp = timestamp;
    }

    /**
     * The name passed in is sent as the "Story" property. A JSONException can only come from put,
     * and it is logged rather than thrown.
     */
    public void logCalibrationStoryAction(String action, String storyName) {
        try {
            JSONObject props = new JSONObject();
            props.put("Story", storyName);

            getMixpanelAPI().track(action, props);

            MyFunctionUtils.printLog("feel-app-mixpanel", "Calibration story action sent to mixpanel.", false);
        } catch (JSONException e) {
            MyFunctionUtils.printLog("feel-app-mixpanel", "Unable to send data for Calibration story action to mixpanel.", true);
        }
    }

    public String getCameFrom() {
        return this.cameFrom;
    }
}

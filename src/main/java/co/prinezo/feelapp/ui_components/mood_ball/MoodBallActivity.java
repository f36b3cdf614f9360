/*
 * Runs the mood-logging flow: one container hosts a stack of fragments that gather an emotion, its
 * time, tags, voice or text notes and location, and each answer goes into a shared string map
 * through buildPostMomentRequest. At the end, postMomentRequest sends that map and a JSON body as
 * a new moment. When the intent carried a moment timestamp, it edits that moment instead, and it
 * then reports the logged values to Mixpanel. A voice note is uploaded in two steps: the backend
 * first returns a presigned URL, then a worker thread waits for the upload and stores the preview
 * URL under the section the playback fragment belongs to. Back navigation is chosen by the current
 * fragment's tag. handleIntent runs once at creation and again on each new intent, so entry point
 * and timestamp always follow the latest intent.
 */
package co.prinezo.feelapp.ui_components.mood_ball;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import co.prinezo.feelapp.R;
import co.prinezo.feelapp.retrofit.NoDialogCallback;
import co.prinezo.feelapp.retrofit.ProgressDialogCallback;
import co.prinezo.feelapp.retrofit.responses.CreatePresignedURLModel;
import co.prinezo.feelapp.retrofit.responses.JournalModel;
import co.prinezo.feelapp.retrofit.responses.MyProgramResponseModel;
import co.prinezo.feelapp.ui_components.BaseActivity;
import co.prinezo.feelapp.ui_components.journal.JournalViewActivity;
import co.prinezo.feelapp.ui_components.mood_ball.fragments.EmotionType;
import co.prinezo.feelapp.ui_components.mood_ball.fragments.MoodBallLogTimeFragment;
import co.prinezo.feelapp.ui_components.mood_ball.fragments.MoodBallThanksForLoggingFragment;
import co.prinezo.feelapp.ui_components.mood_booster.MoodBoosterActivity;
import co.prinezo.feelapp.ui_components.my_program.HomeScreenActivity;
import co.prinezo.feelapp.ui_components.reusable_items.recording.RecordFragment;
import co.prinezo.feelapp.ui_components.reusable_items.recording.RecordInterface;
import co.prinezo.feelapp.ui_components.reusable_items.recording.RecordPlaybackFragment;
import co.prinezo.feelapp.utilities.MyAmazonUtils;
import co.prinezo.feelapp.utilities.MyFunctionUtils;
import co.prinezo.feelapp.utilities.MyPopupUtils;

import com.google.gson.JsonObject;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements both MoodBallInterface and RecordInterface, so the flow's fragments and the recording
 * fragments call back into this one object, which owns every answer collected so far and decides
 * when and how it is sent.
 */
public class MoodBallActivity extends BaseActivity implements MoodBallInterface, RecordInterface
{
        // Common variables
        private EmotionType selectedEmotionType;
        /**
         * Answers collected across fragments, keyed by request parameter names such as Feeling,
         * Tags, Intensity, Events, Thoughts and Behaviours. The create request sends this map
         * unchanged, while the edit request sends a copy with empty values removed.
         */
        private Map<String, String> postMomentParams;
        /**
         * Entry point from the CAME_FROM extra. handleIntent sets it to an empty string when the
         * key is absent, so later equals calls on it don't meet null for a missing extra.
         */
        private String cameFrom;
        /**
         * Raw MOMENT_TIMESTAMP extra, or an empty string. Any non-empty value makes
         * postMomentRequest edit an existing moment instead of creating a new one.
         */
        private String momentTimestamp;
        private MyAmazonUtils amazonUtils;
        private final String[] tempHolder = {null};
        /**
         * Path of the current temporary recording, or null when there is none. uploadAudioToAmazon
         * returns at once on null, and onBackPressed deletes the file before leaving a non-record
         * screen.
         */
        private String audioFileName;
        /**
         * Number of custom tags, reported as Number of custom tags only when it is non-zero.
         */
        private int customTagsCounter = 0;
        /**
         * Starts as true, so if the time fragment never reports, the event says the time picker
         * was used and sends no time window.
         */
        private boolean usesTimePicker = true;
        private String timeWindowSelected;
        private boolean timeSelectionModeChanged;
        private boolean emotionTimeChanged;
        /**
         * Decides whether Location changed is sent at all, while locationChanged below holds the
         * value sent. addLocationValue sets both together.
         */
        private boolean hasLocationChanged = false;
        private boolean locationChanged = false;
        /**
         * Keeps its previous value when a new intent lacks IS_EMOTION_LOG_PROMPT, because
         * handleIntent only writes it when that key is present.
         */
        private boolean emotionLogPrompt = false;
        /**
         * Set only in onCreate, so an intent later delivered through onNewIntent doesn't change
         * it.
         */
        private boolean fromMyJournal;
        private boolean showMessageProvider;
        /**
         * Voice durations for each section, stored when that section's upload succeeds. Each is
         * sent only when the section's stored value is an S3 URL.
         */
        private String eventVoiceDuration = "";
        private String thoughtsVoiceDuration = "";
        private String behaviourVoiceDuration = "";
        private boolean showCognitiveDistortions;
        /**
         * Stays false unless isFromNotificationAndMoreThan40Minutes is called with false. It
         * decides whether Time selection mode changed is reported.
         */
        private boolean trackTimeSelectionMode;
        /**
         * JSON body sent with both the create and the edit request. addLocationValue puts the
         * location object into it, so a location chosen at any step reaches whichever request is
         * made.
         */
        private JsonObject jsonParams = new JsonObject();

        // Override methods
        @Override
        public void onCreate(Bundle savedInstanceState)
        {
                super.onCreate(savedInstanceState);
                setContentView(R.layout.activity_mood_ball);

                // Check if it's "From My Journal" flow
                Intent i = getIntent();
                // getStringExtra returns null when the extra is missing, and Objects.equals
                // accepts that null and gives false.
                String str = i.getStringExtra("CAME_FROM");
                this.fromMyJournal = Objects.equals(str, "My Journal");

                this.selectedEmotionType = null;

                // Clean up
                this.audioFileName = null;

                // Sent on every creation, including re-creation after a configuration change,
                // since onCreate runs again then.
                trackPageLoaded();

                // Initialize variables
                this.postMomentParams = new HashMap<>();
                this.amazonUtils = new MyAmazonUtils(MoodBallActivity.this, "MOMENT_BUCKET");

                setFullScreenActivity(this);

                // On a fresh start the intro fragment is opened. On re-creation the
                // FragmentManager restores the saved fragments itself, so nothing is opened here.
                if (savedInstanceState == null)
                {
                        // Open first fragment (if no need to restore previous state)
                        this.openFragment(R.id.mood_ball_activity_root, "MOOD_BALL_INTRO", false);
                }

                // Read program settings, fetching the program first if it is not loaded yet
                if (getMyProgramContainer().hasMyProgram()) {
                        // Program already held by the container, so both flags are read right away
                        // with no request.
                        this.showMessageProvider = getMyProgramContainer().isMessagingEnabled();
                        this.showCognitiveDistortions = getMyProgramContainer().shouldShowCognitiveDistortions();
                } else {
                        // Language code of the current locale, passed to the program request.
                        final String lang = MyFunctionUtils.getCurrentLocale(getResources()).getLanguage();

                        // Until this request returns, showMessageProvider and
                        // showCognitiveDistortions stay false, so any fragment that reads them
                        // earlier sees both features as off.
                        getRestApi().getMyProgram(lang).enqueue(new Callback<MyProgramResponseModel>() {
                                @Override
                                public void onResponse(Call<MyProgramResponseModel> call, Response<MyProgramResponseModel> response) {
                                        // A non-success response or an empty body leaves both
                                        // flags false and shows nothing. Only a transport failure
                                        // reaches onFailure.
                                        if (response.isSuccessful() && response.body() != null) {
                                                getMyProgramContainer().setMyProgram(response.body());
                                                showMessageProvider = getMyProgramContainer().isMessagingEnabled();
                                                showCognitiveDistortions = getMyProgramContainer().shouldShowCognitiveDistortions();
                                        }
                                }

                                @Override
                                public void onFailure(Call<MyProgramResponseModel> call, Throwable t) {
                                        // The failure only informs the user. The flow carries on
                                        // with both features off.
                                        MyPopupUtils.showPopupPosNegAction(MoodBallActivity.this, "NOTICE", getString(R.string.popup_general_error_title),
                                                getString(R.string.popup_error_general), null, null, false);
                                }
                        });
                }

                // Runs after the fields above are ready and reads the entry point, timestamp and
                // prompt flag from the launch intent.
                handleIntent();
        }

        @Override
        public void onNewIntent(Intent intent)
        {
                super.onNewIntent(intent);
                // Make handleIntent read the new intent
                this.setIntent(intent);
                // Only entry point, timestamp and prompt flag follow the new intent. fromMyJournal
                // and the program flags keep the values set in onCreate.
                this.handleIntent();
        }

        @Override
        public void onBackPressed()
        {
                FragmentManager fragmentManager = getSupportFragmentManager();
                // Entry count before this press. It decides between closing the activity (one
                // entry) and moving back within the flow.
                int backstackTag = fragmentManager.getBackStackEntryCount();
                MyFunctionUtils.printLog("feel-app-general", "(Before Back-press - backstackCount: " + backstackTag, false);

                // Fragment now shown in the flow's container. Its tag picks which back rule
                // applies below.
                Fragment oneFragment = fragmentManager.findFragmentById(R.id.mood_ball_activity_root);

                // Without a tagged fragment there is no step to return to, so the user is asked
                // about closing the app instead.
                if (oneFragment == null || oneFragment.getTag() == null)
                {
                        this.showCloseAppPopup();
                        return;
                }

                // With one entry the current screen is the first of the flow, so the activity ends
                // rather than popping to an empty container.
                if (backstackTag == 1)
                {
                        // When this activity started the task, the home screen is opened first, so
                        // finishing doesn't leave the task with no screen.
                        if (isTaskRoot()) MyFunctionUtils.jump(this, HomeScreenActivity.class, true, null);

                        // Last fragment, close the activity
                        finish();
                }
                else if (oneFragment.getTag().toLowerCase().contains("record"))
                {
                        // Let the record fragment handle going back
                        ((RecordFragment) oneFragment).goToPreviousFragment();
                }
                else
                {
                        // Delete the temporary audio file
                        if (this.audioFileName != null)
                        {
                                // Leaving any non-record screen discards the pending recording.
                                // Clearing the name means a later upload call finds nothing and
                                // returns at once.
                                MyFunctionUtils.deleteFileFromStorage(this.audioFileName);
                                this.audioFileName = null;
                        }

                        // getBackStackEntryAt(count - 2) is the entry just below the top; with 4
                        // entries that is index 2. Its name is used as a tag, so the lookup only
                        // finds a fragment when entries are pushed with their tag as back-stack
                        // name. With fewer than 3 entries it is skipped.
                        Fragment twoFragmentBefore = (backstackTag >= 3)
                                ? fragmentManager.findFragmentByTag(fragmentManager.getBackStackEntryAt(backstackTag - 2).getName())
                                : null;

                        // Check if we are going back to Record fragment
                        if (twoFragmentBefore instanceof RecordPlaybackFragment)
                        {
                                // Pop three entries
                                fragmentManager.popBackStack();
                                // popBackStack is asynchronous, so the three calls are queued and
                                // all run after this method returns, in one step for the user.
                                fragmentManager.popBackStack();
                                fragmentManager.popBackStack();
                        } else if (oneFragment.getTag().equals("MOOD_BALL_LOG_TIME_TENSE")
                                || oneFragment.getTag().equals("MOOD_BALL_LOG_TIME_SAD")
                                || oneFragment.getTag().equals("MOOD_BALL_LOG_TIME_CALM")
                                || oneFragment.getTag().equals("MOOD_BALL_LOG_TIME_HAPPY")) {

                                // Opened from a notification, the time screen goes straight back
                                // without the picker-view check.
                                if (cameFromNotification()) {
                                        super.onBackPressed();
                                } else {
                                        MoodBallLogTimeFragment moodBallLogTimeFragment = (MoodBallLogTimeFragment) oneFragment;
                                        // In picker view the fragment takes the press itself
                                        // through fakeGoBack, and the back stack is left as it is.
                                        if (moodBallLogTimeFragment.isPickerView()) {
                                                moodBallLogTimeFragment.fakeGoBack();
                                        } else {
                                                super.onBackPressed();
                                        }
                                }
                        } else if (oneFragment.getTag().contains("MOOD_BALL_PLAYBACK_")) {
                                // Two default back steps in one press pop the playback screen and
                                // the entry beneath it.
                                super.onBackPressed();
                                super.onBackPressed();
                        } else if (!oneFragment.getTag().equals("MOOD_BALL_THANKS_FOR_LOGGING_HAPPY") &&
                                !oneFragment.getTag().equals("MOOD_BALL_THANKS_FOR_LOGGING_CALM") &&
                                !oneFragment.getTag().equals("MOOD_BALL_THANKS_FOR_LOGGING_SAD") &&
                                !oneFragment.getTag().equals("MOOD_BALL_THANKS_FOR_LOGGING_TENSE")) {
                                // Reached for every tag except the four thanks screens, so back
                                // does nothing while a thanks screen is shown.
                                super.onBackPressed();
                        }
                }
        }

        // MISCELLANEOUS METHODS
        // =====================
        // =====================

        private void handleIntent() {
                // Extract custom extras (if any)
                Bundle extras = getIntent().getExtras();

                // getExtras is null when the intent carries no extras, hence the null check before
                // each key lookup.
                if (extras != null && extras.containsKey("CAME_FROM")) {
                        this.cameFrom = extras.getString("CAME_FROM");
                } else {
                        // An empty string rather than null keeps later cameFrom.equals calls from
                        // failing when the key is missing.
                        this.cameFrom = "";
                }

                if (extras != null && extras.containsKey("MOMENT_TIMESTAMP")) {
                        this.momentTimestamp = extras.getString("MOMENT_TIMESTAMP");
                } else {
                        this.momentTimestamp = "";
                }

                // The log names the notification flow only when both values are present. Both
                // values are stored either way.
                if (this.cameFrom.equals("") || this.momentTimestamp.equals("")) {
                        // Log to console for normal flow
                        MyFunctionUtils.printLog("feel-app-general", "MOOD_BALL: NORMAL FLOW", false);
                } else {
                        // Log to console for push notification flow
                        MyFunctionUtils.printLog("feel-app-general", "MOOD_BALL: PUSH NOTIFICATION FLOW (cameFrom:" + this.cameFrom + ", timestamp:" + this.momentTimestamp + ")", false);
                }

                // Written only when the key exists, so an intent without it keeps the earlier
                // value.
                if (extras != null && extras.containsKey("IS_EMOTION_LOG_PROMPT")) {
                        this.emotionLogPrompt = extras.getBoolean("IS_EMOTION_LOG_PROMPT");
                }
        }

        // Opens the mood booster screen, passing the entry point if one is given
        public void goToMoodBoosterScreen(@Nullable String additionalParam)
        {
                Bundle bundle = null;

                // An argument such as Home becomes the entry point Home Journal. With null, no
                // bundle is passed.
                if (additionalParam != null) {
                        bundle = new Bundle();
                        bundle.putString("Entry point", additionalParam + " Journal");
                }

                MyFunctionUtils.jump(MoodBallActivity.this, MoodBoosterActivity.class, false, bundle);
        }

        public void goToJournalViewScreen(@Nullable JournalModel journalModel) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("JOURNAL_INFO", journalModel);
                MyFunctionUtils.jump(this, JournalViewActivity.class, false, bundle);
                // Finishing here takes the mood-ball screens off the task, so back from the
                // journal view doesn't return to the finished log.
                this.finish();
        }

        @Override
        public void postMomentRequest(@Nullable Boolean did_user_feel_better)
        {
                // Marks the moment as user reported before either request, so both the create and
                // the edit params carry it.
                this.buildPostMomentRequest("SensorOrUserReported", "User");

                // A timestamp from the intent means an existing moment is edited.
                // did_user_feel_better only chooses where to go after success and is never put
                // into the params.
                if (!this.momentTimestamp.equals("")) {
                        putMoment(did_user_feel_better);
                } else {
                        // The network is checked first, so an offline user gets the no-internet
                        // popup with no progress dialog and no request.
                        if (MyFunctionUtils.isConnectedToNetwork(MoodBallActivity.this))
                        {
                                Call<JournalModel> call = getRestApi().createMoment(this.postMomentParams, this.jsonParams);
                                ProgressDialogCallback<JournalModel> callback = new ProgressDialogCallback<JournalModel>(MoodBallActivity.this) {
                                        @Override
                                        public void onResponse(@NonNull Call<JournalModel> call, @NonNull Response<JournalModel> response)
                                        {
                                                super.onResponse(call, response);

                                                // Any non-success status lands in the else branch;
                                                // only transport errors reach onFailure.
                                                if (response.isSuccessful())
                                                {
                                                        logMixpanelPeopleLastActive();
                                                        MyFunctionUtils.printLog("feel-app-retrofit", "POST-MOMENT COMPLETED");
                                                        // Analytics go out only after the server accepted
                                                        // the moment and are built from the same params that
                                                        // were posted.
                                                        sendEmotionLogData();
                                                        JournalModel journalModel = response.body();

                                                        // Null feedback, as passed by
                                                        // handleCloseButtonClick, opens the saved journal
                                                        // entry. A non-null answer keeps the user on the
                                                        // thanks screen, which receives the saved model.
                                                        if (did_user_feel_better == null && journalModel != null)
                                                        {
                                                                // No feedback answer given: open the journal entry just created
                                                                goToJournalViewScreen(journalModel);
                                                        } else if (journalModel != null) {
                                                                FragmentManager fm = getSupportFragmentManager();
                                                                // Container holding the current fragment
                                                                Fragment fragment = fm.findFragmentById(R.id.mood_ball_activity_root);

                                                                // Only a thanks screen is given the saved journal.
                                                                // Any other current screen gets nothing, and no
                                                                // error is shown.
                                                                if (fragment != null && fragment.getTag() != null)
                                                                {
                                                                        switch (fragment.getTag())
                                                                        {
                                                                                case "MOOD_BALL_THANKS_FOR_LOGGING_TENSE":
                                                                                case "MOOD_BALL_THANKS_FOR_LOGGING_SAD":
                                                                                case "MOOD_BALL_THANKS_FOR_LOGGING_CALM":
                                                                                case "MOOD_BALL_THANKS_FOR_LOGGING_HAPPY":
                                                                                        ((MoodBallThanksForLoggingFragment) fragment).onPostMoment(journalModel);
                                                                                        break;
                                                                        }
                                                                }
                                                        }
                                                }
                                                else
                                                {
                                                        showGeneralError("POST-MOMENT FAILED");
                                                }
                                        }

                                        @Override
                                        public void onFailure(@NonNull Call<JournalModel> call, @NonNull Throwable t)
                                        {
                                                super.onFailure(call, t);
                                                showGeneralError("POST-MOMENT FAILED");
                                        }
                                };

                                // The dialog is shown before enqueueing, so it is already visible
                                // when any callback runs.
                                callback.showProgressDialog();
                                call.enqueue(callback);
                        }
                        else
                        {
                                MyPopupUtils.showNoInternetPopup(MoodBallActivity.this, null);
                        }
                }
        }

        public void putMoment(Boolean did_user_feel_better) {
                // Created carries the intent's timestamp as the moment to edit. It stays in the
                // shared map after this call.
                this.buildPostMomentRequest("Created", this.momentTimestamp);

                if (MyFunctionUtils.isConnectedToNetwork(MoodBallActivity.this))
                {
                        // Remove all entries with empty value
                        Map<String, String> noEmptyPostMomentParams = new HashMap<>(this.postMomentParams);
                        // Filtering a copy leaves postMomentParams unchanged, so
                        // sendEmotionLogData still sees entries whose value is empty.
                        boolean modified = false;

                        // values().remove drops one matching entry per call, hence the loop. For
                        // {Feeling=Sad, Tags=, Events=} two passes remove Tags and Events, and the
                        // third returns false.
                        while (noEmptyPostMomentParams.values().remove("")) {
                                modified = true;
                        }

                        if (modified) {
                                MyFunctionUtils.printLog("feel-app-general", "----Removing empty params", false);
                        }

                        // Uses the same JSON body as create, so a location added earlier is part
                        // of the edit too.
                        Call<JournalModel> call = getRestApi().editMoment(noEmptyPostMomentParams, this.jsonParams);
                        ProgressDialogCallback<JournalModel> callback = new ProgressDialogCallback<JournalModel>(MoodBallActivity.this) {
                                @Override
                                public void onResponse(@NonNull Call<JournalModel> call, @NonNull Response<JournalModel> response)
                                {
                                        super.onResponse(call, response);

                                        if (response.isSuccessful())
                                        {
                                                MyFunctionUtils.printLog("feel-app-retrofit", "PUT-MOMENT COMPLETED");
                                                sendEmotionLogData();
                                                JournalModel journalModel = response.body();

                                                if (did_user_feel_better == null && journalModel != null)
                                                {
                                                        // No feedback answer given: open the journal entry just updated
                                                        goToJournalViewScreen(journalModel);
                                                } else if (journalModel != null) {
                                                        FragmentManager fm = getSupportFragmentManager();
                                                        // Container holding the current fragment
                                                        Fragment fragment = fm.findFragmentById(R.id.mood_ball_activity_root);

                                                        if (fragment != null && fragment.getTag() != null)
                                                        {
                                                                switch (fragment.getTag())
                                                                {
                                                                        case "MOOD_BALL_THANKS_FOR_LOGGING_TENSE":
                                                                        case "MOOD_BALL_THANKS_FOR_LOGGING_SAD":
                                                                        case "MOOD_BALL_THANKS_FOR_LOGGING_CALM":
                                                                        case "MOOD_BALL_THANKS_FOR_LOGGING_HAPPY":
                                                                                ((MoodBallThanksForLoggingFragment) fragment).onPostMoment(journalModel);
                                                                                break;
                                                                }
                                                        }
                                                }
                                        }
                                        else
                                        {
                                                showGeneralError("PUT-MOMENT FAILED");
                                        }
                                }

                                @Override
                                public void onFailure(@NonNull Call<JournalModel> call, @NonNull Throwable t)
                                {
                                        super.onFailure(call, t);
                                        showGeneralError("PUT-MOMENT FAILED");
                                }
                        };

                        callback.showProgressDialog();
                        call.enqueue(callback);
                }
                else
                {
                        MyPopupUtils.showNoInternetPopup(MoodBallActivity.this, null);
                }
        }

        // This method deals with an unexpected result
        private void showGeneralError(String errorTag)
        {
                // Log to Mixpanel
                this.logMixpanelErrorMessageDisplayed("Moodball");

                // Log to Console
                MyFunctionUtils.printLog("feel-app-retrofit", errorTag, true);

                // Show user a popup for general error
                String title = MoodBallActivity.this.getString(R.string.popup_general_error_title);
                String message = MoodBallActivity.this.getString(R.string.popup_error_general);
                MyPopupUtils.showPopupPosNegAction(MoodBallActivity.this, "NOTICE", title, message, null, null, false);
        }

        /**
         * This method verifies if CameFrom is from a Push or in-app notification
         */
        @Override
        public boolean cameFromNotification()
        {
                return (this.cameFrom.equals("Push notification") || this.cameFrom.equals("In-app notification"));
        }


        // INTERFACE METHODS FROM MOOD_BALL_INTERFACE
        // ==========================================
        // ==========================================

        public void setSelectedEmotionType(EmotionType emotionType)
        {
                // Holds the chosen emotion so later fragments can read it back through
                // getSelectedEmotionType. onCreate resets it to null.
                this.selectedEmotionType = emotionType;
        }

        public EmotionType getSelectedEmotionType()
        {
                return this.selectedEmotionType;
        }

        @Override
        public void buildPostMomentRequest(String requestKey, String requestValue)
        {
                // put replaces the value of an existing key, so answering or recording a section
                // again overwrites the earlier answer instead of adding another.
                this.postMomentParams.put(requestKey, requestValue);
        }

        @Nullable
        @Override
        public String getPostMomentRequestValue(String requestKey)
        {
                // An absent key gives null, while a key stored with an empty string returns that
                // empty string.
                if (this.postMomentParams.containsKey(requestKey)) {
                        return this.postMomentParams.get(requestKey);
                }
                return null;
        }

        @Override
        public void cancelEmotionLog()
        {
                // Ask for confirmation, then finish() current activity and jump to Homepage
                MyPopupUtils.showPopupPosNegAction(MoodBallActivity.this,"APP_ICON", null, getString(R.string.popup_mood_balls_cancel_logging) , this::onCancelLoggingConfirmed, null, false);
        }

        @Override
        public Long getMomentTimestamp() {
                // Examples: an empty string gives null, 12345 gives 12345L, and a non-numeric
                // value also gives null instead of throwing.
                if (momentTimestamp.equals("")) {
                        return null;
                } else {
                        try {
                                return Long.parseLong(this.momentTimestamp);
                        } catch (NumberFormatException e) {
                                return null;
                        }
                }
        }

        @Override
        public void setAudioFileName(String name)
        {
                // A null name means there is no recording, so upload does nothing and back-press
                // has no file to delete.
                this.audioFileName = name;
        }

        @Override
        public String getAudioFileName()
        {
                return this.audioFileName;
        }

        @Override
        public void setCustomTagsCounter(int value)
        {
                // Replaces the count rather than adding to it.
                this.customTagsCounter = value;
        }

        public boolean cameFromMyJournal() {
                return this.fromMyJournal;
        }

        @Override
        public boolean isEmotionLogPrompt() {
                return emotionLogPrompt;
        }

        public boolean shouldShowMessageProvider() {
                return this.showMessageProvider;
        }

        @Override
        public void setEmotionTimeMixapanelValues(boolean usesTimePicker, String timeWindowSelected, boolean timeSelectionModeChanged, boolean emotionTimeChanged) {
                // These values are read only when the Emotion logged event is built after a
                // successful post, so they must be set before the moment is sent.
                this.usesTimePicker = usesTimePicker;
                this.timeWindowSelected = timeWindowSelected;
                this.timeSelectionModeChanged = timeSelectionModeChanged;
                this.emotionTimeChanged = emotionTimeChanged;
        }

        // INTERFACE METHODS FROM RECORD_INTERFACE
        // =======================================
        // =======================================

        @Override
        public void uploadAudioToAmazon(String voiceDuration)
        {
                // No recording to upload
                if (this.audioFileName == null) return;

                // The file is checked below before any request, so a missing recording fails fast
                // on a playback screen.
                final File file = new File(this.audioFileName);
                final FragmentManager fm = getSupportFragmentManager();
                // Captured now, so later callbacks act on the screen that started the upload even
                // if another screen is showing when they arrive.
                final Fragment currentFragment = fm.findFragmentById(R.id.mood_ball_activity_root);

                // With no tagged fragment in the container, nothing is uploaded and no fragment
                // callback fires.
                if (currentFragment != null && currentFragment.getTag() != null) {
                        // Check if file was recorded successfully, else notify RecordPlaybackFragment
                        if (!file.isFile() && currentFragment instanceof RecordPlaybackFragment)
                        {
                                ((RecordPlaybackFragment)currentFragment).onAudioFileUploadFailed(false);
                                return;
                        }

                        // The loader stays up through the URL request; the failure paths below
                        // hide it.
                        showLoader();
                        // Only the last path segment is sent, so /a/b/rec.m4a becomes rec.m4a.
                        String[] dirs = this.audioFileName.split("/");
                        String filename = dirs[dirs.length - 1];

                        // Get presigned URL for amazon upload
                        JsonObject payload = new JsonObject();
                        payload.addProperty("filename", filename);
                        payload.addProperty("bucket", "MOMENT_BUCKET");

                        getRestApi().generateUploadResourceURL(payload).enqueue(new NoDialogCallback<CreatePresignedURLModel>(getApplicationContext()) {
                                @Override
                                public void onResponse(@NonNull Call<CreatePresignedURLModel> call, @NonNull Response<CreatePresignedURLModel> response) {
                                        super.onResponse(call, response);
                                        if (response.isSuccessful()) {
                                                MyFunctionUtils.printLog("feel-app-retrofit", "GET-PRESIGNED-URL SUCCESS");
                                                String presignedUrl = response.body().getUrl();
                                                // The preview URL, not the upload URL, is what gets
                                                // stored in the moment params.
                                                String previewUrl = response.body().getPreviewUrl();
                                                String contentType = response.body().getContentType();
                                                // The upload is waited for on a worker thread, so the main thread
                                                // stays free. The lock is taken before the upload starts, so its
                                                // notify cannot come before the wait.
                                                new Thread(() -> {
                                                        synchronized (obj) {
                                                                uploadFileToURL(file, presignedUrl, previewUrl, contentType, currentFragment, true, false);
                                                                try {
                                                                        // wait releases the lock and blocks until the upload
                                                                        // side notifies on the same object. An interrupt is
                                                                        // only printed, and the flow still moves on to the
                                                                        // UI step.
                                                                        obj.wait();
                                                                } catch (InterruptedException e) {
                                                                        e.printStackTrace();
                                                                }
                                                        }

                                                        // Fragment callbacks and the shared params map are
                                                        // touched only on the main thread.
                                                        runOnUiThread(() -> {
                                                                // The tag's last word picks the key: SITUATION goes
                                                                // to Events, THOUGHTS to Thoughts, BEHAVIOR to
                                                                // Behaviours. Any other tag stores nothing and calls
                                                                // no fragment callback.
                                                                switch (currentFragment.getTag()) {
                                                                        case "MOOD_BALL_PLAYBACK_SAD_SITUATION":
                                                                        case "MOOD_BALL_PLAYBACK_HAPPY_SITUATION":
                                                                        case "MOOD_BALL_PLAYBACK_CALM_SITUATION":
                                                                        case "MOOD_BALL_PLAYBACK_TENSE_SITUATION":
                                                                                buildPostMomentRequest("Events", previewUrl);
                                                                                eventVoiceDuration = voiceDuration;
                                                                                ((RecordPlaybackFragment) currentFragment).onAudioFileUploaded(false);
                                                                                break;
                                                                        case "MOOD_BALL_PLAYBACK_SAD_THOUGHTS":
                                                                        case "MOOD_BALL_PLAYBACK_HAPPY_THOUGHTS":
                                                                        case "MOOD_BALL_PLAYBACK_CALM_THOUGHTS":
                                                                        case "MOOD_BALL_PLAYBACK_TENSE_THOUGHTS":
                                                                                buildPostMomentRequest("Thoughts", previewUrl);
                                                                                thoughtsVoiceDuration = voiceDuration;
                                                                                ((RecordPlaybackFragment) currentFragment).onAudioFileUploaded(false);
                                                                                break;
                                                                        case "MOOD_BALL_PLAYBACK_SAD_BEHAVIOR":
                                                                        case "MOOD_BALL_PLAYBACK_HAPPY_BEHAVIOR":
                                                                        case "MOOD_BALL_PLAYBACK_CALM_BEHAVIOR":
                                                                        case "MOOD_BALL_PLAYBACK_TENSE_BEHAVIOR":
                                                                                buildPostMomentRequest("Behaviours", previewUrl);
                                                                                behaviourVoiceDuration = voiceDuration;
                                                                                ((RecordPlaybackFragment) currentFragment).onAudioFileUploaded(false);
                                                                                break;
                                                                }
                                                        });
                                                }).start();
                                        } else {
                                                MyFunctionUtils.printLog("feel-app-retrofit", "GET-PRESIGNED-URL FAILURE");
                                                // An error status reports failure only to a playback
                                                // fragment, then hides the loader the request had
                                                // shown.
                                                if (currentFragment instanceof RecordPlaybackFragment) {
                                                        ((RecordPlaybackFragment)currentFragment).onAudioFileUploadFailed(false);
                                                }
                                                hideLoader();
                                        }
                                }

                                @Override
                                public void onFailure(@NonNull Call<CreatePresignedURLModel> call, @NonNull Throwable t) {
                                        super.onFailure(call, t);
                                        MyFunctionUtils.printLog("feel-app-retrofit", "GET-PRESIGNED-URL FAILURE: " + t.getLocalizedMessage());
                                        if (currentFragment instanceof RecordPlaybackFragment) {
                                                ((RecordPlaybackFragment)currentFragment).onAudioFileUploadFailed(false);
                                        }
                                        hideLoader();
                                }
                        });
                }
        }

        // MIXPANEL EVENT TRACKING
        private void trackPageLoaded()
        {
                // JSONObject.put declares JSONException, so the event is built inside the try. A
                // failure is logged and the event is not sent.
                try {
                        JSONObject props = new JSONObject();
                        props.put("Page name", "Moodball");
                        getMixpanelAPI().track("Page loaded", props);
                        MyFunctionUtils.printLog("feel-app-mixpanel", "MoodBall page loaded action sent to mixpanel.", false);
                }catch(JSONException e) {
                        MyFunctionUtils.printLog("feel-app-mixpanel", "Unable to send data for MoodBall page loaded action to mixpanel.", true);
                }
        }

        private void sendEmotionLogData()
        {
                try {
                        JSONObject props = new JSONObject();
                        // A null or empty entry point is left out rather than sent blank.
                        if(!TextUtils.isEmpty(cameFrom)){
                                props.put("Entry point", cameFrom);
                        }
                        if(postMomentParams.containsKey("Feeling")){
                                props.put("Emotion name", postMomentParams.get("Feeling"));
                        }
                        if(postMomentParams.containsKey("Tags")){
                                // Tags are stored as one comma-joined string, so a,b,c becomes a
                                // three-item array and a count of 3. An empty string still splits
                                // into one empty item and counts as 1.
                                String[] tags = Objects.requireNonNull(postMomentParams.get("Tags")).split(",");
                                props.put("Emotion tags", new JSONArray(tags));
                                props.put("Number of Emotion tags", tags.length);
                        }
                        if(postMomentParams.containsKey("Intensity")){
                                // Setting intensity as integer
                                Integer intensity;

                                try {
                                        // Intensity 3 is sent as the number 3 with selection mode
                                        // scale. A non-numeric value such as high is sent as the
                                        // raw string with no mode.
                                        intensity = Integer.parseInt(postMomentParams.get("Intensity"));
                                } catch (NumberFormatException e) {
                                        intensity = null;
                                }

                                props.put("Intensity", intensity != null ? intensity : postMomentParams.get("Intensity"));

                                if (intensity != null) props.put("Intensity selection mode", "scale");
                        }
                        if(postMomentParams.containsKey("Events")){
                                String voiceEvent = postMomentParams.get("Events");

                                // A value holding the S3 host counts as a voice note and sends its
                                // stored duration. Any other non-empty value counts as text and
                                // sends its length, and an empty value adds nothing.
                                if(voiceEvent != null && voiceEvent.contains(".s3.amazonaws.com")){
                                        props.put("Event log type", "Voice");
                                        props.put("Event voice duration", eventVoiceDuration);
                                } else if (!TextUtils.isEmpty(voiceEvent)) {
                                        props.put("Event log type", "Text");
                                        props.put("Event text length", voiceEvent.length());
                                }
                        }
                        if(postMomentParams.containsKey("Thoughts")){
                                String voiceThoughts = postMomentParams.get("Thoughts");

                                // Same voice-or-text rule as Events, using the thoughts duration.
                                if(voiceThoughts != null && voiceThoughts.contains(".s3.amazonaws.com")){
                                        props.put("Thoughts log type", "Voice");
                                        props.put("Thoughts voice duration", thoughtsVoiceDuration);
                                } else if (!TextUtils.isEmpty(voiceThoughts)) {
                                        props.put("Thoughts log type", "Text");
                                        props.put("Thoughts text length", voiceThoughts.length());
                                }
                        }
                        if(postMomentParams.containsKey("Behaviours")){
                                String voiceBehaviour = postMomentParams.get("Behaviours");

                                // Same rule for behaviours, using the behaviour duration.
                                if(voiceBehaviour != null && voiceBehaviour.contains(".s3.amazonaws.com")){
                                        props.put("Behaviour log type", "Voice");
                                        props.put("Behavior voice duration", behaviourVoiceDuration);
                                } else if (!TextUtils.isEmpty(voiceBehaviour)) {
                                        props.put("Behaviour log type", "Text");
                                        props.put("Behaviour text length", voiceBehaviour.length());
                                }
                        }
                        if(postMomentParams.containsKey("CognitiveDistortions")){
                                // Split on commas like tags, giving both the list and its count.
                                String[] distortions = Objects.requireNonNull(postMomentParams.get("CognitiveDistortions")).split(",");
                                props.put("Cognitive Distortions", new JSONArray(distortions));
                                props.put("Number of cognitive distortions", distortions.length);
                        }
                        if(postMomentParams.containsKey("BodilySensations")){
                                String[] sensations = Objects.requireNonNull(postMomentParams.get("BodilySensations")).split(",");
                                props.put("Physical sensations", new JSONArray(sensations));
                                props.put("Number of physical sensations", sensations.length);
                        }
                        if(this.customTagsCounter != 0){
                                props.put("Number of custom tags", this.customTagsCounter);
                        }
                        // Carousel mode also sends the selected time window; picker mode doesn't.
                        props.put("Emotion time type", usesTimePicker ? "Time picker" : "Carousel");
                        if (!usesTimePicker) {
                                props.put("Time window selected", timeWindowSelected);
                        }
                        // Emotion time changed is sent only for push or in-app notification
                        // entries.
                        if (cameFromNotification()) {
                                props.put("Emotion time changed", emotionTimeChanged);
                        }
                        if (trackTimeSelectionMode) {
                                props.put("Time selection mode changed", timeSelectionModeChanged);
                        }
                        // Location changed is sent only when addLocationValue reported that
                        // location permissions were used.
                        if (hasLocationChanged) {
                                props.put("Location changed", locationChanged);
                        }
                        getMixpanelAPI().track("Emotion logged", props);
                        MyFunctionUtils.printLog("feel-app-mixpanel", "Mood-ball Emotion logged data sent to mixpanel.", false);
                }catch(JSONException e) {
                        MyFunctionUtils.printLog("feel-app-mixpanel", "Unable to send Mood-ball Emotion logged data to mixpanel.", true);
                }
        }

        public boolean shouldShowCognitiveDistortions() {
                return showCognitiveDistortions;
        }

        public void isFromNotificationAndMoreThan40Minutes(boolean isMoreThan40Minutes) {
                // true (more than 40 minutes) turns tracking off and false turns it on. The flag
                // only decides whether Time selection mode changed is sent.
                this.trackTimeSelectionMode = !isMoreThan40Minutes;
        }

        @Override
        public void onBackPressedCustom()
        {
                FragmentManager fragmentManager = this.getSupportFragmentManager();
                int backstackCounter = fragmentManager.getBackStackEntryCount();
                MyFunctionUtils.printLog("feel-app-general", "(Before Back-press - backstackCount: " + backstackCounter, false);

                // Container holding the current fragment
                Fragment fragment = fragmentManager.findFragmentById(R.id.mood_ball_activity_root);

                // Never pops the last entry or an untagged screen, so this path can't empty the
                // container. Unlike onBackPressed, it never deletes the recording or finishes the
                // activity.
                if (fragment == null ||  fragment.getTag() == null || backstackCounter <= 1)
                {
                        return;
                }

                fragmentManager.popBackStack();
        }

        @Override
        public void addLocationValue(JsonObject locationObject, boolean locationPermissionsUsed, boolean permissionsChanged) {
                // JsonObject.add replaces an earlier location, so only the latest one is sent.
                this.jsonParams.add("location", locationObject);
                this.hasLocationChanged = locationPermissionsUsed;
                this.locationChanged = permissionsChanged;
        }

        @Override
        public void handleCloseButtonClick() {
                MyFunctionUtils.closeKeyboard(this);
                // Sends the moment with null feedback, which on success opens the journal view
                // instead of updating a thanks screen.
                this.postMomentRequest(null);
        }

        /**
         * Its signature matches DialogInterface.OnClickListener, so cancelEmotionLog can pass it
         * as this::onCancelLoggingConfirmed to the confirmation popup.
         */
        private void onCancelLoggingConfirmed(DialogInterface dialog, int which)
        {
                // finish only marks the activity to close; it still exists until this method
                // returns, so it can start the home screen afterwards.
                finish();
                // Go back to the Homepage
                MyFunctionUtils.jump(this, HomeScreenActivity.class, true, null);
        }
}

/*
 * Shows one saved journal entry in a full-screen activity. onCreate reads a JournalModel from the
 * JOURNAL_INFO intent extra, picks a two-color gradient from its feeling, and then fills the
 * header, the intensity scale, the three written-or-spoken notes and the two tag lists. The
 * gradientColors array set by applyFeelingColors is state that every later populate step reads, so
 * it must be filled first. Spoken notes are fetched with OkHttp into fixed files in the external
 * cache and handed to an audio player on the main thread once written. Leaving the screen either
 * opens home, hands the journal back to the list that opened it, or falls back to normal back
 * handling, and the players are paused in onPause and released in onDestroy.
 */
package co.prinezo.feelapp.ui_components.journal;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.prinezo.feelapp.R;
import co.prinezo.feelapp.retrofit.responses.JournalModel;
import co.prinezo.feelapp.ui_components.BaseActivity;
import co.prinezo.feelapp.ui_components.journal.views.RoundedButton;
import co.prinezo.feelapp.ui_components.journal.views.ScaleButton;
import co.prinezo.feelapp.ui_components.mood_ball.MoodBallActivity;
import co.prinezo.feelapp.ui_components.my_program.HomeScreenActivity;
import co.prinezo.feelapp.ui_components.reusable_items.adapters.TagsJournalAdapter;
import co.prinezo.feelapp.ui_components.reusable_items.views.CustomAudioPlayer;
import co.prinezo.feelapp.utilities.MyFunctionUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends BaseActivity, which supplies the getMixpanelAPI and setFullScreenActivity calls used
 * below.
 */
public class JournalViewActivity extends BaseActivity {

    /**
     * The entry being shown; set in onCreate from the intent, and returned as is in the result
     * when going back to the journal list.
     */
    public JournalModel journal;
    /**
     * True only when the opener passed CAME_FROM_MY_JOURNAL as true; it defaults to false when
     * that extra is absent and decides in onBackPressed whether a result is set before finishing.
     */
    public boolean cameFromMyJournal;
    /**
     * Two entries, the start and end of the mood gradient, written by applyFeelingColors;
     * populateHeader, showScale and both tag lists index it directly, so it must be set before any
     * of them runs.
     */
    public int[] gradientColors;

    /**
     * Each feeling has a from/to color pair filled by ButterKnife.bind, so these hold real values
     * only after onCreate has bound the activity.
     */
    @BindColor(R.color.colorMoodHappy1)
    int joyousColorFrom;
    @BindColor(R.color.colorMoodHappy2)
    int joyousColorTo;
    @BindColor(R.color.colorMoodCalm1)
    int contentColorFrom;
    @BindColor(R.color.colorMoodCalm2)
    int contentColorTo;
    @BindColor(R.color.colorMoodSad)
    int sadColorFrom;
    /**
     * Sad binds the same resource for both ends, so its gradient is one flat color.
     */
    @BindColor(R.color.colorMoodSad)
    int sadColorTo;
    @BindColor(R.color.colorMoodTense1)
    int distressedColorFrom;
    @BindColor(R.color.colorMoodTense2)
    int distressedColorTo;

    // Header
    @BindView(R.id.activity_journal_parent)
    ConstraintLayout parent;
    @BindView(R.id.activity_journal_img_avatar)
    ImageView headerAvatar;
    @BindView(R.id.activity_journal_txt_journalType)
    TextView headerJournalType;
    @BindView(R.id.activity_journal_txt_journalDate)
    TextView headerJournalDate;
    @BindView(R.id.activity_journal_txt_journalTime)
    TextView headerJournalTime;
    @BindView(R.id.activity_journal_layout_tags)
    RecyclerView headerJournalTags;
    @BindView(R.id.activity_journal_editMoment)
    RoundedButton btnEditMoment;

    // Journal data
    @BindView(R.id.activity_journal_img_close)
    ImageView closeImg;
    @BindView(R.id.activity_journal_img_back)
    ImageView backImg;
    @BindView(R.id.activity_journal_scaleWrapper)
    LinearLayout scaleWrapper;
    @BindView(R.id.activity_journal_scaleButton)
    ScaleButton scaleButton;
    @BindView(R.id.activity_journal_scaleTitle)
    TextView scaleTitle;
    @BindView(R.id.activity_journal_scaleSubTitle)
    TextView scaleSubTitle;
    @BindView(R.id.activity_journal_yourWordsWrapper)
    LinearLayout yourWordsWrapper;
    @BindView(R.id.activity_journal_sensationsWrapper)
    LinearLayout sensationsWrapper;
    @BindView(R.id.activity_journal_sensationsTags)
    RecyclerView sensationsTags;
    @BindView(R.id.activity_journal_sensationsTitle)
    TextView sensationsTitle;
    @BindView(R.id.activity_journal_cognitiveDistortionsWrapper)
    LinearLayout cognitiveDistortionsWrapper;
    @BindView(R.id.activity_journal_cognitiveDistortions_tags)
    RecyclerView cognitiveDistortionsTags;
    @BindView(R.id.activity_journal_yourWordsTitle)
    TextView yourWordsTitle;
    @BindView(R.id.activity_journal_yourWordsSubTitleEvents)
    TextView yourWordsSubTitleEvents;
    @BindView(R.id.activity_journal_yourWordsDescriptionEvents)
    TextView yourWordsDescriptionEvents;
    @BindView(R.id.activity_journal_yourWordsAudioEvents)
    CustomAudioPlayer yourWordsAudioEvents;
    @BindView(R.id.activity_journal_yourWordsAudioEventsPb)
    ProgressBar yourWordsAudioEventsPb;
    @BindView(R.id.activity_journal_yourWordsSubTitleThoughts)
    TextView yourWordsSubTitleThoughts;
    @BindView(R.id.activity_journal_yourWordsDescriptionThoughts)
    TextView yourWordsDescriptionThoughts;
    @BindView(R.id.activity_journal_yourWordsAudioThoughts)
    CustomAudioPlayer yourWordsAudioThoughts;
    @BindView(R.id.activity_journal_yourWordsAudioThoughtsPb)
    ProgressBar yourWordsAudioThoughtsPb;
    @BindView(R.id.activity_journal_yourWordsSubTitleBehavior)
    TextView yourWordsSubTitleBehavior;
    @BindView(R.id.activity_journal_yourWordsDescriptionBehavior)
    TextView yourWordsDescriptionBehavior;
    @BindView(R.id.activity_journal_yourWordsAudioBehavior)
    CustomAudioPlayer yourWordsAudioBehavior;
    @BindView(R.id.activity_journal_yourWordsAudioBehaviorPb)
    ProgressBar yourWordsAudioBehaviorPb;

    /**
     * Both the back arrow and the close icon go through onBackPressed, so the home jump and the
     * result handling there apply to them as well.
     */
    @OnClick({R.id.activity_journal_img_back, R.id.activity_journal_img_close})
    public void onCloseClicked() {
        onBackPressed();
    }

    /**
     * Sends one Mixpanel event named Page loaded with the page name as its only property; a
     * JSONException while building the properties is logged and the event is not sent.
     */
    public final void trackPageLoaded() {
        try {
            JSONObject dataObj = new JSONObject();
            dataObj.put("Page name", "Journal entry");

            getMixpanelAPI().track("Page loaded", dataObj);
            MyFunctionUtils.printLog("feel-app-mixpanel", "Journal view page loaded action sent to mixpanel.", false);
        } catch (JSONException e) {
            MyFunctionUtils.printLog("feel-app-mixpanel", "Unable to send data for Journal view page loaded action to mixpanel.", true);
        }
    }

    // Conditional widgets visibility/population
    public final void applyFeelingColors(String feeling) {
        // A new array on each call, so a feeling that matches no case leaves both entries 0, which
        // as a color is fully transparent.
        gradientColors = new int[2];
        switch (feeling) {
            case "Joyous":
                gradientColors[0] = joyousColorFrom;
                gradientColors[1] = joyousColorTo;
                break;
            case "Content":
                gradientColors[0] = contentColorFrom;
                gradientColors[1] = contentColorTo;
                break;
            case "Sad":
                gradientColors[0] = sadColorFrom;
                gradientColors[1] = sadColorTo;
                break;
            case "Distressed":
                gradientColors[0] = distressedColorFrom;
                gradientColors[1] = distressedColorTo;
                break;
        }
    }

    /**
     * Reads gradientColors, so applyFeelingColors must have run first. journalType is matched
     * against the same four feeling names, and a value matching none of them shows an empty type
     * label.
     */
    public final void populateHeader(String avatar, String journalType, String journalDate, String journalTime, ArrayList<String> tags) {
        String translatedJournalType = "";

        switch (journalType) {
            case "Joyous":
                translatedJournalType = getString(R.string.journalJoyous);
                break;
            case "Content":
                translatedJournalType = getString(R.string.journalContent);
                break;
            case "Sad":
                translatedJournalType = getString(R.string.journalSad);
                break;
            case "Distressed":
                translatedJournalType = getString(R.string.journalDistressed);
                break;
        }

        // Setting background gradient
        GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, gradientColors);
        gd.setCornerRadius(0f);
        parent.setBackground(gd);

        btnEditMoment.setBackgroundGradient(gradientColors, GradientDrawable.Orientation.LEFT_RIGHT, 240);

        // Header avatar img
        if (!TextUtils.isEmpty(avatar)) {
            Glide.with(this)
                    .load(avatar)
                    .apply(RequestOptions.circleCropTransform())
                    .into(headerAvatar);
        }

        headerJournalType.setText(translatedJournalType.toUpperCase());
        headerJournalDate.setText(journalDate);
        // journalTime is inserted into the journalsTime format string instead of being shown raw.
        headerJournalTime.setText(getString(R.string.journalsTime, journalTime));

        // Header tags are drawn with the gradient's start color and white, while the sensation and
        // distortion tags below use both gradient colors.
        TagsJournalAdapter tagsJournalAdapter = new TagsJournalAdapter(this, tags, new ArrayList<>(), false, gradientColors[0], Color.WHITE);

        // Tags recyclerview
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this);
        // Tags flow left to right in rows with free space spread around each one.
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setJustifyContent(JustifyContent.SPACE_AROUND);
        headerJournalTags.setLayoutManager(flexboxLayoutManager);
        headerJournalTags.setAdapter(tagsJournalAdapter);
    }

    /**
     * Downloads one spoken note and shows it in the matching player. fragType 1, 2 and 3 are the
     * event, thought and behaviour notes, each with its own fixed file name, so a later download
     * of the same kind overwrites the earlier file. With no external cache directory nothing is
     * fetched.
     */
    public final void downloadAndPlayAudio(String audioUrl, int fragType) {
        if (getExternalCacheDir() == null) {
            return;
        }

        String path = "";

        switch (fragType) {
            case 1:
                path = getExternalCacheDir().getAbsolutePath() + "/JournalAudio/Event.mp3";
                break;

            case 2:
                path = getExternalCacheDir().getAbsolutePath() + "/JournalAudio/Thought.mp3";
                break;

            case 3:
                path = getExternalCacheDir().getAbsolutePath() + "/JournalAudio/Behavior.mp3";
                break;
        }

        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(audioUrl)
                .build();

        Call call = client.newCall(request);

        // The JournalAudio folder is created before the request is queued, so the callback only
        // has to create the file itself.
        new File(path).getParentFile().mkdirs();
        // The anonymous callback can only capture an effectively final copy of path.
        String finalPath = path;
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                // A failed request is only logged.
                MyFunctionUtils.printLog("feel-app-retrofit", "UPLOAD-AUDIO-FILE FAILURE");
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                // Only a successful status is written to disk; any other response is closed
                // without touching the views.
                if (response.isSuccessful()) {
                    MyFunctionUtils.printLog("feel-app-retrofit", "UPLOAD-AUDIO-FILE SUCCESS");
                    File downloadedVideo = null;
                    try {
                        downloadedVideo = new File(finalPath);
                        if (!downloadedVideo.exists()) {
                            downloadedVideo.createNewFile();
                        }

                        // Opened with append set to false, so an earlier file at the same path is
                        // truncated; the whole body is read into memory and then written in one
                        // call.
                        try (FileOutputStream fileOutput = new FileOutputStream(finalPath, false)) {
                            fileOutput.write(response.body().bytes());
                        }
                    } catch (Exception e) {
                        // Any error while creating or writing the file ends the callback here,
                        // before the player is set up.
                        e.printStackTrace();
                        response.close();
                        return;
                    }
                    // Sets the downloaded audio file to the audio player
                    File finalDownloadedVideo = downloadedVideo;
                    // OkHttp calls back on a worker thread, and views may only be touched on the
                    // main thread. The player is set up only once the write above has succeeded.
                    runOnUiThread(() -> showAudioPlayer(fragType, finalDownloadedVideo));
                } else {
                    response.close();
                }
            }
        });
    }

    /**
     * Called on the main thread from the download callback. It swaps the progress bar for the
     * player, points the player at the local file and applies a white and light grey theme. A
     * fragType other than 1, 2 or 3 changes nothing.
     */
    private void showAudioPlayer(int fragType, File audio) {
        switch (fragType) {
            case 1:
                yourWordsAudioEventsPb.setVisibility(View.GONE);
                yourWordsAudioEvents.setVisibility(View.VISIBLE);
                yourWordsAudioEvents.initPlayerWithUri(Uri.fromFile(audio));
                yourWordsAudioEvents.setThemeColor(Color.WHITE, Color.parseColor("#d8d8d8"), Color.parseColor("#d8d8d8"), Color.parseColor("#d8d8d8"), Color.WHITE);
                break;

            case 2:
                yourWordsAudioThoughtsPb.setVisibility(View.GONE);
                yourWordsAudioThoughts.setVisibility(View.VISIBLE);
                yourWordsAudioThoughts.initPlayerWithUri(Uri.fromFile(audio));
                yourWordsAudioThoughts.setThemeColor(Color.WHITE, Color.parseColor("#d8d8d8"), Color.parseColor("#d8d8d8"), Color.parseColor("#d8d8d8"), Color.WHITE);
                break;

            case 3:
                yourWordsAudioBehaviorPb.setVisibility(View.GONE);
                yourWordsAudioBehavior.setVisibility(View.VISIBLE);
                yourWordsAudioBehavior.initPlayerWithUri(Uri.fromFile(audio));
                yourWordsAudioBehavior.setThemeColor(Color.WHITE, Color.parseColor("#d8d8d8"), Color.parseColor("#d8d8d8"), Color.parseColor("#d8d8d8"), Color.WHITE);
                break;
        }
    }

    /**
     * An intensity of 0 means no scale was logged and hides the whole section. Otherwise, for
     * scaleVal 7, the subtitle is built from the journalScaleToTen string with 7, and the button
     * is drawn at scale 7 with the gradient as fill and its end color as border.
     */
    public final void showScale(int scaleVal) {
        if (scaleVal == 0) {
            scaleWrapper.setVisibility(View.GONE);
            return;
        }

        scaleWrapper.setVisibility(View.VISIBLE);
        scaleSubTitle.setText(getString(R.string.journalScaleToTen, scaleVal));

        scaleButton.setGradientBackground(gradientColors);
        scaleButton.setBorder(gradientColors[1]);
        scaleButton.setScale(scaleVal);
        scaleButton.setTitle("");
    }

    /**
     * Takes the event, thought and behaviour notes as text and audio pairs. The wrapper hides only
     * when all six values are null or empty. Within each pair text wins: when both a note and an
     * audio URL are present, only the text is shown and no download starts.
     */
    public final void showYourWords(String note1, String audio1, String note2, String audio2, String note3, String audio3) {
        if (TextUtils.isEmpty(note1) && TextUtils.isEmpty(audio1) && TextUtils.isEmpty(note2) && TextUtils.isEmpty(audio2) && TextUtils.isEmpty(note3) && TextUtils.isEmpty(audio3)) {
            yourWordsWrapper.setVisibility(View.GONE);
        } else {
            yourWordsWrapper.setVisibility(View.VISIBLE);
        }

        yourWordsTitle.setText(getString(R.string.yourWords));

        // Event note
        if (TextUtils.isEmpty(note1) && TextUtils.isEmpty(audio1)) {
            yourWordsSubTitleEvents.setVisibility(View.GONE);
            yourWordsDescriptionEvents.setVisibility(View.GONE);
            yourWordsAudioEvents.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(note1)) {
                yourWordsSubTitleEvents.setVisibility(View.VISIBLE);
                yourWordsDescriptionEvents.setVisibility(View.VISIBLE);
                yourWordsAudioEvents.setVisibility(View.GONE);
                yourWordsDescriptionEvents.setText(note1);
            } else if (!TextUtils.isEmpty(audio1)) {
                yourWordsSubTitleEvents.setVisibility(View.VISIBLE);
                yourWordsDescriptionEvents.setVisibility(View.GONE);
                yourWordsAudioEvents.setVisibility(View.VISIBLE);
                // The progress bar stays until showAudioPlayer replaces it after the file has been
                // written.
                yourWordsAudioEventsPb.setVisibility(View.VISIBLE);
                downloadAndPlayAudio(audio1, 1);
            }
        }

        // Thoughts note
        if (TextUtils.isEmpty(note2) && TextUtils.isEmpty(audio2)) {
            yourWordsSubTitleThoughts.setVisibility(View.GONE);
            yourWordsDescriptionThoughts.setVisibility(View.GONE);
            yourWordsAudioThoughts.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(note2)) {
                yourWordsSubTitleThoughts.setVisibility(View.VISIBLE);
                yourWordsDescriptionThoughts.setVisibility(View.VISIBLE);
                yourWordsAudioThoughts.setVisibility(View.GONE);
                yourWordsDescriptionThoughts.setText(note2);
            } else if (!TextUtils.isEmpty(audio2)) {
                yourWordsSubTitleThoughts.setVisibility(View.VISIBLE);
                yourWordsDescriptionThoughts.setVisibility(View.GONE);
                yourWordsAudioThoughts.setVisibility(View.VISIBLE);
                yourWordsAudioThoughtsPb.setVisibility(View.VISIBLE);
                downloadAndPlayAudio(audio2, 2);
            }
        }

        // Behaviour note
        if (TextUtils.isEmpty(note3) && TextUtils.isEmpty(audio3)) {
            yourWordsSubTitleBehavior.setVisibility(View.GONE);
            yourWordsDescriptionBehavior.setVisibility(View.GONE);
            yourWordsAudioBehavior.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(note3)) {
                yourWordsSubTitleBehavior.setVisibility(View.VISIBLE);
                yourWordsDescriptionBehavior.setVisibility(View.VISIBLE);
                yourWordsAudioBehavior.setVisibility(View.GONE);
                yourWordsDescriptionBehavior.setText(note3);
            } else if (!TextUtils.isEmpty(audio3)) {
                yourWordsSubTitleBehavior.setVisibility(View.VISIBLE);
                yourWordsDescriptionBehavior.setVisibility(View.GONE);
                yourWordsAudioBehavior.setVisibility(View.VISIBLE);
                yourWordsAudioBehaviorPb.setVisibility(View.VISIBLE);
                downloadAndPlayAudio(audio3, 3);
            }
        }
    }

    /**
     * A null or empty list hides the whole section; otherwise the title and tags are made visible
     * and the tags use both gradient colors.
     */
    public final void showBodilySensations(ArrayList<String> data) {
        if (data != null && data.size() != 0) {
            sensationsWrapper.setVisibility(View.VISIBLE);
            sensationsTitle.setVisibility(View.VISIBLE);
            sensationsTags.setVisibility(View.VISIBLE);

            TagsJournalAdapter tagsJournalAdapter = new TagsJournalAdapter(this, data, new ArrayList<>(), false, gradientColors[0], gradientColors[1]);

            FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this);
            flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
            flexboxLayoutManager.setJustifyContent(JustifyContent.SPACE_AROUND);
            sensationsTags.setLayoutManager(flexboxLayoutManager);
            sensationsTags.setAdapter(tagsJournalAdapter);
        } else {
            sensationsWrapper.setVisibility(View.GONE);
        }
    }

    /**
     * Same rule as showBodilySensations: a null or empty list hides the wrapper, otherwise its
     * tags are laid out in rows with both gradient colors.
     */
    public final void showCognitiveDistortions(ArrayList<String> data) {
        if (data != null && data.size() != 0) {
            cognitiveDistortionsWrapper.setVisibility(View.VISIBLE);

            TagsJournalAdapter tagsJournalAdapter = new TagsJournalAdapter(this, data, new ArrayList<>(), false, gradientColors[0], gradientColors[1]);

            FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this);
            flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
            flexboxLayoutManager.setJustifyContent(JustifyContent.SPACE_AROUND);
            cognitiveDistortionsTags.setLayoutManager(flexboxLayoutManager);
            cognitiveDistortionsTags.setAdapter(tagsJournalAdapter);
        } else {
            cognitiveDistortionsWrapper.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // When this activity is the root of its task there is no earlier screen to go back to, so
        // it opens HomeScreenActivity and finishes itself.
        if (isTaskRoot()) {
            MyFunctionUtils.jump(this, HomeScreenActivity.class, true, null);
            finish();
        } else {
            // A caller that came from the journal list gets the journal back with result code
            // LOG_EMOTION_KEEP_ALIVE_RESULT_CODE and the JOURNAL_INFO extra, so it must check for that code.
            if (cameFromMyJournal) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("JOURNAL_INFO", journal);
                Intent resultIntent = new Intent();
                resultIntent.putExtras(bundle);
                setResult(JournalListActivity.LOG_EMOTION_KEEP_ALIVE_RESULT_CODE, resultIntent);
                finish();
            } else {
                // Any other caller gets the default back behaviour, with no result set by this
                // code.
                super.onBackPressed();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_journal);
        // Must come before anything below, since the colors and views it fills are read by every
        // populate step.
        ButterKnife.bind(this);
        setFullScreenActivity(this);
        MyFunctionUtils.closeKeyboard(this);

        trackPageLoaded();

        // Without a JOURNAL_INFO extra there is nothing to show, so the activity finishes at once;
        // the return keeps the populate steps from reading a null journal.
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().containsKey("JOURNAL_INFO")) {
            journal = getIntent().getParcelableExtra("JOURNAL_INFO");
            cameFromMyJournal = getIntent().getBooleanExtra("CAME_FROM_MY_JOURNAL", false);
            String journalType = getIntent().getStringExtra("FRAGMENT_TAG_ARG");

            if (journalType != null) {
                // When opened from one of the four mood ball thank-you screens, the close icon
                // replaces the back arrow; INVISIBLE keeps the arrow's space in the layout.
                if (journalType.equals("MOOD_BALL_THANKS_FOR_LOGGING_HAPPY") ||
                        journalType.equals("MOOD_BALL_THANKS_FOR_LOGGING_CALM") ||
                        journalType.equals("MOOD_BALL_THANKS_FOR_LOGGING_SAD") ||
                        journalType.equals("MOOD_BALL_THANKS_FOR_LOGGING_TENSE")) {
                    closeImg.setVisibility(View.VISIBLE);
                    backImg.setVisibility(View.INVISIBLE);
                }
            }
        } else {
            finish();
            return;
        }

        // Must run before the populate calls below, which all read gradientColors.
        applyFeelingColors(journal.getFeeling());

        populateHeader(journal.getImage(), journal.getFeeling(), journal.getCreateDate(), journal.getCreateTime(), journal.getTags());
        showScale(journal.getIntensity());
        showYourWords(journal.getEventText(), journal.getEventAudio(), journal.getThoughtText(), journal.getThoughtAudio(), journal.getBehaviorText(), journal.getBehaviorAudio());
        showBodilySensations(journal.getBodilySensations());
        showCognitiveDistortions(journal.getCognitiveDistortions());
        // Editing runs the mood ball again for this moment, which then saves it with PUT user/moment.
        btnEditMoment.setOnClickListener(v -> startActivity(new Intent(this, MoodBallActivity.class).putExtra("MOMENT_TIMESTAMP", journal.getCreateTimestamp())));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stores the journal under the same key the intent extra uses.
        outState.putParcelable("JOURNAL_INFO", journal);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onPause() {
        // Pauses playback while the screen is not in front; a view whose getPlayer returns null is
        // skipped.
        if (yourWordsAudioEvents != null && yourWordsAudioEvents.getPlayer() != null) {
            yourWordsAudioEvents.getPlayer().setPlayWhenReady(false);
        }

        if (yourWordsAudioThoughts != null && yourWordsAudioThoughts.getPlayer() != null) {
            yourWordsAudioThoughts.getPlayer().setPlayWhenReady(false);
        }

        if (yourWordsAudioBehavior != null && yourWordsAudioBehavior.getPlayer() != null) {
            yourWordsAudioBehavior.getPlayer().setPlayWhenReady(false);
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Each player that exists is released here, when the activity is destroyed.
        if (yourWordsAudioEvents != null && yourWordsAudioEvents.getPlayer() != null) {
            yourWordsAudioEvents.getPlayer().release();
        }

        if (yourWordsAudioThoughts != null && yourWordsAudioThoughts.getPlayer() != null) {
            yourWordsAudioThoughts.getPlayer().release();
        }

        if (yourWordsAudioBehavior != null && yourWordsAudioBehavior.getPlayer() != null) {
            yourWordsAudioBehavior.getPlayer().release();
        }
        super.onDestroy();
    }

}

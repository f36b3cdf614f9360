/*
 * Runs one step of the mood logging flow, in which the user types text about a situation, thoughts
 * or behaviour for one of four moods. onCreate reads the tag passed to newInstance. After the
 * views are bound in onCreateView, applyFeelingType maps that tag to the title, to the eventType
 * sent with the text, and to the tags of the record, playback and next fragments. The continue
 * button, the keyboard's Done key and the skip button hand the text, or an empty string, to
 * mMoodBallHandler.buildPostMomentRequest, and openNextFragment then moves the flow on. The mic
 * button opens the recording step instead. If the tag matches no case, eventType stays null and
 * clicks and Done are ignored.
 */
package co.prinezo.feelapp.ui_components.mood_ball.fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.prinezo.feelapp.R;
import co.prinezo.feelapp.ui_components.mood_ball.MoodBallActivity;
import co.prinezo.feelapp.utilities.MyFunctionUtils;
import co.prinezo.feelapp.utilities.MyPopupUtils;

/**
 *  Fragment para type feelings.
 */
public class MoodBallTypeFeelingsFragment extends MoodBallBaseFragment {

    //Variables
    @BindView(R.id.fragment_mood_ball_4_root) ConstraintLayout rootView;

    /**
     * The title is set by applyFeelingType, and feelingsEt holds the text that gets posted.
     */
    @BindView(R.id.fragment_mood_ball_4_feeling_title) TextView feelingsTitle;
    @BindView(R.id.fragment_mood_ball_4_feeling_et) TextView feelingsEt;

    //Others
    public String fragmentTag;
    /**
     * These values are derived from fragmentTag by applyFeelingType and reset to null in onCreate.
     * eventType also acts as the sign that a known tag was applied, since the click and Done
     * handlers do nothing while it is null.
     */
    public String titleText, recordFragmentTag, playbackFragmentTag, nextFragmentTag, eventType;
    /**
     * This has three states: null when no cognitive distortions step follows, true when that step
     * follows sad thoughts, and false when it follows tense thoughts. Only a non-null value is put
     * into the next fragment's arguments.
     */
    public Boolean fromSadFeelings;

    /**
     * Envía el momento vacío al mood ball handler y abre el siguiente fragment
     */
    private void submitAndClose() {
        // An empty string is posted as the text of a skipped step.
        mMoodBallHandler.buildPostMomentRequest(eventType, "");
        openNextFragment();
    }

    /**
     * Confirma saltar el paso: envía el momento vacío y continúa
     * @param dialog dialog del popup
     * @param which which button was clicked
     */
    private void onSkipConfirmed(DialogInterface dialog, int which){
        // The action runs only if the fragment is still attached to an activity when the popup
        // answer arrives, so a removed screen posts nothing. The work is run on the UI thread
        // because it opens a fragment.
        if(isAdded() && getActivity() != null) getActivity().runOnUiThread(this::submitAndClose);
    }

    /**
     * The action happens only for the Done key with non-empty text, a handler and a known
     * eventType. Unlike the continue button, empty text on Done does nothing. Returning false
     * leaves the action unconsumed, so the default Done handling still runs.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE && !feelingsEt.getText().toString().equals("") && mMoodBallHandler != null && eventType != null){
            mMoodBallHandler.buildPostMomentRequest(eventType, feelingsEt.getText().toString());
            openNextFragment();
        }
        return false;
    }

    /**
     * Método para crear un fragmento de MoodBallTypeFeelingsFragment con el tag del paso a mostrar,
     * así se pueden replicar los fragmentos con distintos mensajes.
     *
     * @param feelingTag tag del paso de ese fragmento
     * @return nueva instancia de MoodBallTypeFeelingsFragment
     */
    public static MoodBallTypeFeelingsFragment newInstance(String feelingTag){
        //Arguments:
        Bundle args = new Bundle();
        // The same key is read back in onCreate and written in onSaveInstanceState.
        args.putString("FRAGMENT_TAG_ARG", feelingTag);

        //New instance:
        MoodBallTypeFeelingsFragment fragment = new MoodBallTypeFeelingsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @OnClick({R.id.fragment_mood_ball_4_back_btn,
            R.id.fragment_mood_ball_4_close_btn,
            R.id.fragment_mood_ball_4_continue_btn,
            R.id.fragment_mood_ball_4_mic_img,
            R.id.fragment_mood_ball_4_skip})
    public void onViewClicked(View v) {
        // Every click is ignored until the handler is attached and applyFeelingType has set
        // eventType.
        if (this.mMoodBallHandler != null && eventType != null) {

            switch (v.getId()) {

                //Controller buttons:
                case R.id.fragment_mood_ball_4_back_btn:
                    if (getActivity() != null) {
                        // The keyboard is closed before going back so that it does not stay over
                        // the previous step.
                        MyFunctionUtils.closeKeyboard(getActivity());
                        getActivity().onBackPressed();
                    }
                    break;

                case R.id.fragment_mood_ball_4_close_btn:
                    MyFunctionUtils.closeKeyboard(getActivity());
                    // This abandons the whole log, not just this step.
                    if(mMoodBallHandler != null) mMoodBallHandler.cancelEmotionLog();
                    break;

                case R.id.fragment_mood_ball_4_continue_btn:
                    if(mMoodBallHandler != null && eventType != null) {
                        // The text is posted as typed, so an empty field is sent as an empty
                        // string.
                        mMoodBallHandler.buildPostMomentRequest(eventType, feelingsEt.getText().toString());
                        openNextFragment();
                    }
                    break;

                //Words:
                case R.id.fragment_mood_ball_4_mic_img: openRecordFragment(); break;

                case R.id.fragment_mood_ball_4_skip:
                    MyFunctionUtils.closeKeyboard(getActivity());
                    // If text has been typed, skipping needs confirmation in a popup: the positive
                    // answer goes to onSkipConfirmed and the negative one to onSkipCancelled. With
                    // an empty field, the empty moment is posted straight away, the same as
                    // submitAndClose does.
                    if (feelingsEt.getText().length() != 0) {
                        MyPopupUtils.showPopupPosNegAction(getActivity(), "APP_ICON", null,
                                getString(R.string.moodball_entered_data_skip_step),
                                this::onSkipConfirmed, MoodBallTypeFeelingsFragment::onSkipCancelled, false);
                    }else{
                        mMoodBallHandler.buildPostMomentRequest(eventType, "");
                        openNextFragment();
                    }


                    break;

            }

        }
    }

    /**
     * Set las strings dependiendo del sentimiento recibido por el argumento
     */
    public final void applyFeelingType() {

        // fragmentTag must not be null here, since a switch on a null String throws
        // NullPointerException. A tag that matches no case, such as the empty string onCreate sets
        // when the key is missing, leaves every derived field null. Each mood goes from situation
        // to thoughts to behaviour, then to log time for happy and calm or to bodily sensations
        // for sad and tense. For example, MOOD_BALL_TYPE_FEELINGS_SAD_SITUATION gives eventType
        // "Events" and the next tag MOOD_BALL_TYPE_FEELINGS_SAD_THOUGHTS.
        switch (fragmentTag) {

            case "MOOD_BALL_TYPE_FEELINGS_HAPPY_SITUATION":
                titleText = getString(R.string.mood_ball_type_feeling_situation_txt);
                feelingsTitle.setText(R.string.mood_ball_type_feeling_situation_txt);
                recordFragmentTag = "RECORD_HAPPY_FEELINGS_SITUATION";
                nextFragmentTag = "MOOD_BALL_TYPE_FEELINGS_HAPPY_THOUGHTS";
                playbackFragmentTag = "MOOD_BALL_PLAYBACK_HAPPY_SITUATION";
                eventType = "Events";
                break;

            case "MOOD_BALL_TYPE_FEELINGS_CALM_SITUATION":
                titleText = getString(R.string.mood_ball_type_feeling_situation_txt);
                feelingsTitle.setText(R.string.mood_ball_type_feeling_situation_txt);
                recordFragmentTag = "RECORD_CALM_FEELINGS_SITUATION";
                nextFragmentTag = "MOOD_BALL_TYPE_FEELINGS_CALM_THOUGHTS";
                playbackFragmentTag = "MOOD_BALL_PLAYBACK_CALM_SITUATION";
                eventType = "Events";
                break;

            case "MOOD_BALL_TYPE_FEELINGS_SAD_SITUATION":
                titleText = getString(R.string.mood_ball_type_feeling_situation_txt);
                feelingsTitle.setText(R.string.mood_ball_type_feeling_situation_txt);
                recordFragmentTag = "RECORD_SAD_FEELINGS_SITUATION";
                nextFragmentTag = "MOOD_BALL_TYPE_FEELINGS_SAD_THOUGHTS";
                playbackFragmentTag = "MOOD_BALL_PLAYBACK_SAD_SITUATION";
                eventType = "Events";
                break;

            case "MOOD_BALL_TYPE_FEELINGS_TENSE_SITUATION":
                titleText = getString(R.string.mood_ball_type_feeling_situation_txt);
                feelingsTitle.setText(R.string.mood_ball_type_feeling_situation_txt);
                recordFragmentTag = "RECORD_TENSE_FEELINGS_SITUATION";
                nextFragmentTag = "MOOD_BALL_TYPE_FEELINGS_TENSE_THOUGHTS";
                playbackFragmentTag = "MOOD_BALL_PLAYBACK_TENSE_SITUATION";
                eventType = "Events";
                break;

            case "MOOD_BALL_TYPE_FEELINGS_HAPPY_THOUGHTS":
                titleText = getString(R.string.mood_ball_type_feeling_thoughts_txt);
                feelingsTitle.setText(R.string.mood_ball_type_feeling_thoughts_txt);
                recordFragmentTag = "RECORD_HAPPY_FEELINGS_THOUGHTS";
                nextFragmentTag = "MOOD_BALL_TYPE_FEELINGS_HAPPY_BEHAVIOR";
                playbackFragmentTag = "MOOD_BALL_PLAYBACK_HAPPY_THOUGHTS";
                eventType = "Thoughts";
                break;

            case "MOOD_BALL_TYPE_FEELINGS_CALM_THOUGHTS":
                titleText = getString(R.string.mood_ball_type_feeling_thoughts_txt);
                feelingsTitle.setText(R.string.mood_ball_type_feeling_thoughts_txt);
                recordFragmentTag = "RECORD_CALM_FEELINGS_THOUGHTS";
                nextFragmentTag = "MOOD_BALL_TYPE_FEELINGS_CALM_BEHAVIOR";
                playbackFragmentTag = "MOOD_BALL_PLAYBACK_CALM_THOUGHTS";
                eventType = "Thoughts";
                break;

            case "MOOD_BALL_TYPE_FEELINGS_SAD_THOUGHTS":
                titleText = getString(R.string.mood_ball_type_feeling_thoughts_txt);
                feelingsTitle.setText(R.string.mood_ball_type_feeling_thoughts_txt);
                recordFragmentTag = "RECORD_SAD_FEELINGS_THOUGHTS";
                playbackFragmentTag = "MOOD_BALL_PLAYBACK_SAD_THOUGHTS";
                // The cognitive distortions step is inserted only when the host is a
                // MoodBallActivity that asks for it, and fromSadFeelings = true tells that step it
                // came from sad thoughts. Otherwise fromSadFeelings stays null and the flow goes
                // on to sad behaviour.
                if (getActivity() instanceof MoodBallActivity && ((MoodBallActivity) getActivity()).shouldShowCognitiveDistortions()) {
                    nextFragmentTag = "MOOD_BALL_TYPE_COGNITIVE_DISTORTIONS";
                    fromSadFeelings = true;
                }
                else {
                    nextFragmentTag = "MOOD_BALL_TYPE_FEELINGS_SAD_BEHAVIOR";
                }

                eventType = "Thoughts";
                break;

            case "MOOD_BALL_TYPE_FEELINGS_TENSE_THOUGHTS":
                titleText = getString(R.string.mood_ball_type_feeling_thoughts_txt);
                feelingsTitle.setText(R.string.mood_ball_type_feeling_thoughts_txt);
                recordFragmentTag = "RECORD_TENSE_FEELINGS_THOUGHTS";
                playbackFragmentTag = "MOOD_BALL_PLAYBACK_TENSE_THOUGHTS";
                // This is the same branch as for sad thoughts, but fromSadFeelings = false marks
                // the tense path.
                if (getActivity() instanceof MoodBallActivity && ((MoodBallActivity) getActivity()).shouldShowCognitiveDistortions()) {
                    nextFragmentTag = "MOOD_BALL_TYPE_COGNITIVE_DISTORTIONS";
                    fromSadFeelings = false;
                }
                else {
                    nextFragmentTag = "MOOD_BALL_TYPE_FEELINGS_TENSE_BEHAVIOR";
                }

                eventType = "Thoughts";
                break;

            case "MOOD_BALL_TYPE_FEELINGS_HAPPY_BEHAVIOR":
                titleText = getString(R.string.mood_ball_type_feeling_behavior_txt);
                feelingsTitle.setText(R.string.mood_ball_type_feeling_behavior_txt);
                recordFragmentTag = "RECORD_HAPPY_FEELINGS_BEHAVIOR";
                nextFragmentTag = "MOOD_BALL_LOG_TIME_HAPPY";
                playbackFragmentTag = "MOOD_BALL_PLAYBACK_HAPPY_BEHAVIOR";
                eventType = "Behaviours";
                break;

            case "MOOD_BALL_TYPE_FEELINGS_CALM_BEHAVIOR":
                titleText = getString(R.string.mood_ball_type_feeling_behavior_txt);
                feelingsTitle.setText(R.string.mood_ball_type_feeling_behavior_txt);
                recordFragmentTag = "RECORD_CALM_FEELINGS_BEHAVIOR";
                nextFragmentTag = "MOOD_BALL_LOG_TIME_CALM";
                playbackFragmentTag = "MOOD_BALL_PLAYBACK_CALM_BEHAVIOR";
                eventType = "Behaviours";
                break;

            case "MOOD_BALL_TYPE_FEELINGS_SAD_BEHAVIOR":
                titleText = getString(R.string.mood_ball_type_feeling_behavior_txt);
                feelingsTitle.setText(R.string.mood_ball_type_feeling_behavior_txt);
                recordFragmentTag = "RECORD_SAD_FEELINGS_BEHAVIOR";
                nextFragmentTag = "MOOD_BALL_BODILY_SENSATIONS_SAD";
                playbackFragmentTag = "MOOD_BALL_PLAYBACK_SAD_BEHAVIOR";
                eventType = "Behaviours";
                break;

            case "MOOD_BALL_TYPE_FEELINGS_TENSE_BEHAVIOR":
                titleText = getString(R.string.mood_ball_type_feeling_behavior_txt);
                feelingsTitle.setText(R.string.mood_ball_type_feeling_behavior_txt);
                recordFragmentTag = "RECORD_TENSE_FEELINGS_BEHAVIOR";
                nextFragmentTag = "MOOD_BALL_BODILY_SENSATIONS_TENSE";
                playbackFragmentTag = "MOOD_BALL_PLAYBACK_TENSE_BEHAVIOR";
                eventType = "Behaviours";
                break;
        }
    }

    /**
     * Opens nextFragmentTag in the activity's root container. The isFromSadFeelings argument is
     * added only when the cognitive distortions step was chosen; otherwise the fragment is opened
     * with null arguments. Nothing happens while mGeneralHandler is null.
     */
    public final void openNextFragment() {
        //Local vars:
        Bundle args = null;

        if(mGeneralHandler != null) {
            if (fromSadFeelings != null) {
                args = new Bundle();
                args.putBoolean("isFromSadFeelings", fromSadFeelings);
            }
            mGeneralHandler.openFragment(R.id.mood_ball_activity_root, nextFragmentTag, true, args);
        }
    }

    /**
     * Opens the recording step instead of posting text. It passes along the title, the playback
     * tag to go to after recording, and the next typing step, so that the later steps know where
     * to continue. SAVE_AUDIO_ARG is always false from this screen.
     */
    public final void openRecordFragment() {

        Bundle args = new Bundle();
        if(mGeneralHandler != null){
            args.putString("TITLE_TEXT_ARG", titleText);
            args.putString("FRAGMENT_TAG_ARG", recordFragmentTag);
            args.putBoolean("SAVE_AUDIO_ARG", false);
            args.putString("FRAGMENT_TO_GO", playbackFragmentTag);
            args.putString("TYPE_FEELINGS_FRAGMENT_TO_GO_ARG", nextFragmentTag);
            // Handed on through recording and playback to the step after, as openNextFragment does.
            if (fromSadFeelings != null) args.putBoolean("isFromSadFeelings", fromSadFeelings);

            mGeneralHandler.openFragment(R.id.mood_ball_activity_root, recordFragmentTag, true, args);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The derived fields are cleared so that applyFeelingType recomputes them from fragmentTag
        // in onCreateView, including on a recreated instance.
        fromSadFeelings = null;

        titleText = null;
        recordFragmentTag = null;
        nextFragmentTag = null;
        playbackFragmentTag = null;
        eventType = null;

        // Saved state takes precedence over the original arguments, and both hold the tag under
        // FRAGMENT_TAG_ARG. A missing key gives "", which matches no case in applyFeelingType. If
        // neither bundle exists, fragmentTag keeps its previous value.
        Bundle args = savedInstanceState != null ? savedInstanceState : getArguments();
        if (args != null) {

            //Arguments:
            if (args.containsKey("FRAGMENT_TAG_ARG"))
                fragmentTag = args.getString("FRAGMENT_TAG_ARG");
            else
                fragmentTag = "";
        }
    }

    //-------------------------------------------------------------------------------------------
    //  View events
    //-------------------------------------------------------------------------------------------

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //Initial setup:
        View view = inflater.inflate(R.layout.fragment_mood_ball_4_type_feelings, container, false);
        // Binding must come before applyFeelingType, which writes to feelingsTitle.
        unbinder = ButterKnife.bind(this, view);

        applyFeelingType();

        //Edit text:
        feelingsEt.requestFocus();
        feelingsEt.setFocusable(true);
        // onEditorAction waits for the Done IME action set here. The raw input type asks for text
        // with sentence capitalisation.
        feelingsEt.setImeOptions(EditorInfo.IME_ACTION_DONE);
        feelingsEt.setRawInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);

        // The keyboard is opened here and closed again in onPause and before back, close and skip.
        MyFunctionUtils.openKeyboard(getActivity());

        //Text view:
        feelingsEt.setOnEditorActionListener((TextView v, int actionId, KeyEvent event) -> {
            return onEditorAction(v, actionId, event);
        });
        //return:
        return view;
    }



    @Override
    public void onPause() {
        super.onPause();
        // Hides the keyboard whenever the step leaves the foreground.
        MyFunctionUtils.closeKeyboard(getActivity());
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the tag is saved, because every other field is derived from it again on recreation.
        outState.putString("FRAGMENT_TAG_ARG", fragmentTag);
    }

    /**
     * Botón negativo del popup de saltar el paso: no hace nada
     */
    public static void onSkipCancelled(DialogInterface dialog, int which) {}

}

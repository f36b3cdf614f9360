/*
 * Drives the first mood-entry step, where the user picks one of four moods or leaves. Each mood
 * click does three things in order: it sets the emotion type on MoodBallActivity when that is the
 * host, it adds a "Feeling" entry to the handler's post request, and it opens the next fragment
 * under a mood tag. Those tags ("MOOD_BALL_TENSE", "MOOD_BALL_HAPPY", "MOOD_BALL_SAD",
 * "MOOD_BALL_CALM") are the values that MoodBallFeelingsFragment.setupView handles. Close and back
 * are sent to the handler or to the activity.
 */
package co.prinezo.feelapp.ui_components.mood_ball.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.OnClick;

import co.prinezo.feelapp.R;
import co.prinezo.feelapp.ui_components.mood_ball.MoodBallActivity;

public class MoodBallIntroFragment extends MoodBallBaseFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mood_ball_1_intro, container, false);
        // The Unbinder is stored in the inherited field; the views are bound only for click
        // handling.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @OnClick({R.id.fragment_mood_ball_1_close_btn,
            R.id.fragment_mood_ball_1_back_btn,
            R.id.fragment_mood_ball_tense,
            R.id.fragment_mood_ball_happy,
            R.id.fragment_mood_ball_sad,
            R.id.fragment_mood_ball_calm
    })
    public void onViewClicked(View view) {
        // Both handlers must be present, or every click is ignored.
        if(mGeneralHandler != null && mMoodBallHandler != null)
            switch (view.getId()) {

                case R.id.fragment_mood_ball_1_close_btn:
                    // Close here goes through handleCloseButtonClick, while the feelings screen
                    // calls cancelEmotionLog directly.
                    mMoodBallHandler.handleCloseButtonClick();
                    break;

                case R.id.fragment_mood_ball_1_back_btn:
                    if(getActivity() != null) getActivity().onBackPressed();
                    break;

                case R.id.fragment_mood_ball_tense:
                    // The instanceof check skips the emotion type in other hosts, but the request
                    // entry and the navigation still happen.
                    if(getActivity() != null && getActivity() instanceof MoodBallActivity)
                        ((MoodBallActivity)getActivity()).setSelectedEmotionType(EmotionType.DISTRESSED);
                    // The label sent differs from the button id: tense is recorded as
                    // "Distressed", happy as "Joyous", and calm as "Content".
                    mMoodBallHandler.buildPostMomentRequest("Feeling", "Distressed");
                    mGeneralHandler.openFragment(R.id.mood_ball_activity_root, "MOOD_BALL_TENSE", true);
                    break;

                case R.id.fragment_mood_ball_happy:
                    if(getActivity() != null && getActivity() instanceof MoodBallActivity)
                        ((MoodBallActivity)getActivity()).setSelectedEmotionType(EmotionType.JOYOUS);
                    mMoodBallHandler.buildPostMomentRequest("Feeling", "Joyous");
                    mGeneralHandler.openFragment(R.id.mood_ball_activity_root, "MOOD_BALL_HAPPY", true);
                    break;

                case R.id.fragment_mood_ball_sad:
                    if(getActivity() != null && getActivity() instanceof MoodBallActivity)
                        ((MoodBallActivity)getActivity()).setSelectedEmotionType(EmotionType.SAD);
                    mMoodBallHandler.buildPostMomentRequest("Feeling", "Sad");
                    mGeneralHandler.openFragment(R.id.mood_ball_activity_root, "MOOD_BALL_SAD", true);
                    break;

                case R.id.fragment_mood_ball_calm:
                    if(getActivity() != null && getActivity() instanceof MoodBallActivity)
                        ((MoodBallActivity)getActivity()).setSelectedEmotionType(EmotionType.CONTENT);
                    mMoodBallHandler.buildPostMomentRequest("Feeling", "Content");
                    mGeneralHandler.openFragment(R.id.mood_ball_activity_root, "MOOD_BALL_CALM", true);
                    break;

                default:
                    break;
            }
    }
}

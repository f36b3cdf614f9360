package co.prinezo.feelapp.ui_components.mood_booster;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import co.prinezo.feelapp.R;
import co.prinezo.feelapp.ui_components.BaseActivity;
import co.prinezo.feelapp.ui_components.mood_booster.fragments.MoodBoosterTypeRelaxingBreathingFragment;

/**
 * The MoodBoosterBreathing activity, an activity containing MoodBoosterTypeRelaxingBreathingFragment
 */
public class MoodBoosterBreathingActivity extends MoodBoosterBaseActivity {

    /**
     * Finishes activity with a result
     *
     * @param addMoodBooster whether or not to POST API
     */
    @Override
    public void finishForResult(boolean addMoodBooster) {
        Intent resultIntent = new Intent();
        resultIntent.putExtra("add_mood_booster", addMoodBooster);

        // Pass on the extras this activity was started with
        if (getIntent().getExtras() != null)
            resultIntent.putExtras(getIntent().getExtras());

        // Put after the copied start extras, so these two keys override same-named ones;
        // add_mood_booster, put earlier, can be overridden by a start extra.
        resultIntent.putExtra("MOOD_BOOSTER_ID", "brex");
        // Get time duration in seconds from MoodBoosterTypeRelaxingBreathingFragment
        MoodBoosterTypeRelaxingBreathingFragment moodBoosterTypeRelaxingBreathingFragment =
                (MoodBoosterTypeRelaxingBreathingFragment) getSupportFragmentManager()
                        .findFragmentById(R.id.activity_mood_booster_breathing_root_view);
        // Stays 0 when no relaxing-breathing fragment is in the root view.
        long timeInSeconds = 0;
        if (moodBoosterTypeRelaxingBreathingFragment != null) {
            timeInSeconds = moodBoosterTypeRelaxingBreathingFragment.getTime();
        }
        resultIntent.putExtra("Duration in seconds", timeInSeconds);
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mood_booster_breathing);
        BaseActivity.setFullScreenActivity(this);

        // Open the relaxing breathing fragment
        openFragment(R.id.activity_mood_booster_breathing_root_view, "MOOD_BOOSTER_RELAXING_BREATHING", false);
    }

    @Override
    public void onBackPressed() {
        // Back always reports add_mood_booster = true. This override must stay with the
        // finishForResult override: the base finishForResult calls onBackPressed, which would
        // loop.
        finishForResult(true);
    }
}

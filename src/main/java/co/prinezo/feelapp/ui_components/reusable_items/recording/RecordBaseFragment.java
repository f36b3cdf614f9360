/*
 * Base fragment that, on attach, picks up whichever of three callback interfaces the host
 * implements and keeps each one or null. It drops all three on detach so no reference to a
 * departed host remains. Subclasses must check a handler for null before calling it.
 */
package co.prinezo.feelapp.ui_components.reusable_items.recording;

import android.content.Context;

import co.prinezo.feelapp.ui_components.BaseFragment;
import co.prinezo.feelapp.ui_components.calibration.interfaces.CalibrationInterface;
import co.prinezo.feelapp.ui_components.mood_ball.MoodBallInterface;

public class RecordBaseFragment extends BaseFragment {

    // Handlers implemented by the attaching Activity, null if it doesn't implement them
    public RecordInterface mRecordHandler;
    public MoodBallInterface mMoodBallHandler;

    public CalibrationInterface mCalibrationHandler;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);


        // Each cast is tried separately, so a host may implement any subset of the three.
        try {
            mRecordHandler = (RecordInterface) context;
        } catch (ClassCastException e) {
            mRecordHandler = null;
        }

        try {
            mMoodBallHandler = (MoodBallInterface) context;
        } catch (ClassCastException e) {
            mMoodBallHandler = null;
        }

        try {
            mCalibrationHandler = (CalibrationInterface) context;
        } catch (ClassCastException e) {
            mCalibrationHandler = null;
        }


    }


    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing here keeps the fragment from calling into, or holding on to, a host it has
        // left.
        mRecordHandler = null;
        mMoodBallHandler = null;
        mCalibrationHandler = null;
    }
}

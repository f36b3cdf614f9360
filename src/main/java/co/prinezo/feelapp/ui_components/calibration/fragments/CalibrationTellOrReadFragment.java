/*
 * Shows the choice of how to give the calibration stories. Telling them opens the story-type
 * screen in the calibration root container, the demo option shows a toast, and skip hands control
 * to the host CalibrationActivity's onSkipClicked.
 */
package co.prinezo.feelapp.ui_components.calibration.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.OnClick;

import co.prinezo.feelapp.R;
import co.prinezo.feelapp.ui_components.BaseFragment;
import co.prinezo.feelapp.ui_components.calibration.CalibrationActivity;
import co.prinezo.feelapp.utilities.MyPopupUtils;

public class CalibrationTellOrReadFragment extends BaseFragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_calibration_select_story_source, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @OnClick({R.id.fragment_calibration_select_story_source_tell_btn, R.id.fragment_calibration_select_story_source_demo_btn,
            R.id.fragment_calibration_select_story_source_skip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fragment_calibration_select_story_source_tell_btn:
                // Nothing happens when no general handler is attached.
                if (mGeneralHandler != null) {
                    mGeneralHandler.openFragment(R.id.calibration_activity_root, "CALIBRATION_SELECT_STORY_TYPE", true);
                }
                break;
            case R.id.fragment_calibration_select_story_source_demo_btn:
                MyPopupUtils.showToastMessage(getActivity(), "TODO");
                break;
            case R.id.fragment_calibration_select_story_source_skip:
                // Only a CalibrationActivity host reacts; under any other activity, or when the
                // fragment is detached, the tap has no effect.
                FragmentActivity activity = getActivity();
                if (activity instanceof CalibrationActivity) {
                    ((CalibrationActivity) activity).onSkipClicked();
                }
                break;
        }
    }
}

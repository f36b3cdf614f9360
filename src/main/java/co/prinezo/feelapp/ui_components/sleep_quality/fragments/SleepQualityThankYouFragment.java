/*
 * Final screen of the flow: its single button opens the home screen and then finishes the host
 * activity, closing the sleep quality flow.
 */
package co.prinezo.feelapp.ui_components.sleep_quality.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.OnClick;

import co.prinezo.feelapp.R;
import co.prinezo.feelapp.ui_components.my_program.HomeScreenActivity;
import co.prinezo.feelapp.ui_components.sleep_quality.SleepQualityActivity;
import co.prinezo.feelapp.utilities.MyFunctionUtils;

public class SleepQualityThankYouFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sleep_quality_thank_you, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick(R.id.fragment_sleep_quality_thank_you_go_to_my_program)
    public void onGoToMyProgramBtnClicked(View view) {
        // Finishing comes after the jump, so the home screen is launched before this flow closes;
        // the cast means this fragment expects SleepQualityActivity as its host.
        MyFunctionUtils.jump(getActivity(),
                HomeScreenActivity.class,
                false, null);
        ((SleepQualityActivity) requireActivity()).finish();
    }
}

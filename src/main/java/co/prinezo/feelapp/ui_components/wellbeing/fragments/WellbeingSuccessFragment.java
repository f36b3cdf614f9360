/*
 * Shows the thank-you screen after a check-in, with one button that opens the home screen and
 * closes the check-in activity.
 */
package co.prinezo.feelapp.ui_components.wellbeing.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import co.prinezo.feelapp.R;
import co.prinezo.feelapp.ui_components.BaseFragment;
import co.prinezo.feelapp.ui_components.my_program.HomeScreenActivity;
import co.prinezo.feelapp.ui_components.wellbeing.CheckInActivity;
import co.prinezo.feelapp.utilities.MyFunctionUtils;

public class WellbeingSuccessFragment extends BaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wellbeing_success, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @OnClick(R.id.fragment_wellbeing_success_go_to_homepage)
    public void onHomepageBtnClicked(View view) {
        // Hands HomeScreenActivity to jump, then finishes the host so pressing back from home does
        // not return to the check-in. The cast requires the host to be CheckInActivity.
        MyFunctionUtils.jump(getActivity(), HomeScreenActivity.class, false, null);
        ((CheckInActivity) requireActivity()).finish();
    }
}

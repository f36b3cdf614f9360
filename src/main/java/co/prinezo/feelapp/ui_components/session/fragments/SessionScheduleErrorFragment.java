/*
 * Shows the error page of the scheduling flow: on creation it hides the host header and logs the
 * page view, and its single button restarts SessionScheduleActivity.
 */
package co.prinezo.feelapp.ui_components.session.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import co.prinezo.feelapp.R;
import co.prinezo.feelapp.ui_components.session.SessionScheduleActivity;
import co.prinezo.feelapp.utilities.MyFunctionUtils;

/**
 * @apiNote this fragment represents the error page of the session scheduling flow.
 */

public class SessionScheduleErrorFragment extends Fragment {


    public Unbinder unbinder;
    /**
     * Assigned only when the host is SessionScheduleActivity; the header and logging calls are
     * skipped otherwise.
     */
    public SessionScheduleActivity activity;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_session_error, container, false);
        // The unbinder returned here is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);

        if (getActivity() instanceof SessionScheduleActivity) {
            activity = (SessionScheduleActivity) getActivity();
            activity.hideHeader();
            activity.logMixpanelSessionSchedulePageLoaded("Session error page");
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.fragment_sessionError_txt_confirm)
    public void onViewClicked() {
      // With FLAG_ACTIVITY_CLEAR_TOP, Android returns to an existing SessionScheduleActivity in
      // the task and clears whatever sits above it.
      MyFunctionUtils.jump(getActivity(), SessionScheduleActivity.class, true, null, Intent.FLAG_ACTIVITY_CLEAR_TOP, false, -1);
    }
}

/*
 * Shows the screen that tells the user how to cancel a firmware update, and gives it a single
 * cancel button. The button goes through the activity's own back handling when hosted by
 * OtaActivity, so that activity decides what cancelling means; any other host is simply finished.
 */
package co.prinezo.feelapp.ui_components.ota.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.OnClick;

import co.prinezo.feelapp.R;
import co.prinezo.feelapp.ui_components.BaseFragment;
import co.prinezo.feelapp.ui_components.ota.OtaActivity;

public class UpdateCancelInstructionsFragment extends BaseFragment {

    @OnClick(R.id.fragment_ota_cancel_button)
    public void onCancelClicked() {
        Activity activity = getActivity();
        if (activity instanceof OtaActivity) {
            activity.onBackPressed();
        } else if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_ota_cancel, container, false);
        // The returned Unbinder is kept in the inherited field so the view bindings can be
        // released later.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }
}

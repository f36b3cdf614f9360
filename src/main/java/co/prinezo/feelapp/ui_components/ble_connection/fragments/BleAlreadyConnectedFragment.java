/*
 * Shows the already-connected screen. Its single button stores ble_pref as true and jumps to the
 * home screen, which also makes the splash route straight home on later launches.
 */
package co.prinezo.feelapp.ui_components.ble_connection.fragments;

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
import co.prinezo.feelapp.ui_components.my_program.HomeScreenActivity;
import co.prinezo.feelapp.utilities.MyFunctionUtils;
import co.prinezo.feelapp.utilities.MySharedPrefUtils;

public class BleAlreadyConnectedFragment extends BaseFragment
{
	/** Cycle Methods */
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.fragment_ble_already_connected, container, false);
		unbinder = ButterKnife.bind(this, view);
		return view;
	}

	/** Class Methods */

	// Views click listeners
	@SuppressWarnings("unused")
	@OnClick({R.id.fragment_ble_already_connected_btn})
	public void onViewClicked(View view)
	{
		switch (view.getId())
		{
			case R.id.fragment_ble_already_connected_btn:
				// A detached fragment has no activity to start from, so the click is ignored and
				// ble_pref stays unchanged.
				if (getActivity() == null)
					return;

				// SplashActivity reads ble_pref and sends the user home whenever it is true.
				MySharedPrefUtils.setValueBoolean(getSharedPreferences(), "ble_pref", true);
				MyFunctionUtils.jump(getActivity(), HomeScreenActivity.class, false, null);
				break;
		}
	}
}

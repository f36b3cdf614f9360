/*
 * Shows the wristband connection step, reacting to Bluetooth status and battery text from the
 * shared BLE view model by switching between the disconnected, connecting and connected layouts.
 * If the host implements BleHandlerInterface, it is asked to open the scan screen when the view is
 * created, on a button press while not connected, and when a device type arrives without a live
 * connection. onDeviceTypeReceived either moves to the congratulations fragment for "Model", or
 * shows the connected layout and requests the battery level, whose reply comes back through the
 * battery observer. Both paths send a completed analytics event.
 */
package co.prinezo.feelapp.ui_components.ble_connection.fragments;

import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.prinezo.feelapp.R;
import co.prinezo.feelapp.ui_components.BaseFragment;
import co.prinezo.feelapp.ui_components.ble_connection.BleActivity;
import co.prinezo.feelapp.ui_components.ble_connection.BleHandlerInterface;
import co.prinezo.feelapp.utilities.MyFunctionUtils;
import co.prinezo.feelapp.utilities.MySharedPrefUtils;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class BleConnectionFragment extends BaseFragment
{
	/** Variables */
	public BleHandlerInterface bleHandler;
	/**
	 * Set by getBatteryDrawable; it is true only for readings below 6 and decides whether the
	 * low-battery notice is shown.
	 */
	public boolean batteryLow;

	/** Views */
	@BindView(R.id.fragment_ble_step_2_title) TextView titleTv;
	@BindView(R.id.fragment_ble_step_2_connection_status_tv) TextView connectionStatusTv;
	@BindView(R.id.fragment_ble_step_2_subtitle) TextView subtitleTv;
	@BindView(R.id.fragment_ble_step_2_btn) TextView btn;
	@BindView(R.id.fragment_ble_step_2_circle_1) ImageView circle1Img;
	@BindView(R.id.fragment_ble_step_2_circle_3) ImageView circle3Img;
	@BindView(R.id.fragment_ble_step_2_battery_status_img) ImageView batteryImg;
	@BindView(R.id.fragment_ble_step_2_battery_notice_img) ImageView noticeImg;
	@BindView(R.id.fragment_ble_step_2_battery_status_pb) ProgressBar pb;
	@BindColor(R.color.pink) int colorPink;

	/** Cycle Methods */
	@Override
	public void onAttach(Context context)
	{
		super.onAttach(context);
		try
		{
			// A host that does not implement BleHandlerInterface leaves bleHandler null, and
			// status changes, clicks and device-type calls then do nothing.
			bleHandler = (BleHandlerInterface) context;
		} catch (ClassCastException e)
		{
			bleHandler = null;
		}
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.fragment_ble_step_2, container, false);
		unbinder = ButterKnife.bind(this, view);

		// Runs on every view creation, including when the view is rebuilt after returning from the
		// back stack.
		if (bleHandler != null)
			bleHandler.openScanFragment();

		// Title stays hidden at first
		titleTv.setVisibility(View.GONE);

		return view;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		batteryLow = false;
		BleConnectionFragment fragment = this;
		// Observers are tied to the fragment's lifecycle and registered before the views are
		// bound; LiveData delivers values only once the fragment is started, and by then the views
		// exist.
		bleServiceViewModel.getBluetoothStatus().observe(this, bluetoothStatus -> fragment.onBluetoothStatusChanged(bluetoothStatus));
		bleServiceViewModel.getBatteryText().observe(this, batteryLevelText -> fragment.onBatteryTextChanged(batteryLevelText));
	}

	@Override
	public void onDetach()
	{
		super.onDetach();
		bleHandler = null;
	}

	/** Class Methods */
	private void onBluetoothStatusChanged(String status)
	{
		if (bleHandler == null)
			return;

		if (status == null)
			return;

		switch (status)
		{
			// Any status other than these three is ignored and leaves the layout unchanged.
			case "co.prinezo.feelapp.BLE_DISCONNECTED":
				showDisconnectedState();
				break;
			case "co.prinezo.feelapp.BLE_CONNECTING":
				showConnectingState();
				break;
			case "co.prinezo.feelapp.BLE_SCANNING":
				// Scanning only hides the title; every other view keeps what the previous state
				// set.
				titleTv.setVisibility(View.GONE);
				break;
		}
	}

	private void onBatteryTextChanged(String newText)
	{
		pb.setVisibility(View.GONE);

		int batteryLevel;
		try
		{
			// Text that is not a plain integer, such as "85%" or null, falls back to 65, which
			// shows the 50% icon.
			batteryLevel = Integer.parseInt(newText);
		} catch (NumberFormatException e)
		{
			batteryLevel = 65;
		}
		// For a reading of 42, the subtitle is built from the format string with "42%".
		String batteryText = getString(R.string.ble_device_connected_battery, batteryLevel + "%");
		subtitleTv.setText(batteryText);
		batteryImg.setImageDrawable(getBatteryDrawable(batteryLevel));
		// batteryLow was just updated by getBatteryDrawable for this reading; this method only
		// shows the notice and never hides it.
		if (batteryLow)
			noticeImg.setVisibility(View.VISIBLE);
	}

	public final Drawable getBatteryDrawable(int batteryLevel)
	{
		// Without an attached activity this returns null and leaves batteryLow untouched, so the
		// caller clears the image.
		if (getActivity() == null)
			return null;

		Drawable batteryDrawable = null;

		// Bands: below 6 uses the 5% icon, 6-20 the 25% icon, 21-69 the 50% icon, 70-89 the 75%
		// icon and 90-100 the 100% icon; for example, 15 gives the 25% icon. Negative values fall
		// in the first band, while values above 100 return null and leave batteryLow as it was.
		if (batteryLevel < 6) {
			batteryLow = true;
			batteryDrawable = getActivity().getDrawable(R.drawable.ic_battery_5_white);
		}
		else if (batteryLevel < 21) {
			batteryLow = false;
			batteryDrawable = getActivity().getDrawable(R.drawable.ic_battery_25_white);
		}
		else if (batteryLevel < 70) {
			batteryLow = false;
			batteryDrawable = getActivity().getDrawable(R.drawable.ic_battery_50_white);
		}
		else if (batteryLevel < 90) {
			batteryLow = false;
			batteryDrawable = getActivity().getDrawable(R.drawable.ic_battery_75_white);
		}
		else if (batteryLevel <= 100) {
			batteryLow = false;
			batteryDrawable = getActivity().getDrawable(R.drawable.ic_battery_100_white);
		}

		return batteryDrawable;
	}

	// Views click listeners
	@SuppressWarnings("unused")
	@OnClick({R.id.fragment_ble_step_2_btn})
	public void onViewClicked(View view)
	{
		switch (view.getId())
		{
			case R.id.fragment_ble_step_2_btn:
				if (bleHandler == null)
					return;

				// Objects.equals treats a null connection state as not connected; when connected
				// the button moves to step 3, otherwise the host starts scanning again.
				if (Objects.equals(bleServiceViewModel.getConnectionState().getValue(), BluetoothGatt.STATE_CONNECTED))
				{
					if (mGeneralHandler != null)
						mGeneralHandler.openFragment(R.id.ble_activity_root, "BLE_CONNECTION_STEP_3_CONTINUE", true);
				}
				else
				{
					if (getActivity() == null || bleHandler == null)
						return;

					bleHandler.openScanFragment();
				}
				break;
		}
	}

	public void onDeviceTypeReceived(String action)
	{
		if (bleHandler == null)
			return;

		// Only the exact string "Model" takes the congratulations path; any other value, including
		// null, is handled as a missing model.
		if (Objects.equals(action, "Model"))
		{
			// A device type that arrives after the connection dropped sends the user back to
			// scanning and sends no analytics event.
			if (!Objects.equals(bleServiceViewModel.getConnectionState().getValue(), BluetoothGatt.STATE_CONNECTED))
			{
				if (getActivity() != null && bleHandler != null)
					bleHandler.openScanFragment();
				return;
			}

			// We received Device Model. Send connected event.
			sendConnectedEvent();
			if (mGeneralHandler != null)
				mGeneralHandler.openFragment(R.id.ble_activity_root, "BLE_CONNECTION_MODEL_CONGRATULATIONS", true);
		}
		else
		{
			// Device Model not received.
			showConnectedState();
			sendConnectedEvent();
			// The reply arrives through the getBatteryText observer, which fills the subtitle and
			// icon that showConnectedState prepared.
			bleHandler.getBatteryLevel();
		}
	}

	public final void showDisconnectedState()
	{
		titleTv.setVisibility(View.VISIBLE);
		btn.setVisibility(View.VISIBLE);

		titleTv.setText(getString(R.string.scan_wait_to_reconnect_to_feel_device));
		connectionStatusTv.setText(getString(R.string.device_status_not_connected));
		connectionStatusTv.setTextColor(colorPink);

		circle1Img.setVisibility(View.VISIBLE);
		circle3Img.setVisibility(View.VISIBLE);
		connectionStatusTv.setVisibility(View.VISIBLE);
		batteryImg.setVisibility(View.GONE);
		pb.setVisibility(View.GONE);
		subtitleTv.setVisibility(View.GONE);
		noticeImg.setVisibility(View.GONE);
	}

	public final void showConnectingState()
	{
		titleTv.setVisibility(View.GONE);
		// INVISIBLE still reserves the button's space in the layout, unlike GONE.
		btn.setVisibility(View.INVISIBLE);
		connectionStatusTv.setText(getString(R.string.device_status_connecting));
		connectionStatusTv.setTextColor(colorPink);
		connectionStatusTv.setVisibility(View.VISIBLE);

		circle1Img.setVisibility(View.VISIBLE);
		circle3Img.setVisibility(View.VISIBLE);
		batteryImg.setVisibility(View.GONE);
		pb.setVisibility(View.VISIBLE);
		subtitleTv.setVisibility(View.GONE);
		noticeImg.setVisibility(View.GONE);
	}

	public final void showConnectedState()
	{
		titleTv.setVisibility(View.VISIBLE);
		btn.setVisibility(View.VISIBLE);

		titleTv.setText(getString(R.string.ble_device_connected));
		connectionStatusTv.setVisibility(View.GONE);

		circle1Img.setVisibility(View.GONE);
		circle3Img.setVisibility(View.GONE);
		batteryImg.setVisibility(View.VISIBLE);
		// The progress bar stays visible until the first battery reading, when
		// onBatteryTextChanged hides it.
		pb.setVisibility(View.VISIBLE);
		subtitleTv.setVisibility(View.VISIBLE);
		subtitleTv.setText(getString(R.string.ble_device_connected_battery_wait));
		// The notice is shown here or when a reading arrives, never hidden. batteryLow reflects the last reading taken
		// before this call.
		if (batteryLow)
			noticeImg.setVisibility(View.VISIBLE);
	}

	public final void sendConnectedEvent()
	{
		if (getActivity() == null)
			return;

		String entryPoint;
		String message;

		// The host must be a BleActivity, or this cast throws ClassCastException; the entry-point
		// rules match BleActivity's init event.
		if (((BleActivity) getActivity()).hasExtras())
		{
			entryPoint = "App Settings";
			message = "Wristband connection complete (from settings flow)";
		}
		else if (!MySharedPrefUtils.getValueBoolean(sharedPreferences, "has_shown_enable_notif_pop_up", false))
		{
			entryPoint = "FTUE";
			message = "Wristband connection complete (from intro flow)";
		}
		else
		{
			entryPoint = "Login";
			message = "Wristband connection complete (from login flow)";
		}

		try
		{
			int hwVersion;
			JSONObject eventProperties = new JSONObject();
			eventProperties.put("Entry point", entryPoint);

			// A missing device type defaults to "Product", which reports HW Version 1; any other
			// stored value reports 2.
			String deviceType = MySharedPrefUtils.getValueString(sharedPreferences, "co.prinezo.feelapp.BLE_DEVICE_TYPE", "Product");

			if (deviceType.equals("Product"))
				hwVersion = 1;
			else
				hwVersion = 2;

			eventProperties.put("HW Version", hwVersion);
			// The firmware version is whatever the view model holds at the moment the event is
			// sent.
			eventProperties.put("FW Version", bleServiceViewModel.getFirmwareVersion().getValue());
			getMixpanelAPI().track("Connect to wristband completed", eventProperties);
			MyFunctionUtils.printLog("feel-app-mixpanel", message + " action sent to mixpanel.", false);
		}
		catch (JSONException exception)
		{
			MyFunctionUtils.printLog("feel-app-mixpanel", "Unable to send data for " + message + " action to mixpanel.", true);
		}
	}
}

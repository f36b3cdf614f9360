/*
 * Shows a splash screen for two seconds, then sends the user to the login, home or
 * wristband-connection screen. onCreate records the device's UTC offset as an analytics super
 * property. Each onResume sets two preference flags and schedules routeUser on a fresh Handler,
 * and onPause clears that handler's queued messages. For logged-in users routeUser also sends the
 * system language to the server, and it always finishes the splash after jumping.
 */
package co.prinezo.feelapp.ui_components;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.core.os.ConfigurationCompat;

import co.prinezo.feelapp.R;
import co.prinezo.feelapp.retrofit.NoDialogCallback;
import co.prinezo.feelapp.ui_components.ble_connection.BleActivity;
import co.prinezo.feelapp.ui_components.login_register_forgot.LoginActivity;
import co.prinezo.feelapp.ui_components.my_program.HomeScreenActivity;
import co.prinezo.feelapp.utilities.MyFunctionUtils;
import co.prinezo.feelapp.utilities.MySharedPrefUtils;

import java.time.Instant;
import java.time.ZoneId;
import java.time.ZoneOffset;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class SplashActivity extends BaseActivity
{
	/** Variables */
	public Handler handler;

	/** Class Methods */
	@Override
	public void onBackPressed() { }

	// Route the user based on device status and login preference
	private void routeUser()
	{
		// Users who are not logged in go straight to login, so the language update and the
		// preference checks below run only for logged-in users.
		if (isUserLoggedIn())
		{
			// Takes the language code of the first locale in the system configuration, such as
			// "en", and sends it without waiting for the answer.
			updateLanguage(ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration()).get(0).getLanguage());
			// Home is chosen when isRelief() is true or ble_pref is set; otherwise the stored
			// participant status decides.
			if (isRelief() || MySharedPrefUtils.getValueBoolean(getSharedPreferences(), "ble_pref", false))
				MyFunctionUtils.jump(this, HomeScreenActivity.class, false, null);
			else
			{
				// A missing status defaults to "none", which leads to the connection screen.
				String participantStatus = MySharedPrefUtils.getValueString(getSharedPreferences(), "participant_status", "none");

				// Only these two exact statuses skip the wristband connection screen.
				if (participantStatus.equals("completed") || participantStatus.equals("disenrolled")) {
					MyFunctionUtils.jump(this, HomeScreenActivity.class, false, null);
				
				} else {
					MyFunctionUtils.jump(this, BleActivity.class, false, null);
				}
			}
		}
		else
			MyFunctionUtils.jump(this, LoginActivity.class, false, null);
		// Finishing after the jump keeps the splash out of the back stack, so back from the next
		// screen does not return here.
		finish();
	}

	public final void logTimezoneProperty()
	{
		Instant now = Instant.now();
		ZoneId zone = ZoneId.systemDefault();
		ZoneOffset zoneOffset = zone.getRules().getOffset(now);
		String timezoneOffsetString = "UTC" + zoneOffset.toString();
		// Example: an offset of +05:30 gives "UTC+05:30", then "UTC+5:30"; -03:00 becomes "UTC-3";
		// a zero offset prints as "Z", which leaves "UTC".
		timezoneOffsetString = timezoneOffsetString.replace("Z", "").replace("+0", "+").replace("-0", "-").replace(":00", "");

		logMixpanelSuperProperty("UTC timezone", timezoneOffsetString);
	}

	public final void updateLanguage(String priorityLocale)
	{
		// Only the locale argument is filled; every other metadata field is passed as null.
		Call<ResponseBody> call = getRestApi().addUserMetadata(null, null, null, priorityLocale, null, null, null, null, null, null);
		NoDialogCallback<ResponseBody> addMetaData = new NoDialogCallback<ResponseBody>(this){
			@Override
			public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
				super.onFailure(call, t);
				MyFunctionUtils.printLog("feel-app-retrofit", "LANGUAGE UPDATE FAILED", true);
			}

			@Override
			public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
				super.onResponse(call, response);
				if (response.isSuccessful())
					MyFunctionUtils.printLog("feel-app-retrofit", "LANGUAGE UPDATED)");
				else
					MyFunctionUtils.printLog("feel-app-retrofit", "LANGUAGE UPDATE FAILED", true);
			}
		};
		// enqueue runs the call asynchronously, so routing goes on without waiting for the result.
		call.enqueue(addMetaData);
	}

	/** Cycle Methods */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		setFullScreenActivity(this);

        logTimezoneProperty();
	}

	@Override
	public void onPause()
	{
		super.onPause();
		// handler is set by onResume, which runs before every onPause; removing messages with what
		// 0 also drops the delayed routeUser post, since posted Runnables carry what 0.
		handler.removeMessages(0);
	}

	@Override
	public void onResume()
	{
		// These flags are written on every resume, before super.onResume();
		// firmware_update_notif_shown_once is reset to false each time.
		MySharedPrefUtils.setValueBoolean(getSharedPreferences(), "has_launched_app", true);
		MyFunctionUtils.printLog("feel-app-general", "Resetting FW update push notification status", false);
		MySharedPrefUtils.setValueBoolean(getSharedPreferences(), "firmware_update_notif_shown_once", false);
		super.onResume();
		final SplashActivity activity = this;
		handler = new Handler();
		// Each resume creates a new Handler and runs routeUser after 2000 ms, so pausing and
		// resuming restarts the full delay.
		handler.postDelayed(activity::routeUser, 2000L);
	}
}

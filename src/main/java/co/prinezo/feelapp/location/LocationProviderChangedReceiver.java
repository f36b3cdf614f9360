/*
 * Watches for location providers being switched off and then ends tracking. onReceive reacts only
 * to PROVIDERS_CHANGED_ACTION; when no provider is enabled it calls stopLocationService, which
 * acts only if LBSManager runs in the foreground. That path logs a Mixpanel event and turns the
 * stored tracking preference off. It then reports the preferences to the server when online and
 * sends LBSManager a stop intent carrying an LBSLocationServicesOff. The preference write must
 * come before updateLocationPreferences, because formatLocationTracking reads it.
 */
package co.prinezo.feelapp.location;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.LocationManager;

import androidx.annotation.NonNull;

import co.prinezo.feelapp.retrofit.NoDialogCallback;
import co.prinezo.feelapp.retrofit.RestApi;
import co.prinezo.feelapp.retrofit.requests.LocationPreferencesModel;
import co.prinezo.feelapp.utilities.MyFunctionUtils;
import co.prinezo.feelapp.utilities.MySharedPrefUtils;

import com.mixpanel.android.mpmetrics.MixpanelAPI;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class LocationProviderChangedReceiver extends BroadcastReceiver {

    @Inject
    public MixpanelAPI mMixpanelAPI;

    @Inject
    public RestApi mRestAPI;

    @Inject
    public SharedPreferences mSharedPreferences;

    /**
     * Fills the three fields directly; they can also be set later through field injection, which
     * overwrites them.
     */
    public LocationProviderChangedReceiver(MixpanelAPI mixpanelAPI, RestApi restApi, SharedPreferences sharedPreferences) {
        this.mMixpanelAPI = mixpanelAPI;
        this.mRestAPI = restApi;
        this.mSharedPreferences = sharedPreferences;
    }

    /**
     * Uses the same event name as LBSManager's interruption event; the Trigger value Phone
     * settings tells the two apart.
     */
    public final void sendTrackingCompletedEvent(){
        try{
            JSONObject mixpanelData = new JSONObject();
            mixpanelData.put("Trigger", "Phone settings");

            mMixpanelAPI.track("Location tracking completed", mixpanelData);
            MyFunctionUtils.printLog(
                    "acme-app-mixpanel",
                    "Location tracking completed sent to mixpanel.",
                    false);
        }catch (JSONException e){
            MyFunctionUtils.printLog(
                    "acme-app-mixpanel",
                    "Unable to send data for location tracking completed to mixpanel.",
                    true);
        }
    }

    /**
     * Builds the tracking label sent to the server. A stored duration of 30 minutes, which is also
     * the default, becomes enabled_30 minutes and then enabled_30_minutes. When
     * location_tracking_enabled is false the result is disabled, whatever the duration.
     */
    public String formatLocationTracking(){
        String result;

        String duration = "enabled_"+
                MySharedPrefUtils.getValueString(mSharedPreferences, "location_tracking_duration", "30 minutes");

        result = duration.replace(" ", "_").toLowerCase();

        if(!MySharedPrefUtils.getValueBoolean(mSharedPreferences, "location_tracking_enabled", false)){
            result = "disabled";
        }
        return result;
    }

    /**
     * Returns true only when an LBSManager entry is found running in the foreground. A started
     * service still in the background, or a null ActivityManager, gives false.
     */
    public boolean isLocationServiceRunning(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(
                Context.ACTIVITY_SERVICE);
        if (activityManager != null) {
            // Integer.MAX_VALUE asks for the whole list so that no entry is cut off.
            for (ActivityManager.RunningServiceInfo service : activityManager.getRunningServices(Integer.MAX_VALUE)) {
                if (LBSManager.class.getName().equals(service.service.getClassName())) {
                    if (service.foreground) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if(!intent.getAction().equals(LocationManager.PROVIDERS_CHANGED_ACTION)){
            return;
        }

        LocationManager lbsManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Location services count as off only when no provider is enabled
        boolean offSmart = true;
        // One enabled provider of any kind is enough to leave tracking running.
        for (String provider : lbsManager.getAllProviders()) {
            if (lbsManager.isProviderEnabled(provider)) {
                offSmart = false;
                break;
            }
        }
        if (offSmart){
            stopLocationService(new LBSLocationServicesOff(), context);
        }
    }

    public void stopLocationService(LBSLocation location, Context context){
        // Skips everything when the service is not in the foreground, so a repeated broadcast does
        // not resend the event, the preferences or the stop intent.
        if(isLocationServiceRunning(context)){
            sendTrackingCompletedEvent();

            // Written before updateLocationPreferences so the server is told disabled.
            MySharedPrefUtils.setValueBoolean(
                    mSharedPreferences,
                    "location_tracking_enabled",
                    false);
            updateLocationPreferences(context);
            Intent stopServiceIntent = new Intent(context, LBSManager.class);
            stopServiceIntent.setAction("stop_location_service");
            // The LBSLocation is Parcelable, so it travels as an extra and arrives in
            // onStartCommand as the location to store.
            stopServiceIntent.putExtra("location", location);
            context.startService(stopServiceIntent);
        }
    }

    public void updateLocationPreferences(Context context){

        // When offline the preferences are neither sent nor queued; only a log line records the
        // attempt.
        if(MyFunctionUtils.isConnectedToNetwork(context)){
            // Sent as the decimal string of the current epoch milliseconds.
            String timeStamp = Long.toString(System.currentTimeMillis());
            String locationTracking = formatLocationTracking();
            LocationPreferencesModel locationPreferencesModel = new LocationPreferencesModel();

            locationPreferencesModel.setTimestamp(timeStamp);
            locationPreferencesModel.setLocationTracking(locationTracking);
            locationPreferencesModel.setAutoTrack(
                    MySharedPrefUtils.getValueBoolean(mSharedPreferences, "auto_track_enabled", false));

            // enqueue runs the call asynchronously; success and failure are only logged here after
            // the superclass handling.
            mRestAPI.sendLocationPreferences(locationPreferencesModel).enqueue(new NoDialogCallback<ResponseBody>(context) {
                @Override
                public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                    super.onResponse(call, response);
                    MyFunctionUtils.printLog(
                            "LocationProviderChangedReceiver",
                            "Location preferences updated");
                }

                @Override
                public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                    super.onFailure(call, t);
                    MyFunctionUtils.printLog(
                            "LocationProviderChangedReceiver",
                            "Cannot update location preferences "+t.getLocalizedMessage(),
                            true);
                }
            });

        }else{
            MyFunctionUtils.printLog(
                    "LocationProviderChangedReceiver",
                    "Cannot update location preferences, no internet connection",
                    true);
        }
    }
}

/*
 * Runs location tracking as a foreground service driven by intent actions. start_location_service
 * registers for fused location updates and shows an ongoing notification; stop_location_service
 * unregisters, stores a final location and stops the service. Each fix reaches locationCallback on
 * the main looper, is wrapped in an LBSLocation, and replaces currentLocation only when isBetter
 * allows it; every accepted value also goes to the application as the last known location. Tapping
 * the notification sends the stop action back to this same service.
 */
package co.prinezo.feelapp.location;

import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.IBinder;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import co.prinezo.feelapp.FeelApplication;
import co.prinezo.feelapp.R;
import co.prinezo.feelapp.utilities.MyFunctionUtils;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.mixpanel.android.mpmetrics.MixpanelAPI;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class LBSManager extends Service {

    /**
     * Notification id passed to startForeground.
     */
    public static final int FOREGROUND_LOCATION_CODE = 4687;
    /**
     * Request code that identifies the stop PendingIntent, so a later start reuses it instead of
     * creating another.
     */
    public static final int PENDING_INTENT_LOCATION_CODE = 4787;
    public static final int REQUEST_LOCATION_PERMISSIONS_CODE = 9334;

    @Inject
    public MixpanelAPI mMixpanelAPI;

    /**
     * Starts as the out-of-timeframe placeholder, which isBetter always lets a real fix replace,
     * so the first update is always accepted.
     */
    public LBSLocation currentLocation = new LBSLocationOutServiceTimeframe();
    public final Object lock = new Object();
    /**
     * Base interval: startMonitoring asks for updates every 5 × 1000 = 5000 ms and accepts them as
     * often as every 1000 ms.
     */
    public long updateIntervalMillis = 1000;
    /**
     * Distance in metres passed to setSmallestDisplacement as the minimum movement between
     * delivered updates.
     */
    public float smallestDisplacement = 50;

    /**
     * Records the end of tracking with the trigger System. A JSONException while building the
     * properties is only logged, so callers never see it.
     */
    public final void sendTrackingInterruptedEvent(){
        try{
            JSONObject mixpanelData = new JSONObject();
            mixpanelData.put("Trigger", "System");

            mMixpanelAPI.track("Location tracking completed", mixpanelData);
            MyFunctionUtils.printLog(
                    "acme-app-mixpanel",
                    "Location tracking interrupted sent to mixpanel.",
                    false);
        }catch (JSONException e){
            MyFunctionUtils.printLog(
                    "acme-app-mixpanel",
                    "Unable to send data for location tracking interrupted to mixpanel.",
                    true);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ((FeelApplication)getApplicationContext()).getAppComponent().inject(this);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        sendTrackingInterruptedEvent();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if(intent != null){
            String action = intent.getAction();
            if(action != null){
                if(action.equals("start_location_service")){
                    startMonitoring();
                }else if(action.equals("stop_location_service")) {
                    // LocationProviderChangedReceiver puts an LBSLocationServicesOff here. The
                    // notification's stop intent carries no extra, so that path stores the
                    // placeholder instead.
                    LBSLocation location = intent.getParcelableExtra("location");
                    if (location != null) {
                        stopMonitoring(location);
                    }else{
                        stopMonitoring(new LBSLocationOutServiceTimeframe());
                    }
                }
            }
        }
        return START_NOT_STICKY;
    }

    @SuppressLint("MissingPermission")
    public void startMonitoring(){
        NotificationManager notificationManager = (NotificationManager)this.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent stopServiceIntent = new Intent(this.getApplicationContext(), LBSManager.class);
        stopServiceIntent.setAction("stop_location_service");
        // FLAG_IMMUTABLE exists only from API 23, so older devices pass 0.
        int immutable = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0;
        // Fired when the notification is tapped and handled in onStartCommand as a stop.
        // FLAG_UPDATE_CURRENT keeps an existing PendingIntent with this request code and updates
        // its extras.
        PendingIntent stopServicePendingIntent = PendingIntent.getService(
                this.getApplicationContext(),
                PENDING_INTENT_LOCATION_CODE,
                stopServiceIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | immutable);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(
                this.getApplicationContext(), "location_notification_channel");

        notificationBuilder.setSmallIcon(R.drawable.notification_logo);
        notificationBuilder.setColor(Color.WHITE);
        notificationBuilder.setContentTitle(getString(R.string.location_tracking));
        notificationBuilder.setContentText(getString(R.string.active));
        notificationBuilder.setDefaults(NotificationCompat.DEFAULT_ALL);
        notificationBuilder.setContentIntent(stopServicePendingIntent);
        notificationBuilder.setAutoCancel(false);
        notificationBuilder.setPriority(NotificationCompat.PRIORITY_MAX);
        // check if the build version is Oreo, If true, then it is necessary to create Notification channel
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && notificationManager != null
                && notificationManager.getNotificationChannel("location_notification_channel") == null) {
            NotificationChannel notificationChannel = new NotificationChannel(
                    "location_notification_channel",
                    "Location Service",
                    NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setDescription("This channel is used by Acme location service");
            notificationManager.createNotificationChannel(notificationChannel);
        }

        // Balanced power priority, using the two intervals and the displacement set above.
        LocationRequest request = LocationRequest.create();

        request.setInterval(5 * updateIntervalMillis);
        request.setFastestInterval(updateIntervalMillis);
        request.setSmallestDisplacement(smallestDisplacement);
        request.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);

        FusedLocationProviderClient fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(
                this.getApplicationContext());

        // Updates are delivered on the main looper to the single locationCallback instance, which
        // stopMonitoring later removes.
        fusedLocationProviderClient.requestLocationUpdates(request, locationCallback, Looper.getMainLooper());

        // The channel is created above before this runs, because on API 26 and later the
        // notification is tied to location_notification_channel.
        startForeground(FOREGROUND_LOCATION_CODE, notificationBuilder.build());
    }

    /**
     * Stores the given location directly, with no isBetter check, and publishes it to the
     * application. It then removes the notification and ends the service. Removal uses the same
     * callback instance that startMonitoring registered.
     */
    public void stopMonitoring(LBSLocation location){
        FusedLocationProviderClient fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this);
        fusedLocationProviderClient.removeLocationUpdates(locationCallback);
        currentLocation = location;
        ((FeelApplication)getApplication()).setLastKnownLocation(currentLocation);
        stopForeground(true);
        stopSelf();
    }

    public final LocationCallback locationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(@NonNull LocationResult locationResult) {
            super.onLocationResult(locationResult);
            // Only the most recent fix of the batch is considered; earlier ones in the same result
            // are dropped.
            if(locationResult.getLastLocation() != null){
                LBSLocation location = new LBSLocation(locationResult.getLastLocation());
                // Holding lock makes the compare and the replace one step relative to other code
                // that synchronizes on lock.
                synchronized (lock) {
                    // A newer fix replaces the current one even when it is less accurate, so
                    // currentLocation follows the user.
                    if (location.isBetter(currentLocation)) {
                        currentLocation = location;
                        ((FeelApplication)getApplication()).setLastKnownLocation(currentLocation);
                    }
                }
            }
        }
    };
}

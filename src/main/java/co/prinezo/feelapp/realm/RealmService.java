/*
 * Uploads wristband readings stored in the default Realm database to the server in the background.
 * A Timer started from onCreate checks every 60 seconds whether any BleDeviceDataModel row exists.
 * If one does, it schedules a second task on the same Timer that runs every second: it takes the
 * rows sharing the smallest serverErrorAt value, decodes them into one FeelDataRequestModel and
 * posts it through the injected RestApi, deleting that group only after a successful response.
 * currMinTimestamp carries the group's value from fetch to delete, and handlingWristbandData
 * blocks a new fetch while an upload is pending. Bound clients reach the service through
 * LocalBinder.
 */
package co.prinezo.feelapp.realm;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import androidx.annotation.NonNull;

import co.prinezo.feelapp.FeelApplication;
import co.prinezo.feelapp.ble.BleDeviceDataModel;
import co.prinezo.feelapp.realm.RealmAnnotations.realm_col_t;
import co.prinezo.feelapp.retrofit.NoDialogCallback;
import co.prinezo.feelapp.retrofit.RestApi;
import co.prinezo.feelapp.retrofit.requests.FeelDataRequestModel;
import co.prinezo.feelapp.utilities.MyFunctionUtils;
import co.prinezo.feelapp.utilities.WristbandDataDecoder;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class RealmService extends Service {

    /**
     * Filled by Dagger in onCreate before the scheduler starts; sendDataToServer relies on it
     * being set.
     */
    @Inject RestApi api;

    private final IBinder mBinder = new LocalBinder();
    /**
     * True from the moment a fetch starts until sendDataToServer's listener fires; it is written
     * both on the Timer thread and from the Retrofit callback, hence atomic.
     */
    private final AtomicBoolean handlingWristbandData = new AtomicBoolean(false);

    /**
     * One Timer whose single background thread runs both the 60-second check and the per-second
     * upload task, so those two never run at the same time.
     */
    private Timer mSendDataTimer;
    /**
     * Set by the upload task when it runs and cleared whenever it cancels itself; the 60-second
     * check schedules a new upload task only while this is false.
     */
    private boolean isCheckDataTaskRunning = false;
    /**
     * serverErrorAt value of the group last fetched, or 0 when nothing was found;
     * deleteWristbandDataFromDb deletes by this value after a successful post.
     */
    private long currMinTimestamp;
    /**
     * Keeps the 60-second check from being scheduled twice on the same Timer.
     */
    private boolean isSendDataTimerRunning = false;

    /**
     * Schedules the repeating check once, first after 1 second and then every 60 seconds; later
     * calls return early while the flag stays set.
     */
    private void fireSendDataScheduler() {
        /* TIMER - Scheduler to look for data in DB and send to server if device has internet connection */
        if (isSendDataTimerRunning) {
            MyFunctionUtils.printLog("feel-app_service-realm", ">>> mSendDataTimer already running -> Do nothing");
            return;
        }

        if (mSendDataTimer == null) {
            MyFunctionUtils.printLog("feel-app_service-realm", ">>> mSendDataTimer was canceled -> re-starting");
            mSendDataTimer = new Timer();
        }

        MyFunctionUtils.printLog("feel-app_service-realm", ">>> START mSendDataTimer");
        isSendDataTimerRunning = true;
        // Cleared so the first upload task is not stopped by a flag left over from an earlier run.
        handlingWristbandData.set(false);

        mSendDataTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                /* RUNS EVERY 60 SEC */
                MyFunctionUtils.printLog("feel-app_service-realm", ">>> Interval reached (mSendDataTimer) - CHECK IF DATA IN DB");
                if (checkIfDataInDb()) {

                    /* TASK to run if data is in DB */
                    if (!isCheckDataTaskRunning) {
                        // The upload task starts after 1 second and repeats every second until it
                        // cancels itself, so a backlog drains one serverErrorAt group per run as
                        // long as each post finishes before the next tick.
                        mSendDataTimer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                isCheckDataTaskRunning = true;
                                /* check if the app/service has internet connection ... if not -> do nothing*/
                                if (!MyFunctionUtils.isConnectedToNetwork(RealmService.this)) {
                                    MyFunctionUtils.printLog("feel-app_service-realm", ">>> Interval reached Realm Service (mCheckDataTask) - NO INTERNET CONNECTION");
                                    isCheckDataTaskRunning = false;
                                    // cancel() stops only this TimerTask; the 60-second check
                                    // keeps running and can schedule a new upload task on a later
                                    // tick.
                                    cancel();
                                    return;
                                }

                                // A tick that arrives while the previous post is still pending
                                // ends the task here, so the same group is not fetched and posted
                                // twice at once.
                                if (handlingWristbandData.get()) {    // Avoid handling duplicate entries from DB into Body
                                    MyFunctionUtils.printLog("feel-app_service-realm", ">>> Interval reached Realm Service (mCheckDataTask) - ALREADY HANDLING DATA - POSTPONING TO AVOID SENDING DUPLICATES");
                                    isCheckDataTaskRunning = false;
                                    cancel();
                                    return;
                                }
                                /* INTERNET CONNECTION AVAILABLE */
                                handlingWristbandData.set(true);
                                MyFunctionUtils.printLog("feel-app_service-realm", ">>> Interval reached (mCheckDataTask) - REQUEST DEVICE DATA FROM DB");

                                /* Fetch wristband data from DB to POST to server */
                                FeelDataRequestModel data = fetchWristbandDataFromDb();

                                // Null means no rows or a failed read; the flag is released so a
                                // later upload task can proceed.
                                if (data == null) {
                                    isCheckDataTaskRunning = false;
                                    cancel();
                                    handlingWristbandData.set(false);
                                    return;
                                }

                                // The task is not cancelled after posting; the listener releases
                                // the flag when the post ends, and the next tick either fetches
                                // the next group or stops at the pending-post check above.
                                sendDataToServer(data, () -> {
                                    handlingWristbandData.set(false);
                                });
                            }
                        }, 1000L, 1000L);   // Repeat every second
                    }
                }
            }
        }, 1000L, 60000L);
    }

    /**
     * Returned from onBind so clients in the same process can call cancelSendDataTimer or
     * stopService on this instance.
     */
    public class LocalBinder extends Binder {
        public RealmService getService() {
            return RealmService.this;
        }
    }

    @Override
    public void onCreate() {
        // Injection must happen before fireSendDataScheduler, since the upload path uses api.
        super.onCreate();
        ((FeelApplication) getApplicationContext()).getAppComponent().inject(this);

        MyFunctionUtils.printLog("feel-app_service-realm", "Realm Service Started.");
        /* Scheduler to look for data in DB and send to server if device has internet connection */
        mSendDataTimer = new Timer();
        // A fresh Timer and a cleared running flag let fireSendDataScheduler pass its guard and
        // schedule the check.
        isSendDataTimerRunning = false;
        currMinTimestamp = 0L;
        fireSendDataScheduler();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    /**
     * Cancels the Timer and with it every task scheduled on it, both the 60-second check and any
     * upload task; an IllegalStateException is logged instead of thrown.
     */
    public void cancelSendDataTimer() {
        MyFunctionUtils.printLog("feel-app_data-service-ble", "Cancel Timer.");
        try {
            mSendDataTimer.cancel();
        } catch (IllegalStateException e) {
            MyFunctionUtils.printLog("feel-app-general", "Realm Service - cancelSendDataTimer: " + e
                    .getLocalizedMessage(), true);
        }

    }

    public void stopService() {
        MyFunctionUtils.printLog("feel-app_data-service-ble", "Stop Realm Service.");
        stopSelf();
    }

    /**
     * Returns true when at least one BleDeviceDataModel row exists; the one-element array carries
     * the answer out of the transaction lambda, and any exception counts as no data.
     */
    private boolean checkIfDataInDb() {
        final boolean[] isData = {false};
        try (Realm realm = Realm.getDefaultInstance()){
            realm.executeTransaction( realm1 -> {
                isData[0] = realm1.where(BleDeviceDataModel.class)
                        .findFirst() != null;
            });

            return isData[0];

        } catch (Exception e) {
            MyFunctionUtils.printLog("feel-app_service-realm", "Realm instance could not be initialized " +
                    "(fetchWristbandDataFromDb()) - " + e.getLocalizedMessage(), true);
            return false;
        }


    }

    /**
     * Fetches all entries in Realm DB that share the lowest serverErrorAt value.
     *
     * @return the decoded entries, or null if there are none.
     */
    private FeelDataRequestModel fetchWristbandDataFromDb() {
        /* Holds the result produced inside the transaction */
        final FeelDataRequestModel[] data = new FeelDataRequestModel[1];
        data[0] = null;

        try(Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(realm1 -> {
                    /* find less value of serverErrorAt */
                    Number min = realm1.where(BleDeviceDataModel.class).findAll().min(
                            realm_col_t.REALM_DB_COLUMN_SERVER_ERROR);

                    // min() gives null when there are no rows, and then currMinTimestamp is reset
                    // to 0 as well.
                    if (min == null) {
                        MyFunctionUtils.printLog("feel-app_service-realm", "No Data fetched from DB", false);
                        data[0] = null;
                        currMinTimestamp = 0L;
                    }
                    else {
                        /* retrieve all entries with that serverErrorAt value*/
                        currMinTimestamp = min.longValue();
                        // Example: rows with serverErrorAt 5, 5 and 9 give a min of 5, so the two
                        // rows at 5 are decoded into one request and currMinTimestamp becomes 5.
                        RealmResults<BleDeviceDataModel> realmResults = realm1.where(BleDeviceDataModel.class)
                                .equalTo(realm_col_t.REALM_DB_COLUMN_SERVER_ERROR, currMinTimestamp).findAll();

                        MyFunctionUtils.printLog("feel-app_service-realm", "Data fetched from DB - (entries: " + realmResults.size() + ")", false);
                        data[0] = WristbandDataDecoder.decodeData(realmResults);
                    }
                    });
                return data[0];

        }catch (Exception e) {
            MyFunctionUtils.printLog("feel-app_service-realm", "Realm instance could not be initialized " +
                    "(fetchWristbandDataFromDb()) - " + e.getLocalizedMessage(), true);
            data[0] = null;
            return null;
        }

    }

    /**
     * Deletes every row whose serverErrorAt equals currMinTimestamp, the group fetched before the
     * post; rows added since with that same value are removed too. On an exception the rows stay
     * and are fetched and posted again on a later run.
     */
    private void deleteWristbandDataFromDb() {

        MyFunctionUtils.printLog("feel-app_service-realm", "Obtain Realm instance.");
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(realm1 -> {

                RealmResults<BleDeviceDataModel> deviceDataModels =
                        realm1.where(BleDeviceDataModel.class)
                                .equalTo(realm_col_t.REALM_DB_COLUMN_SERVER_ERROR,
                                        currMinTimestamp).findAll();

                deviceDataModels.deleteAllFromRealm();
                MyFunctionUtils.printLog("feel-app_service-realm", "Delete data from db with timestamp: " + currMinTimestamp, false);
            });

        } catch (Exception e) {
            MyFunctionUtils.printLog("feel-app_service-realm", "Data NOT deleted from DB - " + e
                    .getLocalizedMessage(), true);

        }
    }

    /**
     * Posts data and calls the listener once on each path: null data, no network, a failed call or
     * any response. A non-successful response leaves the rows in place, so the same group is sent
     * again later.
     */
    private void sendDataToServer(FeelDataRequestModel data, OnSendingDataEndListener onSendingDataEndListener) {

        if(data == null){
            onSendingDataEndListener.invoke();
            return;
        }

        /* check if the app/service has internet connection ... if not -> do nothing*/
        if (MyFunctionUtils.isConnectedToNetwork(RealmService.this)) {
            MyFunctionUtils.printLog("feel-app-retrofit", "PREPARE FOR SENDING TO SERVER: " + data.elementsDetailedNo());
            /* INTERNET CONNECTION AVAILABLE */
            api.sendDeviceData(data).enqueue(new NoDialogCallback<ResponseBody>(this) {
                @Override
                public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                    super.onFailure(call, t);
                    onSendingDataEndListener.invoke();
                }

                @Override
                public void onResponse(@NonNull Call<ResponseBody> call,
                                       @NonNull Response<ResponseBody> response) {
                    super.onResponse(call, response);
                    if (response.isSuccessful()) {
                        MyFunctionUtils.printLog("feel-app-retrofit", "DATA SENT TO SERVER SUCCESSFULLY", false);

                        /* delete the sent entries from DB */
                        if(currMinTimestamp > 0){
                            // Only reached when currMinTimestamp is positive; deletion uses the
                            // group value set by the last fetch.
                            deleteWristbandDataFromDb();
                        }
                    }

                    onSendingDataEndListener.invoke();
                }
            });

        } else {
            /* NO INTERNET CONNECTION */
            MyFunctionUtils.printLog("feel-app-retrofit", "NO INTERNET CONNECTION - SEND TO SERVER FAILED");

            onSendingDataEndListener.invoke();
        }
    }

    /**
     * Called by sendDataToServer when an upload attempt ends, whatever the outcome; RealmService
     * uses it to release handlingWristbandData.
     */
    public interface OnSendingDataEndListener{
        void invoke();
    }
}

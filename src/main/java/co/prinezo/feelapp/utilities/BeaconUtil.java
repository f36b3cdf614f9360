package co.prinezo.feelapp.utilities;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.prinezo.feelapp.retrofit.ProgressDialogCallback;
import co.prinezo.feelapp.retrofit.RestApi;
import co.prinezo.feelapp.retrofit.responses.BeaconModel;

import com.melvinia.beacon.Beacon;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Keeps Beacon state for the signed-in user. The beacon counts as ready only when
 * beaconInitialized is true and beaconModel is non-null.
 */
public class BeaconUtil {

    /**
     * Declare attributes to track available beacon
     */
    private boolean beaconInitialized; /* true after the beacon has been built */
    private BeaconModel beaconModel; /* Beacon model received from our API */
    private final RestApi restApi; /* the API interface */
    private final SharedPreferences preferences; /* shared preference Object*/
    private boolean identifiedForProvider = false; /* will be set to true if user is identified with provider */
    private String username;
    private String fullName;
    private String participantId;

    /**
     * Username, full name and pid are cached once here. Later preference changes reach this object
     * only through the fallbacks in ensureUsername and getPid.
     */
    public BeaconUtil(@NonNull RestApi restApi, @NonNull SharedPreferences preferences){
        this.restApi = restApi;
        this.preferences = preferences;
        this.username = preferences.getString("username_pref", null);
        this.fullName = preferences.getString("user_full_name", null);
        this.participantId = preferences.getString("participant_id_pref", null);
    }

    /**
     * Get the saved username to identify the user again if it is missing
     * @return the saved string if found
     */

    @Nullable
    private String getSavedUsername() {
        return preferences.getString("username_pref", null);
    }

    /**
     * Get the user's saved full name.
     */

    @Nullable
    private String getSavedFullName() {
        return preferences.getString("user_full_name", null);
    }

    /**
     * Get the user's participant id, falling back to the saved one.
     */

    @NonNull
    public String getPid() {
        // Never returns null. With no cached or saved pid it returns an empty string.
        if (participantId == null) {
            return preferences.getString("participant_id_pref", "");
        }
        return participantId;
    }

    /**
     * The full name is read from preferences on every call, not from the fullName field.
     */
    private void identifyBeacon(@NonNull String username) {
        Beacon.identify(username, getSavedFullName());
    }

    /**
     * Fetches the provider beacon from the API and builds the beacon with its id.
     * On success the user is identified with the provider.
     * @param context the calling context
     * @param buildListener the listener to return the result to
     * @param showProgress whether or not to show the progress dialog
     * @param withProvider unused; the user is always identified with the provider
     */

    private void buildBeacon(@NonNull Context context, @Nullable OnBeaconBuildCompleteListener buildListener,
                             boolean showProgress, boolean withProvider) {
        // On every outcome, exactly one listener method is called: onSuccess, onUserHasNoProvider
        // or onFailure.
        Call<BeaconModel> call = restApi.getProviderBeacon();
        ProgressDialogCallback<BeaconModel> callback = new ProgressDialogCallback<BeaconModel>(context) {
            @Override
            public void onResponse(@NonNull Call<BeaconModel> call, @NonNull Response<BeaconModel> response) {
                super.onResponse(call, response);
                // A failed status, an empty body and a body without a beacon id are all reported
                // as "no provider", not as failure. State stays unchanged.
                if (response.isSuccessful() && response.body() != null && response.body().hasBeaconId()) {
                    BeaconUtil.this.beaconModel = response.body();
                    // The build runs before identification, and the initialized flag is set before
                    // onSuccess. A listener that checks isBeaconIsInitialized therefore already
                    // sees true.
                    new Beacon.Builder()
                            .withContext(context)
                            .withBeaconId(beaconModel.getBeaconId())
                            .build();
                    MyFunctionUtils.printLog("feel-app-beacon-util", "Beacon initialized with context and beacon id");
                    identifyForProvider();
                    beaconInitialized = true;
                    if (buildListener != null) buildListener.onSuccess(beaconModel);
                    return;
                }
                if (buildListener != null) {
                    buildListener.onUserHasNoProvider();
                }
            }

            @Override
            public void onFailure(@NonNull Call<BeaconModel> call, @NonNull Throwable t) {
                // Network or conversion errors leave beaconInitialized false, so the next open
                // request builds again.
                super.onFailure(call, t);
                t.printStackTrace();
                if (buildListener != null) {
                    buildListener.onFailure();
                }
            }
        };
        // The dialog is shown before the call is queued, so it is already visible when a quick
        // response arrives.
        if (showProgress) callback.showProgressDialog();
        call.enqueue(callback);
    }

    /**
     * Ensures username is not null before identification
     * @return true if username is identifiable
     */
    private boolean ensureUsername() {
        // Falls back to the saved username only when the cached one is null or empty. Returns
        // false if both are missing.
        if (TextUtils.isEmpty(username) && getSavedUsername() != null) username = getSavedUsername();
        return !TextUtils.isEmpty(username);
    }

    /**
     * Identifies the user for the provider. The part of the username before the @ symbol,
     * a + and the pid form the address used to identify providers.
     */
    public void identifyForProvider() {
        // Nothing is identified when no username is known. identifiedForProvider then stays false,
        // so a later open retries.
        if (ensureUsername()) {
            // only uses the part before the @ symbol
            String tempUsername = username.split("@")[0];
            // For username "ab@cd" and pid "7", the identity starts with "ab+7" before the
            // provider domain. A username without "@" is used whole. An empty pid leaves "ab+".
            tempUsername += "+" + getPid() + "@providers.example.org";
            identifyBeacon(tempUsername);
            identifiedForProvider = true;
        }
    }

    /**
     * Identifies the user with their username
     */

    public void identifyForSupport() {
        // Clears identifiedForProvider. After a support identification,
        // openProviderBeacon identifies the user for the provider again.
        if (ensureUsername()) {
            identifyBeacon(username);
            identifiedForProvider = false;
        }
    }

    /**
     * Returns the beacon if it has been initialized, otherwise starts building it.
     *
     * @param context       - the calling context
     * @param showProgress  - whether or not to use the progress dialog
     * @param listener      - the listener to notify when init beacon has been completed
     */
    public void openProviderBeacon(@NonNull Context context, boolean showProgress,
                                   @NonNull BeaconUtil.OnBeaconBuildCompleteListener listener) {
        // Check if beacon has previously been built
        if (isBeaconIsInitialized()) {
            // Ensure user is identified with provider
            if (userIsUndefined()) {
                // Ready beacon: the listener is called synchronously. Otherwise it is called
                // later, from the network callback.
                identifyForProvider();
            }
            listener.onSuccess(beaconModel);
        } else initBeacon(context, showProgress, listener, true);
    }

    /**
     * Resets the beacon.
     * @param strictType - set to true to also clear the beacon when it was not initialized
     */
    public void reset(boolean strictType) {
        // Beacon.clear runs when a beacon was built, or on request even if none was. In the second
        // case its exceptions are ignored.
        if (beaconInitialized) {
            Beacon.clear();
        } else if (strictType) {
            try {
                Beacon.clear();
            } catch (Exception e) {
                // do nothing
            }
        }
        beaconModel = null;
        beaconInitialized = false;
        username = null;
        fullName = null;
        // participantId is not cleared, so getPid keeps returning the cached pid after a reset.
        identifiedForProvider = false;
    }

    public static BeaconModel getBeaconModel(BeaconUtil b){
        return b.beaconModel;
    }

    public static BeaconModel setBeaconModel(BeaconUtil b, BeaconModel beaconModel){
        b.beaconModel = beaconModel;
        return b.beaconModel;
    }

    /**
     * Setting this true without a model still leaves isBeaconIsInitialized false.
     */
    public static boolean setBeaconInitialized(BeaconUtil b, boolean beaconInitialized){
        b.beaconInitialized = beaconInitialized;
        return b.beaconInitialized;
    }

    /**
     * Callback to return to calling activity after beacon builder returns complete
     */

    public interface OnBeaconBuildCompleteListener {

        void onSuccess(@NonNull BeaconModel beaconModel);

        void onFailure();

        void onUserHasNoProvider();

    }

   public void initBeacon(@NonNull Context context, boolean showProgress,
                          @Nullable OnBeaconBuildCompleteListener listener,
                          boolean withProvider) {
        buildBeacon(context, listener, showProgress, withProvider);
    }

    public boolean isBeaconIsInitialized() {
        return beaconInitialized && beaconModel != null;
    }

    public boolean userIsUndefined() { return !identifiedForProvider; }

    /**
     * Opens the provider beacon and passes the model, or null if none is available, to the callback.
     * @param context the calling context
     * @param providerCallback the callback to receive the model
     */

    public void openMProviderBeacon(@NonNull Context context, @NonNull MBeaconOpenProviderCallback providerCallback) {
        openProviderBeacon(context, false, new BeaconUtil.OnBeaconBuildCompleteListener() {
            @Override
            public void onSuccess(@NonNull BeaconModel beaconModel) {
                providerCallback.callback(beaconModel);
            }

            @Override
            public void onFailure() {
                providerCallback.callback(null);
            }

            @Override
            public void onUserHasNoProvider() {
                providerCallback.callback(null);
            }
        });
    }

    /* Receives the beacon model when opening the provider beacon, or null if none is available
     */
    public interface MBeaconOpenProviderCallback {

        /**
         * A null value means either failure or no provider. The two cases cannot be told apart
         * here.
         */
        void callback(@Nullable BeaconModel beaconModel);

    }
}

/*
 * Holds a beacon id and signature read from a response, with "beacon_id" mapped by a Gson
 * annotation. The getters turn null into an empty string, and the has-checks treat null and empty
 * alike as absent.
 */
package co.prinezo.feelapp.retrofit.responses;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

public class BeaconModel {
    @SerializedName("beacon_id")
    private String beaconId;

    private String signature;

    public @NonNull
    String getBeaconId() {
        return beaconId == null ? "" : beaconId;
    }

    public @NonNull
    String getSignature() {
        return signature == null ? "" : signature;
    }

    public boolean hasBeaconId() {
        return !TextUtils.isEmpty(beaconId);
    }

    /**
     * True only when both values are non-empty.
     */
    public boolean hasBeaconIdAndSignature() {
        return hasBeaconId() && hasSignature();
    }

    public boolean hasSignature() {
        return !TextUtils.isEmpty(signature);
    }
}

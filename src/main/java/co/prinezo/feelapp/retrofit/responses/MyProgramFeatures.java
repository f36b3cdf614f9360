/*
 * Holds five feature flags as plain booleans, each read from its own JSON key; a key missing from
 * the response leaves its flag at false. Four flags have getters, and trial is stored without one.
 * Unlike MyProgramFeatureSpecs, there is no separate status check.
 */
package co.prinezo.feelapp.retrofit.responses;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class MyProgramFeatures {
    @SerializedName("messaging")
    private boolean messaging;

    @SerializedName("sleep_mode")
    private boolean sleepMode;

    @SerializedName("sleep_quality")
    private boolean sleepQuality;

    @SerializedName("trial")
    private boolean trial;

    @SerializedName("wristband_hand")
    private boolean wristbandHand;

    public boolean isMessagingAllowed() {
        return messaging;
    }

    public boolean isSleepModeAllowed() {
        return sleepMode;
    }

    public boolean isSleepQualityAllowed() {
        return sleepQuality;
    }

    public boolean isWristbandHandAllowed() {
        return wristbandHand;
    }
}

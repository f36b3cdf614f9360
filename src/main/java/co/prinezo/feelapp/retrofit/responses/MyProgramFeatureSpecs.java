/*
 * Groups eight per-feature entries, each a MyProgramFeatureModel mapped from its own JSON key. The
 * is...Allowed methods return that entry's eligibility flag, and a missing entry counts as not
 * allowed. The two is...Enabled methods instead require the status to equal "ELIGIBLE_ACTIVATED".
 * Allowed and enabled are checked independently, so a feature can count as enabled while its
 * eligibility flag is false.
 */
package co.prinezo.feelapp.retrofit.responses;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class MyProgramFeatureSpecs {
    @SerializedName("emotion_location")
    private MyProgramFeatureModel emotionLocation;
    @SerializedName("live_measurements")
    private MyProgramFeatureModel liveMeasurements;
    @SerializedName("messaging")
    private MyProgramFeatureModel messaging;
    @SerializedName("sleep_mode")
    private MyProgramFeatureModel sleepMode;
    @SerializedName("sleep_quality")
    private MyProgramFeatureModel sleepQuality;
    /**
     * trial and vitals are read from JSON, but no method here consults them.
     */
    @SerializedName("trial")
    private MyProgramFeatureModel trial;
    @SerializedName("vitals")
    private MyProgramFeatureModel vitals;
    @SerializedName("wristband_hand")
    private MyProgramFeatureModel wristbandHand;

    public boolean isEmotionLocationAllowed() {
        return emotionLocation != null && emotionLocation.isEligible();
    }

    public boolean isLiveMeasurementsAllowed() {
        return liveMeasurements != null && liveMeasurements.isEligible();
    }

    /**
     * A null entry or null status gives false, and so does "eligible_activated" in lower case,
     * since equals is case-sensitive.
     */
    public boolean isLiveMeasurementsEnabled() {
        return liveMeasurements != null && liveMeasurements.getStatus() != null && liveMeasurements.getStatus().equals("ELIGIBLE_ACTIVATED");
    }

    public boolean isMessagingAllowed() {
        return messaging != null && messaging.isEligible();
    }

    public boolean isSleepModeAllowed() {
        return sleepMode != null && sleepMode.isEligible();
    }

    public boolean isSleepModeEnabled() {
        return sleepMode != null && sleepMode.getStatus() != null && sleepMode.getStatus().equals("ELIGIBLE_ACTIVATED");
    }

    public boolean isSleepQualityAllowed() {
        return sleepQuality != null && sleepQuality.isEligible();
    }

    public boolean isWristbandHandAllowed() {
        return wristbandHand != null && wristbandHand.isEligible();
    }
}

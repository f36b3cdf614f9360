/*
 * Groups one UserFeatureModel per feature key from the features response. The "Allowed" methods
 * check only the entry's eligibility flag, while the "Enabled" methods check that its status is
 * exactly "ELIGIBLE_ACTIVATED". A feature missing from the response makes both kinds of check
 * return false, thanks to the null guards. trial and vitals are read from the JSON but have no
 * accessor here.
 */
package co.prinezo.feelapp.retrofit.responses;

import com.google.gson.annotations.SerializedName;

public class UserFeaturesResponseModel {

    @SerializedName("wristband_hand")
    private UserFeatureModel wristbandHand;

    @SerializedName("sleep_mode")
    private UserFeatureModel sleepMode;

    @SerializedName("location_preferences")
    private UserFeatureModel locationPreferences;

    @SerializedName("emotion_location")
    private UserFeatureModel emotionLocation;

    @SerializedName("live_measurements")
    private UserFeatureModel liveMeasurements;

    @SerializedName("messaging")
    private UserFeatureModel messaging;

    @SerializedName("trial")
    private UserFeatureModel trial;

    @SerializedName("sleep_quality")
    private UserFeatureModel sleepQuality;

    @SerializedName("vitals")
    private UserFeatureModel vitals;

    /**
     * Wristband hand, emotion location, messaging and sleep quality have only an eligibility check
     * and no status check.
     */
    public boolean isWristbandHandAllowed()    {
        return wristbandHand != null && wristbandHand.isEligible();
    }

    public boolean isSleepModeEnabled()    {
        // Eligibility and activation are separate: an entry can be eligible while its status is
        // something other than "ELIGIBLE_ACTIVATED", so isSleepModeAllowed can be true while this
        // is false.
        return sleepMode != null && sleepMode.getStatus()!=null && sleepMode.getStatus().equals("ELIGIBLE_ACTIVATED");
    }

    public boolean isSleepModeAllowed() {
        return sleepMode != null && sleepMode.isEligible();
    }

    public boolean isLocationPreferencesEnabled()    {
        return locationPreferences != null && locationPreferences.getStatus()!=null && locationPreferences.getStatus().equals("ELIGIBLE_ACTIVATED");
    }

    public boolean isLocationPreferencesAllowed()    {
        return locationPreferences != null && locationPreferences.isEligible();
    }

    public boolean  isEmotionLocationAllowed(){
        return emotionLocation != null && emotionLocation.isEligible();
    }

    public boolean isLiveMeasurementsEnabled()    {
        return liveMeasurements != null && liveMeasurements.getStatus()!=null && liveMeasurements.getStatus().equals("ELIGIBLE_ACTIVATED");
    }

    public boolean isLiveMeasurementsAllowed()    {
        return liveMeasurements != null && liveMeasurements.isEligible();
    }

    public boolean isMessagingAllowed(){
        return messaging != null && messaging.isEligible();
    }

    public boolean isSleepQualityAllowed() {
        return sleepQuality != null && sleepQuality.isEligible();
    }

}

/*
 * Holds location preferences that travel as JSON under the keys location_tracking, timestamp and
 * auto_track.
 */
package co.prinezo.feelapp.retrofit.requests;

import com.google.gson.annotations.SerializedName;

public class LocationPreferencesModel {

    @SerializedName("location_tracking")
    private String locationTracking;
    @SerializedName("timestamp")
    private String timestamp;

    /**
     * A primitive field, so it reads false until it is set or a JSON value fills it.
     */
    @SerializedName("auto_track")
    private boolean autoTrack;


    public String getLocationTracking() {
        return locationTracking;
    }
    public String getTimestamp() {
        return timestamp;
    }
    public boolean isAutoTrack() {
        return autoTrack;
    }
    public void setAutoTrack(boolean autoTrack) {
        this.autoTrack = autoTrack;
    }
    public void setLocationTracking(String locationTracking) {
        this.locationTracking = locationTracking;
    }
    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }


}

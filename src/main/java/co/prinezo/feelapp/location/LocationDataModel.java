/*
 * Flattens an LBSLocation into payload fields, reading its protected fields directly through
 * same-package access. timestamp is the time the caller supplies, while
 * last_known_location_timestamp keeps the fix's own UTC time.
 */
package co.prinezo.feelapp.location;

public class LocationDataModel implements LocationDataInterface{

    protected double longitude;
    protected double latitude;
    protected double accuracy;
    protected long timestamp;
    protected long last_known_location_timestamp;
    protected String source;

    public LocationDataModel(LBSLocation location, long timestamp){
        this.longitude = location.lon;
        this.latitude = location.lat;
        this.accuracy = location.accuracy;
        this.timestamp = timestamp;
        this.last_known_location_timestamp = location.utcUnixTimestamp;
        this.source = location.source;
    }
}

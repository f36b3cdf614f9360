/*
 * Records an error location by its source string, such as SERVICES_OFF_NO_LOCATION, together with
 * the caller's timestamp and the time the error object was created.
 */
package co.prinezo.feelapp.location;

public class LocationErrorDataModel implements LocationDataInterface{

    protected String error;
    protected long timestamp;
    protected long error_timestamp;

    public LocationErrorDataModel(LBSLocation location, long timestamp){
        this.error = location.source;
        this.timestamp = timestamp;
        this.error_timestamp = location.utcUnixTimestamp;
    }
}

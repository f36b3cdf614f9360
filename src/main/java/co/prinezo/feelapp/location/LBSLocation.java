/*
 * Holds one location fix as a Parcelable value, or through subclasses an error marker, so it can
 * travel in Intent extras to LBSManager and be handed on to the application. A fix is built from
 * an android Location. The three string constants are the source values that the error subclasses
 * store in place of a provider name. The parcel constructor reads the six fields in exactly the
 * order writeToParcel writes them. isBetter is the rule LBSManager uses to decide whether a new
 * fix replaces the one it holds.
 */
package co.prinezo.feelapp.location;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class LBSLocation implements Parcelable {

    public static final String OUT_OF_SERVICE_TIMEFRAME = "OUT_OF_SERVICE_TIMEFRAME";
    public static final String SERVICES_OFF_NO_LOCATION = "SERVICES_OFF_NO_LOCATION";
    public static final String PERMISSIONS_NO_LOCATION = "PERMISSIONS_NO_LOCATION";

    /**
     * Starts at Double.MAX_VALUE, so an object with no real fix, such as each error subclass,
     * counts as the least accurate in isBetter.
     */
    protected double accuracy = Double.MAX_VALUE;
    protected String source;
    /**
     * UTC time of the fix in milliseconds, used only for reporting; isBetter compares
     * realTimeNanos instead.
     */
    protected long utcUnixTimestamp;
    protected long realTimeNanos;
    protected double lat;
    protected double lon;

    public LBSLocation() {
    }

    /**
     * Copies the fix as it is; the accuracy, a float in metres, is widened to double.
     */
    public LBSLocation(@NonNull Location location){
        lat = location.getLatitude();
        lon = location.getLongitude();

        accuracy = location.getAccuracy();
        source = location.getProvider();
        utcUnixTimestamp = location.getTime();
        realTimeNanos = location.getElapsedRealtimeNanos();
    }

    /**
     * Must read in the same order that writeToParcel writes: accuracy, source, timestamp, nanos,
     * lat, lon. If the two sides are reordered, the values land in the wrong fields with no error.
     */
    public LBSLocation(Parcel in) {
        accuracy = in.readDouble();
        source = in.readString();
        utcUnixTimestamp = in.readLong();
        realTimeNanos = in.readLong();
        lat = in.readDouble();
        lon = in.readDouble();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(accuracy);
        dest.writeString(source);
        dest.writeLong(utcUnixTimestamp);
        dest.writeLong(realTimeNanos);
        dest.writeDouble(lat);
        dest.writeDouble(lon);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Plain fixes report false; each error subclass overrides this to return true.
     */
    public boolean isError(){
        return false;
    }

    public double getAccuracy(){
        return accuracy;
    }

    public double getLat(){
        return lat;
    }

    public double getLon(){
        return lon;
    }

    public long getRealTimeNanos() {
        return realTimeNanos;
    }

    public String getSource() {
        return source;
    }

    public long getUtcUnixTimestamp() {
        return utcUnixTimestamp;
    }

    /**
     * True when this should replace other. A null other always loses. This side as the
     * out-of-timeframe placeholder never wins, and the placeholder on the other side always loses.
     * Otherwise a newer fix wins, and of two fixes from the same time the one with accuracy no
     * worse: 30 m at 5e9 ns beats 20 m at 4e9 ns, but 20 m at 3e9 ns does not.
     */
    public boolean isBetter(LBSLocation other) {
        if (other == null)
            return true;

        if (this.source.equals(OUT_OF_SERVICE_TIMEFRAME))
            return false;

        if (other.source.equals(OUT_OF_SERVICE_TIMEFRAME))
            return true;

        return this.realTimeNanos > other.realTimeNanos
                || this.accuracy <= other.accuracy && this.realTimeNanos == other.realTimeNanos;
    }

    /**
     * Readers that look up CREATOR on the class that was written, as Intent extras do, get each
     * subclass's own CREATOR and shorter layout rather than this one.
     */
    public static final Creator<LBSLocation> CREATOR = new Creator<LBSLocation>() {
        @Override
        public LBSLocation createFromParcel(Parcel in) {
            return new LBSLocation(in);
        }

        @Override
        public LBSLocation[] newArray(int size) {
            return new LBSLocation[size];
        }
    };

    @Override
    public String toString() {
        return "LBSLocation{" +
                "accuracy=" + accuracy +
                ", source='" + source + '\'' +
                ", utcUnixTimestamp=" + utcUnixTimestamp +
                ", realTimeNanos=" + realTimeNanos +
                ", lat=" + lat +
                ", lon=" + lon +
                '}';
    }
}

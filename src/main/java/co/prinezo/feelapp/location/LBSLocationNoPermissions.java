/*
 * Marks a missing permission as the reason no location exists. Source is PERMISSIONS_NO_LOCATION
 * and the timestamp is the creation time in UTC milliseconds, while accuracy stays
 * Double.MAX_VALUE and lat and lon stay 0. Only source and timestamp go through the parcel, so the
 * parcel constructor and writeToParcel must keep those two fields in the same order.
 */
package co.prinezo.feelapp.location;

import android.os.Parcel;

import java.util.Calendar;
import java.util.TimeZone;

public class LBSLocationNoPermissions extends LBSLocation {

    public LBSLocationNoPermissions(){
        super();
        this.source = PERMISSIONS_NO_LOCATION;
        this.utcUnixTimestamp = Calendar.getInstance(TimeZone.getTimeZone("UTC")).getTimeInMillis();
    }

    @Override
    public boolean isError() {
        return true;
    }

    /**
     * The implicit super() call sets accuracy to Double.MAX_VALUE before the two parcelled fields
     * are read.
     */
    public LBSLocationNoPermissions(Parcel in){
        this.source = in.readString();
        this.utcUnixTimestamp = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(source);
        dest.writeLong(utcUnixTimestamp);
    }

    public static final Creator<LBSLocationNoPermissions> CREATOR = new Creator<LBSLocationNoPermissions>() {
        @Override
        public LBSLocationNoPermissions createFromParcel(Parcel in) {
            return new LBSLocationNoPermissions(in);
        }

        @Override
        public LBSLocationNoPermissions[] newArray(int size) {
            return new LBSLocationNoPermissions[size];
        }
    };

    @Override
    public String toString() {
        return "LBSLocationNoPermissions{" +
                "source='" + source + '\'' +
                ", utcUnixTimestamp=" + utcUnixTimestamp +
                '}';
    }
}

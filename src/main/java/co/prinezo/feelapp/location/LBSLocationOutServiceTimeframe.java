/*
 * Placeholder for no fix at all. LBSManager starts with it as currentLocation and stores it when a
 * stop request carries no location. isBetter never lets it replace anything and always lets a real
 * fix replace it. Source and creation time in UTC milliseconds are its only parcelled fields, read
 * and written in the same order, and isError returns true.
 */
package co.prinezo.feelapp.location;

import android.os.Parcel;

import java.util.Calendar;
import java.util.TimeZone;

public class LBSLocationOutServiceTimeframe extends LBSLocation {

    public LBSLocationOutServiceTimeframe(){
        super();
        this.source = OUT_OF_SERVICE_TIMEFRAME;
        this.utcUnixTimestamp = Calendar.getInstance(TimeZone.getTimeZone("UTC")).getTimeInMillis();
    }

    @Override
    public boolean isError() {
        return true;
    }

    /**
     * Reads only source and timestamp; accuracy keeps its Double.MAX_VALUE default from the
     * superclass.
     */
    public LBSLocationOutServiceTimeframe(Parcel in){
        this.source = in.readString();
        this.utcUnixTimestamp = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(source);
        dest.writeLong(utcUnixTimestamp);
    }

    public static final Creator<LBSLocationOutServiceTimeframe> CREATOR = new Creator<LBSLocationOutServiceTimeframe>() {
        @Override
        public LBSLocationOutServiceTimeframe createFromParcel(Parcel in) {
            return new LBSLocationOutServiceTimeframe(in);
        }

        @Override
        public LBSLocationOutServiceTimeframe[] newArray(int size) {
            return new LBSLocationOutServiceTimeframe[size];
        }
    };

    @Override
    public String toString() {
        return "LBSLocationOutServiceTimeframe{" +
                "source='" + source + '\'' +
                ", utcUnixTimestamp=" + utcUnixTimestamp +
                '}';
    }
}

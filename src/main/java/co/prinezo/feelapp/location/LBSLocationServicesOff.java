/*
 * Marks location services as switched off. LocationProviderChangedReceiver creates it when no
 * provider is enabled and passes it to LBSManager inside the stop intent. Only source and the
 * creation time in UTC milliseconds cross the parcel, in matching order, and isError returns true.
 */
package co.prinezo.feelapp.location;

import android.os.Parcel;

import java.util.Calendar;
import java.util.TimeZone;

public class LBSLocationServicesOff extends LBSLocation {

    public LBSLocationServicesOff(){
        super();
        this.source = SERVICES_OFF_NO_LOCATION;
        this.utcUnixTimestamp = Calendar.getInstance(TimeZone.getTimeZone("UTC")).getTimeInMillis();
    }

    @Override
    public boolean isError() {
        return true;
    }

    /**
     * Must mirror writeToParcel below: source first, then timestamp.
     */
    public LBSLocationServicesOff(Parcel in){
        this.source = in.readString();
        this.utcUnixTimestamp = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(source);
        dest.writeLong(utcUnixTimestamp);
    }

    public static final Creator<LBSLocationServicesOff> CREATOR = new Creator<LBSLocationServicesOff>() {
        @Override
        public LBSLocationServicesOff createFromParcel(Parcel in) {
            return new LBSLocationServicesOff(in);
        }

        @Override
        public LBSLocationServicesOff[] newArray(int size) {
            return new LBSLocationServicesOff[size];
        }
    };

    @Override
    public String toString() {
        return "LBSLocationServicesOff{" +
                "source='" + source + '\'' +
                ", utcUnixTimestamp=" + utcUnixTimestamp +
                '}';
    }
}

/*
 * Holds one day of bookable slots (the day label, its date and the slot strings) and can be passed
 * through a Parcel. getTimeTable builds these objects, giving an empty slot list to days that have
 * no slots.
 */
package co.prinezo.feelapp.retrofit.responses;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.Date;

@Keep
public class SessionTimeSlotsListModel implements Parcelable {
    public static final Creator<SessionTimeSlotsListModel> CREATOR = new Creator<SessionTimeSlotsListModel>() {
        @Override
        public SessionTimeSlotsListModel createFromParcel(Parcel in) {
            return new SessionTimeSlotsListModel(in);
        }

        @Override
        public SessionTimeSlotsListModel[] newArray(int size) {
            return new SessionTimeSlotsListModel[size];
        }
    };
    private Date date;
    private String dayStr;
    private ArrayList<String> timeSlotsList;

    public SessionTimeSlotsListModel() {
        timeSlotsList = new ArrayList<>();
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them: presence byte, list, date,
     * day text. Changing one side without the other corrupts the read.
     */
    private SessionTimeSlotsListModel(Parcel in) {
        if (in.readByte() == 0x01) {
            timeSlotsList = new ArrayList<>();
            in.readList(timeSlotsList, String.class.getClassLoader());
        } else {
            timeSlotsList = null;
        }
        date = (Date) in.readSerializable();
        dayStr = in.readString();
    }

    public void add(String slot) {
        timeSlotsList.add(slot);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Date getDate() {
        return date;
    }

    public String getDay() {
        return dayStr;
    }

    public ArrayList<String> getTimeSlotsList() {
        if (timeSlotsList == null) {
            timeSlotsList = new ArrayList<>();
        }
        return timeSlotsList;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setDay(String dayStr) {
        this.dayStr = dayStr;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A leading byte of 0x01 marks a present list and 0x00 a null one, so the reader can
        // restore null.
        if (timeSlotsList == null) {
            dest.writeByte((byte) 0x00);
        } else {
            dest.writeByte((byte) 0x01);
            dest.writeList(timeSlotsList);
        }
        // Date is Serializable, so it is written whole; a null date or null day text is carried
        // through as null.
        dest.writeSerializable(date);
        dest.writeString(dayStr);
    }
}

/*
 * Holds the booking options for an intro session: slot times, durations and a contact-support
 * flag. getTimeTable reads the slot list as epoch-millisecond strings and turns it into one
 * SessionTimeSlotsListModel per day, with days judged by the caller's date pattern and locale.
 * Between two slot days it adds empty entries for the days that have no slots.
 */
package co.prinezo.feelapp.retrofit.responses;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

@Keep
public class SessionIntroAvailabilityModel {

    @SerializedName("available_slots")
    private ArrayList<String> availableSlots;
    @SerializedName("contact_support")
    private boolean contactSupport;
    @SerializedName("first_session_duration")
    private int firstSessionDuration;
    @SerializedName("program_duration")
    private int programDuration;
    @SerializedName("session_duration")
    private int sessionDuration;

    public ArrayList<String> getAvailableSlots() {
        if (availableSlots == null) {
            availableSlots = new ArrayList<>();
        }
        return availableSlots;
    }

    /**
     * Only adjacent slots with equal formatted day text share an entry, so slots must come in time
     * order to group correctly; i always equals models.size(). For example, with pattern "EEE",
     * slots at Mon 10:00, Mon 14:00 and Thu 09:00 give MON with two slots, an empty TUE and WED,
     * then THU with one.
     */
    public ArrayList<SessionTimeSlotsListModel> getTimeTable(String pattern, Locale loc) {
        ArrayList<SessionTimeSlotsListModel> models = new ArrayList<>();

        SimpleDateFormat sdf = new SimpleDateFormat(pattern, loc);

        String prevDay = null;
        String day;
        Date prevSlotDate = null;
        int i = 0;

        for (String slot : getAvailableSlots()) {

            // Long.parseLong throws on any slot text that is not a whole number.
            Date date = new Date(Long.parseLong(slot));

            // The first slot opens the first day entry; each day's text is stored upper-cased.
            if (prevDay == null) {
                prevDay = sdf.format(date);
                models.add(new SessionTimeSlotsListModel());
                models.get(i).add(slot);
                models.get(i).setDay(prevDay.toUpperCase());
                models.get(i).setDate(date);
                prevSlotDate = date;
                i++;
            } else {
                day = sdf.format(date);
                if (prevDay.equals(day)) {
                    models.get(i - 1).add(slot);
                } else {
                    // fill the days without slots between the previous slot and this one
                    Date dNext = new Date(prevSlotDate.getTime() + (1000 * 60 * 60 * 24));
                    // Steps forward 24 hours at a time from the previous slot. In the example, Mon
                    // 14:00 yields TUE, then WED, and the loop stops at Thu 14:00 because its text
                    // matches THU. Each filler entry carries a date at the previous slot's time of
                    // day.
                    String d = sdf.format(dNext);
                    if (!d.equals(day)) {
                        while (!d.equals(day)) {
                            models.add(new SessionTimeSlotsListModel());
                            models.get(i).setDay(d.toUpperCase());
                            models.get(i).setDate(dNext);
                            dNext = new Date(dNext.getTime() + (1000 * 60 * 60 * 24));
                            d = sdf.format(dNext);
                            i++;
                        }
                    }
                    models.add(new SessionTimeSlotsListModel());
                    models.get(i).add(slot);
                    models.get(i).setDay(day.toUpperCase());
                    models.get(i).setDate(date);
                    prevDay = day;
                    prevSlotDate = date;
                    i++;
                }
            }
        }

        return models;
    }

    public int getFirstSessionDuration() {
        return firstSessionDuration;
    }

    public int getProgramDuration() {
        return programDuration;
    }

    public int getSessionDuration() {
        return sessionDuration;
    }

    public boolean isContactSupport() {
        return contactSupport;
    }
}

/*
 * Holds the session availability response decoded by Gson (a contact-support flag, a list of slots
 * and three durations) and turns its slots into a seven-day timetable. getAvailableSlots replaces
 * a missing list with an empty one, so every other method can index or loop over it without its
 * own null check. getTimeTable reads each slot's first-session start as epoch milliseconds, sorts
 * it into a weekday, and drops a slot whose time of day is already listed for that weekday. Each
 * AvailableSlots entry carries its own start strings and skipped dates, which
 * getSkippedSessionsToString joins into a locale-dependent sentence.
 */
package co.prinezo.feelapp.retrofit.responses;

import androidx.annotation.Keep;

import co.prinezo.feelapp.utilities.MyDateUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

@Keep
public class SessionWeeklyAvailabilityModel {

    /**
     * No default is set, so this stays false when "contact_support" is missing from the JSON.
     */
    @SerializedName("contact_support")
    private boolean contactSupport;
    @SerializedName("available_slots")

    private ArrayList<SessionWeeklyAvailabilityModel.AvailableSlots> availableSlots;
    @SerializedName("program_duration")
    private int programDuration;
    @SerializedName("first_session_duration")
    private int firstSessionDuration;
    @SerializedName("session_duration")
    private int sessionDuration;

    public SessionWeeklyAvailabilityModel() {
    }

    public boolean isContactSupport() {
        return contactSupport;
    }


    /**
     * Stores the new empty list in the field, so later calls and the positional getters all share
     * that one list.
     */
    public ArrayList<AvailableSlots> getAvailableSlots() {
        if(availableSlots==null){
            availableSlots= new ArrayList<>();
        }
        return availableSlots;
    }

    public int getProgramDuration() {
        return programDuration;
    }

    /**
     * A position at or past the end gives "0" instead of throwing; a slot whose own start is
     * missing gives "" instead.
     */
    public String getFirstSessionStart(int availableSlotsPosition ) {
        if(availableSlotsPosition>=getAvailableSlots().size()){
            return "0";
        }
        return getAvailableSlots().get(availableSlotsPosition).getFirstSessionStart();
    }

    public String getLastSessionStart(int availableSlotsPosition ) {
        if(availableSlotsPosition>=getAvailableSlots().size()){
            return "0";
        }
        return getAvailableSlots().get(availableSlotsPosition).getLastSessionStart();
    }

    /**
     * Uses the device's default time zone, so a start near midnight can land on a different
     * weekday on another device.
     */
    public ArrayList<SessionTimeSlotsListModel> getTimeTable(){
        ArrayList<SessionTimeSlotsListModel> temp = new ArrayList<>();
        // All seven lists are created first, so the result always has exactly seven entries, even
        // for days with no slots.
        for (int index =0;index<7;index++){
            temp.add(new SessionTimeSlotsListModel());
        }
        Map<Integer, Set<Long>> visibleDates =new HashMap<>();
        for (int index =0;index<7;index++){
            visibleDates.put(index,new HashSet<>());
        }
        Calendar calendar = Calendar.getInstance();

        long time ;
        for(AvailableSlots availableSlotsListModel : getAvailableSlots()) {

            calendar.setTimeInMillis(Long.parseLong(availableSlotsListModel.getFirstSessionStart()));
            // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so i-1 is an index from 0 (Sunday)
            // to 6 (Saturday).
            int i = calendar.get(Calendar.DAY_OF_WEEK);

            // Overwrites year, month and day with fixed values but keeps the hour, minute, second
            // and millisecond, so time becomes a key for the time of day alone. Example: Monday
            // 09:00 in two different weeks gives DAY_OF_WEEK 2 and the same key, so only the first
            // one is added to list 1.
            calendar.set(0,0,0);
            time= calendar.getTime().getTime();
            if (visibleDates.get(i-1)!=null) {
                if (!visibleDates.get(i-1).contains(time)) {
                    visibleDates.get(i-1).add(time);
                } else {
                    continue;
                }
            }
            // Adds the original unparsed string, not the normalized time, so callers still get the
            // full start timestamp.
            temp.get(i-1).add(availableSlotsListModel.getFirstSessionStart());
        }
        return temp;
    }

    public int getFirstSessionDuration() {
        return firstSessionDuration;
    }

    public int getSessionDuration() {
        return sessionDuration;
    }
    public int getNumberOfSkippedWeeks(int position){
        // A position out of range throws here, unlike the "0" fallback in the getters above.
        return getAvailableSlots().get(position).getSkippedSessions().size();
    }
    public class AvailableSlots {
        private String firstSessionStart;
        private String lastSessionStart;


        /**
         * When the field is null a new empty list is returned and not stored, so anything added to
         * it is lost.
         */
        public List<String> getSkippedSessions() {
            if(skippedSessions==null){
                return new ArrayList<>();
            }
            return skippedSessions;
        }

        private List<String> skippedSessions;

        public AvailableSlots() {
        }

        /**
         * With one date it returns just that date; with more, dates are joined by ", " and the
         * last is preceded by the separator. Example: three dates A, B, C with separator "and"
         * give "A, B and C"; two give "A and B"; none give "".
         */
        public String getSkippedSessionsToString(String separator) {
            StringBuilder stringBuilder =new StringBuilder();
            for(int i=0;i<skippedSessions.size();i++) {
                if(skippedSessions.size()==1){

                    // German uses a day-first pattern with Locale.GERMANY, while every other
                    // language gets month-first in the current locale.
                    if (!MyDateUtils.getCurrentLocale().getLanguage().equals("de"))
                        stringBuilder.append(MyDateUtils.ConvertTimestampToString("MMM dd yyyy", Long.parseLong(skippedSessions.get(i)), MyDateUtils.getCurrentLocale()));
                    else
                        stringBuilder.append(MyDateUtils.ConvertTimestampToString("dd MMM yyyy", Long.parseLong(skippedSessions.get(i)), Locale.GERMANY));

                    return stringBuilder.toString();
                }
                // This check comes before the comma branch, so the last date gets only the
                // separator and never ", ".
                if (i == skippedSessions.size() - 1) {
                    stringBuilder.append(" "+separator+" ");
                } else if (i >= 1) {
                    stringBuilder.append(", ");
                }

                if (!MyDateUtils.getCurrentLocale().getLanguage().equals("de"))
                    stringBuilder.append(MyDateUtils.ConvertTimestampToString("MMM dd yyyy", Long.parseLong(skippedSessions.get(i)), MyDateUtils.getCurrentLocale()));
                else
                    stringBuilder.append(MyDateUtils.ConvertTimestampToString("dd MMM yyyy", Long.parseLong(skippedSessions.get(i)), Locale.GERMANY));


            }
            return stringBuilder.toString();
        }

        /**
         * Returns "" rather than null; getTimeTable passes this to Long.parseLong, which throws
         * NumberFormatException on "".
         */
        public String getFirstSessionStart() {
            return firstSessionStart==null?"":firstSessionStart;
        }

        public String getLastSessionStart() {
            return lastSessionStart==null?"":lastSessionStart;
        }
    }


}

/*
 * Holds one notification from a response and turns its time into display text. The time comes from
 * scheduled_timestamp, or from created when that is null, and is parsed as epoch milliseconds.
 * getFormattedTimestamp labels a time on the current calendar day as today, a time on the day 24
 * hours back as yesterday, and any other time with its weekday and date. Each label is followed by
 * a clock time in 12- or 24-hour form, chosen by the device setting.
 */
package co.prinezo.feelapp.retrofit.responses;

import android.content.Context;
import android.text.format.DateFormat;

import androidx.annotation.Keep;

import co.prinezo.feelapp.FeelApplication;
import co.prinezo.feelapp.R;
import co.prinezo.feelapp.utilities.MyDateUtils;

import com.google.gson.annotations.SerializedName;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

@Keep
public class NotificationModel {

    private NotificationActionModel action;
    private ArrayList<NotificationButtonModel> buttons;
    private String created;
    private String message;
    @SerializedName("scheduled_timestamp")
    private String scheduledTimestamp;
    private String status;
    private String type;

    public String getFormattedTimestamp(Context context) {

        Calendar currentCal = Calendar.getInstance();
        Calendar oneDayAgoCal = Calendar.getInstance();
        // Moves back 24 hours. Only the year and day-of-year of this moment are used, to recognise
        // "yesterday".
        oneDayAgoCal.add(Calendar.HOUR, -24);
        Calendar calToFormat = Calendar.getInstance();
        calToFormat.setTimeInMillis(getScheduledLong());

        // A German UI gets German formatting; any other language gets English for the clock time.
        Locale loc;
        if (MyDateUtils.getCurrentLocale().getLanguage().equals("de")) {
            loc = Locale.GERMANY;
        } else {
            loc = Locale.ENGLISH;
        }

        // The same year and day of year means today. For example, with a 12-hour clock in English,
        // 21:05 today gives the today string followed by "9:05 pm".
        if (currentCal.get(Calendar.YEAR) == calToFormat.get(Calendar.YEAR)
                && currentCal.get(Calendar.DAY_OF_YEAR) == calToFormat.get(Calendar.DAY_OF_YEAR)) {
            // The 12- or 24-hour choice follows the device setting read through the application
            // context; the context passed in only supplies the strings.
            if (!DateFormat.is24HourFormat(FeelApplication.getAppContext()))
                return context.getResources().getString(R.string.today) + " " + MyDateUtils.fix12hGerman(new SimpleDateFormat("h:mm a", loc).format(calToFormat.getTime()).toLowerCase());
            else
                return context.getResources().getString(R.string.today) + " " + new SimpleDateFormat("HH:mm", loc).format(calToFormat.getTime()).toLowerCase();

        } else if (oneDayAgoCal.get(Calendar.YEAR) == calToFormat.get(Calendar.YEAR)
                && oneDayAgoCal.get(Calendar.DAY_OF_YEAR) == calToFormat.get(Calendar.DAY_OF_YEAR)) {
            // Reached when the time falls on the calendar day of the moment 24 hours ago. At 09:00
            // on day 100 that is day 99, so 23:30 on day 99 shows as the yesterday string plus
            // "11:30 pm".
            if (!DateFormat.is24HourFormat(FeelApplication.getAppContext()))
                return context.getResources().getString(R.string.yesterday) + " " + MyDateUtils.fix12hGerman(new SimpleDateFormat("h:mm a", loc).format(calToFormat.getTime()).toLowerCase());
            else
                return context.getResources().getString(R.string.yesterday) + " " + new SimpleDateFormat("HH:mm", loc).format(calToFormat.getTime()).toLowerCase();

        } else {
            // Covers any other date, past or future. German puts the day before the month, and
            // other languages put the month first with US formatting, for example "Mon, Mar 04,
            // 14:05" on a 24-hour device.
            String message = "";

            if (MyDateUtils.getCurrentLocale().getLanguage().equals("de")) {
                loc = Locale.GERMANY;
                message += new SimpleDateFormat("EE, dd MMM, ", loc).format(calToFormat.getTime());
            } else {
                loc = Locale.US;
                message += new SimpleDateFormat("EE, MMM dd, ", loc).format(calToFormat.getTime());
            }

            if (!DateFormat.is24HourFormat(FeelApplication.getAppContext()))
                message += MyDateUtils.fix12hGerman(new SimpleDateFormat("h:mm a", loc).format(calToFormat.getTime()).toLowerCase());
            else
                message += new SimpleDateFormat("HH:mm", loc).format(calToFormat.getTime()).toLowerCase(loc);
            return message;
        }
    }

    public String getScheduledTimestamp() {
        // Falls back to created only when scheduledTimestamp is null; an empty string is returned
        // as it is.
        return scheduledTimestamp == null ? created : scheduledTimestamp;
    }

    public NotificationActionModel getAction() {
        return action;
    }

    public ArrayList<NotificationButtonModel> getButtons() {
        return buttons;
    }

    public String getCreated() {
        return created;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Long.parseLong throws NumberFormatException when the text is null or not a whole number, and
     * getFormattedTimestamp passes that exception on.
     */
    public Long getScheduledLong() {
        return Long.parseLong(getScheduledTimestamp());
    }

    public String getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public void setAction(NotificationActionModel action) {
        this.action = action;
    }

    public void setButtons(ArrayList<NotificationButtonModel> buttons) {
        this.buttons = buttons;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setScheduledTimestamp(String scheduledTimestamp) {
        this.scheduledTimestamp = scheduledTimestamp;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setType(String type) {
        this.type = type;
    }
}

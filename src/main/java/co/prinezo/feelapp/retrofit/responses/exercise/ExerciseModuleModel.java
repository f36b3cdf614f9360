/*
 * Describes a module's time span, with start and end held as millisecond timestamps inside
 * strings. The date getters parse these values and format them according to the current locale's
 * language. isCurrentModule tests whether the current time falls strictly between them. Parse
 * failures make the date getters return an empty string and isCurrentModule return false, so none
 * of them throw on bad input.
 */
package co.prinezo.feelapp.retrofit.responses.exercise;

import android.text.TextUtils;

import androidx.annotation.Keep;

import co.prinezo.feelapp.utilities.MyDateUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

@Keep
public class ExerciseModuleModel {

    private String id;
    private String title;
    private String start;
    private String end;

    /**
     * Writes the empty string back into the field when it is blank, so later reads of the field
     * see empty rather than null.
     */
    public String getTitle() {
        if (TextUtils.isEmpty(title))
            title = "";
        return title;
    }

    public String getEndDate() {
        String date = "";
        try {
            if (TextUtils.isEmpty(getEnd())) {
                return "";
            }
            Calendar calendar = Calendar.getInstance();
            // A non-numeric end throws NumberFormatException, which the catch below absorbs, so
            // the method returns the empty date.
            calendar.setTimeInMillis(Long.valueOf(Long.parseLong(getEnd())));
            // German gives day/month/year order; every other language gives month/day/year.
            if (MyDateUtils.getCurrentLocale().getLanguage().equals("de"))
                date = new SimpleDateFormat("dd/MM/yyyy", Locale.GERMANY)
                        .format(calendar.getTime());
            else
                date = new SimpleDateFormat("MM/dd/yyyy",
                        Locale.US).format(calendar.getTime());

        } catch (NumberFormatException e) {

        }
        return date;
    }

    /**
     * Same parsing, fallback and locale rule as getEndDate, applied to the start value.
     */
    public String getStartDate() {
        String date = "";
        try {
            if (TextUtils.isEmpty(getStart())) {
                return "";
            }
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(Long.valueOf(Long.parseLong(getStart())));
            if (MyDateUtils.getCurrentLocale().getLanguage().equals("de"))
                date = new SimpleDateFormat("dd/MM/yyyy", Locale.GERMANY)
                        .format(calendar.getTime());
            else
                date = new SimpleDateFormat("MM/dd/yyyy",
                        Locale.US).format(calendar.getTime());

        } catch (NumberFormatException e) {

        }
        return date;
    }


    public String getEnd() {
        if (TextUtils.isEmpty(end))
            return "";
        return end;
    }

    public String getStart() {
        if (TextUtils.isEmpty(start))
            return "";
        return start;
    }

    /**
     * Bounds are exclusive: with start 1000 and end 2000, a current time of exactly 1000 or 2000
     * gives false. A blank or non-numeric start or end makes parseLong throw, and the result stays
     * false.
     */
    public boolean isCurrentModule() {
        boolean isCurrentModule = false;

        try {
            long startLong = Long.parseLong(getStart());
            long endLong = Long.parseLong(getEnd());
            long currentTimestamp = Calendar.getInstance().getTimeInMillis();
            isCurrentModule = (startLong < currentTimestamp && currentTimestamp < endLong);
        } catch (NumberFormatException e) {

        }
        return isCurrentModule;
    }

    public String getId() {
        return id;
    }
}

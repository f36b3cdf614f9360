/*
 * Describes a module period whose start and end are strings of epoch milliseconds; the getters
 * turn them into display dates or test whether now lies inside the period. Formatting follows the
 * current locale from MyDateUtils: German gets day first, every other language gets month first.
 * Unparsable or empty values give an empty string or false rather than an exception.
 */
package co.prinezo.feelapp.retrofit.responses.weekly_task;

import android.text.TextUtils;

import androidx.annotation.Keep;

import co.prinezo.feelapp.utilities.MyDateUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

@Keep
public class WeeklyTaskModuleModel {
    private String end;
    private String id;
    private String start;
    private String title;

    public String getEnd() {
        return TextUtils.isEmpty(end) ? "" : end;
    }

    /**
     * Parses end as milliseconds since the epoch and formats it in the device's default time zone.
     * A value such as "abc" throws NumberFormatException, which is caught and gives "". The
     * pattern is dd/MM/yyyy when the locale language is de and MM/dd/yyyy otherwise.
     */
    public String getEndDate() {
        try {
            if (!TextUtils.isEmpty(getEnd())) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(Long.valueOf(Long.parseLong(getEnd())));
                return !MyDateUtils.getCurrentLocale().getLanguage().equals("de") ?
                        new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(calendar.getTime())
                        : new SimpleDateFormat("dd/MM/yyyy", Locale.GERMANY).format(calendar.getTime());
            } else {
                return "";
            }
        } catch (NumberFormatException e) {
            return "";
        }
    }

    public String getId() {
        return id;
    }

    public String getStart() {
        return TextUtils.isEmpty(start) ? "" : start;
    }

    /**
     * Same parsing, fallback and locale rule as getEndDate, applied to start.
     */
    public String getStartDate() {
        try {
            if (!TextUtils.isEmpty(getStart())) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(Long.valueOf(Long.parseLong(getStart())));
                return !MyDateUtils.getCurrentLocale().getLanguage().equals("de") ?
                        new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(calendar.getTime())
                        : new SimpleDateFormat("dd/MM/yyyy", Locale.GERMANY).format(calendar.getTime());
            } else {
                return "";
            }
        } catch (NumberFormatException e) {
            return "";
        }
    }

    /**
     * Writes "" back into title when it is null or empty, so later reads see the empty string
     * directly.
     */
    public String getTitle() {
        if (TextUtils.isEmpty(title))
            title = "";
        return title;
    }

    /**
     * Both bounds are exclusive, so a time equal to start or end is not current. An empty start or
     * end makes parseLong throw, so a module with a missing bound is never current.
     */
    public boolean isCurrentModule() {
        boolean result = false;
        try {
            long start = Long.parseLong(getStart());
            long end = Long.parseLong(getEnd());
            long currentTime = Calendar.getInstance().getTimeInMillis();

            if (start < currentTime && currentTime < end) {
                result = true;
            }
        } catch (NumberFormatException e) {
            result = false;
        }
        return result;
    }
}

/*
 * Static helpers that format, parse and compare dates, with English as the default output language
 * and German chosen from the locale. String conversions go through SimpleDateFormat or Android's
 * DateFormat with a pattern from date_format. The comparison helpers read the current time from a
 * Calendar in the default time zone and work in milliseconds or calendar fields.
 */
package co.prinezo.feelapp.utilities;

import android.os.Build;
import android.os.LocaleList;
import android.text.format.DateFormat;

import androidx.annotation.NonNull;
import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class MyDateUtils {


    /**
     * Allowed pattern strings. DATE_FORMAT_6 and DATE_FORMAT_19 hold the same pattern, and the @
     * in 20, 21, 29 and 30 is not a pattern letter, so it is copied into the output.
     */
    @StringDef({date_format.DATE_FORMAT_1,date_format.DATE_FORMAT_2,date_format.DATE_FORMAT_3,date_format.DATE_FORMAT_4
            ,date_format.DATE_FORMAT_5,date_format.DATE_FORMAT_6 ,date_format.DATE_FORMAT_7,date_format.DATE_FORMAT_8
            ,date_format.DATE_FORMAT_9,date_format.DATE_FORMAT_10,date_format.DATE_FORMAT_11,date_format.DATE_FORMAT_12
            ,date_format.DATE_FORMAT_13,date_format.DATE_FORMAT_14,date_format.DATE_FORMAT_15,date_format.DATE_FORMAT_16
            ,date_format.DATE_FORMAT_17,date_format.DATE_FORMAT_18,date_format.DATE_FORMAT_19,date_format.DATE_FORMAT_20
            ,date_format.DATE_FORMAT_21,date_format.DATE_FORMAT_22,date_format.DATE_FORMAT_23,date_format.DATE_FORMAT_24
            ,date_format.DATE_FORMAT_25,date_format.DATE_FORMAT_26,date_format.DATE_FORMAT_27,date_format.DATE_FORMAT_28
            ,date_format.DATE_FORMAT_29,date_format.DATE_FORMAT_30})
    @Retention(RetentionPolicy.SOURCE)

    public @interface date_format{
        String DATE_FORMAT_1 = "EEEE, MMMM dd, yyyy"; //Tuesday, October 31, 2017
        String DATE_FORMAT_2 = "dd/MM/yyyy"; //24/10/2017
        String DATE_FORMAT_3 = "yyyy-MM-dd"; //UNIVERSAL FORMAT
        String DATE_FORMAT_4 = "MM/yy"; //10/17
        String DATE_FORMAT_5 = "EEE"; //TUE
        String DATE_FORMAT_6 = "dd MMMM"; //31 January
        String DATE_FORMAT_7 = "HH:mm"; //13:42
        String DATE_FORMAT_8 = "EEEE, HH:mm"; //Tuesday, 13:48
        String DATE_FORMAT_9 = "EEEE dd MMMM"; //Tuesday 18 October
        String DATE_FORMAT_10 = "MMMM dd/MM"; //August 01/08
        String DATE_FORMAT_11 = "h:mm a"; //2:34 PM
        String DATE_FORMAT_12 = "yyyy"; //2017
        String DATE_FORMAT_13 = "yyyy-MM"; //2017-08
        String DATE_FORMAT_14 = "EEEE"; //Tuesday
        String DATE_FORMAT_15 = "MMMM dd"; //August 08
        String DATE_FORMAT_16 = "dd MMM yyyy"; //08 Aug 2017
        String DATE_FORMAT_17 = "EEEE MMMM dd"; //Tuesday November 01
        String DATE_FORMAT_18 = "MMM dd yyyy"; //Aug 08 2017
        String DATE_FORMAT_19 = "dd MMMM"; //16 July
        String DATE_FORMAT_20 = "EE, dd MMM @"; //Mon, 16 Jul @
        String DATE_FORMAT_21 = "EE, MMM dd @"; //Mon, Jul 16 @
        String DATE_FORMAT_22 = "EE, dd MMM, "; //Mon, 16 Jul,
        String DATE_FORMAT_23 = "EE, MMM dd, "; //Mon, Jul 16,
        String DATE_FORMAT_24 = "MM/dd/yyyy"; //08/06/2017
        String DATE_FORMAT_25 = "EEEE, dd MMMM, yyyy"; //Tuesday, 22 August, 2017
        String DATE_FORMAT_26 = "X";
        String DATE_FORMAT_27 = "EEEE, d MMM"; //Tuesday, 1 Aug
        String DATE_FORMAT_28 = "EEEE, MMM d"; //monday, Aug 1
        String DATE_FORMAT_29 = "EEE, MMM dd @h:mm a zzzz"; //Fri, Dec 15 @3:50 AM Pacific Standard Time
        String DATE_FORMAT_30 = "EEE, MMM dd @ hh:mm a"; //Fri, Dec 15 @ 02:50 AM
    }


    /**
     * Parses dateGiven with the current pattern in the UK locale, then reformats the resulting
     * calendar through ConvertCalendarToDateStr. An unparseable string prints the stack trace and
     * returns a single dash instead of throwing.
     */
    public static String ConvertDateToDifferentFormat(@NonNull String dateGiven, @date_format String dateFormatCurrent, @date_format String dateFormatToConvertTo){
        Calendar calendar = Calendar.getInstance(Locale.UK);
        SimpleDateFormat dateFormat = new SimpleDateFormat(dateFormatCurrent, Locale.UK);
        try{
            Date date_ = dateFormat.parse(dateGiven);
            calendar.setTime(date_);
            return ConvertCalendarToDateStr(dateFormatToConvertTo, calendar);
        }
        catch (ParseException e1) {
            e1.printStackTrace();
            return "-";
        }
    }

    public static String ConvertNowToDateStr(@date_format String toFormat){
        Calendar calendar = Calendar.getInstance(Locale.UK);
        return ConvertCalendarToDateStr(toFormat, calendar);
    }

    /**
     * Only an exact match with Locale.GERMANY selects German names. Every other locale, including
     * German for other countries, formats in English.
     */
    public static String ConvertToDateStr(@date_format String toFormat, Date date, Locale locale){
        Calendar calendar = Calendar.getInstance() ;
        if (locale.equals(Locale.GERMANY)) {
            calendar.setTime(date);
            SimpleDateFormat dateFormat = new SimpleDateFormat(toFormat, Locale.GERMANY);
            return dateFormat.format(date);
        }
        calendar.setTime(date);
        SimpleDateFormat dateFormat = new SimpleDateFormat(toFormat, Locale.ENGLISH);
        return dateFormat.format(date);
    }

    public static long ConvertYearMonthDayOfMonthToTimestamp(int year, int monthOfYear, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        // Only year, month and day change, so the result keeps the current time of day.
        // monthOfYear is zero-based (0 is January), and out-of-range days roll over, e.g. day 32
        // of month 0 lands on day 1 of month 1.
        calendar.set(year,monthOfYear,dayOfMonth);
        return calendar.getTimeInMillis();
    }
    public static String ConvertCalendarToDateStr(@date_format String toFormat, Calendar calendar){
        return DateFormat.format(toFormat, calendar).toString();
    }
    /**
     * Goes through ConvertToDateStr, so the same Germany-only locale rule applies.
     */
    public static String ConvertTimestampToString(@date_format String toFormat, long timeStamp, Locale locale) {
        return ConvertToDateStr(toFormat, new Date(timeStamp), locale);
    }

    public static String fix12hGerman(String time12h) {

        Locale locale = MyDateUtils.getCurrentLocale();
        // Matches on language only, unlike ConvertToDateStr, so any German-language locale
        // qualifies. The whole string is lowercased first, e.g. 2:34 PM becomes 2:34 nachm., while
        // other locales get the input back unchanged.
        if (locale.getLanguage().toString().equals(Locale.GERMANY.getLanguage())) {
            String time_12hr = time12h.toLowerCase();
            time_12hr = time_12hr.replace("am", "vorm.");
            time_12hr = time_12hr.replace("pm", "nachm.");
            return time_12hr;
        }
        return time12h;
    }

    /**
     * Gives an English ordinal suffix only when the default locale equals UK, Canada, US or plain
     * English exactly; any other, such as English for Australia, gets an empty string.
     */
    public static String getDayOfMonthSuffix(String day) {
        // happens only in english locales
        if (Locale.getDefault().equals(Locale.UK) || (Locale.getDefault().equals(Locale.CANADA)
                || (Locale.getDefault().equals(Locale.ENGLISH) || (Locale.getDefault().equals(Locale.US))))) {
            try {
                int dayInt = Integer.parseInt(day);
                if (dayInt<1 || dayInt>31) return "";
                // 11, 12 and 13 take th although their last digits are 1 to 3; otherwise the last
                // digit decides, e.g. 22 gives nd and 31 gives st.
                if (dayInt>=11 && dayInt<=13) {
                    return "th";
                }
                switch (dayInt % 10) {
                    case 1:
                        return "st";
                    case 2:
                        return "nd";
                    case 3:
                        return "rd";
                    default:
                        return "th";
                }
            } catch (NumberFormatException err) {
                // Non-numeric text, like an out-of-range day, yields an empty string.
                return "";
            }
        }
        return "";
    }

    public static Locale getCurrentLocale(){
        // From API 24 the first entry of the user's locale list is used; older versions fall back
        // to the default locale.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            return LocaleList.getDefault().get(0);
        } else {
            return Locale.getDefault();
        }
    }

    public static String getCurrentTimezone() {
        Locale locale = MyDateUtils.getCurrentLocale();
        // Returns the long standard-time name of the device time zone, because
        // getDisplayName(Locale) ignores daylight time. It is in German for any German-language
        // locale and in English otherwise.
        if (locale.getLanguage().toString().equals(Locale.GERMANY.getLanguage())) {
            return TimeZone.getDefault().getDisplayName(Locale.GERMANY);
        }
        return TimeZone.getDefault().getDisplayName(Locale.ENGLISH);
    }

    public static boolean isToday(Date date) {
        // Compares year and day of year, both in the default time zone, so two instants on the
        // same local calendar day match.
        Calendar today = Calendar.getInstance(Locale.UK);
        int todayYear = today.get(Calendar.YEAR);
        int todayDay = today.get(Calendar.DAY_OF_YEAR);

        Calendar c = Calendar.getInstance(Locale.UK);
        c.setTime(date);

        int activityYear = c.get(Calendar.YEAR);
        int activityDay = c.get(Calendar.DAY_OF_YEAR);
        return todayYear==activityYear && todayDay == activityDay;
    }

    public static boolean isPastDate(Date date, int offsetMins) {
        // True when date lies more than offsetMins minutes before now, e.g. an offset of 10 needs
        // it more than 600000 ms earlier. The minute product is computed in int, so offsetMins
        // must stay below 35792.
        return date.getTime() < Calendar.getInstance(Locale.UK).getTimeInMillis() - offsetMins*60*1000;
    }

    /**
     * This function returns true if the current time is within offsetMins minutes before or after the date provided.
     * @param start the date to compare with
     * @param offsetMins the size of the window in minutes
     * @return true if the current time is inside the window
     */

    public static boolean isWithinTimeWindow(Date start, int offsetMins) {

        // Both bounds are strict, and the clock is read once per bound. E.g. an offset of 5
        // accepts a current time within 300000 ms either side of start, with the ends excluded.
        // The same int limit on offsetMins applies.
        return start.getTime() - offsetMins*60*1000 < Calendar.getInstance(Locale.UK).getTimeInMillis() &&
                Calendar.getInstance(Locale.UK).getTimeInMillis() < start.getTime() + offsetMins*60*1000;
    }

    public static int getMonth(long timestamp) {
        Calendar instance = Calendar.getInstance();
        instance.setTime(new Date(timestamp));
        // A zero-based month in the default time zone, as Calendar.MONTH returns it.
        return instance.get(Calendar.MONTH);
    }

    /**
     * Like getMonth, the year and day-of-month helpers read the timestamp in the default time
     * zone.
     */
    public static int getYear(long timestamp) {
        Calendar instance = Calendar.getInstance();
        instance.setTime(new Date(timestamp));
        return instance.get(Calendar.YEAR);
    }

    public static int getDayOfMonth(long timestamp) {
        Calendar instance = Calendar.getInstance();
        instance.setTime(new Date(timestamp));
        return instance.get(Calendar.DAY_OF_MONTH);
    }

}

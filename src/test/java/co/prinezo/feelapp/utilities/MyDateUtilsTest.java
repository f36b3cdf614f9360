/*
 * Checks the date helpers directly: ordinal suffixes tied to the default locale, reformatting a
 * date string between two patterns, weekday names for a given locale, and time windows around a
 * session start. Tests that change the default Locale or TimeZone put it back afterwards, so later
 * tests in the same JVM are not affected.
 */
package co.prinezo.feelapp.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/** Date rules the journal, sessions and notifications show their times with. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = android.app.Application.class)
public class MyDateUtilsTest {

    /**
     * Captured when the test instance is created, before any test changes the default.
     */
    private final Locale locale = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    @Test
    public void dayOfMonthSuffixFollowsEnglishOrdinalsOnlyInEnglishLocales() {
        Locale.setDefault(Locale.US);
        assertEquals("st", MyDateUtils.getDayOfMonthSuffix("1"));
        assertEquals("nd", MyDateUtils.getDayOfMonthSuffix("22"));
        assertEquals("rd", MyDateUtils.getDayOfMonthSuffix("23"));
        assertEquals("th", MyDateUtils.getDayOfMonthSuffix("12"));
        assertEquals("th", MyDateUtils.getDayOfMonthSuffix("30"));
        // Day 32 and text that is not a number both give an empty suffix rather than an error.
        assertEquals("", MyDateUtils.getDayOfMonthSuffix("32"));
        assertEquals("", MyDateUtils.getDayOfMonthSuffix("x"));
        Locale.setDefault(Locale.GERMANY);
        // Under a German default the same day 1 gets no suffix.
        assertEquals("", MyDateUtils.getDayOfMonthSuffix("1"));
    }

    @Test
    public void formatConversionGivesDashForTextThatDoesNotParse() {
        assertEquals("22/08/2017", MyDateUtils.ConvertDateToDifferentFormat("2017-08-22", "yyyy-MM-dd", "dd/MM/yyyy"));
        // A string that does not match the input pattern yields "-" rather than an exception.
        assertEquals("-", MyDateUtils.ConvertDateToDifferentFormat("22.08.2017", "yyyy-MM-dd", "dd/MM/yyyy"));
    }

    @Test
    public void timestampNamesAreGermanOnlyForGermany() {
        long t = 1503403200000L; // 2017-08-22 12:00 UTC
        TimeZone zone = TimeZone.getDefault();
        // The zone is pinned to UTC so the instant falls on a Tuesday whatever the machine's zone.
        // The finally block restores it even when an assertion fails.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        try {
            assertEquals("Dienstag", MyDateUtils.ConvertTimestampToString("EEEE", t, Locale.GERMANY));
            // An Austrian German locale still gets the English name, so only Germany itself
            // switches the language.
            assertEquals("Tuesday", MyDateUtils.ConvertTimestampToString("EEEE", t, new Locale("de", "AT")));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void sessionWindowIsOpenOnlyWithinTheOffsetAroundItsStart() {
        long now = System.currentTimeMillis();
        // With an offset of 15 minutes, starts 10 minutes ahead and 10 minutes behind are both
        // inside the window, while 20 minutes ahead is outside.
        assertTrue(MyDateUtils.isWithinTimeWindow(new Date(now + 10 * 60_000), 15));
        assertTrue(MyDateUtils.isWithinTimeWindow(new Date(now - 10 * 60_000), 15));
        assertFalse(MyDateUtils.isWithinTimeWindow(new Date(now + 20 * 60_000), 15));
        // A start 20 minutes back with an offset of 15 counts as past, while 10 minutes back does
        // not.
        assertTrue(MyDateUtils.isPastDate(new Date(now - 20 * 60_000), 15));
        assertFalse(MyDateUtils.isPastDate(new Date(now - 10 * 60_000), 15));
    }
}

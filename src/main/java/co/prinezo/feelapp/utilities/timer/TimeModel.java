/*
 * Holds a duration split into hours, minutes, seconds and leftover milliseconds, as
 * convertToTimeModel fills it; AbstractTimer's display reads only hours, minutes and seconds.
 */
package co.prinezo.feelapp.utilities.timer;

public class TimeModel {
    public long hours;
    public long minutes;
    public long seconds;
    public long milliseconds;

    /**
     * Values are stored as given, with no check that minutes or seconds stay below 60.
     */
    public TimeModel(long hours, long minutes, long seconds, long milliseconds) {
        this.hours = hours;
        this.minutes = minutes;
        this.seconds = seconds;
        this.milliseconds = milliseconds;
    }

    public long getHours() {
        return hours;
    }

    public long getMilliseconds() {
        return milliseconds;
    }

    public long getMinutes() {
        return minutes;
    }

    public long getSeconds() {
        return seconds;
    }

    public void setHours(long hours) {
        this.hours = hours;
    }

    public void setMilliseconds(long milliseconds) {
        this.milliseconds = milliseconds;
    }

    public void setMinutes(long minutes) {
        this.minutes = minutes;
    }

    public void setSeconds(long seconds) {
        this.seconds = seconds;
    }
}

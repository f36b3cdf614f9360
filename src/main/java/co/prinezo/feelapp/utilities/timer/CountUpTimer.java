/*
 * Counts upward from the given start, adding 100 ms on each tick of the 100 ms schedule that
 * start() sets up.
 */
package co.prinezo.feelapp.utilities.timer;

import android.app.Activity;
import android.widget.TextView;

public class CountUpTimer extends AbstractTimer {
    public CountUpTimer(Activity activity, TextView textView, long millis) {
        super(activity, textView,millis);
    }

    @Override
    public long getTimerMilliSeconds() {
        return currentMillis;
    }

    @Override
    public void advanceTime() {
        currentMillis += 100;
    }
}

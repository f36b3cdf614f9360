/*
 * Keeps a millisecond count and shows it as hours, minutes and seconds on a TextView. start()
 * schedules tickRunnable every 100 ms on a single-thread executor. Each tick posts the current
 * value to the UI thread, then calls the subclass's advanceTime to change currentMillis. The tick
 * thread and reset both touch currentMillis inside synchronized(this). stop() shuts the executor
 * down, and start() builds a new one when it finds it shut down.
 */
package co.prinezo.feelapp.utilities.timer;

import android.app.Activity;
import android.widget.TextView;

import co.prinezo.feelapp.R;
import co.prinezo.feelapp.utilities.MyFunctionUtils;

import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public abstract class AbstractTimer {
    public Future<?> runningTask;
    public ScheduledExecutorService executor;
    public Activity activity;
    public TextView textView;
    public long initialMillis;
    public long currentMillis;
    public AbstractTimer alignedTimer;
    public Runnable tickRunnable = () -> onTick();

    public AbstractTimer(Activity activity, TextView textView, long millis) {
        this.textView = textView;
        this.activity = activity;
        initialMillis = millis;
        currentMillis = millis;
        executor = Executors.newScheduledThreadPool(1);
        refreshDisplay();
    }

    private void onTick() {
        try {
            synchronized (this) {
                // cancel(true) interrupts the worker thread, so a tick that runs after
                // cancellation leaves the display and count untouched; Thread.interrupted also
                // clears the flag.
                if (Thread.interrupted()) {
                    return;
                }
                // The value is shown before it is advanced, so the first tick after start()
                // displays the starting value.
                refreshDisplay();
                advanceTime();
                // Start the aligned timer only on a whole second
                if (alignedTimer != null && (currentMillis % 1000 == 0)) {
                    alignedTimer.start();
                    // Clearing the field makes the aligned timer start only once: counting up from
                    // 900, the tick that advances to 1000 starts it.
                    alignedTimer = null;
                }
            }
        } catch (Exception e) {
            MyFunctionUtils.printLog("feel-app-general", this.getClass().getSimpleName() + " - Exception occurred while running mTimerRunnable", true);
        }
    }

    private void updateDisplay(TimeModel timeModel) {
        String formattedTime = activity.getString(
                R.string.timer,
                formatTwoDigits(timeModel.getHours()),
                formatTwoDigits(timeModel.getMinutes()),
                formatTwoDigits(timeModel.getSeconds())
        );

        textView.setText(formattedTime);
    }

    /**
     * Each unit subtracts the larger units already taken: 3,723,456 ms gives 1 hour, 62 − 60 = 2
     * minutes, 3,723 − 3,720 = 3 seconds and 456 ms.
     */
    public final TimeModel convertToTimeModel(long elapsedTime) {
        long hours = TimeUnit.MILLISECONDS.toHours(elapsedTime);
        long minutes = TimeUnit.MILLISECONDS.toMinutes(elapsedTime) - TimeUnit.HOURS.toMinutes(hours);
        long seconds = TimeUnit.MILLISECONDS.toSeconds(elapsedTime) - (TimeUnit.HOURS.toSeconds(hours) + TimeUnit.MINUTES.toSeconds(minutes));
        long milliseconds = elapsedTime - (TimeUnit.HOURS.toMillis(hours) + TimeUnit.MINUTES.toMillis(minutes) + TimeUnit.SECONDS.toMillis(seconds));

        return new TimeModel(hours, minutes, seconds, milliseconds);
    }

    public final void refreshDisplay() {
        TimeModel timeModel = convertToTimeModel(currentMillis);
        // The TimeModel is built on the calling thread; only the TextView update runs on the UI
        // thread.
        activity.runOnUiThread(() -> updateDisplay(timeModel));
    }

    /**
     * The task is cancelled before the value is reset. stop(), by contrast, keeps currentMillis,
     * so start() resumes from there.
     */
    public void reset() {
        if (runningTask != null) {
            runningTask.cancel(true);
        }
        synchronized (this) {
            currentMillis = initialMillis;
            refreshDisplay();
        }
    }

    public void start() {
        if (runningTask != null) {
            runningTask.cancel(true);
        }
        // A shut-down executor rejects new schedules, so after stop() it is replaced here.
        if (executor.isShutdown()) {
            executor = Executors.newScheduledThreadPool(1);
        }
        // The first tick runs at once, then one every 100 ms.
        runningTask = executor.scheduleAtFixedRate(tickRunnable, 0, 100, TimeUnit.MILLISECONDS);
    }

    public void stop() {
        if (runningTask != null) {
            runningTask.cancel(true);
        }
        executor.shutdown();
        refreshDisplay();
    }

    public abstract long getTimerMilliSeconds();

    public final String formatTwoDigits(long value) {
        // 7 gives "07" and 42 gives "42"; values of 100 or more keep all their digits.
        return value < 10 ? "0" + Long.toString(value) : Long.toString(value);
    }

    public abstract void advanceTime();

    public void startAlignedTimer(AbstractTimer alignedTimer) {
        this.alignedTimer = alignedTimer;
    }
}

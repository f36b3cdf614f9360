/*
 * Runs a block at most once per interval: the first call runs, and a later call runs only when
 * more than minIntervalInMillis has passed since the last run that executed.
 */
package app.beacon.support

class Throttler(private val minIntervalInMillis: Long = 1000) {
    private var lastRunTime = 0L

    fun runIfIntervalElapsed(code: () -> Unit) {
        val currentTime = System.currentTimeMillis()

        val isLastRun = lastRunTime == 0L
        val intervalElapsed = (currentTime - lastRunTime) > minIntervalInMillis

        if (isLastRun || intervalElapsed) {
            lastRunTime = currentTime
            code.invoke()
        }
    }
}

/*
 * Raises one opened and one closed event around each run of Beacon activities, by counting them as
 * the application reports activity creation and destruction. The handler must be registered for
 * activity lifecycle callbacks; only the created and destroyed callbacks do any work, and both go
 * through the same package-prefix test.
 */
package com.melvinia.beacon.ui

import android.app.Activity
import android.app.Application
import android.os.Bundle

internal class BeaconEventLifecycleHandler(
    private val onOpenedListener: BeaconOnOpenedListener?,
    private val onClosedListener: BeaconOnClosedListener?
) : Application.ActivityLifecycleCallbacks {

    /**
     * Number of Beacon activities created and not yet destroyed; it is not changed for any other
     * activity.
     */
    private var activityCount = 0

    private fun isBeaconActivity(activity: Activity): Boolean {
        return activity.localClassName.startsWith("com.melvinia.beacon.ui") ||
                activity.localClassName.startsWith("com.melvinia.beacon.internal")
    }

    private fun dispatchOpened() {
        onOpenedListener?.onOpened()
    }

    private fun dispatchClosed() {
        onClosedListener?.onClosed()
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (isBeaconActivity(activity)) {
            // Only the first activity fires opened: create A (0→1, opened), then create B (1→2, no
            // event).
            if (activityCount == 0) {
                dispatchOpened()
            }
            activityCount++
        }
    }

    override fun onActivityStarted(activity: Activity) {
        // no-op
    }

    override fun onActivityResumed(activity: Activity) {
        // no-op
    }

    override fun onActivityPaused(activity: Activity) {
        // no-op
    }

    override fun onActivityStopped(activity: Activity) {
        // no-op
    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {
        // no-op
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (isBeaconActivity(activity)) {
            // Checked before decrementing, so the last one fires closed: destroy B (2→1, nothing),
            // destroy A (1→0, closed).
            if (activityCount == 1) {
                dispatchClosed()
            }
            activityCount--
        }
    }

    companion object
}

/*
 * Gates back navigation per screen from datastore flags, and closes a screen through its own
 * closeWithResult; isBackAllowed decides by the concrete activity type.
 */
package app.gate

import app.beacon.support.BaseBeaconActivity
import com.melvinia.beacon.BeaconDatastore
import com.melvinia.beacon.internal.presentation.ui.home.HomeActivity
import com.melvinia.beacon.internal.presentation.ui.message.SendMessageActivity

class DatastoreActivityGate(private val datastore: BeaconDatastore) {

    internal fun closeCurrentActivity(currentActivity: BaseBeaconActivity): Boolean {
        currentActivity.closeWithResult()
        // Always true, so a caller can report the close as handled.
        return true
    }

    internal fun isBackAllowed(
        currentActivity: BaseBeaconActivity
    ): Boolean = currentActivity.run {
        when (this) {
            is SendMessageActivity -> datastore.docsEnabled || datastore.hasPreviousConversations
            is HomeActivity -> false
            else -> true
        }
    }
}

/*
 * Opens NoConnectionActivity whenever a broadcast arrives while the device has no network, and
 * does nothing when connected; the intent's contents are never inspected.
 */
package co.prinezo.feelapp.ui_components.reusable_items.network_connectivity_changes;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import co.prinezo.feelapp.utilities.MyFunctionUtils;

public class ConnectivityChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!MyFunctionUtils.isConnectedToNetwork(context)) {
            Intent noConnectionIntent = new Intent(context, NoConnectionActivity.class);
            // Clears any activities stacked above an existing NoConnectionActivity in the task.
            noConnectionIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(noConnectionIntent);
        }
    }
}

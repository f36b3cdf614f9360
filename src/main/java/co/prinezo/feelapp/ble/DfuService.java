package co.prinezo.feelapp.ble;

import android.app.Activity;

import no.nordicsemi.android.dfu.DfuBaseService;

/**
 * Subclass the DFU library needs to run firmware updates as a service.
 */
public class DfuService extends DfuBaseService {
    @Override
    public Class<? extends Activity> getNotificationTarget() {
        // The notification opens DfuNotificationActivity, which starts the app if needed.
        return DfuNotificationActivity.class;
    }

    @Override
    public boolean isDebug() {
        // false turns off the library's debug logging.
        return false;
    }
}

/*
 * Host-activity callbacks for opening the scan screen and requesting battery level.
 */
package co.prinezo.feelapp.ui_components.ble_connection;

public interface BleHandlerInterface
{
    void openScanFragment();
    void getBatteryLevel();
}

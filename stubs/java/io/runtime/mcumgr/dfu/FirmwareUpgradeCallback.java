// Stand-in for mcumgr's io.runtime.mcumgr.dfu.FirmwareUpgradeCallback: progress of a firmware upgrade.
package io.runtime.mcumgr.dfu;

import io.runtime.mcumgr.exception.McuMgrException;

/**
 * Progress reports bytes sent and the size of the current image only, and both restart at each
 * image.
 */
public interface FirmwareUpgradeCallback {
    void onUpgradeStarted(FirmwareUpgradeController controller);

    void onStateChanged(FirmwareUpgradeManager.State prevState, FirmwareUpgradeManager.State newState);

    void onUploadProgressChanged(int bytesSent, int imageSize, long timestamp);

    void onUpgradeCompleted();

    void onUpgradeCanceled(FirmwareUpgradeManager.State state);

    void onUpgradeFailed(FirmwareUpgradeManager.State state, McuMgrException error);
}

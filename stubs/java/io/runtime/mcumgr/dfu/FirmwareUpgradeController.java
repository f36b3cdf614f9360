// Stand-in for mcumgr's io.runtime.mcumgr.dfu.FirmwareUpgradeController: a running firmware upgrade.
package io.runtime.mcumgr.dfu;

public interface FirmwareUpgradeController {
    void cancel();
}

// Stand-in for mcumgr's io.runtime.mcumgr.ble.exception.McuMgrNotSupportedException: the device does not speak mcumgr.
package io.runtime.mcumgr.ble.exception;

import io.runtime.mcumgr.exception.McuMgrException;

public class McuMgrNotSupportedException extends McuMgrException {

    public McuMgrNotSupportedException(String message) {
        super(message);
    }
}

// Stand-in for mcumgr's io.runtime.mcumgr.exception.McuMgrException: a failed firmware-update step.
package io.runtime.mcumgr.exception;

public class McuMgrException extends Exception {

    public McuMgrException(String message) {
        super(message);
    }
}

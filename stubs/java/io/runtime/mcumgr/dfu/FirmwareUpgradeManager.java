// Stand-in for mcumgr's io.runtime.mcumgr.dfu.FirmwareUpgradeManager (wristband firmware update): a plain device that takes the images in steps and reports each step.
package io.runtime.mcumgr.dfu;

import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import io.runtime.mcumgr.ble.McuMgrBleTransport;
import io.runtime.mcumgr.exception.McuMgrException;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs validate, upload (ten progress steps per image), reset and confirm on the main thread and
 * reports them to the callback. cancel() stops it before the next step.
 */
public class FirmwareUpgradeManager implements FirmwareUpgradeController {

    public enum Mode {
        CONFIRM_ONLY
    }

    public enum State {
        NONE, VALIDATE, UPLOAD, RESET, CONFIRM, SUCCESS
    }

    private static final int UPLOAD_STEPS = 10;
    /** The images of the last upgrade that completed: what the device received. */
    public static volatile List<Pair<Integer, byte[]>> lastUploaded;

    private final McuMgrBleTransport transport;
    private final FirmwareUpgradeCallback callback;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Mode mode = Mode.CONFIRM_ONLY;
    private State state = State.NONE;
    private boolean running;

    public FirmwareUpgradeManager(McuMgrBleTransport transport, FirmwareUpgradeCallback callback) {
        this.transport = transport;
        this.callback = callback;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public synchronized void start(List<Pair<Integer, byte[]>> images, boolean eraseAppSettings) throws McuMgrException {
        if (running) {
            throw new McuMgrException("An upgrade is already running");
        }
        if (images == null || images.isEmpty()) {
            throw new McuMgrException("No image to upload");
        }
        List<Runnable> steps = new ArrayList<>();
        steps.add(() -> callback.onUpgradeStarted(this));
        steps.add(() -> moveTo(State.VALIDATE));
        steps.add(() -> moveTo(State.UPLOAD));
        for (Pair<Integer, byte[]> image : images) {
            int size = image.second.length;
            for (int step = 1; step <= UPLOAD_STEPS; step++) {
                int sent = (int) ((long) size * step / UPLOAD_STEPS);
                steps.add(() -> callback.onUploadProgressChanged(sent, size, System.currentTimeMillis()));
            }
        }
        steps.add(() -> moveTo(State.RESET));
        steps.add(() -> moveTo(State.CONFIRM));
        steps.add(() -> {
            moveTo(State.SUCCESS);
            running = false;
            lastUploaded = images;
            callback.onUpgradeCompleted();
        });
        running = true;
        state = State.NONE;
        post(steps, 0);
    }

    @Override
    public synchronized void cancel() {
        if (!running) {
            return;
        }
        handler.removeCallbacksAndMessages(null);
        running = false;
        callback.onUpgradeCanceled(state);
    }

    private void post(List<Runnable> steps, int index) {
        if (index >= steps.size()) {
            return;
        }
        handler.post(() -> {
            steps.get(index).run();
            post(steps, index + 1);
        });
    }

    private void moveTo(State next) {
        State previous = state;
        state = next;
        callback.onStateChanged(previous, next);
    }
}

// Stand-in for mcumgr's io.runtime.mcumgr.dfu.FirmwareUpgradeManager (wristband firmware update): sends the images to the device over its transport and reports each step.
package io.runtime.mcumgr.dfu;

import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import io.runtime.mcumgr.ble.McuMgrBleTransport;
import io.runtime.mcumgr.exception.McuMgrException;
import io.runtime.mcumgr.image.McuMgrImage;

import java.util.Arrays;
import java.util.List;

/**
 * start() checks that every image is an MCUboot image, then on the main thread: validate (connect
 * to the device's SMP service), upload (the images one after the other, a write at a time, with
 * progress per image), reset (disconnect: the device installs what it received and restarts),
 * confirm and success. cancel() disconnects and stops before the next step.
 */
public class FirmwareUpgradeManager implements FirmwareUpgradeController {

    public enum Mode {
        CONFIRM_ONLY
    }

    public enum State {
        NONE, VALIDATE, UPLOAD, RESET, CONFIRM, SUCCESS
    }

    private final McuMgrBleTransport transport;
    private final FirmwareUpgradeCallback callback;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Mode mode = Mode.CONFIRM_ONLY;
    private State state = State.NONE;
    private boolean running;
    private List<Pair<Integer, byte[]>> images;
    private int image, offset;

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
        for (Pair<Integer, byte[]> image : images) {
            McuMgrImage.getHash(image.second);
        }
        this.images = images;
        image = 0;
        offset = 0;
        running = true;
        state = State.NONE;
        handler.post(() -> {
            callback.onUpgradeStarted(this);
            moveTo(State.VALIDATE);
            transport.connect(link);
        });
    }

    @Override
    public synchronized void cancel() {
        if (!running) {
            return;
        }
        handler.removeCallbacksAndMessages(null);
        running = false;
        transport.release();
        callback.onUpgradeCanceled(state);
    }

    /** Writes the next piece of the current image. */
    private void sendNext() {
        byte[] data = images.get(image).second;
        transport.send(Arrays.copyOfRange(data, offset, Math.min(offset + McuMgrBleTransport.MAX_WRITE, data.length)));
    }

    private final McuMgrBleTransport.Observer link = new McuMgrBleTransport.Observer() {
        @Override
        public void onReady() {
            if (!running) return;
            moveTo(State.UPLOAD);
            sendNext();
        }

        @Override
        public void onSent(int bytes) {
            if (!running) return;
            byte[] data = images.get(image).second;
            offset += bytes;
            callback.onUploadProgressChanged(offset, data.length, System.currentTimeMillis());
            if (offset == data.length) {
                image++;
                offset = 0;
            }
            if (image < images.size()) {
                handler.post(() -> {
                    if (running) sendNext();
                });
            } else {
                moveTo(State.RESET);
                transport.release();
            }
        }

        @Override
        public void onDisconnected() {
            if (!running) return;
            if (state != State.RESET) {
                onFailed(new McuMgrException("The device disconnected"));
                return;
            }
            moveTo(State.CONFIRM);
            moveTo(State.SUCCESS);
            running = false;
            callback.onUpgradeCompleted();
        }

        @Override
        public void onFailed(McuMgrException error) {
            if (!running) return;
            running = false;
            handler.removeCallbacksAndMessages(null);
            transport.release();
            callback.onUpgradeFailed(state, error);
        }
    };

    private void moveTo(State next) {
        State previous = state;
        state = next;
        callback.onStateChanged(previous, next);
    }
}

/*
 * Builds one-second packets of synthetic wristband samples from the layouts OneSecondPacket
 * publishes, and checks what validateData reports. Each sample is a byte array: the first byte is
 * a header, the second a sequence ID whose top bit is the history flag, and the length comes from
 * lengthOf. Tests then replace or remove samples in the accumulated list to provoke each kind of
 * fault the result can report. They also read isHistory for the packet as a whole.
 */
package co.prinezo.feelapp.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import co.prinezo.feelapp.ble.BleDeviceDataModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;

/** How one second of wristband signals is checked before upload, read through the samples' headers. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = android.app.Application.class)
public class OneSecondPacketTest {

    /**
     * The history bit is ORed onto the sequence ID, so ID 3 with history gives the byte 0x83. All
     * bytes past the second stay zero. Since the second byte is always written, a length below 2
     * would throw.
     */
    private static BleDeviceDataModel signal(int header, int sequenceId, boolean history, int length, String type) {
        byte[] data = new byte[length];
        data[0] = (byte) header;
        data[1] = (byte) (sequenceId | (history ? 0x80 : 0));
        BleDeviceDataModel sample = new BleDeviceDataModel();
        sample.setData(data);
        sample.setType(type);
        return sample;
    }

    /**
     * Byte counts the test gives each header: 6 for 0x0F and 0x0B, 3 for 0x0E, 20 for 0x14 and 12
     * for any other.
     */
    private static int lengthOf(int header) {
        switch (header) {
            case 0x0F:
            case 0x0B:
                return 6;
            case 0x0E:
                return 3;
            case 0x14:
                return 20;
            default:
                return 12;
        }
    }

    /**
     * Each layout row holds a header and a sequence ID. The type is "H" plus the header in
     * decimal, e.g. "H15" for 0x0F.
     */
    private static OneSecondPacket packet(int[][] layout, boolean history) {
        OneSecondPacket packet = new OneSecondPacket();
        for (int[] slot : layout) {
            packet.addSamples(signal(slot[0], slot[1], history, lengthOf(slot[0]), "H" + slot[0]));
        }
        return packet;
    }

    /**
     * A sample with an empty byte array and only a type and info text, standing for the app's own
     * entries rather than signals from the band.
     */
    private static BleDeviceDataModel appSample(String type, String info) {
        BleDeviceDataModel sample = new BleDeviceDataModel();
        sample.setData(new byte[0]);
        sample.setInfo(info);
        sample.setType(type);
        return sample;
    }

    @Test
    public void aCompletePacketIsValidAndTheAppsOwnSamplesAreLeftOut() {
        OneSecondPacket live = packet(OneSecondPacket.defaultSignalLayout, false);
        // These entries must not count against the layout: with them added, the packet still
        // validates.
        live.addSamples(appSample("FIRMWARE_VERSION", "01040102"));
        live.addSamples(appSample("LOCATION", ""));
        assertTrue(live.validateData().isValid());
        assertFalse(live.isHistory());

        // a battery level at position 4 switches to the battery layout; a 0B header to the history one
        assertTrue(packet(OneSecondPacket.batteryLayout, false).validateData().isValid());
        // Built with history flags off, yet the test expects isHistory true, so the layout itself
        // marks the packet as history.
        OneSecondPacket history = packet(OneSecondPacket.historyLayout, false);
        assertTrue(history.validateData().isValid());
        assertTrue(history.isHistory());
    }

    @Test
    public void wrongPositionsLengthsAndCountsAreReported() {
        OneSecondPacket packet = packet(OneSecondPacket.defaultSignalLayout, false);
        // Position 2 gets header 0x11 with sequence ID 3, expected to be reported under its type
        // GSR as a wrong sequence ID. Position 0 gets a five-byte 0x0F sample where lengthOf would
        // give six.
        packet.getAccumulatedSamples().set(2, signal(0x11, 3, false, 12, "GSR"));
        packet.getAccumulatedSamples().set(0, signal(0x0F, 0, false, 5, "TIMESTAMP"));
        PacketValidationResult result = packet.validateData();
        assertFalse(result.isValid());
        assertEquals(Collections.singleton("GSR"), result.getIncorrectSequenceIdSignals());
        assertEquals(Collections.singleton("TIMESTAMP"), result.getIncorrectDataAmountSignals());

        // Dropping one sample leaves one fewer than the layout holds, which sets the count flag.
        packet.getAccumulatedSamples().remove(5);
        assertTrue(packet.validateData().hasIncorrectSignalCount());

        OneSecondPacket noTimestamp = packet(OneSecondPacket.defaultSignalLayout, false);
        // Without its first sample the packet is reported as invalid for other reasons.
        noTimestamp.getAccumulatedSamples().remove(0);
        assertTrue(noTimestamp.validateData().isInvalidForOtherReasons());
    }

    @Test
    public void historyFlagsMustAgreeAcrossALivePacket() {
        // When every sample carries the history bit, the packet is valid and counts as history.
        OneSecondPacket allHistory = packet(OneSecondPacket.defaultSignalLayout, true);
        assertTrue(allHistory.validateData().isValid());
        assertTrue(allHistory.isHistory());

        OneSecondPacket mixed = packet(OneSecondPacket.defaultSignalLayout, false);
        // One flagged sample among unflagged ones is reported as mixed history values, and the
        // packet as a whole is not history.
        mixed.getAccumulatedSamples().set(1, signal(0x10, 1, true, 12, "IMU"));
        PacketValidationResult result = mixed.validateData();
        assertTrue(result.hasInvalidHistoryValues());
        assertFalse(mixed.isHistory());
    }
}

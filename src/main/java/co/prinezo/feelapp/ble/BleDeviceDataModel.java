package co.prinezo.feelapp.ble;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.UUID;

/**
 * One wristband notification (or one sample the app adds itself, with empty data and the value
 * in info). Stored in Realm while it waits for upload; serverErrorAt groups the samples of one
 * failed upload.
 * Packet layout: byte 0 is the header (the signal type, e.g. 0x0F timestamp, 0x0E battery,
 * 0x14 BVP), byte 1 holds the history flag (bit 7) and the sequence id within the one-second
 * packet (bits 0-6), the payload follows.
 */
public class BleDeviceDataModel extends RealmObject {

    private static final int HISTORY_FLAG = 0x80;
    private static final int SEQUENCE_ID_MASK = 0x7F;
    private static final int HEADER_LENGTH = 2;

    // Many samples share a timestamp, so each gets its own key; saving it again updates its row.
    @PrimaryKey
    private String id = UUID.randomUUID().toString();
    private byte[] data;
    private String info;
    private String type;
    private long timestamp;
    private Long serverErrorAt;

    public BleDeviceDataModel() {
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setServerErrorAt(Long serverErrorAt) {
        this.serverErrorAt = serverErrorAt;
    }

    /**
     * The header byte as two upper-case hex digits, e.g. "0F"; "" when there is no data.
     */
    public String getPrefix() {
        if (data == null || data.length == 0) {
            return "";
        }
        return String.format("%02X", data[0]);
    }

    /**
     * The first two bytes as hex, e.g. "0104"; shorter data gives what there is.
     */
    public String getHexPrefix() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; data != null && i < Math.min(HEADER_LENGTH, data.length); i++) {
            sb.append(String.format("%02X", data[i]));
        }
        return sb.toString();
    }

    /**
     * The header byte, unsigned; -1 when there is no data.
     */
    public int getHeader() {
        return data == null || data.length == 0 ? -1 : data[0] & 0xFF;
    }

    /**
     * The position of this signal in its one-second packet; -1 without a second byte.
     */
    public int getSequenceId() {
        return data == null || data.length < HEADER_LENGTH ? -1 : data[1] & SEQUENCE_ID_MASK;
    }

    /**
     * Whether the wristband sent this signal from its history (stored while not connected).
     */
    public boolean hasHistory() {
        return data != null && data.length >= HEADER_LENGTH && (data[1] & HISTORY_FLAG) != 0;
    }

    /**
     * Whether the signal carries as many bytes as its type needs: a timestamp (0x0F, 0x0B) the
     * header and 4 bytes, a battery level (0x0E) the header and 1 byte, a BVP packet (0x14) 20
     * bytes, a button press (0x07) or flickering event (0x09) the header alone, any other signal
     * the header and at least 1 byte.
     */
    public boolean isDataAmountCorrect() {
        if (data == null) {
            return false;
        }
        switch (getHeader()) {
            case 0x0F:
            case 0x0B:
                return data.length == HEADER_LENGTH + 4;
            case 0x0E:
                return data.length == HEADER_LENGTH + 1;
            case 0x14:
                return data.length == 20;
            case 0x07:
            case 0x09:
                return data.length == HEADER_LENGTH;
            default:
                return data.length > HEADER_LENGTH;
        }
    }
}

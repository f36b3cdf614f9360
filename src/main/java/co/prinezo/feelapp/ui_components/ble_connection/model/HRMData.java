/*
 * Holds one heart-rate monitor sample, decoded from a raw BLE byte payload. The byte-array
 * constructor reads fixed offsets. The Parcel constructor and writeToParcel move the same ten
 * fields across Android component boundaries in one shared order.
 */
package co.prinezo.feelapp.ui_components.ble_connection.model;

import android.os.Parcel;
import android.os.Parcelable;

public class HRMData implements Parcelable {

    public int heartRate;
    public int rri1;
    public int rri2;
    public int rri3;
    public int rri4;
    public int rri5;
    public int vo2;
    public int stepRate;
    public boolean offSkin;
    public int signalQuality;

    /**
     * Needs at least 20 bytes, since the last read is at offset 19; a shorter array throws
     * ArrayIndexOutOfBoundsException.
     */
    public HRMData(byte[] bytes) {
        // Bytes 0-1 are skipped; values are big-endian unsigned 16-bit pairs
        int index = 2;

        // Masking with 0xFF removes sign extension, so a byte of 0x9C counts as 156, not -100.
        // Bytes 0x00,0x48 at offsets 2–3 give heartRate 72.
        heartRate = (bytes[index] & 0xFF) << 8 | bytes[index + 1] & 0xFF;
        index += 2;
        rri1 = (bytes[index] & 0xFF) << 8 | bytes[index + 1] & 0xFF;
        index += 2;
        rri2 = (bytes[index] & 0xFF) << 8 | bytes[index + 1] & 0xFF;
        index += 2;
        rri3 = (bytes[index] & 0xFF) << 8 | bytes[index + 1] & 0xFF;
        index += 2;
        rri4 = (bytes[index] & 0xFF) << 8 | bytes[index + 1] & 0xFF;
        index += 2;
        rri5 = (bytes[index] & 0xFF) << 8 | bytes[index + 1] & 0xFF;
        index += 2;
        vo2 = (bytes[index] & 0xFF) << 8 | bytes[index + 1] & 0xFF;
        index += 2;
        stepRate = (bytes[index] & 0xFF) << 8 | bytes[index + 1] & 0xFF;
        // stepRate came from offsets 16–17, so index jumps to 19 and offset 18 is never read.
        index += 2 + 1;
        // Both offSkin and signalQuality come from byte 19. offSkin is true only when that byte is
        // exactly 1, while signalQuality keeps its full 0–255 value.
        offSkin = (bytes[index] & 0xFF) == 1;
        signalQuality = bytes [index] & 0xFF;
    }

    /**
     * Fields are read in exactly the order writeToParcel writes them; reordering either side alone
     * corrupts every field after the change.
     */
    public HRMData(Parcel in) {
        heartRate = in.readInt();
        rri1 = in.readInt();
        rri2 = in.readInt();
        rri3 = in.readInt();
        rri4 = in.readInt();
        rri5 = in.readInt();
        vo2 = in.readInt();
        stepRate = in.readInt();
        // The boolean travels as a byte, 1 for true, and any non-zero byte reads back as true.
        offSkin = in.readByte() != 0;
        signalQuality = in.readInt ();
    }

    public static final Creator<HRMData> CREATOR = new Creator<HRMData>() {
        @Override
        public HRMData createFromParcel(Parcel in) {
            return new HRMData(in);
        }

        @Override
        public HRMData[] newArray(int size) {
            return new HRMData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(heartRate);
        dest.writeInt(rri1);
        dest.writeInt(rri2);
        dest.writeInt(rri3);
        dest.writeInt(rri4);
        dest.writeInt(rri5);
        dest.writeInt(vo2);
        dest.writeInt(stepRate);
        dest.writeByte((byte) (offSkin ? 1 : 0));
        dest.writeInt (signalQuality);
    }

    public int getHeartRate() {
        return heartRate;
    }

    public int getRri1() {
        return rri1;
    }

    public int getRri2() {
        return rri2;
    }

    public int getRri3() {
        return rri3;
    }

    public int getRri4() {
        return rri4;
    }

    public int getRri5() {
        return rri5;
    }

    public int getVo2() {
        return vo2;
    }

    public int getStepRate() {
        return stepRate;
    }

    public boolean isOffSkin() {
        return offSkin;
    }
    public int getSignalQuality () {
        return signalQuality;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }

    public void setRri1(int rri1) {
        this.rri1 = rri1;
    }

    public void setRri2(int rri2) {
        this.rri2 = rri2;
    }

    public void setRri3(int rri3) {
        this.rri3 = rri3;
    }

    public void setRri4(int rri4) {
        this.rri4 = rri4;
    }

    public void setRri5(int rri5) {
        this.rri5 = rri5;
    }

    public void setVo2(int vo2) {
        this.vo2 = vo2;
    }

    public void setStepRate(int stepRate) {
        this.stepRate = stepRate;
    }

    public void setOffSkin(boolean offSkin) {
        this.offSkin = offSkin;
    }

    public void setSignalQuality (int signalQ) {
        this.signalQuality = signalQ;
    }
}

/*
 * Turns recorded wristband BLE samples into one FeelDataRequestModel for upload, or null when
 * nothing usable is found. Each sample's raw bytes become an upper-case hex string. Samples whose
 * type names metadata (firmware version, wristband ID and, in the packet overload, location) set
 * those fields. All other samples are sorted by their prefix into per-signal lists, with unknown
 * prefixes going to a catch-all list. The second overload reads samples out of per-second packets,
 * attaches signal strength and Bluetooth connect/disconnect logs, and also records timestamps from
 * packets that fail validation.
 */
package co.prinezo.feelapp.utilities;

import androidx.annotation.Keep;

import co.prinezo.feelapp.ble.BleDeviceDataModel;
import co.prinezo.feelapp.location.LocationDataModel;
import co.prinezo.feelapp.location.LocationErrorDataModel;
import co.prinezo.feelapp.retrofit.requests.FeelDataRequestModel;

import com.google.gson.Gson;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

@Keep
public class WristbandDataDecoder {

    /**
     * Decodes every stored sample in iteration order into a new model; nothing is shared between
     * calls.
     */
    public static FeelDataRequestModel decodeData(final RealmResults<BleDeviceDataModel> measuredDataPoints) {
        // A null or empty result set yields null, not an empty model, so callers must null-check.
        if (measuredDataPoints == null || measuredDataPoints.size() == 0) {
            return null;
        }
        FeelDataRequestModel dataRequestModel = new FeelDataRequestModel();
        for (BleDeviceDataModel dataPoint : measuredDataPoints) {
            if (dataPoint == null) {
                continue;
            }
            byte[] data = dataPoint.getData();
            if (data == null) {
                continue;
            }
            StringBuilder stringBuilder = new StringBuilder(data.length);
            for (byte byteChar : data) {
                // %02X prints each byte as two upper-case hex digits, treating it as unsigned, so
                // bytes {0x0B, (byte) 0xAB} give "0BAB".
                stringBuilder.append(String.format("%02X", byteChar));
            }
            String dataPointType = dataPoint.getType();
            if (dataPointType == null) {
                continue;
            }
            // Marks metadata samples so they are not also routed by prefix below.
            boolean processed = false;

            switch (dataPointType) {
                // Each firmware or ID sample replaces the whole list, so the last such sample in
                // the set wins.
                case "FIRMWARE_VERSION":
                    ArrayList<String> firmware_version = new ArrayList<>();
                    String info = dataPoint.getInfo();
                    firmware_version.add(info);
                    dataRequestModel.setFirmwareVersion(firmware_version);
                    processed = true;
                    break;

                case "WRISTBAND_ID":
                    ArrayList<String> wristband_id  = new ArrayList<>();
                    wristband_id.add(dataPoint.getInfo());
                    dataRequestModel.setWristbandId(wristband_id);
                    processed = true;
                    break;
            }
            if (processed) {
                continue;
            }
            String prefix = dataPoint.getPrefix();
            if (prefix == null) {
                continue;
            }

            // Prefixes are matched as exact strings. The 0b, 0e and 0f cases accept either letter
            // case, while digit-only prefixes have no case to vary. Any other value, such as "0A"
            // or "15", lands in the other list.
            switch (prefix) {
                case "07":
                    dataRequestModel.addButtonPress(stringBuilder.toString());
                    break;

                case "09":
                    dataRequestModel.addFlickering(stringBuilder.toString());
                    break;

                // Both timestamp prefixes feed the same list. is_history is overwritten each time,
                // so the last timestamp sample decides it: TRUE after 0B, FALSE after 0F.
                case "0b":
                case "0B":
                    dataRequestModel.addTimeStamp(stringBuilder.toString());
                    dataRequestModel.setIs_history(Boolean.TRUE);
                    break;

                case "0e":
                case "0E":
                    dataRequestModel.addBattery(stringBuilder.toString());
                    break;

                case "0f":
                case "0F":
                    dataRequestModel.addTimeStamp(stringBuilder.toString());
                    dataRequestModel.setIs_history(Boolean.FALSE);
                    break;

                case "10":
                    dataRequestModel.addImu(stringBuilder.toString());
                    break;

                case "11":
                    dataRequestModel.addGsr(stringBuilder.toString());
                    break;

                case "12":
                    dataRequestModel.addSt(stringBuilder.toString());
                    break;

                case "13":
                    dataRequestModel.addTh(stringBuilder.toString());
                    break;

                case "14":
                    dataRequestModel.addBvp(stringBuilder.toString());
                    break;

                case "16":
                    dataRequestModel.addSth(stringBuilder.toString());
                    break;

                default:
                    dataRequestModel.addOther(stringBuilder.toString());
                    break;
            }
        }
        // The model decides emptiness. If every sample was skipped, for example because all had
        // null data, the caller gets null.
        if (dataRequestModel.isEmpty()) {
            return null;
        }
        return dataRequestModel;
    }

    /**
     * A static synchronized method locks on the class, so concurrent calls to this overload run
     * one at a time. The other overload takes no lock.
     */
    public static synchronized FeelDataRequestModel decodeData(final ArrayList<OneSecondPacket> measuredData,
                                                               final ArrayList<Integer> signalStrengthList,
                                                               final ArrayList<Long> bluetoothConnectedLogs,
                                                               final ArrayList<Long> bluetoothDisconnectedLogs) {
        if (measuredData == null || measuredData.size() == 0) {
            return null;
        }
        FeelDataRequestModel dataRequestModel = new FeelDataRequestModel();

        // The signal strength and connection logs go straight onto the model before any packet is
        // read, and they are set even when no sample turns out usable.
        dataRequestModel.setSignal_strength(signalStrengthList);
        dataRequestModel.setBluetooth_connected(bluetoothConnectedLogs);
        dataRequestModel.setBluetooth_disconnected(bluetoothDisconnectedLogs);

        for (OneSecondPacket oneSecondPacket : measuredData) {
            // Reads samples and runs validation through a copy made by OneSecondPacket's copy
            // constructor, not through the caller's packet.
            OneSecondPacket cloneOneSecondPacket = new OneSecondPacket(oneSecondPacket);
            List<BleDeviceDataModel> measuredDataPoints = cloneOneSecondPacket.getAccumulatedSamples();
            if (measuredDataPoints == null) {
                continue;
            }
            for (BleDeviceDataModel dataPoint : measuredDataPoints) {
                if (dataPoint == null) {
                    continue;
                }
                byte[] data = dataPoint.getData();
                if (data == null) {
                    continue;
                }
                StringBuilder stringBuilder = new StringBuilder(data.length);
                for (byte byteChar : data) {
                    stringBuilder.append(String.format("%02X", byteChar));
                }
                String dataPointType = dataPoint.getType();
                if (dataPointType == null) {
                    continue;
                }
                boolean processed = false;

                switch (dataPointType) {
                    case "FIRMWARE_VERSION":
                        ArrayList<String> firmware_version = new ArrayList<>();
                        String info = dataPoint.getInfo();
                        // A null info leaves processed false, so the sample is not dropped here
                        // but falls through to prefix routing.
                        if (info == null) {
                            break;
                        }
                        firmware_version.add(info);
                        dataRequestModel.setFirmwareVersion(firmware_version);
                        processed = true;
                        break;

                    case "WRISTBAND_ID":
                        ArrayList<String> wristband_id = new ArrayList<>();
                        String wristband_id_info = dataPoint.getInfo();
                        if (wristband_id_info == null) {
                            break;
                        }
                        wristband_id.add(wristband_id_info);
                        dataRequestModel.setWristbandId(wristband_id);
                        processed = true;
                        break;

                    case "LOCATION":
                        String locationString = dataPoint.getInfo();
                        if (locationString == null) {
                            // Unlike the break above, this continue skips to the next sample, so a
                            // location sample with null info is ignored entirely.
                            continue;
                        }
                        Gson gson = new Gson();
                        // Any info text containing "error" is parsed as a LocationErrorDataModel,
                        // and anything else as a LocationDataModel, both added to the same
                        // geolocation list.
                        if (locationString.contains("error")) {
                            dataRequestModel.addGeolocation_data(gson.fromJson(dataPoint.getInfo(), LocationErrorDataModel.class));
                        } else {
                            dataRequestModel.addGeolocation_data(gson.fromJson(dataPoint.getInfo(), LocationDataModel.class));
                        }
                        processed = true;
                        break;
                }
                if (processed) {
                    continue;
                }
                String prefix = dataPoint.getPrefix();
                if (prefix == null) {
                    continue;
                }

                switch (prefix) {
                    case "07":
                        dataRequestModel.addButtonPress(stringBuilder.toString());
                        break;

                    case "09":
                        dataRequestModel.addFlickering(stringBuilder.toString());
                        break;

                    case "0b":
                    case "0B":
                        dataRequestModel.addTimeStamp(stringBuilder.toString());
                        // Validation runs on the whole packet each time a timestamp is met. An
                        // invalid packet's timestamp stays in the timestamp list and is also added
                        // to the invalid list.
                        if (!cloneOneSecondPacket.validateData().isValid()) {
                            dataRequestModel.addInvalidTimestamp(stringBuilder.toString());
                        }
                        dataRequestModel.setIs_history(Boolean.TRUE);
                        break;

                    case "0e":
                    case "0E":
                        dataRequestModel.addBattery(stringBuilder.toString());
                        break;

                    case "0f":
                    case "0F":
                        dataRequestModel.addTimeStamp(stringBuilder.toString());
                        if (!cloneOneSecondPacket.validateData().isValid()) {
                            dataRequestModel.addInvalidTimestamp(stringBuilder.toString());
                        }
                        dataRequestModel.setIs_history(Boolean.FALSE);
                        break;

                    case "10":
                        dataRequestModel.addImu(stringBuilder.toString());
                        break;

                    case "11":
                        dataRequestModel.addGsr(stringBuilder.toString());
                        break;

                    case "12":
                        dataRequestModel.addSt(stringBuilder.toString());
                        break;

                    case "13":
                        dataRequestModel.addTh(stringBuilder.toString());
                        break;

                    case "14":
                        dataRequestModel.addBvp(stringBuilder.toString());
                        break;

                    case "16":
                        dataRequestModel.addSth(stringBuilder.toString());
                        break;

                    default:
                        dataRequestModel.addOther(stringBuilder.toString());
                        break;
                }
            }
        }
        if (dataRequestModel.isEmpty()) {
            return null;
        }
        return dataRequestModel;
    }
}

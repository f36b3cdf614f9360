package co.prinezo.feelapp.utilities;

import co.prinezo.feelapp.ble.BleDeviceDataModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class OneSecondPacket {

    public static final String[] validPrefixes = new String[]{"0f", "0e", "07", "09", "10", "11", "12", "13", "14", "16", "0b"};
    public static final int BATTERY_HEADER = 0x0e;
    public static final int[][] defaultSignalLayout = new int[][]{{15, 0}, {16, 1}, {17, 2}, {20, 3}, {16, 5}, {22, 6}, {17, 7}, {16, 9}, {17, 12}, {16, 13}, {22, 16}, {17, 17}, {16, 18}, {16, 21}, {17, 22}, {16, 25}, {22, 26}, {17, 27}, {16, 29}, {17, 32}, {16, 33}, {22, 36}, {17, 37}, {16, 38}};
    public static final int[][] batteryLayout = new int[][]{{15, 0}, {16, 1}, {17, 2}, {20, 3}, {BATTERY_HEADER, 4}, {16, 5}, {22, 6}, {17, 7}, {16, 9}, {17, 12}, {16, 13}, {22, 16}, {17, 17}, {16, 18}, {16, 21}, {17, 22}, {16, 25}, {22, 26}, {17, 27}, {16, 29}, {17, 32}, {16, 33}, {22, 36}, {17, 37}, {16, 38}};
    public static final int[][] historyBatteryLayout = new int[][]{{11, 0}, {16, 1}, {17, 2}, {20, 3}, {BATTERY_HEADER, 4}, {16, 5}, {22, 6}, {17, 7}, {16, 9}, {17, 12}, {16, 13}, {22, 16}, {17, 17}, {16, 18}, {16, 21}, {17, 22}, {16, 25}, {22, 26}, {17, 27}, {16, 29}, {17, 32}, {16, 33}, {22, 36}, {17, 37}, {16, 38}};
    public static final int[][] historyLayout = new int[][]{{11, 0}, {16, 1}, {17, 2}, {20, 3}, {16, 5}, {22, 6}, {17, 7}, {16, 9}, {17, 12}, {16, 13}, {22, 16}, {17, 17}, {16, 18}, {16, 21}, {17, 22}, {16, 25}, {22, 26}, {17, 27}, {16, 29}, {17, 32}, {16, 33}, {22, 36}, {17, 37}, {16, 38}};
    public final List<BleDeviceDataModel> samples;
    public boolean history;

    public OneSecondPacket() {
        samples = new ArrayList<>();
        history = false;
    }

    public OneSecondPacket(OneSecondPacket oneSecondPacket) {
        List<BleDeviceDataModel> bleDeviceDataModels = oneSecondPacket.getAccumulatedSamples();
        if (bleDeviceDataModels != null)
            samples = new ArrayList<>(bleDeviceDataModels);
        else samples = null;
        history = oneSecondPacket.isHistory();
    }

    public static boolean isBatteryHeader(BleDeviceDataModel bleDeviceDataModel) {
        return bleDeviceDataModel.getHeader() == BATTERY_HEADER;
    }

    public synchronized void addSamples(BleDeviceDataModel oneSecondPacket) {
        synchronized (samples) {
                samples.add(oneSecondPacket);
        }
    }

    /**
     * Filters signals in the packet and return only those that match with the signal prefixes
     */
    public final synchronized List<BleDeviceDataModel> filterValidSignals(List<BleDeviceDataModel> signals) {
        List<BleDeviceDataModel> newSignalList = new ArrayList<>();
        for (BleDeviceDataModel signal : signals) {
            if (Arrays.asList(OneSecondPacket.validPrefixes).contains(signal.getPrefix().toLowerCase()))
                newSignalList.add(signal);
        }
        return newSignalList;
    }

    /**
     * Checks that the mandatory conditions for a packet have been met.
     * - The prefix of first incoming signal is "0f" or "0b recording history"
     * - Each signal has proper number of incoming bytes. The types of signals that fail this
     * are stored as incorrect data amount signals
     * <p>
     * For a "0f" packet, the history flag is set to whether all signals have history, and the
     * packet is invalid if only some of the signals have history
     *
     * @return result of packet validation
     */
    public final synchronized PacketValidationResult validateSignals(List<BleDeviceDataModel> signals) {
        PacketValidationResult packetFailureResult = new PacketValidationResult();
        if (signals == null || signals.isEmpty()) {
            packetFailureResult.setIncorrectSignalCount(true);
            return packetFailureResult;
        }
        if (!(signals.get(0).getPrefix().equalsIgnoreCase("0f")) &&
                !(signals.get(0).getPrefix().equalsIgnoreCase("0b")))
            packetFailureResult.setInvalidForOtherReasons(true);

        history = signals.get(0).getPrefix().equalsIgnoreCase("0b");

        /**1. Check the number of incorrect bytes amount for each signal**/
        Set<String> incorrectDataAmountSignals = new HashSet<>();
        for (BleDeviceDataModel signal : signals) {
            if (!signal.isDataAmountCorrect())
                incorrectDataAmountSignals.add(signal.getType());
        }
        packetFailureResult.setIncorrectDataAmountSignals(incorrectDataAmountSignals);

        /**2. Check for correct signal sequence id in the packet**/
        boolean allElementsHaveBatteryHeader = signals.stream().anyMatch(OneSecondPacket::isBatteryHeader);
        int[][] targetSignalLayout;
        if (allElementsHaveBatteryHeader)
            targetSignalLayout = batteryLayout;
        else targetSignalLayout = defaultSignalLayout;

        /* In case the packet is a history packet, adjust the layout */
        if (history) {
            if (allElementsHaveBatteryHeader)
                targetSignalLayout = historyBatteryLayout;
            else targetSignalLayout = historyLayout;
        }

        /* Check for correct number of signals in the packet */
        if (signals.size() != targetSignalLayout.length) {
            packetFailureResult.setIncorrectSignalCount(true);
        } else {
            Set<String> incorrectSequenceIdSignals = new HashSet<>();
            for (int i = 0; i < signals.size(); i++) {
                if (signals.get(i).getSequenceId() != targetSignalLayout[i][1]) {
                    incorrectSequenceIdSignals.add(signals.get(i).getType());
                }
            }
            packetFailureResult.setIncorrectSequenceIdSignals(incorrectSequenceIdSignals);
        }

        /* Check for invalid history flags in a "0f" packet.
         * - The history flag becomes true if all signals have history
         * - If only some of the signals have history, the history values are invalid
         */
        if (signals.get(0).getPrefix().equalsIgnoreCase("0f")) {
            boolean atLeastOneContainsHistory = false;
            boolean allSignalsHaveHistory = signals.stream().allMatch(BleDeviceDataModel::hasHistory);
            history = allSignalsHaveHistory;
            if (!allSignalsHaveHistory)
                atLeastOneContainsHistory = !signals.stream().noneMatch(BleDeviceDataModel::hasHistory);
            if (!allSignalsHaveHistory && atLeastOneContainsHistory) {
                packetFailureResult.setInvalidHistoryValues(true);
            }
        }
        return packetFailureResult;
    }

    public synchronized PacketValidationResult validateData() {
        synchronized (samples) {
            return validateSignals(filterValidSignals(samples));
        }
    }

    public List<BleDeviceDataModel> getAccumulatedSamples() {
        return samples;
    }

    public boolean isHistory() {
        return history;
    }

    public void setIsHistory(boolean isHistory) {
        history = isHistory;
    }
}

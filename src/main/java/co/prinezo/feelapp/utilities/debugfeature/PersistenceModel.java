/*
 * Realm row describing one validated packet: its timestamp is the primary key, pid is indexed for
 * the per-pid export query, and the remaining fields flatten a PacketValidationResult into flags
 * and list strings. The full constructor does that flattening once; the realmGet$ and realmSet$
 * accessors read and write the public fields directly, and the plain getters and setters route
 * through them, which is how the CSV builder reads each row.
 */
package co.prinezo.feelapp.utilities.debugfeature;

import co.prinezo.feelapp.utilities.PacketValidationResult;

import io.realm.RealmObject;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;

import java.util.stream.Collectors;

public class PersistenceModel extends RealmObject {
    /**
     * Two rows cannot share a timestamp, so packets persisted in the same millisecond collide on
     * insert.
     */
    @PrimaryKey
    public long timestamp;

    @Index
    public String pid;
    public boolean packetIsValid;
    public boolean hasHistory;
    /**
     * This and historyValid store the negation of the result's incorrect or invalid checks, so
     * true means the check passed.
     */
    public boolean hasCorrectSignalCount;
    public boolean historyValid;
    /**
     * Holds the text of a list of quoted, lowercased signals, e.g. ['a1', 'b2'], or [] when none
     * were reported.
     */
    public String incorrectSequenceIdSignals;
    public String incorrectDataAmountSignals;

    @SuppressWarnings("unused")
    public PersistenceModel() {
        // Constructor required by Realm
    }

    public PersistenceModel(long timestamp, String pid, PacketValidationResult packetValidationResult, boolean hasHistory) {
        this.timestamp = timestamp;
        this.pid = pid;
        this.packetIsValid = packetValidationResult.isValid();
        this.hasHistory = hasHistory;
        this.historyValid = !packetValidationResult.hasInvalidHistoryValues();
        // Each signal is lowercased and single-quoted, then List.toString joins them with comma
        // and space inside brackets; e.g. A1 and B2 become ['a1', 'b2']. A null signal would throw
        // in toLowerCase.
        this.incorrectSequenceIdSignals = packetValidationResult
                .getIncorrectSequenceIdSignals()
                .stream()
                .map(PersistenceModel::quoteIncorrectSequenceId)
                .collect(Collectors.toList())
                .toString();
        this.incorrectDataAmountSignals = packetValidationResult
                .getIncorrectDataAmountSignals()
                .stream()
                .map(PersistenceModel::quoteIncorrectDataAmount)
                .collect(Collectors.toList())
                .toString();
        this.hasCorrectSignalCount = !packetValidationResult.hasIncorrectSignalCount();

    }

    /**
     * Lowercases and wraps in single quotes, e.g. AB12 becomes 'ab12'; quoteIncorrectDataAmount
     * applies the identical rule.
     */
    public static String quoteIncorrectSequenceId(String sequenceId) {
        return "'" + sequenceId.toLowerCase() + "'";
    }

    public static String quoteIncorrectDataAmount(String dataAmount) {
        return "'" + dataAmount.toLowerCase() + "'";
    }

    public String getPid() {
        return realmGet$pid();
    }

    public void setPid(String pid) {
        realmSet$pid(pid);
    }

    public long getTimestamp() {
        return realmGet$timestamp();
    }

    public void setTimestamp(long timestamp) {
        realmSet$timestamp(timestamp);
    }

    public boolean hasHistory() {
        return realmGet$hasHistory();
    }

    public void setHasHistory(boolean hasHistory) {
        realmSet$hasHistory(hasHistory);
    }

    public boolean isPacketValid() {
        return realmGet$packetIsValid();
    }

    public void setPacketValid(boolean packetValid) {
        realmSet$packetIsValid(packetValid);
    }

    public String realmGet$incorrectSequenceIdSignals() {
        return this.incorrectSequenceIdSignals;
    }

    public String realmGet$incorrectDataAmountSignals() {
        return this.incorrectDataAmountSignals;
    }

    public boolean realmGet$hasCorrectSignalCount() {
        return this.hasCorrectSignalCount;
    }

    public boolean realmGet$hasHistory() {
        return this.hasHistory;
    }

    public boolean realmGet$historyValid() {
        return this.historyValid;
    }

    public boolean realmGet$packetIsValid() {
        return this.packetIsValid;
    }

    public String realmGet$pid() {
        return this.pid;
    }

    public long realmGet$timestamp() {
        return this.timestamp;
    }

    public void realmSet$hasCorrectSignalCount(boolean hasCorrectSignalCount) {
        this.hasCorrectSignalCount = hasCorrectSignalCount;
    }

    public void realmSet$hasHistory(boolean hasHistory) {
        this.hasHistory = hasHistory;
    }

    public void realmSet$historyValid(boolean historyValid) {
        this.historyValid = historyValid;
    }

    public void realmSet$incorrectDataAmountSignals(String incorrectDataAmountSignals) {
        this.incorrectDataAmountSignals = incorrectDataAmountSignals;
    }

    public void realmSet$incorrectSequenceIdSignals(String incorrectSequenceIdSignals) {
        this.incorrectSequenceIdSignals = incorrectSequenceIdSignals;
    }

    public void realmSet$packetIsValid(boolean packetIsValid) {
        this.packetIsValid = packetIsValid;
    }

    public void realmSet$pid(String pid) {
        this.pid = pid;
    }

    public void realmSet$timestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}

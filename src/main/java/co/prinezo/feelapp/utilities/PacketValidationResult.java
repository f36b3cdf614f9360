/*
 * Collects the outcome of checking one packet. It holds flags for a wrong signal count,
 * inconsistent history values and other failures, plus sets of signal types with wrong data
 * amounts or sequence ids. A fresh instance is valid. isValid turns false as soon as any flag is
 * set or either set is non-empty.
 */
package co.prinezo.feelapp.utilities;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public class PacketValidationResult {

    public boolean invalidHistoryValues;
    /**
     * Both sets start empty, so a result whose sequence check never ran still counts as valid;
     * setters may replace them with null, which the has-methods treat as empty.
     */
    public Set<String> incorrectSequenceIdSignals = new HashSet<>();
    public Set<String> incorrectDataAmountSignals = new HashSet<>();
    public boolean incorrectSignalCount = false;
    public boolean invalidForOtherReasons = false;

    public boolean isValid() {
        // Every failure kind must be absent; one bad signal type in either set is enough to make
        // the packet invalid.
        return !hasIncorrectSequenceIdSignals() && !hasIncorrectDataAmountSignals()
                && !incorrectSignalCount && !invalidHistoryValues && !invalidForOtherReasons;
    }

    public final boolean hasIncorrectDataAmountSignals() {
        return incorrectDataAmountSignals != null && !incorrectDataAmountSignals.isEmpty();
    }

    public final boolean hasIncorrectSequenceIdSignals() {
        return incorrectSequenceIdSignals != null && !incorrectSequenceIdSignals.isEmpty();
    }

    /**
     * Returns the stored set itself, so changes made through it alter this result.
     */
    public Collection<String> getIncorrectDataAmountSignals() {
        return incorrectDataAmountSignals;
    }

    public Collection<String> getIncorrectSequenceIdSignals() {
        return incorrectSequenceIdSignals;
    }

    public boolean hasIncorrectSignalCount() {
        return incorrectSignalCount;
    }

    public boolean hasInvalidHistoryValues() {
        return invalidHistoryValues;
    }

    public boolean isInvalidForOtherReasons() {
        return invalidForOtherReasons;
    }

    /**
     * Keeps the passed set as is, without copying it.
     */
    public void setIncorrectDataAmountSignals(Set<String> incorrectDataAmountSignals) {
        this.incorrectDataAmountSignals = incorrectDataAmountSignals;
    }

    public void setIncorrectSequenceIdSignals(Set<String> incorrectSequenceIdSignals) {
        this.incorrectSequenceIdSignals = incorrectSequenceIdSignals;
    }

    public void setIncorrectSignalCount(boolean incorrectSignalCount) {
        this.incorrectSignalCount = incorrectSignalCount;
    }

    public void setInvalidForOtherReasons(boolean invalidForOtherReasons) {
        this.invalidForOtherReasons = invalidForOtherReasons;
    }

    public void setInvalidHistoryValues(boolean invalidHistoryValues) {
        this.invalidHistoryValues = invalidHistoryValues;
    }
}

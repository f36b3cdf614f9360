/*
 * Declares a single callback, handleCloseButtonClick, for implementers to react to a close-button
 * click.
 */
package co.prinezo.feelapp.ui_components.calibration.interfaces;

public interface CalibrationInterface {
    void handleCloseButtonClick();
}

/*
 * Host-activity callback that mood-booster fragments use to report a close-button click.
 */
package co.prinezo.feelapp.ui_components.mood_booster.interfaces;

public interface MoodBoosterInterface {
    void handleCloseButtonClick();
}

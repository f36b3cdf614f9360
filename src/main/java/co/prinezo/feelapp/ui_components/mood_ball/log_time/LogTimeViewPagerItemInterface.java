/*
 * Receives left and right arrow taps from a log-time pager page.
 */
package co.prinezo.feelapp.ui_components.mood_ball.log_time;

public interface LogTimeViewPagerItemInterface {
    void onLeftArrowClicked();
    void onRightArrowClicked();
}

/*
 * Carries the unread notification count from a response. The int defaults to 0 when the key is
 * absent.
 */
package co.prinezo.feelapp.retrofit.responses;

import androidx.annotation.Keep;

@Keep
public class NotificationsCheckResponseModel {

    private int unread_notifications;

    public int getUnreadNotifications() {
        return unread_notifications;
    }

    public void setUnreadNotifications(int unread_notifications) {
        this.unread_notifications = unread_notifications;
    }

    @Override
    public String toString() {
        // Renders only the count, under a label that differs from the class name.
        return "NotificationsCheckModel{" +
                "unread_notifications=" + unread_notifications +
                '}';
    }
}

/*
 * Wraps a list of NotificationRequestModel entries together with a new status, serialized as
 * notification_list and new_status. Entries are appended, checked for emptiness, and removed by
 * creation timestamp.
 */
package co.prinezo.feelapp.retrofit.requests;

import com.google.gson.annotations.SerializedName;

import io.realm.internal.Keep;

import java.util.ArrayList;
import java.util.stream.Collectors;

@Keep
public class NotificationsModel {
    @SerializedName("notification_list")
    ArrayList<NotificationRequestModel> notificationList;
    @SerializedName("new_status")
    String newStatus;

    public NotificationsModel() {
        this.notificationList = new ArrayList<NotificationRequestModel>();
    }
    /**
     * Starts with the same empty list as the no-argument constructor and sets newStatus through
     * the setter.
     */
    public NotificationsModel(String newStatus) {
        this.notificationList = new ArrayList<NotificationRequestModel>();
        this.setNewStatus(newStatus);
    }

    public void addNotification(NotificationRequestModel notification) {
        this.notificationList.add(notification);
    }

    public String getNewStatus() {
        return newStatus;
    }
    public ArrayList<NotificationRequestModel> getNotificationList() {
        return notificationList;
    }
    public boolean isEmpty() {return this.notificationList.isEmpty();};

    /**
     * Remove Message from NotificationList based on createdTimestamp
     */
    public void removeNotification(String createdTimestamp) {
        // Rebuilds the list without any entry whose createdTimestamp equals the argument, so every
        // matching duplicate goes. For example, entries stamped A, B, A with A removed leave only
        // B. The field then points to a new list, so a list obtained earlier from
        // getNotificationList keeps the old entries. An entry whose createdTimestamp is null
        // throws NullPointerException.
        this.notificationList = this.notificationList.stream()
                .filter(p -> !(p.createdTimestamp.equals(createdTimestamp)))
                .collect(Collectors.toCollection(ArrayList::new));
    }

    public void setNewStatus(String newStatus) {
        this.newStatus = newStatus;
    }
    public void setNotificationList(ArrayList<NotificationRequestModel> notificationList) {
        this.notificationList = notificationList;
    }
}

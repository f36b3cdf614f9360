/*
 * Describes one notification as JSON with the keys type, created_timestamp, scheduled_timestamp
 * and status.
 */
package co.prinezo.feelapp.retrofit.requests;

import com.google.gson.annotations.SerializedName;

import io.realm.internal.Keep;

@Keep
public class NotificationRequestModel {

    /**
     * The fields are package-private, so NotificationsModel reads createdTimestamp directly.
     */
    @SerializedName("type")
    String type;
    @SerializedName("created_timestamp")
    String createdTimestamp;
    @SerializedName("scheduled_timestamp")
    String scheduledTimestamp;
    @SerializedName("status")
    String status;

    /**
     * Sets only createdTimestamp, the field that NotificationsModel.removeNotification matches on;
     * the other three fields stay null.
     */
    public NotificationRequestModel(String createdTimestamp) {
        this.createdTimestamp = createdTimestamp;
    }

    public NotificationRequestModel(String type, String createdTimestamp, String scheduledTimestamp, String status) {
        this.type = type;
        this.createdTimestamp = createdTimestamp;
        this.scheduledTimestamp = scheduledTimestamp;
        this.status = status;
    }
}

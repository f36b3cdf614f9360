/*
 * Carries program progress read from JSON: completion percentage, sessions completed, last session
 * timestamp, user status, pending tip codes, menu item names and a flag for showing cognitive
 * distortions. The list getters and the user status getter return empties in place of null without
 * storing them. Each tip check tests that a fixed set of codes is all present in the pending list.
 */
package co.prinezo.feelapp.retrofit.responses;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

@Keep
public class MyProgramMetaDataModel {
    @SerializedName("completion_percentage")
    private int completionPercentage;

    @SerializedName("last_session_timestamp")
    private String lastSessionTimestamp;

    @SerializedName("sessions_completed")
    private int sessionsCompleted;

    @SerializedName("user_status")
    private String userStatus;

    @SerializedName("pending_tips")
    private ArrayList<String> pendingTips;

    @SerializedName("burger_menu_items")
    private ArrayList<String> burgerMenuItems;

    @SerializedName("show_cognitive_distortions")
    private boolean showCognitiveDistortions;

    /**
     * When the field is null, returns a new empty list on each call, so anything added to that
     * list is lost.
     */
    private ArrayList<String> getPendingTips() {
        return pendingTips == null ? new ArrayList<String>() : pendingTips;
    }

    public ArrayList<String> getBurgerMenuItems() {
        return burgerMenuItems == null ? new ArrayList<String>() : burgerMenuItems;
    }

    /**
     * True only if all four codes A1 to A4 are pending. For example, pending [A1, A2, A3] gives
     * false, and extra codes do not matter.
     */
    public boolean isTip1Pending() {
        return getPendingTips().contains("A1") && getPendingTips().contains("A2") && getPendingTips().contains("A3") && getPendingTips().contains("A4");
    }

    public int getCompletionPercentage() {
        return completionPercentage;
    }

    public String getLastSessionTimestamp() {
        return lastSessionTimestamp;
    }

    public int getSessionsCompleted() {
        return sessionsCompleted;
    }

    public String getUserStatus() {
        return userStatus == null ? "" : userStatus;
    }

    /**
     * Needs both B1 and B2; isTip3Pending applies the same rule to C1 and C2.
     */
    public boolean isTip2Pending() {
        return getPendingTips().contains("B1") && getPendingTips().contains("B2");
    }

    public boolean isTip3Pending() {
        return getPendingTips().contains("C1") && getPendingTips().contains("C2");
    }

    public boolean shouldShowCognitiveDistortions() {
        return showCognitiveDistortions;
    }
}

/*
 * Holds the description, button label and action URL of a quest popup, as named in the JSON
 * response. Nothing is defaulted, so every getter can return null when its key was missing.
 */
package co.prinezo.feelapp.retrofit.responses;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class MyProgramQuestPopupModel {

    @SerializedName("quest_description")
    private String questDescription;
    @SerializedName("button_label")
    private String buttonLabel;
    /**
     * Returned exactly as received; no parsing or checking is done here.
     */
    @SerializedName("action_url")
    private String actionUrl;

    public String getActionUrl() {
        return actionUrl;
    }

    public String getButtonLabel() {
        return buttonLabel;
    }

    public String getQuestDescription() {
        return questDescription;
    }

    public void setActionUrl(String actionUrl) {
        this.actionUrl = actionUrl;
    }

    public void setButtonLabel(String buttonLabel) {
        this.buttonLabel = buttonLabel;
    }

    public void setQuestDescription(String questDescription) {
        this.questDescription = questDescription;
    }
}

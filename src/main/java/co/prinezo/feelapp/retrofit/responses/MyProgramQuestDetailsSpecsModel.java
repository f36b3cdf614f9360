/*
 * Holds a quest's details: a nested popup model under "quest_popup", plus a subtitle and a URL
 * from their snake_case keys. Getters return values as read, which are null where a key was
 * absent, and setters replace them without checks.
 */
package co.prinezo.feelapp.retrofit.responses;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class MyProgramQuestDetailsSpecsModel {
    @SerializedName("quest_popup")
    private MyProgramQuestPopupModel questPopup;

    @SerializedName("quest_subtitle")
    private String questSubtitle;

    @SerializedName("quest_url")
    private String questUrl;

    public MyProgramQuestPopupModel getQuestPopup() {
        return questPopup;
    }

    public String getQuestSubtitle() {
        return questSubtitle;
    }

    public String getQuestUrl() {
        return questUrl;
    }

    public void setQuestPopup(MyProgramQuestPopupModel questPopup) {
        this.questPopup = questPopup;
    }

    public void setQuestSubtitle(String questSubtitle) {
        this.questSubtitle = questSubtitle;
    }

    public void setQuestUrl(String questUrl) {
        this.questUrl = questUrl;
    }
}

package co.prinezo.feelapp.retrofit.responses.vitals;

import com.google.gson.annotations.SerializedName;

import io.realm.internal.Keep;

/**
 * The texts that invite the user to log an emotion, shown on the mood vital.
 */
@Keep
public class EmotionLogPromptText {
    @SerializedName("title")
    private String title;
    @SerializedName("text")
    private String text;
    @SerializedName("sub_text")
    private String subText;

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getSubText() {
        return subText;
    }
}

package co.prinezo.feelapp.retrofit.responses;

import androidx.annotation.Keep;

/**
 * What a notification or its button does: type is "open" or "reject", content the link it opens.
 * Field names match the JSON keys.
 */
@Keep
public class NotificationActionModel {
    private String type;
    private String content;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}

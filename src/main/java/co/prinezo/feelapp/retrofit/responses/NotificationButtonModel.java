/*
 * Holds a notification button's label and the action it triggers. Neither field is defaulted, so
 * both getters can return null.
 */
package co.prinezo.feelapp.retrofit.responses;

import androidx.annotation.Keep;

@Keep
public class NotificationButtonModel {
    private NotificationActionModel action;
    private String label;

    public NotificationActionModel getAction() {
        return action;
    }

    public String getLabel() {
        return label;
    }

    public void setAction(NotificationActionModel action) {
        this.action = action;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}

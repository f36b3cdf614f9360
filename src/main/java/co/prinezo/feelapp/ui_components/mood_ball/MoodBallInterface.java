/*
 * Callbacks that a mood-ball host activity offers its fragments. Fragments hand in request values
 * by service name (for example, the comma-joined "BodilySensations" tags), add location data,
 * trigger the post, and cancel the log from a close button. MoodBallBaseFragment gets this handler
 * by casting its context on attach.
 */
package co.prinezo.feelapp.ui_components.mood_ball;

import androidx.annotation.Nullable;

import com.google.gson.JsonObject;

public interface MoodBallInterface {

    void handleCloseButtonClick();

    void onBackPressedCustom();

    void buildPostMomentRequest(String serviceName, String serviceValue);

    void addLocationValue(JsonObject locationObject, boolean isLocationEnabled, boolean isLocationSkipped);

    void postMomentRequest(Boolean showPopup);

    @Nullable
    String getPostMomentRequestValue(String serviceName);

    Long getMomentTimestamp();

    void setCustomTagsCounter(int tagsCounter);

    void cancelEmotionLog();

    boolean isEmotionLogPrompt();

    boolean cameFromNotification();

    void setEmotionTimeMixapanelValues(boolean isLoggedAgo, String emotionName, boolean backButtonClick, boolean changeMoodClick);
}

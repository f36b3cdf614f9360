/*
 * Holds the computed reading for one metric as Gson maps it from JSON. It has hour and minute
 * parts, a single value and fields for an emotion log entry. Values stay as strings. Only
 * getHourValue and getValue substitute a placeholder, while every other getter returns its field
 * as stored and can give null when the key was absent.
 */
package co.prinezo.feelapp.retrofit.responses.vitals;

import com.google.gson.annotations.SerializedName;

import io.realm.internal.Keep;

@Keep
public class Calculation {
    @SerializedName("hour_label")
    private String hourLabel;
    @SerializedName("hour_value")
    private String hourValue;
    @SerializedName("minute_label")
    private String minuteLabel;
    @SerializedName("minute_value")
    private String minuteValue;
    @SerializedName("value")
    private String value;
    @SerializedName("emotion_event")
    private String emotionEvent;
    @SerializedName("emotion_intensity")
    private String emotionIntensity;
    /**
     * A nested object rather than a string; it is null when the JSON omits it.
     */
    @SerializedName("emotion_log_prompt_text")
    private EmotionLogPromptText emotionLogPromptText;
    @SerializedName("emotion_log_timestamp")
    private String emotionLogTimestamp;


    public String getEmotionEvent() {
        return this.emotionEvent;
    }

    public String getEmotionIntensity() {
        return this.emotionIntensity;
    }

    public EmotionLogPromptText getEmotionLogPromptText() {
        return this.emotionLogPromptText;
    }

    public String getEmotionLogTimestamp() {
        return this.emotionLogTimestamp;
    }

    public String getHourLabel() {
        return this.hourLabel;
    }

    /**
     * Returns -- when the field is null, empty or only whitespace, so a value of two spaces gives
     * --; a non-blank value is returned untrimmed.
     */
    public String getHourValue() {
        return (this.hourValue == null || this.hourValue.trim().equals("")) ? "--" : this.hourValue;
    }

    public String getMinuteLabel() {
        return this.minuteLabel;
    }

    /**
     * Unlike getHourValue, this applies no placeholder, so a null or blank value passes through
     * unchanged.
     */
    public String getMinuteValue() {
        return this.minuteValue;
    }

    /**
     * Same -- rule as getHourValue: null, empty or whitespace-only values become --.
     */
    public String getValue() {
        return (this.value == null || this.value.trim().equals("")) ? "--" : this.value;
    }

    public void setEmotionEvent(String emotionEvent) {
        this.emotionEvent = emotionEvent;
    }

    public void setEmotionIntensity(String emotionIntensity) {
        this.emotionIntensity = emotionIntensity;
    }

    public void setEmotionLogPromptText(EmotionLogPromptText emotionLogPromptText) {
        this.emotionLogPromptText = emotionLogPromptText;
    }

    public void setEmotionLogTimestamp(String emotionLogTimestamp) {
        this.emotionLogTimestamp = emotionLogTimestamp;
    }

    public void setHourLabel(String hourLabel) {
        this.hourLabel = hourLabel;
    }

    public void setHourValue(String hourValue) {
        this.hourValue = hourValue;
    }

    public void setMinuteLabel(String minuteLabel) {
        this.minuteLabel = minuteLabel;
    }

    public void setMinuteValue(String minuteValue) {
        this.minuteValue = minuteValue;
    }

    public void setValue(String value) {
        this.value = value;
    }
}

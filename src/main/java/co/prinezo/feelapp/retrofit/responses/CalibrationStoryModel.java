/*
 * Carries one status string per emotion (sad, angry, calm, happy), each mapped by Gson from a JSON
 * key of the same name, with plain getters and setters. hasStarted reads all four through the
 * getters to tell whether any emotion has a result yet.
 */
package co.prinezo.feelapp.retrofit.responses;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class CalibrationStoryModel {
    @SerializedName("sad")
    @Expose
    private String sad;

    @SerializedName("angry")
    @Expose
    private String angry;

    @SerializedName("calm")
    @Expose
    private String calm;

    @SerializedName("happy")
    @Expose
    private String happy;

    public String getAngry() { return angry; }

    public String getCalm() {
        return calm;
    }

    public String getHappy() {
        return happy;
    }

    public String getSad() {
        return sad;
    }

    /**
     * True as soon as any one of the four equals "fail" or "success", compared case-sensitively.
     * Null or any other value counts as not started, so four nulls give false.
     */
    public boolean hasStarted() {
        return "fail".equals(getSad()) || "success".equals(getSad()) ||
                "fail".equals(getAngry()) || "success".equals(getAngry()) ||
                "fail".equals(getCalm()) || "success".equals(getCalm()) ||
                "fail".equals(getHappy()) || "success".equals(getHappy());
    }

    public void setAngry(String angry) {
        this.angry = angry;
    }

    public void setCalm(String neutral) {
        this.calm = neutral;
    }

    public void setHappy(String happy) {
        this.happy = happy;
    }

    public void setSad(String sad) {
        this.sad = sad;
    }
}

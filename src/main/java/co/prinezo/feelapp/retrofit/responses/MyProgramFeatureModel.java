/*
 * Describes one program feature as an eligibility flag and a status string, read from the keys
 * "is_eligible" and "status". The flag stays false when its key is absent.
 */
package co.prinezo.feelapp.retrofit.responses;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class MyProgramFeatureModel {
    @SerializedName("is_eligible")
    private boolean isEligible;

    @SerializedName("status")
    private String status;

    public String getStatus() {
        return status;
    }

    public boolean isEligible() {
        return isEligible;
    }

    public void setEligible(boolean eligible) {
        isEligible = eligible;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}

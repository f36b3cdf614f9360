/*
 * One feature entry in the user features response: a status string and an eligibility flag.
 */
package co.prinezo.feelapp.retrofit.responses;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class UserFeatureModel {

    @SerializedName("status")
    private String status;

    /**
     * Defaults to false when "is_eligible" is missing from the JSON.
     */
    @SerializedName("is_eligible")
    private boolean isEligible;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean isEligible() {
        return isEligible;
    }

    public void setEligible(boolean eligible) {
        isEligible = eligible;
    }
}

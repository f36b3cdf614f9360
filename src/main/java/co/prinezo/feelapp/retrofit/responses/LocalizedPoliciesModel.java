/*
 * Holds four localized strings from a response: notification patterns, privacy policy, program
 * type and terms of use, each mapped by Gson from a snake_case key. Only privacy policy and terms
 * of use carry @Expose, which matters only when the Gson instance honours that annotation.
 * hasNotificationPatterns treats null and empty alike as missing. Notification patterns has a
 * getter but no setter.
 */
package co.prinezo.feelapp.retrofit.responses;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class LocalizedPoliciesModel {

    @SerializedName("notification_patterns")
    private String notificationPatterns;
    @SerializedName("privacy_policy")
    @Expose
    private String privacyPolicy;
    @SerializedName("program_type")
    private String programType;
    @SerializedName("terms_of_use")
    @Expose
    private String termsOfUse;

    public String getNotificationPatterns() {
        return notificationPatterns;
    }

    public String getPrivacyPolicy() {
        return privacyPolicy;
    }

    public String getProgramType() {
        return programType;
    }

    public String getTermsOfUse() {
        return termsOfUse;
    }

    public boolean hasNotificationPatterns() {
        return !TextUtils.isEmpty(notificationPatterns);
    }

    public void setPrivacyPolicy(String privacyPolicy) {
        this.privacyPolicy = privacyPolicy;
    }

    public void setProgramType(String programType) {
        this.programType = programType;
    }

    public void setTermsOfUse(String termsOfUse) {
        this.termsOfUse = termsOfUse;
    }
}

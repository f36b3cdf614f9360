/*
 * Carries the three CloudFront signed-cookie values (key pair id, policy and signature) read from
 * a JSON response, with setters that store new values unchanged.
 */
package co.prinezo.feelapp.retrofit.responses;

import com.google.gson.annotations.SerializedName;

public class SignedCookiesModel {

    @SerializedName("CloudFront-Key-Pair-Id")
    private String cloudfrontKeyPairId;
    @SerializedName("CloudFront-Policy")
    private String cloudfrontPolicy;
    @SerializedName("CloudFront-Signature")
    private String cloudfrontSignature;

    public String getCloudfrontKeyPairId() {
        return cloudfrontKeyPairId;
    }

    public String getCloudfrontPolicy() {
        return cloudfrontPolicy;
    }

    public String getCloudfrontSignature() {
        return cloudfrontSignature;
    }

    public void setCloudfrontKeyPairId(String cloudfrontKeyPairId) {
        this.cloudfrontKeyPairId = cloudfrontKeyPairId;
    }

    public void setCloudfrontPolicy(String cloudfrontPolicy) {
        this.cloudfrontPolicy = cloudfrontPolicy;
    }

    public void setCloudfrontSignature(String cloudfrontSignature) {
        this.cloudfrontSignature = cloudfrontSignature;
    }
}

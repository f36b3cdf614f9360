/*
 * Holds the profile picture response: a message and the URL of the picture.
 */
package co.prinezo.feelapp.retrofit.responses;

import com.google.gson.annotations.SerializedName;

import io.realm.internal.Keep;

@Keep
public class UserProfilePictureModel {

    @SerializedName("message")
    private String message;
    @SerializedName("profile_picture_url")
    private String profilePictureUrl;

    public String getMessage() {
        return message;
    }

    public String getProfilePictureUrl() {
        return profilePictureUrl;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setProfilePictureUrl(String profilePictureUrl) {
        this.profilePictureUrl = profilePictureUrl;
    }
}

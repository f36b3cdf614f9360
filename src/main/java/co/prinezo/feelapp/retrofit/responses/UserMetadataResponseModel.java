/*
 * Holds the user's profile and settings from the metadata response, all kept as strings exactly as
 * the JSON sends them. The getters for name, birthday, sex and notifications turn "" into null, so
 * callers can treat blank and missing the same way; the other getters return raw values. The
 * setters store values without changes, and this cleanup happens only when a value is read. The
 * two boolean helpers call equals on a constant, so a null field gives false instead of throwing.
 */
package co.prinezo.feelapp.retrofit.responses;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class UserMetadataResponseModel {

    @SerializedName("pid")
    private String pid;

    @SerializedName("profile_picture")
    private String profilePicture;

    /**
     * Stored and returned without checks; an empty or missing token stays "" or null.
     */
    @SerializedName("token")
    private String token;

    @SerializedName("language")
    private String language;

    @SerializedName("name")
    private String  name;

    @SerializedName("birthday")
    private String birthday;

    @SerializedName("sex")
    private String sex;

    @SerializedName("dominant_hand")
    private String dominantHand;

    @SerializedName("wristband_hand")
    private String wristbandHand;

    @SerializedName("notifications")
    private String notifications;

    @SerializedName("sleep_mode")
    private String sleepMode;

    @SerializedName("sleep_end_time")
    private String sleepEndTime;

    @SerializedName("sleep_start_after")
    private String sleepStartAfter;

    @SerializedName("sleep_start_time")
    private String sleepStartTime;

    public String getPid() {

        return pid;
    }

    public String getProfilePicture() {
        return profilePicture;
    }

    public String getToken() {
        return token;
    }

    public String getLanguage() {
        return language;
    }

    /**
     * Turns "" into null. A field missing from the JSON is already null and is returned as is.
     */
    public String getName() {
        if("".equals(name)){
            return  null;
        }
        return name;
    }

    /**
     * Same rule as getName: "" becomes null, so both blank and missing birthdays read as null.
     */
    public String getBirthday() {
        if("".equals(birthday)){
            return  null;
        }
        return birthday;
    }

    /**
     * Same "" to null rule as getName; any other value, including whitespace, is returned as sent.
     */
    public String getSex() {
        if("".equals(sex)){
            return  null;
        }
        return sex;
    }

    /**
     * Unlike name or sex, "" is returned as is here and is not turned into null.
     */
    public String getDominantHand() {
        return dominantHand;
    }

    public String getWristbandHand() {
        return wristbandHand;
    }

    public String getNotifications() {
        if("".equals(notifications)){
            return  null;
        }
        return notifications;
    }

    /**
     * Returned raw; isSleepModeEligibleActivated compares this value against "ELIGIBLE_ACTIVATED".
     */
    public String getSleepMode() {
        return sleepMode;
    }

    /**
     * The sleep times are plain strings, and this class neither parses nor checks them.
     */
    public String getSleepEndTime() {
        return sleepEndTime;
    }

    public String getSleepStartAfter() {
        return sleepStartAfter;
    }

    public String getSleepStartTime() {
        return sleepStartTime;
    }

    /**
     * Returns false when notifications is "" or missing, because getNotifications returns null for both.
     */
    public boolean isNotificationsOn()    {
        return "on".equals(getNotifications());
    }

    /**
     * Returns false when sleep_mode is missing from the response.
     */
    public boolean isSleepModeEligibleActivated()    {
        return "ELIGIBLE_ACTIVATED".equals(getSleepMode());
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setProfilePicture(String profilePicture) {
        this.profilePicture = profilePicture;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    /**
     * Storing "" here still reads back as null through getName.
     */
    public void setName(String name) {
        this.name = name;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setDominantHand(String dominantHand) {
        this.dominantHand = dominantHand;
    }

    public void setWristbandHand(String wristbandHand) {
        this.wristbandHand = wristbandHand;
    }

    /**
     * Any value other than exactly "on", including "ON", makes isNotificationsOn return false.
     */
    public void setNotifications(String notifications) {
        this.notifications = notifications;
    }

    public void setSleepMode(String sleepMode) {
        this.sleepMode = sleepMode;
    }

    public void setSleepEndTime(String sleepEndTime) {
        this.sleepEndTime = sleepEndTime;
    }

    public void setSleepStartAfter(String sleepStartAfter) {
        this.sleepStartAfter = sleepStartAfter;
    }

    public void setSleepStartTime(String sleepStartTime) {
        this.sleepStartTime = sleepStartTime;
    }

}

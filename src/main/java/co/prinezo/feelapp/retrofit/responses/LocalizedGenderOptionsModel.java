package co.prinezo.feelapp.retrofit.responses;

import androidx.annotation.Keep;

/**
 * The gender choices in the user's language (GET user/genderlocalization). Field names match the
 * JSON keys.
 */
@Keep
public class LocalizedGenderOptionsModel {
    private String male;
    private String female;
    private String other;

    public String getMale() {
        return male;
    }

    public void setMale(String male) {
        this.male = male;
    }

    public String getFemale() {
        return female;
    }

    public void setFemale(String female) {
        this.female = female;
    }

    public String getOther() {
        return other;
    }

    public void setOther(String other) {
        this.other = other;
    }
}

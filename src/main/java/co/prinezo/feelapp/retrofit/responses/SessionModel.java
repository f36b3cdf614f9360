/*
 * Holds a user's session plan from a response: durations, completed count, next session time,
 * meeting link, status and an optional therapist. The therapist getters create an empty
 * TherapistModel when none came in, so they return empty strings rather than null. After any of
 * them runs, hasTherapist returns true, so call hasTherapist first to learn whether the response
 * had a therapist.
 */
package co.prinezo.feelapp.retrofit.responses;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class SessionModel {

    /**
     * Each getter reads null or empty as an empty string without changing the field.
     */
    public class TherapistModel {
        private String bio;
        private String education;
        @SerializedName("img_url")
        private String imgUrl;
        private String name;
        private String surname;

        private TherapistModel() {}

        public String getBio() {
            return TextUtils.isEmpty(bio) ? "" : bio;
        }

        public String getEducation() {
            return TextUtils.isEmpty(education) ? "" : education;
        }

        public String getImgUrl() {
            return TextUtils.isEmpty(imgUrl) ? "" : imgUrl;
        }

        public String getName() {
            return TextUtils.isEmpty(name) ? "" : name;
        }

        public String getSurname() {
            return TextUtils.isEmpty(surname) ? "" : surname;
        }
    }

    @SerializedName("first_session_duration")
    private int firstSessionDuration;
    @SerializedName("next_session")
    private String nextSession;
    @SerializedName("program_duration")
    private int programDuration;
    @SerializedName("session_duration")
    private int sessionDuration;
    @SerializedName("session_link")
    private String sessionLink;
    @SerializedName("sessions_completed")
    private int sessionsCompleted;
    private String status;
    private TherapistModel therapist;

    public String getTherapistAvatarUrl() {
        if (therapist == null) {
            therapist = new TherapistModel();
        }
        return therapist.getImgUrl();
    }

    public String getTherapistBio() {
        if (therapist == null) {
            therapist = new TherapistModel();
        }
        return therapist.getBio();
    }

    public String getTherapistEducation() {
        if (therapist == null) {
            therapist = new TherapistModel();
        }
        return therapist.getEducation();
    }

    /**
     * The parts are joined with one space, so a missing therapist gives a single space rather than
     * an empty string.
     */
    public String getTherapistFullName() {
        if (therapist == null) {
            therapist = new TherapistModel();
        }
        return therapist.getName() + " " + therapist.getSurname();
    }

    public int getFirstSessionDuration() {
        return firstSessionDuration;
    }

    public String getNextSession() {
        return nextSession;
    }

    public int getProgramDuration() {
        return programDuration;
    }

    public int getSessionDuration() {
        return sessionDuration;
    }

    public String getSessionLink() {
        return sessionLink;
    }

    public int getSessionsCompleted() {
        return sessionsCompleted;
    }

    /**
     * Reflects the response only until a therapist getter runs, because those getters create the
     * object.
     */
    public boolean hasTherapist() {
        return therapist != null;
    }

    /**
     * A null or empty next_session means nothing is scheduled; the text is not parsed here.
     */
    public boolean isSessionScheduled() {
        return !TextUtils.isEmpty(nextSession);
    }
}

/*
 * Holds one exercise and normalises its raw string fields through getters: blank text becomes an
 * empty string, and unknown status, type or completion values fall back to a fixed default. The
 * link getters decide which action the exercise triggers, and isCompleted combines the status with
 * the completed count. Instances are passed as a Parcelable, so the parcel constructor must read
 * fields in exactly the order writeToParcel writes them.
 */
package co.prinezo.feelapp.retrofit.responses.exercise;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Keep
public class ExerciseModel implements Parcelable {

    /**
     * Boxed so a missing value can stay null; getCanAccess treats null as accessible, and the
     * parcel encoding keeps null apart from false.
     */
    private Boolean can_access;

    private String id;
    private String status;
    private String title;
    private String note;
    private String type;
    private String completion;
    private String description;
    private String link;
    private String custom_link;
    private int completed;
    private int target;

    public void setCustom_link(String custom_link) {
        this.custom_link = custom_link;
    }

    /**
     * Reads values in the same order writeToParcel writes them; adding or reordering a field on
     * one side only shifts every later read.
     */
    public ExerciseModel(Parcel in) {
        id = in.readString();
        status = in.readString();
        title = in.readString();
        note = in.readString();
        type = in.readString();
        completion = in.readString();
        description = in.readString();
        link = in.readString();
        custom_link = in.readString();
        completed = in.readInt();
        target = in.readInt();
        // Tri-state byte: 0 restores null, 1 gives true and any other value gives false, so the 2
        // written for false reads back as false.
        byte tmpCan_access = in.readByte();
        can_access = tmpCan_access == 0 ? null : tmpCan_access == 1;
    }

    public static final Creator<ExerciseModel> CREATOR = new Creator<ExerciseModel>() {
        @Override
        public ExerciseModel createFromParcel(Parcel in) {
            return new ExerciseModel(in);
        }

        @Override
        public ExerciseModel[] newArray(int size) {
            return new ExerciseModel[size];
        }
    };

    public String getNote() {
        if (TextUtils.isEmpty(note))
            return "";
        return note;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface EXERCISE_STATUS {
        String NO_PROGRESS = "no_progress";
        String TARGET_COMPLETED = "target_completed";
        String PARTIAL_COMPLETION = "partial_completion";
        String PLAIN_COUNTER = "plain_counter";
    }

    /**
     * Returns one of the EXERCISE_STATUS constants; null, empty or any unrecognised value gives
     * NO_PROGRESS.
     */
    public String getStatus() {
        if (TextUtils.isEmpty(status)) return EXERCISE_STATUS.NO_PROGRESS;
        switch (status) {
            case EXERCISE_STATUS.TARGET_COMPLETED:
                return EXERCISE_STATUS.TARGET_COMPLETED;
            case EXERCISE_STATUS.PLAIN_COUNTER:
                return EXERCISE_STATUS.PLAIN_COUNTER;
            case EXERCISE_STATUS.PARTIAL_COMPLETION:
                return EXERCISE_STATUS.PARTIAL_COMPLETION;

        }
        return EXERCISE_STATUS.NO_PROGRESS;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface EXERCISE_TYPE {
        String ASSIGNED = "assigned";
        String DEFAULT = "default";
    }

    /**
     * Only the exact value assigned yields ASSIGNED; empty or any other value is DEFAULT.
     */
    public String getType() {
        if (TextUtils.isEmpty(type))
            return EXERCISE_TYPE.DEFAULT;
        else if (EXERCISE_TYPE.ASSIGNED.equals(type))
            return EXERCISE_TYPE.ASSIGNED;
        else
            return EXERCISE_TYPE.DEFAULT;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface EXERCISE_COMPLETION {
        String MANUAL = "manual";
        String AUTO = "auto";
    }

    /**
     * Only auto yields AUTO; empty or any other value is treated as MANUAL.
     */
    public String getCompletion() {
        if (TextUtils.isEmpty(completion))
            return EXERCISE_COMPLETION.MANUAL;
        switch (completion) {
            case EXERCISE_COMPLETION.AUTO:
                return EXERCISE_COMPLETION.AUTO;
            default:
                return EXERCISE_COMPLETION.MANUAL;
        }
    }

    public String getDescription() {
        if (TextUtils.isEmpty(description))
            return "";
        return description;
    }

    public String getId() {
        if (TextUtils.isEmpty(id))
            return "";
        return id;
    }

    public String getTitle() {
        if (TextUtils.isEmpty(title))
            return "";
        return title;
    }

    public int getCompleted() {
        return completed;
    }

    /**
     * Prefers link, falls back to custom_link, and gives an empty string when both are blank, so
     * the result is never null.
     */
    @NonNull
    public String getLink() {
        return TextUtils.isEmpty(link) ?
                TextUtils.isEmpty(custom_link) ? "" : custom_link
                : link;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface exercise_action_type {
        String GO_TO_JOURNALS = "GO_TO_JOURNALS";
        String GO_TO_BREATHING = "GO_TO_BREATHING";
        String GO_TO_WEB = "GO_TO_WEB";
        String NO_ACTION = "NO_ACTION";
    }

    /**
     * Tests substrings in a fixed order and the first match wins: a link containing both
     * mood_journal and http gives GO_TO_JOURNALS, and an empty link gives NO_ACTION.
     */
    public String getLinkActionType() {
        if (getLink().contains("mood_journal"))
            return exercise_action_type.GO_TO_JOURNALS;
        else if (getLink().contains("breathing_exercise"))
            return exercise_action_type.GO_TO_BREATHING;
        else if (getLink().contains("http"))
            return exercise_action_type.GO_TO_WEB;
        return exercise_action_type.NO_ACTION;
    }

    public int getTarget() {
        return target;
    }

    /**
     * Checks the raw field, which agrees with getNote returning an empty string whenever this is
     * false.
     */
    public boolean hasNote() {
        return !TextUtils.isEmpty(note);
    }

    /**
     * True for TARGET_COMPLETED, or for PLAIN_COUNTER once completed is above zero: PLAIN_COUNTER
     * with completed 3 is true, with 0 false. PARTIAL_COMPLETION and NO_PROGRESS are never
     * completed here.
     */
    public boolean isCompleted() {
        return getStatus().equals(EXERCISE_STATUS.TARGET_COMPLETED)
                || (getStatus().equals(EXERCISE_STATUS.PLAIN_COUNTER) && getCompleted() > 0);
    }

    /**
     * A missing access flag counts as accessible.
     */
    public boolean getCanAccess() {
        return can_access == null ? true : can_access;
    }

    @NonNull
    @Override
    public String toString() {
        return "ExerciseModel{" +
                "id='" + id + '\'' +
                ", status='" + status + '\'' +
                ", title='" + title + '\'' +
                ", note='" + note + '\'' +
                ", type='" + type + '\'' +
                ", completion='" + completion + '\'' +
                ", description='" + description + '\'' +
                ", link='" + link + '\'' +
                ", completed=" + completed +
                ", target=" + target +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(status);
        dest.writeString(title);
        dest.writeString(note);
        dest.writeString(type);
        dest.writeString(completion);
        dest.writeString(description);
        dest.writeString(link);
        dest.writeString(custom_link);
        dest.writeInt(completed);
        dest.writeInt(target);
        // Encodes can_access as 0 for null, 1 for true and 2 for false, matching the decode in the
        // parcel constructor.
        dest.writeByte((byte) (can_access == null ? 0 : can_access ? 1 : 2));
    }
}

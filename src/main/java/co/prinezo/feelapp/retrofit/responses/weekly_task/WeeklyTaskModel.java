/*
 * Parcelable model for one weekly task: the fields keep raw values as received, and the String
 * getters turn them into empty strings, fixed constant sets or defaults so they never return null.
 * The StringDef annotations list the values that getStatus, getCompletion and getLinkActionType
 * can return. getLink merges link and custom_link, and getLinkActionType sorts that merged link by
 * substring. Parcel support writes and reads the same nine strings, two ints and a tri-state
 * access byte in one fixed order, and that order must stay the same on both sides.
 */
package co.prinezo.feelapp.retrofit.responses.weekly_task;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Model that holds information about weekly tasks
 */
@Keep
public class WeeklyTaskModel implements Parcelable {

    private String id;
    private String status; // plain counter, partial completion, target completed, no progress
    private String title;
    private String note;
    private String type; // weekly_task
    private String completion; // auto, manual
    private String description;
    private String link;
    private String custom_link;
    /**
     * Boxed so it can be absent: null is treated as access granted by getCanAccess and is written
     * as byte 0 in the parcel.
     */
    private Boolean can_access;
    private int completed;
    private int target;

    /**
     * Source-retained, so these constants only drive lint checks; at runtime the values are plain
     * Strings.
     */
    @StringDef({
            WEEKLY_TASK_STATUS.PLAIN_COUNTER,
            WEEKLY_TASK_STATUS.PARTIAL_COMPLETION,
            WEEKLY_TASK_STATUS.TARGET_COMPLETED,
            WEEKLY_TASK_STATUS.NO_PROGRESS,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface WEEKLY_TASK_STATUS {
        String PLAIN_COUNTER = "plain_counter";
        String PARTIAL_COMPLETION = "partial_completion";
        String TARGET_COMPLETED = "target_completed";
        String NO_PROGRESS = "no_progress";
    }

    @StringDef({
            WEEKLY_TASK_TYPE.WEEKLY_TASK
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface WEEKLY_TASK_TYPE {
        String WEEKLY_TASK = "weekly_task";
    }

    @StringDef({
            WEEKLY_TASK_COMPLETION.AUTO,
            WEEKLY_TASK_COMPLETION.MANUAL
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface WEEKLY_TASK_COMPLETION {
        String AUTO = "auto";
        String MANUAL = "manual";
    }

    @StringDef({
            weekly_task_action_type.GO_TO_BREATHING,
            weekly_task_action_type.GO_TO_JOURNALS,
            weekly_task_action_type.GO_TO_WEB,
            weekly_task_action_type.NO_ACTION
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface weekly_task_action_type {
        String GO_TO_BREATHING = "GO_TO_BREATHING";
        String GO_TO_JOURNALS = "GO_TO_JOURNALS";
        String GO_TO_WEB = "GO_TO_WEB";
        String NO_ACTION = "NO_ACTION";
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, so reordering either side
     * shifts every later value. The last byte decodes 0 to null, 1 to true and any other value to
     * false.
     */
    public WeeklyTaskModel(Parcel in) {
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
        byte tmpCan_access = in.readByte();
        can_access = tmpCan_access == 0 ? null : tmpCan_access == 1;
    }

    /**
     * Lets Android rebuild single instances and arrays of this model from a Parcel.
     */
    public static final Creator<WeeklyTaskModel> CREATOR = new Creator<WeeklyTaskModel>() {
        @Override
        public WeeklyTaskModel createFromParcel(Parcel in) {
            return new WeeklyTaskModel(in);
        }

        @Override
        public WeeklyTaskModel[] newArray(int size) {
            return new WeeklyTaskModel[size];
        }
    };

    /**
     * Absent access counts as allowed; only an explicit false denies it.
     */
    public boolean getCanAccess() {
        return can_access == null ? true : can_access;
    }

    public int getCompleted() {
        return completed;
    }

    public String getCompletion() {
        // Any value other than "auto", including null, empty or unknown strings, falls through to
        // "manual".
        switch (!TextUtils.isEmpty(completion) ? completion : "manual") {
            case "auto":
                return "auto";
            default:
                return "manual";
        }
    }

    public String getDescription() {
        return TextUtils.isEmpty(description) ? "" : description;
    }

    public String getId() {
        return TextUtils.isEmpty(id) ? "" : id;
    }

    @NonNull
    public String getLink() {
        // Prefers link; custom_link is used only when link is null or empty, so setCustom_link
        // changes nothing visible while a link is present.
        return TextUtils.isEmpty(link) ? TextUtils.isEmpty(custom_link) ? "" : custom_link : link;
    }

    /**
     * Checks run in this order and the first match wins: a web address that contains mood_journal
     * gives GO_TO_JOURNALS, not GO_TO_WEB. An empty link matches nothing and gives NO_ACTION.
     */
    public String getLinkActionType() {
        if (getLink().contains("mood_journal")) {
            return weekly_task_action_type.GO_TO_JOURNALS;
        } else if (getLink().contains("breathing_exercise")) {
            return weekly_task_action_type.GO_TO_BREATHING;
        } else if (getLink().contains("http")) {
            return weekly_task_action_type.GO_TO_WEB;
        } else {
            return weekly_task_action_type.NO_ACTION;
        }
    }

    public String getNote() {
        return TextUtils.isEmpty(note) ? "" : note;
    }

    /**
     * Null, empty and unknown statuses all become NO_PROGRESS, so the result is always one of the
     * four WEEKLY_TASK_STATUS values.
     */
    public String getStatus() {
        if (TextUtils.isEmpty(status)) {
            return WEEKLY_TASK_STATUS.NO_PROGRESS;
        }
        switch (status) {
            case WEEKLY_TASK_STATUS.TARGET_COMPLETED:
                return WEEKLY_TASK_STATUS.TARGET_COMPLETED;
            case WEEKLY_TASK_STATUS.PLAIN_COUNTER:
                return WEEKLY_TASK_STATUS.PLAIN_COUNTER;
            case WEEKLY_TASK_STATUS.PARTIAL_COMPLETION:
                return WEEKLY_TASK_STATUS.PARTIAL_COMPLETION;
            default:
                return WEEKLY_TASK_STATUS.NO_PROGRESS;
        }
    }

    public int getTarget() {
        return target;
    }

    public String getTitle() {
        return TextUtils.isEmpty(title) ? "" : title;
    }

    /**
     * Returns the constant whatever value the type field holds.
     */
    public String getType() {
        return WEEKLY_TASK_TYPE.WEEKLY_TASK;
    }

    /**
     * Tests the raw field: true exactly when getNote returns non-empty text.
     */
    public boolean hasNote() {
        return !TextUtils.isEmpty(note);
    }

    /**
     * && binds tighter than ||, so a task is done when its status is target_completed, or when it
     * is plain_counter with completed above 0. For example, plain_counter with completed 0 gives
     * false, and partial_completion gives false whatever completed is.
     */
    public boolean isCompleted() {
        return getStatus().equals(WEEKLY_TASK_STATUS.TARGET_COMPLETED)
                || getStatus().equals(WEEKLY_TASK_STATUS.PLAIN_COUNTER) && getCompleted() > 0;
    }

    /**
     * The only setter; the value it stores is just a fallback for getLink.
     */
    public void setCustom_link(String custom_link) {
        this.custom_link = custom_link;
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
        // Encodes can_access as 0 for null, 1 for true and 2 for false, the codes the Parcel
        // constructor decodes.
        dest.writeByte((byte) (can_access == null ? 0 : can_access ? 1 : 2));
    }

    @NonNull
    @Override
    public String toString() {
        // Prints the raw fields, so nulls show as null rather than as the getters' defaults.
        return "WeeklyTaskModel{" +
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
}

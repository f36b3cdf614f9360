/*
 * Holds one program quest read from a JSON response through the Gson field names, plus a module
 * name and a week id. Most string getters turn null or empty text into an empty string and store
 * it back, and getQuestType maps the raw type text onto one of the QUEST_TYPE constants. Sub-quest
 * counts live in a nested CompletionStatusModel that the count getters create empty when it is
 * missing. As a result, getCompletionStatus can return null only until one of those getters or
 * isQuestCompleted has run.
 */
package co.prinezo.feelapp.retrofit.responses;

import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Keep
public class MyProgramQuestModel {

    /**
     * A source-only annotation used as a namespace for the known quest type strings; getQuestType
     * returns only these values.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface QUEST_TYPE {
        String NOTHING = "NOTHING";
        String SESSIONS = "SESSIONS";
        String SILVERCLOUD = "SILVERCLOUD";
        String AMH = "AMH";
        String CBT = "CBT";
        String EXERCISES = "EXERCISES";
        String CALIBRATION = "CALIBRATION";
        String MOODBALL = "MOODBALL";
        String FEEL_DATA_REPORT = "FEEL_DATA_REPORT";
        String QUESTIONNAIRE = "QUESTIONNAIRE";
        String WEEKLY_TASKS = "WEEKLY_TASKS";
        String FEATURED_RESOURCE = "FEATURED_RESOURCE";
        String SURVEY_QUEST = "SURVEY_QUEST";
        String EDUCATIONAL_CONTENT = "educational_content";
        String INFORMATIONAL_MATERIAL = "INFORMATIONAL_MATERIAL_QUEST";
        String WELLBEING_CHECKIN = "WELLBEING_CHECKIN";
    }

    @SerializedName("quest_id")
    private String quest_id;
    @SerializedName("quest_type")
    private String questType;
    @SerializedName("quest_title")
    private String questTitle;
    @SerializedName("quest_description")
    private String questDescription;
    @SerializedName("quest_details")
    private String questDetails;
    /**
     * Stays false when the key is missing from the response.
     */
    @SerializedName("can_access")
    private boolean canAccess;
    @SerializedName("completion_status")
    private CompletionStatusModel completionStatus;
    private String moduleName;
    /**
     * Transient, so Gson neither reads nor writes it; it holds whatever setWeekId last stored and
     * may be null.
     */
    private transient String weekId;
    @SerializedName("quest_details_specs")
    private MyProgramQuestDetailsSpecsModel questDetailsSpecs;

    /**
     * Creates an empty status with zero counts when the response had none, so a quest without
     * completion data reads as 0 of 0.
     */
    public int getCompletedSubQuests() {
        if (completionStatus == null) {
            completionStatus = new CompletionStatusModel();
        }
        return completionStatus.getCompletedSubQuests();
    }

    /**
     * Replaces null or empty text with an empty string and keeps that value in the field, so later
     * reads skip the check.
     */
    @NonNull
    public String getQuestDescription() {
        if (TextUtils.isEmpty(questDescription)) {
            questDescription = "";
        }
        return questDescription;
    }

    @NonNull
    public String getQuestDetails() {
        if (TextUtils.isEmpty(questDetails)) {
            questDetails = "";
        }
        return questDetails;
    }

    /**
     * Like the other text getters, this returns an empty string, never null.
     */
    @NonNull
    public String getQuestId() {
        if (TextUtils.isEmpty(quest_id)) {
            quest_id = "";
        }
        return quest_id;
    }

    @NonNull
    public String getQuestTitle() {
        if (TextUtils.isEmpty(questTitle)) {
            questTitle = "";
        }
        return questTitle;
    }

    /**
     * Matching ignores case: "sessions" gives SESSIONS, and educational content in any case gives
     * the lower-case EDUCATIONAL_CONTENT value. Null, empty or unmatched values give NOTHING. The
     * stored field keeps its raw text, except that null or empty is replaced by NOTHING.
     */
    @NonNull
    public String getQuestType() {
        if (TextUtils.isEmpty(questType)) {
            questType = QUEST_TYPE.NOTHING;
        }
        switch (questType.toUpperCase()) {
            case QUEST_TYPE.SESSIONS:
                return QUEST_TYPE.SESSIONS;
            case QUEST_TYPE.SILVERCLOUD:
                return QUEST_TYPE.SILVERCLOUD;
            case QUEST_TYPE.AMH:
                return QUEST_TYPE.AMH;
            case QUEST_TYPE.CBT:
                return QUEST_TYPE.CBT;
            case QUEST_TYPE.EXERCISES:
                return QUEST_TYPE.EXERCISES;
            case QUEST_TYPE.CALIBRATION:
                return QUEST_TYPE.CALIBRATION;
            case QUEST_TYPE.FEEL_DATA_REPORT:
                return QUEST_TYPE.FEEL_DATA_REPORT;
            case QUEST_TYPE.MOODBALL:
                return QUEST_TYPE.MOODBALL;
            case QUEST_TYPE.INFORMATIONAL_MATERIAL:
                return QUEST_TYPE.INFORMATIONAL_MATERIAL;
            case QUEST_TYPE.QUESTIONNAIRE:
                return QUEST_TYPE.QUESTIONNAIRE;
            case QUEST_TYPE.WEEKLY_TASKS:
                return QUEST_TYPE.WEEKLY_TASKS;
            case QUEST_TYPE.FEATURED_RESOURCE:
                return QUEST_TYPE.FEATURED_RESOURCE;
            case QUEST_TYPE.SURVEY_QUEST:
                return QUEST_TYPE.SURVEY_QUEST;
            case QUEST_TYPE.WELLBEING_CHECKIN:
                return QUEST_TYPE.WELLBEING_CHECKIN;
            // EDUCATIONAL_CONTENT holds lower-case text, which an upper-cased string can never
            // equal, so this label is written in upper case and the lower-case constant is
            // returned.
            case "EDUCATIONAL_CONTENT":
                return QUEST_TYPE.EDUCATIONAL_CONTENT;
            default:
                return QUEST_TYPE.NOTHING;
        }
    }

    /**
     * Shares the lazily created status with getCompletedSubQuests, so either call leaves
     * completionStatus non-null.
     */
    public int getTotalSubQuests() {
        if (completionStatus == null) {
            completionStatus = new CompletionStatusModel();
        }
        return completionStatus.getTotalSubQuests();
    }

    /**
     * Null or empty input is stored as an empty string, which matches what getQuestDescription
     * returns; the details and title setters work the same way.
     */
    public void setQuestDescription(String questDescription) {
        if (TextUtils.isEmpty(questDescription)) {
            this.questDescription = "";
        } else {
            this.questDescription = questDescription;
        }
    }

    public void setQuestDetails(String questDetails) {
        if (TextUtils.isEmpty(questDetails)) {
            this.questDetails = "";
        } else {
            this.questDetails = questDetails;
        }
    }

    public void setQuestTitle(String questTitle) {
        if (TextUtils.isEmpty(questTitle)) {
            this.questTitle = "";
        } else {
            this.questTitle = questTitle;
        }
    }

    public boolean getCanAccess() {
        return canAccess;
    }

    /**
     * Returns null if the response held no completion status and no sub-quest getter or
     * isQuestCompleted has run yet.
     */
    public CompletionStatusModel getCompletionStatus() {
        return completionStatus;
    }

    @NonNull
    public String getModuleName() {
        return TextUtils.isEmpty(moduleName) ? "" : moduleName;
    }

    public MyProgramQuestDetailsSpecsModel getQuestDetailsSpecs() {
        return questDetailsSpecs;
    }

    /**
     * Gson never fills this field, so the value is null until setWeekId is called.
     */
    public String getWeekId() {
        return weekId;
    }

    /**
     * Compares the counts only. A quest with no completion status gives 0 == 0 and counts as
     * completed, while 3 of 5 gives false.
     */
    public boolean isQuestCompleted() {
        return getCompletedSubQuests() == getTotalSubQuests();
    }

    public void setCanAccess(boolean canAccess) {
        this.canAccess = canAccess;
    }

    public void setCompletionStatus(CompletionStatusModel completionStatus) {
        this.completionStatus = completionStatus;
    }

    public void setModuleName(String mModuleName) {
        this.moduleName = mModuleName;
    }

    public void setQuestDetailsSpecs(MyProgramQuestDetailsSpecsModel questDetailsSpecs) {
        this.questDetailsSpecs = questDetailsSpecs;
    }

    /**
     * Stores the text as given, null included; getQuestType does the normalising on read.
     */
    public void setQuestType(String type) {
        this.questType = type;
    }

    public void setWeekId(String weekId) {
        this.weekId = weekId;
    }

    /**
     * Sub-quest counters; both default to 0 when their keys are missing.
     */
    public static class CompletionStatusModel {

        @SerializedName("completed_subquests")
        private int completedSubQuests;
        @SerializedName("total_subquests")
        private int totalSubQuests;

        public int getCompletedSubQuests() {
            return completedSubQuests;
        }

        public int getTotalSubQuests() {
            return totalSubQuests;
        }

        /**
         * Marks the quest done by setting the total to the completed count, so 2 of 5 becomes 2 of
         * 2, which makes isQuestCompleted true.
         */
        public void setComplete() {
            this.totalSubQuests = this.completedSubQuests;
        }

        public void setCompletedSubQuests(int completedSubQuests) {
            this.completedSubQuests = completedSubQuests;
        }

        public void setTotalSubQuests(int totalSubQuests) {
            this.totalSubQuests = totalSubQuests;
        }
    }
}

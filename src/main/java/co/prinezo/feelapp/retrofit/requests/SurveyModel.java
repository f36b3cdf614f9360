/*
 * A request body fixed at construction that names one survey item through survey_index, quest_id,
 * quest_type and module_id.
 */
package co.prinezo.feelapp.retrofit.requests;

import com.google.gson.annotations.SerializedName;

import io.realm.internal.Keep;

@Keep
public class SurveyModel {
    @SerializedName("survey_index")
    private final String surveyIndex;
    @SerializedName("quest_id")
    private final String questId;
    @SerializedName("quest_type")
    private final String questType;
    @SerializedName("module_id")
    private final String moduleId;

    /**
     * surveyIndex is the last constructor argument even though it is the first field, so callers
     * must pass it fourth.
     */
    public SurveyModel(String questId, String questType, String moduleId, String surveyIndex) {
        this.surveyIndex = surveyIndex;
        this.questId = questId;
        this.questType = questType;
        this.moduleId = moduleId;
    }
}

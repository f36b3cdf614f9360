/*
 * A request body fixed at construction, carrying a week and a questionnaire id as week and
 * questionnaire_id; it has no getters.
 */
package co.prinezo.feelapp.retrofit.requests;

import com.google.gson.annotations.SerializedName;

public class QuestionnaireModel {

    @SerializedName("week")
    private final String week;
    @SerializedName("questionnaire_id")
    private final String questionnaireId;


    public QuestionnaireModel(String week, String questionnaireId) {
        this.week = week;
        this.questionnaireId = questionnaireId;
    }
}

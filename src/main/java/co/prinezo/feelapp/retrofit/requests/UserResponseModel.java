/*
 * Pairs a question id with a response id, serialized as question_id and response_id.
 * UserResponsesModel collects these under answers.
 */
package co.prinezo.feelapp.retrofit.requests;

import com.google.gson.annotations.SerializedName;

public class UserResponseModel {
    @SerializedName("question_id")
    private String questionId;
    @SerializedName("response_id")
    private String responseId;

    public UserResponseModel(String questionId, String responseId) {
        this.questionId = questionId;
        this.responseId = responseId;
    }

    public String getQuestionId() {
        return questionId;
    }
    public String getResponseId() {
        return responseId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }
    public void setResponseId(String responseId) {
        this.responseId = responseId;
    }
}

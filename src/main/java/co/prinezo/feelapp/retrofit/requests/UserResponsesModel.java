/*
 * Groups a response type and a question timestamp with the UserResponseModel answers appended
 * through addResponse, serialized with the list under answers.
 */
package co.prinezo.feelapp.retrofit.requests;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class UserResponsesModel {

    /**
     * A primitive long, so it is 0 until setQuestionTimestamp is called.
     */
    @SerializedName("question_timestamp")
    private long questionTimestamp;
    private String type;
    @SerializedName("answers")
    private ArrayList<UserResponseModel> responses;

    public UserResponsesModel(String type) {
        this.type = type;
        this.responses = new ArrayList<>();
    }

    public void addResponse(UserResponseModel response) {
        this.responses.add(response);
    }

    /**
     * Returns the live list; the method is named after the JSON key answers rather than the field.
     */
    public ArrayList<UserResponseModel> getAnswers() {
        return responses;
    }
    public long getQuestionTimestamp() {
        return questionTimestamp;
    }
    public String getType() {
        return type;
    }
    public void setAnswers(ArrayList<UserResponseModel> responses) {
        this.responses = responses;
    }
    public void setQuestionTimestamp(long questionTimestamp) {
        this.questionTimestamp = questionTimestamp;
    }
    public void setType(String type) {
        this.type = type;
    }
}

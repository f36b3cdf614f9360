/*
 * Holds one module and its exercise list, parsed by Gson with the "exercises" key mapped to
 * weeklyTasks; both getters return new empty objects instead of null.
 */
package co.prinezo.feelapp.retrofit.responses.weekly_task;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

@Keep
public class WeeklyTaskItemModel {
    private WeeklyTaskModuleModel module;

    @SerializedName("exercises")
    private ArrayList<WeeklyTaskModel> weeklyTasks;

    /**
     * A missing module gives a fresh empty model on every call and is not stored, so changes made
     * to that returned object are lost.
     */
    public WeeklyTaskModuleModel getModule() {
        return module == null ? new WeeklyTaskModuleModel() : module;
    }

    public ArrayList<WeeklyTaskModel> getWeeklyTasks() {
        return weeklyTasks == null ? new ArrayList<>() : weeklyTasks;
    }
}

/*
 * Groups several metrics under one box with an id, name, description and time description, as Gson
 * maps them from JSON through the serialized names. Getters and setters pass values straight
 * through without defaults.
 */
package co.prinezo.feelapp.retrofit.responses.vitals;

import com.google.gson.annotations.SerializedName;

import io.realm.internal.Keep;

import java.util.ArrayList;

@Keep
public class VitalsBox {
    @SerializedName("box_description")
    private String boxDescription;
    @SerializedName("box_id")
    private String boxId;
    @SerializedName("box_name")
    private String boxName;
    /**
     * getMetrics returns this same list, or null when the JSON has no metrics key, because there
     * is no empty-list fallback as in ExerciseItemModel.
     */
    @SerializedName("metrics")
    private ArrayList<Metric> metrics;
    @SerializedName("time_description")
    private String timeDescription;

    public String getBoxDescription() {
        return this.boxDescription;
    }

    public String getBoxId() {
        return this.boxId;
    }

    public String getBoxName() {
        return this.boxName;
    }

    public ArrayList<Metric> getMetrics() {
        return this.metrics;
    }

    public String getTimeDescription() {
        return this.timeDescription;
    }

    public void setBoxDescription(String boxDescription) {
        this.boxDescription = boxDescription;
    }

    public void setBoxId(String boxId) {
        this.boxId = boxId;
    }

    public void setBoxName(String boxName) {
        this.boxName = boxName;
    }

    public void setMetrics(ArrayList<Metric> metrics) {
        this.metrics = metrics;
    }

    public void setTimeDescription(String timeDescription) {
        this.timeDescription = timeDescription;
    }
}

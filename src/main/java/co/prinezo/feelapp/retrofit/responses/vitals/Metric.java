/*
 * Describes one metric inside a vitals box as Gson maps it from JSON: its id, name, description,
 * unit and risk type, the time range it covers, and the nested Calculation holding its value. Each
 * field is a plain getter and setter pair with no defaults, so any key missing from the JSON
 * leaves its getter returning null.
 */
package co.prinezo.feelapp.retrofit.responses.vitals;

import com.google.gson.annotations.SerializedName;

import io.realm.internal.Keep;

@Keep
public class Metric {
    /**
     * Null when the response has no calculation object, so callers must check it before reading
     * its values.
     */
    @SerializedName("calculation")
    private Calculation calculation;
    /**
     * Start and end times are kept as raw strings, with no parsing or format applied here.
     */
    @SerializedName("end_time")
    private String endTime;
    @SerializedName("metric_description")
    private String metricDescription;
    @SerializedName("metric_id")
    private String metricId;
    @SerializedName("metric_name")
    private String metricName;
    @SerializedName("risk_type")
    private String riskType;
    @SerializedName("start_time")
    private String startTime;
    @SerializedName("unit")
    private String unit;

    public Calculation getCalculation() {
        return this.calculation;
    }

    public String getEndTime() {
        return this.endTime;
    }

    public String getMetricDescription() {
        return this.metricDescription;
    }

    public String getMetricId() {
        return this.metricId;
    }

    public String getMetricName() {
        return this.metricName;
    }

    public String getRiskType() {
        return this.riskType;
    }

    public String getStartTime() {
        return this.startTime;
    }

    public String getUnit() {
        return this.unit;
    }

    public void setCalculation(Calculation calculation) {
        this.calculation = calculation;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setMetricDescription(String metricDescription) {
        this.metricDescription = metricDescription;
    }

    public void setMetricId(String metricId) {
        this.metricId = metricId;
    }

    public void setMetricName(String metricName) {
        this.metricName = metricName;
    }

    public void setRiskType(String riskType) {
        this.riskType = riskType;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}

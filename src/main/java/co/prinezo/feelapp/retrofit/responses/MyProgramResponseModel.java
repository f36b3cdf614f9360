/*
 * Top-level program response holding metadata, a list of modules and feature specs. Metadata and
 * modules are created empty on first read when missing, so those two getters never return null.
 */
package co.prinezo.feelapp.retrofit.responses;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

@Keep
public class MyProgramResponseModel {
    private MyProgramMetaDataModel metadata;
    private ArrayList<MyProgramModuleModel> modules;
    private MyProgramFeatures features;
    @SerializedName("feature_specs")
    private MyProgramFeatureSpecs featureSpecs;

    public MyProgramMetaDataModel getMetadata() {
        if (metadata == null) {
            metadata = new MyProgramMetaDataModel();
        }
        return metadata;
    }

    public ArrayList<MyProgramModuleModel> getModules() {
        if (modules == null) {
            modules = new ArrayList<>();
        }
        return modules;
    }

    /**
     * Returns the feature_specs object, which can be null; check hasFeatures first.
     */
    public MyProgramFeatureSpecs getFeatures() {
        return featureSpecs;
    }

    public boolean hasFeatures() {
        return featureSpecs != null;
    }
}

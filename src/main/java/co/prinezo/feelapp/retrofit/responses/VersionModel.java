package co.prinezo.feelapp.retrofit.responses;

import androidx.annotation.Keep;

/**
 * The latest wristband firmware (GET wristband/update). version is "major.minor"; pkg is the URL
 * of the package, key its file name and bucket where it is stored. Field names match the JSON keys.
 */
@Keep
public class VersionModel {
    private String version;
    private String key;
    private String bucket;
    private String pkg;

    public String getVersion() {
        return version;
    }

    public String getKey() {
        return key;
    }

    public String getBucket() {
        return bucket;
    }

    public String getPkg() {
        return pkg;
    }
}

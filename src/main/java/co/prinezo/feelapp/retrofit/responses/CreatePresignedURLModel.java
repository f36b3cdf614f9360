/*
 * Carries the three strings of a presigned-URL response: content type, preview URL and URL. Each
 * is mapped by Gson from its snake_case key and exposed through plain getters and setters that do
 * no checks.
 */
package co.prinezo.feelapp.retrofit.responses;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class CreatePresignedURLModel {
    @SerializedName("content_type")
    @Expose
    private String contentType;

    @SerializedName("preview_url")
    @Expose
    private String previewUrl;

    @SerializedName("url")
    @Expose
    private String url;

    public String getContentType() {
        return contentType;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setPreviewUrl(String previewUrl) {
        this.previewUrl = previewUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

// Stand-in for the video-meeting SDK's internal link preview data: only the members the bundled UI parts call.
package us.zoom.proguard;

import androidx.annotation.Nullable;

/** What a chat link preview shows: title, site, description, local image paths, or a template card. */
public class LinkPreviewMetaInfo {
    @Nullable private final String title;
    @Nullable private final String siteName;
    @Nullable private final String description;
    @Nullable private final String imageUrl;
    @Nullable private final String faviconUrl;
    @Nullable private final MessageTemplate template;

    public LinkPreviewMetaInfo(@Nullable String title, @Nullable String siteName, @Nullable String description,
                               @Nullable String imageUrl, @Nullable String faviconUrl, @Nullable MessageTemplate template) {
        this.title = title;
        this.siteName = siteName;
        this.description = description;
        this.imageUrl = imageUrl;
        this.faviconUrl = faviconUrl;
        this.template = template;
    }

    public boolean isTemplate() {
        return template != null;
    }

    @Nullable public String getTitle() { return title; }

    @Nullable public String getSiteName() { return siteName; }

    @Nullable public String getDescription() { return description; }

    @Nullable public String getImageUrl() { return imageUrl; }

    @Nullable public String getFaviconUrl() { return faviconUrl; }

    @Nullable public MessageTemplate getTemplate() { return template; }
}

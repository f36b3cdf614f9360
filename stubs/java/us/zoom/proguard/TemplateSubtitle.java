// Stand-in for the video-meeting SDK's internal card subtitle: only the members the bundled UI parts call.
package us.zoom.proguard;

import androidx.annotation.Nullable;

import java.util.List;

public class TemplateSubtitle {
    private final String text;
    private final boolean richText;
    @Nullable private final String linkUrl;
    @Nullable private final List<TemplateTextPart> parts;
    @Nullable private final TemplateTextStyle style;

    public TemplateSubtitle(String text, boolean richText, @Nullable String linkUrl,
                            @Nullable List<TemplateTextPart> parts, @Nullable TemplateTextStyle style) {
        this.text = text;
        this.richText = richText;
        this.linkUrl = linkUrl;
        this.parts = parts;
        this.style = style;
    }

    public boolean isRichText() { return richText; }

    public String getText() { return text; }

    public String getPlainText() { return text; }

    @Nullable public String getLinkUrl() { return linkUrl; }

    @Nullable public List<TemplateTextPart> getParts() { return parts; }

    @Nullable public TemplateTextStyle getStyle() { return style; }
}

// Stand-in for the video-meeting SDK's internal card title: only the members the bundled UI parts call.
package us.zoom.proguard;

import androidx.annotation.Nullable;

import java.util.List;

public class TemplateTitle {
    private final String text;
    private final boolean richText;
    @Nullable private final List<TemplateTextPart> parts;
    @Nullable private final TemplateTextStyle style;
    @Nullable private final TemplateSubtitle subtitle;

    public TemplateTitle(String text, boolean richText, @Nullable List<TemplateTextPart> parts,
                         @Nullable TemplateTextStyle style, @Nullable TemplateSubtitle subtitle) {
        this.text = text;
        this.richText = richText;
        this.parts = parts;
        this.style = style;
        this.subtitle = subtitle;
    }

    public boolean isRichText() { return richText; }

    public String getText() { return text; }

    public String getPlainText() { return text; }

    @Nullable public List<TemplateTextPart> getParts() { return parts; }

    @Nullable public TemplateTextStyle getStyle() { return style; }

    @Nullable public TemplateSubtitle getSubtitle() { return subtitle; }
}

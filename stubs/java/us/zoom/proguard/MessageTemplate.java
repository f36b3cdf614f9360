// Stand-in for the video-meeting SDK's internal message card template: only the members the bundled UI parts call.
package us.zoom.proguard;

import androidx.annotation.Nullable;

public class MessageTemplate {
    @Nullable private final TemplateTitle title;
    @Nullable private final TemplateSideBar sideBar;

    public MessageTemplate(@Nullable TemplateTitle title, @Nullable TemplateSideBar sideBar) {
        this.title = title;
        this.sideBar = sideBar;
    }

    @Nullable public TemplateTitle getTitle() { return title; }

    @Nullable public TemplateSideBar getSideBar() { return sideBar; }
}

// Stand-in for the video-meeting SDK's internal card side bar: only the members the bundled UI parts call.
package us.zoom.proguard;

public class TemplateSideBar {
    private final String color;
    private final boolean hidden;

    public TemplateSideBar(String color, boolean hidden) {
        this.color = color;
        this.hidden = hidden;
    }

    public String getColor() { return color; }

    public boolean isHidden() { return hidden; }
}

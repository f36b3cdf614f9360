// Stand-in for the video-meeting SDK's internal card text style: only the members the bundled UI parts call.
package us.zoom.proguard;

import android.graphics.Typeface;
import android.widget.TextView;

public class TemplateTextStyle {
    private final int color;
    private final boolean bold;
    private final boolean italic;

    public TemplateTextStyle(int color, boolean bold, boolean italic) {
        this.color = color;
        this.bold = bold;
        this.italic = italic;
    }

    public void applyTo(TextView view) {
        view.setTextColor(color);
        int style = (bold ? Typeface.BOLD : 0) | (italic ? Typeface.ITALIC : 0);
        view.setTypeface(Typeface.create(view.getTypeface(), style));
    }
}

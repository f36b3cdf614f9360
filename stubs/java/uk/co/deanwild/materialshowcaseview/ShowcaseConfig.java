// Stand-in for MaterialShowcaseView's ShowcaseConfig: colours, dismiss font and delay shared by a sequence's tips.
package uk.co.deanwild.materialshowcaseview;

import android.graphics.Color;
import android.graphics.Typeface;

/**
 * Holds the shared tip settings in package fields that have setters only. The mask colour defaults
 * to black at alpha 0xDD.
 */
public class ShowcaseConfig {

    int maskColor = Color.argb(0xDD, 0, 0, 0);
    int contentTextColor = Color.WHITE;
    int dismissTextColor = Color.WHITE;
    Typeface dismissTextStyle;
    long delay;

    public void setMaskColor(int maskColor) {
        this.maskColor = maskColor;
    }

    public void setContentTextColor(int contentTextColor) {
        this.contentTextColor = contentTextColor;
    }

    public void setDismissTextColor(int dismissTextColor) {
        this.dismissTextColor = dismissTextColor;
    }

    public void setDismissTextStyle(Typeface dismissTextStyle) {
        this.dismissTextStyle = dismissTextStyle;
    }

    public void setDelay(long delay) {
        this.delay = delay;
    }
}

/*
 * Seekbar that stores the last thumb drawable passed to setThumb so callers can read its bounds
 * through getSeekBarThumb. The field is assigned only in setThumb.
 */
package co.prinezo.feelapp.ui_components.reusable_items.views.custom_seekbar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;

public class MySeekBar extends AppCompatSeekBar {

    public Drawable thumb;

    public MySeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @NonNull
    public Drawable getSeekBarThumb() {
        return this.thumb;
    }

    @Override
    public void setThumb(@NonNull Drawable thumb) {
        super.setThumb(thumb);
        this.thumb = thumb;
    }
}

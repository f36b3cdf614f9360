// Stand-in for the video-meeting SDK's internal rounded image view: only the members the bundled UI parts call.
package com.belrozo.videobox.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.Nullable;

/** An image view whose corners (top-left, top-right, bottom-right, bottom-left) are rounded by the given radii. */
public class ZMGifView extends ImageView {
    private final float[] radii = new float[8];
    private final Path clip = new Path();

    public ZMGifView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRadius(int[] radius) {
        for (int i = 0; i < 4 && i < radius.length; i++) {
            radii[i * 2] = radius[i];
            radii[i * 2 + 1] = radius[i];
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        clip.reset();
        clip.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radii, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
    }
}

// Stand-in for the video-meeting SDK's internal rounded-corner layout: only the members the bundled UI parts call.
package com.belrozo.videobox.view.mm.message;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

/** A LinearLayout clipped to rounded corners; the left corners can be made square. */
public class ImprovementRoundLinearLayout extends LinearLayout {
    private boolean roundUpperLeft = true;
    private boolean roundLowerLeft = true;
    private final Path clip = new Path();

    public ImprovementRoundLinearLayout(Context context) {
        super(context);
    }

    public ImprovementRoundLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ImprovementRoundLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRoundUpperLeftCorner(boolean round) {
        roundUpperLeft = round;
        invalidate();
    }

    public void setRoundLowerLeftCorner(boolean round) {
        roundLowerLeft = round;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        float r = 8 * getResources().getDisplayMetrics().density;
        float ul = roundUpperLeft ? r : 0;
        float ll = roundLowerLeft ? r : 0;
        clip.reset();
        clip.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), new float[]{ul, ul, r, r, r, r, ll, ll}, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clip);
        super.dispatchDraw(canvas);
        canvas.restore();
    }
}

/*
 * Draws an amplitude trace as white vertical lines. Each addAmplitude call writes one line at the
 * next pixel column and wraps to column zero after the last column. onDraw renders every stored
 * line in one drawLines call. onSizeChanged sizes the buffer to one column per pixel and restarts
 * at column zero, discarding earlier lines.
 */
package co.prinezo.feelapp.ui_components.reusable_items.recording;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class VisualizerView extends View {
    public float[] amplitudes;
    public int writeIndex = 0;
    public int width;
    public int height;
    public Paint paint;

    public VisualizerView(Context c, AttributeSet attrs) {
        super(c, attrs);

        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(1f);
    }

    public void addAmplitude(int y) {
        invalidate();

        // Vertical line from the bottom edge up to the scaled amplitude
        float x1 = writeIndex;
        float y1 = height;
        float x2 = writeIndex;
        // Scales against 32767 (Short.MAX_VALUE). With height 101, y 32767 gives y2 1, a
        // full-height line, and y 0 gives 101, a zero-length line.
        float y2 = height - (y / 32767f) * (height - 1);
        // Four floats per column, in the x1, y1, x2, y2 order that drawLines expects.
        amplitudes[(4 * writeIndex)] = x1;
        amplitudes[(4 * writeIndex) + 1] = y1;
        amplitudes[(4 * writeIndex) + 2] = x2;
        amplitudes[(4 * writeIndex) + 3] = y2;

        writeIndex++;

        if (writeIndex >= width) {
            writeIndex = 0;
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        width = w;
        height = h;
        amplitudes = new float[width * 4];
        writeIndex = 0;
    }

    @Override
    public void onDraw(Canvas c) {
        c.drawLines(amplitudes, paint);
    }
}

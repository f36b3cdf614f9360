/*
 * Draws its text turned 90 degrees, and its measuring swaps width and height to match.
 */
package co.prinezo.feelapp.ui_components.reusable_items.views;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

public class VerticalTextView extends androidx.appcompat.widget.AppCompatTextView {
    public final boolean rotateClockwise;

    public VerticalTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        int gravity = getGravity();
        // With bottom gravity, the text is drawn counterclockwise and its gravity becomes top,
        // keeping the horizontal bits. Any other gravity rotates clockwise.
        if (Gravity.isVertical(gravity) && (gravity&Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM) {
            setGravity((gravity&Gravity.HORIZONTAL_GRAVITY_MASK) |
                    Gravity.TOP);
            rotateClockwise = false;
        } else {
            rotateClockwise = true;
        }
    }

    @Override
    public void onDraw(Canvas canvas){
        if(rotateClockwise){
            canvas.translate(getWidth(), 0);
            canvas.rotate(90);
        } else {
            canvas.translate(0, getHeight());
            canvas.rotate(-90);
        }
        // After the rotation this shifts past the compound left padding and extended top padding.
        // Only the text layout is drawn, without super.onDraw.
        canvas.translate(getCompoundPaddingLeft(), getExtendedPaddingTop());
        getLayout().draw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
        // The specs are passed in swapped and the result is swapped back, so text that measures
        // 200 by 40 ends up 40 wide and 200 tall.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }
}

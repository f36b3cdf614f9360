package co.prinezo.feelapp.ui_components.reusable_items.showcase.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import uk.co.deanwild.materialshowcaseview.shape.Shape;
import uk.co.deanwild.materialshowcaseview.target.Target;

/**
 * This shape displays a RoundedRect with rounded corners for MaterialShowcaseView.
 */

public class RoundedRect implements Shape {

    public int width = 0;
    public int height = 0;
    public int padding;

    public boolean fillWidth = false;
    public Rect bounds;
    public boolean adjustToTarget = true;

    public int cornerRadius;
    public int offset = 0;

    public RoundedRect(int width, int height) {
        this.width = width;
        this.height = height;

        updateBounds();
    }

    public RoundedRect(Rect rect) {
        this(rect, false);
    }

    /**
     * With fillWidth the rect's own width is ignored, and bounds span ±1073741823 horizontally
     * (Integer.MAX_VALUE / 2).
     */
    public RoundedRect(Rect rect, boolean fillWidth) {
        this.fillWidth =fillWidth;

        height = rect.height();
        if (fillWidth) {
            width = Integer.MAX_VALUE;
        } else {
            width = rect.width();
        }
        updateBounds();
    }

    /**
     * Draws the bounding rect translated to the given position, widened by the padding
     * and narrowed horizontally by the offset.
     *
     * @param canvas The canvas used to draw this shape
     * @param paint  A correctly configured paint
     * @param x Absolute x position of the shape center
     * @param y Absolute y position of the shape center
     */
    @Override
  public void draw(Canvas canvas, Paint paint, int x, int y) {
      // A target with zero width or height draws nothing.
      if (!bounds.isEmpty()) {
          // Bounds are centred on the origin, so x and y move them onto the target centre. Padding
          // grows all sides; offset pulls in only the left and right. E.g. bounds ±50 at x 200,
          // padding 10, offset 5 gives left 145, right 255.
          canvas.drawRoundRect(
                  bounds.left + x - padding + offset,
                  bounds.top + y - padding,
                  bounds.right + x + padding - offset,
                  bounds.bottom + y + padding,
                  cornerRadius,
                  cornerRadius,
                  paint);
      }
  }

    @Override
    public void updateTarget(Target target) {
        // When false, the size fixed at construction is kept whatever the target.
        if (adjustToTarget) {
            Rect r = target.getBounds();

            height = r.height();

            if (fillWidth) {
                width = Integer.MAX_VALUE;
            } else {
                width = r.width();
            }

            updateBounds();
        }
    }

    public final void updateBounds() {

        // Integer division truncates, so an odd size loses a pixel: width 101 gives -50..50.
        bounds = new Rect(-width / 2, -height / 2, width / 2, height / 2);
    }

    public boolean isAdjustToTarget() {
        return adjustToTarget;
    }

    public void setAdjustToTarget(boolean adjustToTarget) {
        this.adjustToTarget = adjustToTarget;
    }

    @Override
    public int getHeight() {
        return height ;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getTotalRadius(){
        // Uses height only; width and corner radius do not change it.
        return (height / 2) + padding;
    }

    @Override
    public void setPadding(int padding) {
        this.padding = padding;
    }

    /**
     * cornerRadius and offset are set after bounds are computed and never enter them. Other
     * constructors leave cornerRadius 0, giving square corners.
     */
    public RoundedRect(Target t, int cornerRadius, int offset) {
        this(t.getBounds());

        this.cornerRadius = cornerRadius;
        this.offset = offset;
    }
}

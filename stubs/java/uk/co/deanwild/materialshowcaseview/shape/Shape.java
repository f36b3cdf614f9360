// Stand-in for MaterialShowcaseView's shape (uk.co.deanwild.materialshowcaseview.shape.Shape): the cut-out drawn around a tip's target.
package uk.co.deanwild.materialshowcaseview.shape;

import android.graphics.Canvas;
import android.graphics.Paint;

import uk.co.deanwild.materialshowcaseview.target.Target;

public interface Shape {
    void draw(Canvas canvas, Paint paint, int x, int y);

    void updateTarget(Target target);

    int getTotalRadius();

    void setPadding(int padding);

    int getWidth();

    int getHeight();
}

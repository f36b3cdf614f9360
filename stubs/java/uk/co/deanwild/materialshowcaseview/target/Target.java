// Stand-in for MaterialShowcaseView's target (uk.co.deanwild.materialshowcaseview.target.Target): the area a tip points at.
package uk.co.deanwild.materialshowcaseview.target;

import android.graphics.Rect;

public interface Target {
    Rect getBounds();
}

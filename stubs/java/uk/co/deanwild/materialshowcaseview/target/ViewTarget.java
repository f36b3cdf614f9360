// Stand-in for MaterialShowcaseView's ViewTarget: a view's area in its window.
package uk.co.deanwild.materialshowcaseview.target;

import android.graphics.Rect;
import android.view.View;

/**
 * Bounds are read again on each call, from the view's position in its window plus its size.
 */
public class ViewTarget implements Target {

    private final View view;

    public ViewTarget(View view) {
        this.view = view;
    }

    @Override
    public Rect getBounds() {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        return new Rect(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
    }
}

/*
 * A ViewPager that takes the height of its tallest child instead of the height it was given.
 */
package co.prinezo.feelapp.ui_components.reusable_items.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

public class CustomViewPager extends androidx.viewpager.widget.ViewPager {

    public CustomViewPager(@NonNull Context context) {
        super(context);
    }

    public CustomViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int childCount = getChildCount();
        int maxChildHeight = 0;

        // Despite its name, this spec is passed as the height below, so each child is measured at
        // its unconstrained height under the pager's width spec.
        int childWidthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            child.measure(widthMeasureSpec, childWidthMeasureSpec);
            int childHeight = child.getMeasuredHeight();
            if (childHeight > maxChildHeight) {
                maxChildHeight = childHeight;
            }
        }

        // With children of 120 px and 300 px the pager is measured at exactly 300 px. With no
        // children, or only zero-height ones, the incoming height spec is used.
        int newHeightMeasureSpec = maxChildHeight != 0 ? View.MeasureSpec.makeMeasureSpec(maxChildHeight, View.MeasureSpec.EXACTLY) : heightMeasureSpec;
        super.onMeasure(widthMeasureSpec, newHeightMeasureSpec);
    }
}

/*
 * Shows a fraction between 0 and 1 inside a card. The inflated card and fill view take their
 * colors from _setColors, and _setPercent moves a ConstraintLayout guideline to the given
 * fraction.
 */
package co.prinezo.feelapp.ui_components.reusable_items.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import co.prinezo.feelapp.R;

public class CustomPercentView extends FrameLayout {

    public CardView cardView;
    public FrameLayout fillView;
    public Guideline guideline;

    public CustomPercentView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public CustomPercentView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public void _setColors(int cardColor, int fillColor){
        cardView.setCardBackgroundColor(cardColor);
        fillView.setBackgroundColor(fillColor);
    }

    /**
     * Clamps the value to 0..1 and uses it as the guideline's position as a fraction of its
     * ConstraintLayout. For example, 1.4 becomes 1, and 0.25 puts the guideline a quarter of the
     * way in. NaN fails both checks and passes through unchanged.
     */
    public void _setPercent(float percent){
        if (percent < 0f) percent = 0f;
        else if (percent > 1f) percent = 1f;
        ConstraintLayout.LayoutParams params=(ConstraintLayout.LayoutParams)guideline.getLayoutParams();
        params.guidePercent = percent;
        // Setting the params again is what requests a new layout with the moved guideline.
        guideline.setLayoutParams(params);
    }

    public final void initView(Context context){
        View view = View.inflate(context, R.layout.layout_percenet_view,this);

        cardView = view.findViewById(R.id.customPercentView_parent);
        fillView = view.findViewById(R.id.customPercentView_fillView);
        guideline = view.findViewById(R.id.customPercentView_guideline);

    }
}

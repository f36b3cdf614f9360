/*
 * A text view that stays fully opaque whatever alpha is requested through setAlpha.
 */
package co.prinezo.feelapp.ui_components.reusable_items.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class OpaqueTextView extends AppCompatTextView {

    public OpaqueTextView(Context context) {
        super(context);
    }

    public OpaqueTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAlpha(float alpha) {
        // The argument is ignored, so setAlpha(0.3f) still stores 1f.
        super.setAlpha(1f);
    }
}

/*
 * Keeps the Material text input layout's error handling, but each time a non-null error is set it
 * gives the library's error TextView fixed padding and side margins, while a null error only
 * clears the error through the superclass.
 */
package co.prinezo.feelapp.ui_components.reusable_items.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import co.prinezo.feelapp.R;

import com.google.android.material.textfield.TextInputLayout;

public class CenteredErrorTextInputLayout extends TextInputLayout {


    public CenteredErrorTextInputLayout(Context context) {
        super(context);

    }

    public CenteredErrorTextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public CenteredErrorTextInputLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    @Override
    public void setError(@Nullable CharSequence error) {
        if(error==null)
            super.setError(null);
        else {
            // The superclass call comes first, because the error view is looked up and restyled
            // only after it has been shown.
            super.setError(error);
            TextView errorText = findViewById(R.id.textinput_error);
            errorText.measure(0, 0);
            // Padding and margins are raw pixels, so how large they look changes with screen
            // density.
            errorText.setPadding(15, 10, 15, 10);
           FrameLayout.LayoutParams params =  (FrameLayout.LayoutParams) errorText.getLayoutParams();
           params.setMargins(21,0,21,0);
           errorText.setLayoutParams(params);
        }
    }
}

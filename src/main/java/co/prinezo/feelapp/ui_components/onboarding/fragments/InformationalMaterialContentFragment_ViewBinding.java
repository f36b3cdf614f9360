/*
 * Assigns the three text views of the content fragment from an inflated view, and clears them
 * again on unbind. Each lookup fails fast if its id is missing or the view has the wrong type.
 */
package co.prinezo.feelapp.ui_components.onboarding.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.prinezo.feelapp.R;

public class InformationalMaterialContentFragment_ViewBinding implements Unbinder {
    public InformationalMaterialContentFragment target;

    @UiThread
    public InformationalMaterialContentFragment_ViewBinding(InformationalMaterialContentFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field in the message, when the view is absent
        // or cannot be cast.
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTv'", TextView.class);
        target.subTitleTv = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'subTitleTv'", TextView.class);
        target.contentTv = Utils.findRequiredViewAsType(source, R.id.content, "field 'contentTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InformationalMaterialContentFragment target = this.target;
        // A second unbind call throws, because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling both the binding's reference and the fragment's view fields lets the old views
        // be collected after the view is destroyed.
        this.target = null;
        target.titleTv = null;
        target.subTitleTv = null;
        target.contentTv = null;
    }
}

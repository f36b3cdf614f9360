/*
 * Binds the icon fragment's single image view from an inflated view and releases it on unbind.
 */
package co.prinezo.feelapp.ui_components.onboarding.fragments;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.prinezo.feelapp.R;

public class InformationalMaterialIconFragment_ViewBinding implements Unbinder {
    public InformationalMaterialIconFragment target;

    @UiThread
    public InformationalMaterialIconFragment_ViewBinding(InformationalMaterialIconFragment target, View source) {
        this.target = target;

        // Throws, naming iconView, if the layout has no view with that id or it is not an
        // ImageView.
        target.iconView = Utils.findRequiredViewAsType(source, R.id.icon_view, "field 'iconView'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InformationalMaterialIconFragment target = this.target;
        // Throws on a repeated unbind, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;
        target.iconView = null;
    }
}

/*
 * Binds the two views of BleModelCongratulationsPageFragment's layout into its fields and clears
 * them in unbind. The page has no click handlers, so no listener is kept.
 */
package co.prinezo.feelapp.ui_components.ble_connection.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.prinezo.feelapp.R;

public class BleModelCongratulationsPageFragment_ViewBinding implements Unbinder {
  public BleModelCongratulationsPageFragment target;

  @UiThread
  public BleModelCongratulationsPageFragment_ViewBinding(final BleModelCongratulationsPageFragment target,
      View source) {
    this.target = target;

    // Either lookup throws IllegalStateException naming the field if the page layout lacks that
    // id.
    target.tv = Utils.findRequiredViewAsType(source, R.id.fragment_ble_model_congratulations_page_tv, "field 'tv'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.fragment_ble_model_congratulations_page_icon, "field 'icon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BleModelCongratulationsPageFragment target = this.target;
    // Nulling target before the fields makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv = null;
    target.icon = null;
  }
}

/*
 * Binds the congratulations fragment's pager and tab strip, sends the continue button to
 * onContinueBtnClick, and loads the page text and icon arrays from resources. unbind clears the
 * views and the listener. The arrays are filled at bind time, so they exist before onViewCreated
 * builds the pager adapter.
 */
package co.prinezo.feelapp.ui_components.ble_connection.fragments;

import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.prinezo.feelapp.R;

import com.google.android.material.tabs.TabLayout;

public class BleModelCongratulationsFragment_ViewBinding implements Unbinder {
  public BleModelCongratulationsFragment target;

  public View continueView;

  @UiThread
  public BleModelCongratulationsFragment_ViewBinding(final BleModelCongratulationsFragment target,
      View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.fragment_ble_model_congratulations_pager, "field 'viewPager'", ViewPager2.class);
    target.dots = Utils.findRequiredViewAsType(source, R.id.fragment_ble_model_congratulations_dots, "field 'dots'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.fragment_ble_model_congratulations_btn, "method 'onContinueBtnClick'");
    continueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onContinueBtnClick(clickedView);
      }
    });

    // The arrays come from the resources of the view's context. pageTexts and pageIcons stay set
    // after unbind, since only view fields are cleared.
    Resources res = source.getContext().getResources();
    target.pageTexts = res.getStringArray(R.array.ble_mode_congratulations_pager_text);
    target.pageIcons = res.obtainTypedArray(R.array.ble_mode_congratulations_pager_icon);
  }

  @Override
  @CallSuper
  public void unbind() {
    BleModelCongratulationsFragment target = this.target;
    // A second unbind throws because target is nulled first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.dots = null;

    // Removing the listener releases its captured fragment reference.
    continueView.setOnClickListener(null);
    continueView = null;
  }
}

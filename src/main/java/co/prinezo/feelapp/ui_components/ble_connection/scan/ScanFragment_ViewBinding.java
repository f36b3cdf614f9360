/*
 * Wires ScanFragment's layout views and click handlers for ButterKnife; ButterKnife.bind in
 * ScanFragment.onCreateView produces this binding. The constructor looks up each required view by
 * id, stores it in the fragment's fields, and routes clicks on the action and close buttons to
 * onViewClicked. unbind undoes this by clearing those fields and listeners.
 */
package co.prinezo.feelapp.ui_components.ble_connection.scan;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.prinezo.feelapp.R;

public class ScanFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target means the binding is already released.
   */
  public ScanFragment target;

  /**
   * Kept only so unbind can remove the click listeners.
   */
  public View btnView;
  public View closeBtnView;

  /**
   * A required lookup fails with the quoted field description when the view is missing or has the
   * wrong type. Both listeners are debouncing, so rapid repeat taps do not reach onViewClicked
   * twice.
   */
  @UiThread
  public ScanFragment_ViewBinding(ScanFragment target, View source) {
    this.target = target;

    target.pb = Utils.findRequiredViewAsType(source, R.id.fragment_device_selection_progressBar, "field 'pb'", ProgressBar.class);
    target.emptyListTv = Utils.findRequiredViewAsType(source, R.id.fragment_device_selection_empty_scan, "field 'emptyListTv'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.fragment_device_selection_rv, "field 'rv'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.fragment_device_selection_btn, "field 'btn' and method 'onViewClicked'");
    target.btn = Utils.castView(view, R.id.fragment_device_selection_btn, "field 'btn'", TextView.class);
    btnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.circle1 = Utils.findRequiredViewAsType(source, R.id.fragment_device_selection_circle_1, "field 'circle1'", ImageView.class);
    target.circle2 = Utils.findRequiredViewAsType(source, R.id.fragment_device_selection_circle_2, "field 'circle2'", ImageView.class);
    target.circle3 = Utils.findRequiredViewAsType(source, R.id.fragment_device_selection_circle_3, "field 'circle3'", ImageView.class);
    // The close button has no field in the fragment; only its click listener is bound.
    view = Utils.findRequiredView(source, R.id.fragment_device_selection_close_btn, "method 'onViewClicked'");
    closeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  /**
   * Nulls the fragment's view fields and detaches both listeners so the views no longer reference
   * the fragment; a second call throws because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    ScanFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pb = null;
    target.emptyListTv = null;
    target.rv = null;
    target.btn = null;
    target.circle1 = null;
    target.circle2 = null;
    target.circle3 = null;

    btnView.setOnClickListener(null);
    btnView = null;
    closeBtnView.setOnClickListener(null);
    closeBtnView = null;
  }
}

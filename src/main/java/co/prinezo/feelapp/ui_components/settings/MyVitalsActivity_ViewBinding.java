/*
 * Wires MyVitalsActivity to its layout. The constructor looks up the three card containers and the
 * quality label, stores them in the activity's fields and hooks the back button to onBackClick.
 * unbind reverses these steps.
 */
package co.prinezo.feelapp.ui_components.settings;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.prinezo.feelapp.R;

public class MyVitalsActivity_ViewBinding implements Unbinder {
  public MyVitalsActivity target;

  public View viewBackButton;

  @UiThread
  public MyVitalsActivity_ViewBinding(MyVitalsActivity target) {
    // Without an explicit root, lookups search the activity window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyVitalsActivity_ViewBinding(final MyVitalsActivity target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredViewAsType throws when the id is absent or the view has another type, so a
    // layout change surfaces at bind time.
    target.heartRateVitals = Utils.findRequiredViewAsType(source, R.id.my_vitals_heart_rate, "field 'heartRateVitals'", ConstraintLayout.class);
    target.stepsVitals = Utils.findRequiredViewAsType(source, R.id.my_vitals_steps, "field 'stepsVitals'", ConstraintLayout.class);
    target.vo2Vitals = Utils.findRequiredViewAsType(source, R.id.my_vitals_vo2, "field 'vo2Vitals'", ConstraintLayout.class);
    target.dataQuality = Utils.findRequiredViewAsType(source, R.id.my_vitals_quality, "field 'dataQuality'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_my_vitals_back_btn, "method 'onBackClick'");
    // The button is kept so unbind can detach its listener, which holds the activity through the
    // captured target.
    viewBackButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBackClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyVitalsActivity target = this.target;
    // A second unbind call throws rather than silently repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.heartRateVitals = null;
    target.stepsVitals = null;
    target.vo2Vitals = null;
    target.dataQuality = null;

    viewBackButton.setOnClickListener(null);
    viewBackButton = null;
  }
}

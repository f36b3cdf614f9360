/*
 * Connects CalibrationTourActivity's annotated fields to views found under a given root view. It
 * attaches click listeners that call onCloseClicked and onStartClicked, and loads the description
 * array from resources. unbind reverses this by clearing the view fields and removing both
 * listeners.
 */
package co.prinezo.feelapp.ui_components.calibration;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.prinezo.feelapp.R;

import com.google.android.material.tabs.TabLayout;

public class CalibrationTourActivity_ViewBinding implements Unbinder {
  private CalibrationTourActivity target;

  private View closeButtonView;

  private View startButtonView;

  @UiThread
  public CalibrationTourActivity_ViewBinding(CalibrationTourActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CalibrationTourActivity_ViewBinding(final CalibrationTourActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails if the layout lacks the id or the view has a different type.
    target.calibrationTourViewPager = Utils.findRequiredViewAsType(source, R.id.activity_calibrationTour_viewPager, "field 'calibrationTourViewPager'", ViewPager.class);
    target.calibrationTourTabLayout = Utils.findRequiredViewAsType(source, R.id.activity_calibrationTour_tabLayout, "field 'calibrationTourTabLayout'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.activity_calibrationTour_img_close, "field 'calibrationTourImgClose' and method 'onCloseClicked'");
    target.calibrationTourImgClose = Utils.castView(view, R.id.activity_calibrationTour_img_close, "field 'calibrationTourImgClose'", ImageView.class);
    // Kept so that unbind can detach this view's listener later.
    closeButtonView = view;
    // ButterKnife's debouncing listener drops clicks that come in quick succession, so one tap
    // cannot close the tour twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_calibrationTour_txt_start, "field 'calibrationTourTxtStart' and method 'onStartClicked'");
    target.calibrationTourTxtStart = Utils.castView(view, R.id.activity_calibrationTour_txt_start, "field 'calibrationTourTxtStart'", TextView.class);
    startButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onStartClicked();
      }
    });
    Context context = source.getContext();
    Resources res = context.getResources();
    // Reads the array from the root view's context resources.
    target.calibrationTour_descriptions = res.getStringArray(R.array.calibrationTour_descriptions);
  }

  @Override
  @CallSuper
  public void unbind() {
    CalibrationTourActivity target = this.target;
    // A second call throws, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the four view fields are reset, and the descriptions array stays assigned.
    target.calibrationTourViewPager = null;
    target.calibrationTourTabLayout = null;
    target.calibrationTourImgClose = null;
    target.calibrationTourTxtStart = null;

    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
    startButtonView.setOnClickListener(null);
    startButtonView = null;
  }
}

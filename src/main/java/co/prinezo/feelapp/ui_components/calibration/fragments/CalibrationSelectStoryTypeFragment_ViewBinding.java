/*
 * Connects CalibrationSelectStoryTypeFragment to its inflated layout. The constructor looks up
 * nine display views into the fragment's fields and attaches debouncing click listeners to six
 * buttons, all of which go to onViewClicked; unbind undoes both. The button views are kept here
 * only so that unbind can detach their listeners. unbind works once, since a second call finds
 * target null and throws.
 */
package co.prinezo.feelapp.ui_components.calibration.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.prinezo.feelapp.R;

public class CalibrationSelectStoryTypeFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  public CalibrationSelectStoryTypeFragment target;

  /**
   * The six button views are held so unbind can remove their listeners; the fragment has no fields
   * for them.
   */
  public View happyButton;

  public View sadButton;

  public View angryButton;

  public View calmButton;

  public View closeButton;

  public View infoButton;

  @UiThread
  public CalibrationSelectStoryTypeFragment_ViewBinding(
      final CalibrationSelectStoryTypeFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the quoted field when the id is missing from the
    // layout or the view isn't of the given class.
    target.topText = Utils.findRequiredViewAsType(source, R.id.fragment_calibration_select_story_type_text, "field 'topText'", TextView.class);
    target.happySign = Utils.findRequiredViewAsType(source, R.id.fragment_calibration_select_story_type_happy_sign, "field 'happySign'", ImageView.class);
    target.calmSign = Utils.findRequiredViewAsType(source, R.id.fragment_calibration_select_story_type_calm_sign, "field 'calmSign'", ImageView.class);
    target.sadSign = Utils.findRequiredViewAsType(source, R.id.fragment_calibration_select_story_type_sad_sign, "field 'sadSign'", ImageView.class);
    target.angrySign = Utils.findRequiredViewAsType(source, R.id.fragment_calibration_select_story_type_angry_sign, "field 'angrySign'", ImageView.class);
    target.happySignUndone = Utils.findRequiredViewAsType(source, R.id.fragment_calibration_select_story_type_happy_sign_undone, "field 'happySignUndone'", ImageView.class);
    target.calmSignUndone = Utils.findRequiredViewAsType(source, R.id.fragment_calibration_select_story_type_calm_sign_undone, "field 'calmSignUndone'", ImageView.class);
    target.sadSignUndone = Utils.findRequiredViewAsType(source, R.id.fragment_calibration_select_story_type_sad_sign_undone, "field 'sadSignUndone'", ImageView.class);
    target.angrySignUndone = Utils.findRequiredViewAsType(source, R.id.fragment_calibration_select_story_type_angry_sign_undone, "field 'angrySignUndone'", ImageView.class);
    // All six buttons share onViewClicked, which tells them apart by view id; the debouncing
    // listener ignores a second tap that comes before the first click is handled, so a quick
    // double tap doesn't open a screen twice.
    view = Utils.findRequiredView(source, R.id.fragment_calibration_select_story_type_happy_btn, "method 'onViewClicked'");
    happyButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_calibration_select_story_type_sad_btn, "method 'onViewClicked'");
    sadButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_calibration_select_story_type_angry_btn, "method 'onViewClicked'");
    angryButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_calibration_select_story_type_calm_btn, "method 'onViewClicked'");
    calmButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_calibration_select_story_type_close_btn, "method 'onViewClicked'");
    closeButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_calibration_select_story_type_info, "method 'onViewClicked'");
    infoButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    // The target is cleared before anything else, so a repeated unbind throws instead of touching
    // the views a second time.
    CalibrationSelectStoryTypeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the old view hierarchy; any later
    // setupView call would find these fields null.
    target.topText = null;
    target.happySign = null;
    target.calmSign = null;
    target.sadSign = null;
    target.angrySign = null;
    target.happySignUndone = null;
    target.calmSignUndone = null;
    target.sadSignUndone = null;
    target.angrySignUndone = null;

    // Removing the listeners stops the old views from reaching the fragment through their click
    // callbacks.
    happyButton.setOnClickListener(null);
    happyButton = null;
    sadButton.setOnClickListener(null);
    sadButton = null;
    angryButton.setOnClickListener(null);
    angryButton = null;
    calmButton.setOnClickListener(null);
    calmButton = null;
    closeButton.setOnClickListener(null);
    closeButton = null;
    infoButton.setOnClickListener(null);
    infoButton = null;
  }
}

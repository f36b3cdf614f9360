/*
 * Links LogTimeItemFragment's arrow and title fields to views in its inflated layout and sends
 * arrow taps to its click methods. The constructor looks up each view by id and fails if one is
 * missing. unbind undoes this, and it can run only once per binding.
 */
package co.prinezo.feelapp.ui_components.mood_ball.log_time;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.prinezo.feelapp.R;

public class LogTimeItemFragment_ViewBinding implements Unbinder {
  public LogTimeItemFragment target;

  public View leftArrowView;

  public View rightArrowView;

  @UiThread
  public LogTimeItemFragment_ViewBinding(final LogTimeItemFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, with a message that names the field and
    // method.
    view = Utils.findRequiredView(source, R.id.item_log_time_arrow_left, "field 'leftArrow' and method 'onLeftArrowClicked'");
    target.leftArrow = Utils.castView(view, R.id.item_log_time_arrow_left, "field 'leftArrow'", ImageView.class);
    leftArrowView = view;
    // DebouncingOnClickListener drops a second tap that comes before the first has been handled,
    // so the host sees one arrow event per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onLeftArrowClicked();
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.item_log_time_title, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_log_time_arrow_right, "field 'rightArrow' and method 'onRightArrowClicked'");
    target.rightArrow = Utils.castView(view, R.id.item_log_time_arrow_right, "field 'rightArrow'", ImageView.class);
    rightArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onRightArrowClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LogTimeItemFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftArrow = null;
    target.titleTv = null;
    target.rightArrow = null;

    // Clearing the listeners removes the views' references to the fragment, so the views can
    // outlive it without keeping it in memory.
    leftArrowView.setOnClickListener(null);
    leftArrowView = null;
    rightArrowView.setOnClickListener(null);
    rightArrowView = null;
  }
}

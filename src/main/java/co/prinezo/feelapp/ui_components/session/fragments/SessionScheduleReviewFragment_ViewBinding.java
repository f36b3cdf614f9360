/*
 * Binds SessionScheduleReviewFragment's two review TextViews. It attaches debounced click
 * listeners to the back image and the confirm view, forwarding taps to onBackImageClicked and
 * onConfirmClicked. The two clickable views are stored here, not in the fragment, so that unbind
 * can detach their listeners. unbind may run once and throws on a repeat call.
 */
package co.prinezo.feelapp.ui_components.session.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.prinezo.feelapp.R;

public class SessionScheduleReviewFragment_ViewBinding implements Unbinder {
  public SessionScheduleReviewFragment target;

  public View imgBackView;

  public View confirmView;

  @UiThread
  public SessionScheduleReviewFragment_ViewBinding(final SessionScheduleReviewFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the field if the id is missing or the view
    // is not a TextView, so a layout mismatch fails at bind time.
    target.sessionScheduleReviewTxt2 = Utils.findRequiredViewAsType(source, R.id.fragment_sessionScheduleReview_txt2, "field 'sessionScheduleReviewTxt2'", TextView.class);
    target.sessionScheduleReviewTxt1 = Utils.findRequiredViewAsType(source, R.id.fragment_sessionScheduleReview_txt1, "field 'sessionScheduleReviewTxt1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fragment_sessionScheduleStep3_img_back, "method 'onBackImageClicked'");
    imgBackView = view;
    // Debounced: a second tap arriving before the main thread has finished the first is dropped,
    // on either view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackImageClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_sessionScheduleStep3_txt_confirm, "method 'onConfirmClicked'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SessionScheduleReviewFragment target = this.target;
    // target is null after the first unbind, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sessionScheduleReviewTxt2 = null;
    target.sessionScheduleReviewTxt1 = null;

    // Removing the listeners stops these views from calling into the fragment captured by the
    // constructor.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}

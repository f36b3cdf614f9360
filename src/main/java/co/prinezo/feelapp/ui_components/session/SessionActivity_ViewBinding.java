/*
 * Binds the session screen's views and click handlers into a SessionActivity and later releases
 * them. The constructor looks up each required view by id in the source view, stores it in the
 * activity's fields, and routes taps on the popup, footer and back buttons to the activity's
 * onViewClicked. It also resolves the accent colour from the source view's context. The button
 * views are kept in this object so that unbind can detach their listeners after it clears the
 * activity's fields.
 */
package co.prinezo.feelapp.ui_components.session;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.prinezo.feelapp.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class SessionActivity_ViewBinding implements Unbinder {
  public SessionActivity activity;

  /**
   * Kept only so unbind can remove the click listener; the activity holds the same view in
   * popupBtn.
   */
  public View popupBtnView;

  public View footerBtnView;

  public View backBtnView;

  @UiThread
  public SessionActivity_ViewBinding(SessionActivity activity) {
    // Uses the window's decor view as the lookup root, so every bound id must be in the activity's
    // content view.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public SessionActivity_ViewBinding(final SessionActivity activity, View source) {
    this.activity = activity;

    // Throws if the id is missing or the view has the wrong type; the quoted string names the
    // field in the error message.
    activity.userAvatar = Utils.findRequiredViewAsType(source, R.id.activity_session_img_avatar, "field 'userAvatar'", ImageView.class);
    activity.userName = Utils.findRequiredViewAsType(source, R.id.activity_session_txt_username, "field 'userName'", TextView.class);
    activity.sessionsCompleterTxt = Utils.findRequiredViewAsType(source, R.id.activity_session_txt_completed_sessions, "field 'sessionsCompleterTxt'", TextView.class);
    activity.popupTxt = Utils.findRequiredViewAsType(source, R.id.activity_session_popup_msg, "field 'popupTxt'", TextView.class);
    // Found as a plain View first because the same view both fills a field and gets a listener;
    // castView then checks its type.
    View view = Utils.findRequiredView(source, R.id.activity_session_popup_btn, "field 'popupBtn' and method 'onViewClicked'");
    activity.popupBtn = Utils.castView(view, R.id.activity_session_popup_btn, "field 'popupBtn'", TextView.class);
    popupBtnView = view;
    // The debouncing listener drops rapid repeat taps, so onViewClicked does not run twice for a
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_session_footer_btn, "field 'footerBtn' and method 'onViewClicked'");
    activity.footerBtn = Utils.castView(view, R.id.activity_session_footer_btn, "field 'footerBtn'", TextView.class);
    footerBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    activity.layoutSwipe = Utils.findRequiredViewAsType(source, R.id.activity_session_layout_swipe, "field 'layoutSwipe'", SwipeRefreshLayout.class);
    activity.therapistInfoButton = Utils.findRequiredViewAsType(source, R.id.therapist_info, "field 'therapistInfoButton'", FloatingActionButton.class);
    // The back button has no activity field; it is looked up only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.activity_session_back_btn, "method 'onViewClicked'");
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    activity.colorAccent = ContextCompat.getColor(source.getContext(), R.color.colorAccent);
  }

  @Override
  @CallSuper
  public void unbind() {
    SessionActivity activity = this.activity;
    // A second unbind call hits the null check and throws, because the first call already set the
    // reference to null.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.userAvatar = null;
    activity.userName = null;
    activity.sessionsCompleterTxt = null;
    activity.popupTxt = null;
    activity.popupBtn = null;
    activity.footerBtn = null;
    activity.layoutSwipe = null;
    activity.therapistInfoButton = null;

    // Removing the listeners drops the anonymous classes' hold on the activity.
    popupBtnView.setOnClickListener(null);
    popupBtnView = null;
    footerBtnView.setOnClickListener(null);
    footerBtnView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}

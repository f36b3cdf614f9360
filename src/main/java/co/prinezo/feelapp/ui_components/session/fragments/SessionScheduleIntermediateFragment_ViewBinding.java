/*
 * Wires a SessionScheduleIntermediateFragment to its inflated layout with ButterKnife. The
 * constructor finds two Group views and fourteen TextViews and stores them directly in the
 * fragment's fields. It then finds six clickable views and routes each tap to a fragment method.
 * Those six views are kept in this object's own fields so that unbind can detach their listeners
 * later. The constructor must run after the layout is inflated and before the fragment reads any
 * bound field. unbind reverses every assignment and may be called only once.
 */
package co.prinezo.feelapp.ui_components.session.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.prinezo.feelapp.R;

public class SessionScheduleIntermediateFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind sets it to null, and unbind uses that null to detect a
   * second call.
   */
  public SessionScheduleIntermediateFragment target;

  /**
   * This and the other view fields below exist only so unbind can remove each listener, because
   * the fragment has no field for these clickable views.
   */
  public View continueView;

  public View confirmView;

  public View changeFirstSessionView;

  public View changeWeeklySessionView;

  public View weekInfoView;

  public View imgBackView;

  /**
   * Every lookup here is required: if source lacks an id, Utils throws IllegalStateException with
   * the quoted field or method description in its message. A layout that drops one of these ids
   * therefore fails at bind time rather than later through a null field. The views are also cast,
   * so an id that points at a widget of the wrong type fails here too.
   */
  @UiThread
  public SessionScheduleIntermediateFragment_ViewBinding(
      final SessionScheduleIntermediateFragment target, View source) {
    this.target = target;

    View view;
    // Group is a ConstraintLayout helper, and changing its visibility applies to every view it
    // references.
    target.weekly = Utils.findRequiredViewAsType(source, R.id.fragment_session_schedule_intermediate_weekly_group, "field 'weekly'", Group.class);
    target.intro = Utils.findRequiredViewAsType(source, R.id.fragment_session_schedule_intermediate_intro_group, "field 'intro'", Group.class);
    target.firstSessionDuration = Utils.findRequiredViewAsType(source, R.id.fragment_sessionScheduleIntern_firstSessionDuration, "field 'firstSessionDuration'", TextView.class);
    target.firstSessionTime = Utils.findRequiredViewAsType(source, R.id.fragment_sessionScheduleIntern_firstSessionTime, "field 'firstSessionTime'", TextView.class);
    target.firstSessionDate = Utils.findRequiredViewAsType(source, R.id.fragment_sessionScheduleIntern_firstSessionDate, "field 'firstSessionDate'", TextView.class);
    target.weeklySessionDay = Utils.findRequiredViewAsType(source, R.id.fragment_sessionScheduleIntern_weeklySessionDay, "field 'weeklySessionDay'", TextView.class);
    target.weeklySessionTime = Utils.findRequiredViewAsType(source, R.id.fragment_sessionScheduleIntern_weeklySessionTime, "field 'weeklySessionTime'", TextView.class);
    target.weeklySessionStart = Utils.findRequiredViewAsType(source, R.id.fragment_sessionScheduleIntern_weeklySessionStart, "field 'weeklySessionStart'", TextView.class);
    target.weeklySessionRepeat = Utils.findRequiredViewAsType(source, R.id.fragment_sessionScheduleIntern_weeklySessionRepeat, "field 'weeklySessionRepeat'", TextView.class);
    target.weeklySessionDuration = Utils.findRequiredViewAsType(source, R.id.fragment_sessionScheduleIntern_weeklySessionDuration, "field 'weeklySessionDuration'", TextView.class);
    target.skippedWeeks = Utils.findRequiredViewAsType(source, R.id.fragment_sessionScheduleIntern_skipped_weeks, "field 'skippedWeeks'", TextView.class);
    target.subtitleIntro = Utils.findRequiredViewAsType(source, R.id.fragment_sessionsScheduleInter_subtitle_intro, "field 'subtitleIntro'", TextView.class);
    target.weeklyDesc = Utils.findRequiredViewAsType(source, R.id.fragment_sessions_intermediate_weekly_desc, "field 'weeklyDesc'", TextView.class);
    target.weeklySubtitle = Utils.findRequiredViewAsType(source, R.id.fragment_session_schedule_intermediate_weekly_subtitle, "field 'weeklySubtitle'", TextView.class);
    target.sessionsScheduleInterTimezone = Utils.findRequiredViewAsType(source, R.id.fragment_sessionsScheduleInter_time_timezone, "field 'sessionsScheduleInterTimezone'", TextView.class);
    target.sessionsScheduleInterTimezone2 = Utils.findRequiredViewAsType(source, R.id.fragment_sessionsScheduleInter_time_timezone2, "field 'sessionsScheduleInterTimezone2'", TextView.class);
    // The local view variable is reused for each clickable view, so the listener and the matching
    // field are the only things that keep each one.
    view = Utils.findRequiredView(source, R.id.fragment_sessions_schedule_continue, "method 'continueClicked'");
    continueView = view;
    // DebouncingOnClickListener drops a tap that arrives before the main thread has finished the
    // previous one, on this view or any other debounced view. A quick double tap on continue
    // therefore calls continueClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target here is the final constructor parameter captured by the anonymous class, not the
        // field. It still points at the fragment after unbind clears this.target, which is why
        // unbind must also remove the listeners.
        target.continueClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_sessions_schedule_intermediate_confirm, "method 'confirmClicked'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_sessions_intermediate_change_first_session, "method 'changeIntroSession'");
    changeFirstSessionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeIntroSession();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_sessions_intermediate_change_weekly_session, "method 'changeWeeklySession'");
    changeWeeklySessionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeWeeklySession();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_sessionScheduleIntern_week_info, "method 'onWeekInfoClicked'");
    weekInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWeekInfoClicked();
      }
    });
    // The tap goes to the fragment's own onBackPressed method, not directly to the activity's.
    view = Utils.findRequiredView(source, R.id.fragment_sessionScheduleIntern_img_back, "method 'onBackPressed'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPressed();
      }
    });
  }

  /**
   * Meant to run once, after the fragment's view is gone. A second call throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    SessionScheduleIntermediateFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views are released, so the binding counts as cleared from
    // this point on.
    this.target = null;

    // Nulling the fragment's view fields drops its references to the old view hierarchy, so the
    // fragment can outlive its view without holding it.
    target.weekly = null;
    target.intro = null;
    target.firstSessionDuration = null;
    target.firstSessionTime = null;
    target.firstSessionDate = null;
    target.weeklySessionDay = null;
    target.weeklySessionTime = null;
    target.weeklySessionStart = null;
    target.weeklySessionRepeat = null;
    target.weeklySessionDuration = null;
    target.skippedWeeks = null;
    target.subtitleIntro = null;
    target.weeklyDesc = null;
    target.weeklySubtitle = null;
    target.sessionsScheduleInterTimezone = null;
    target.sessionsScheduleInterTimezone2 = null;

    // Removing each listener cuts the path from the view back to the captured fragment. The field
    // is then nulled so this binding holds no views either.
    continueView.setOnClickListener(null);
    continueView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    changeFirstSessionView.setOnClickListener(null);
    changeFirstSessionView = null;
    changeWeeklySessionView.setOnClickListener(null);
    changeWeeklySessionView = null;
    weekInfoView.setOnClickListener(null);
    weekInfoView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}

/*
 * Connects the title, text field and root of the type feelings layout to
 * MoodBallTypeFeelingsFragment. It routes the five buttons to the fragment's single onViewClicked,
 * passing the clicked view so that its id picks the action there. The constructor must run before
 * unbind, which clears the fields, detaches the listeners and throws if called twice.
 */
package co.prinezo.feelapp.ui_components.mood_ball.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.prinezo.feelapp.R;

/**
 * Clase para el binding de fragment_mood_ball_4_type_feelings.xml con MoodBallTypeFeelingsFragment
 */
public class MoodBallTypeFeelingsFragment_ViewBinding implements Unbinder {
  public MoodBallTypeFeelingsFragment target;

  /**
   * The clickable views are kept only so that unbind can detach their listeners.
   */
  public View closeBtnView;
  public View backBtnView;
  public View micBtnView;
  public View skipBtnView;
  public View continueBtnView;

  @UiThread
  public MoodBallTypeFeelingsFragment_ViewBinding(final MoodBallTypeFeelingsFragment target, View source) {
    this.target = target;

    // Each required lookup fails with an exception naming the field if the id is absent or the
    // view has another type.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.fragment_mood_ball_4_root, "field 'rootView'", ConstraintLayout.class);

    target.feelingsTitle = Utils.findRequiredViewAsType(source, R.id.fragment_mood_ball_4_feeling_title, "field 'feelingsTitle'", TextView.class);
    target.feelingsEt = Utils.findRequiredViewAsType(source, R.id.fragment_mood_ball_4_feeling_et, "field 'feelingsEt'", TextView.class);

    View view;
    // The description names only the method, since no fragment field holds this view.
    view = Utils.findRequiredView(source, R.id.fragment_mood_ball_4_close_btn, "method 'onViewClicked'");
    closeBtnView = view;
    // Debouncing drops a click that arrives before the previous one has been handled, so continue
    // or skip is not run twice by a quick second tap.
    closeBtnView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_mood_ball_4_back_btn, "method 'onViewClicked'");
    backBtnView = view;
    backBtnView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_mood_ball_4_mic_img, "method 'onViewClicked'");
    micBtnView = view;
    micBtnView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_mood_ball_4_skip, "method 'onViewClicked'");
    skipBtnView = view;
    skipBtnView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_mood_ball_4_continue_btn, "method 'onViewClicked'");
    continueBtnView = view;
    continueBtnView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MoodBallTypeFeelingsFragment target = this.target;
    // Taking a local copy and then nulling target makes a second unbind throw
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.feelingsTitle = null;
    target.feelingsEt = null;

    // Removing the listeners drops each anonymous listener's reference to the fragment.
    closeBtnView.setOnClickListener(null);
    closeBtnView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    micBtnView.setOnClickListener(null);
    micBtnView = null;
    skipBtnView.setOnClickListener(null);
    skipBtnView = null;
    continueBtnView.setOnClickListener(null);
    continueBtnView = null;
  }
}

/*
 * Connects MoodBallIntroFragment's layout to its click handler using ButterKnife. The constructor
 * finds close, back and the four mood views, keeps a reference to each, and gives each a
 * debouncing listener that calls onViewClicked. No view fields are written into the fragment.
 * unbind removes every listener and drops the references.
 */
package co.prinezo.feelapp.ui_components.mood_ball.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.prinezo.feelapp.R;

public class MoodBallIntroFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here marks the bindings as already released.
   */
  public MoodBallIntroFragment target;

  public View closeButtonView;

  public View backButtonView;

  public View tenseView;

  public View happyView;

  public View sadView;

  public View calmView;

  @UiThread
  public MoodBallIntroFragment_ViewBinding(final MoodBallIntroFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, so every one of these six ids must exist in
    // the layout.
    view = Utils.findRequiredView(source, R.id.fragment_mood_ball_1_close_btn, "method 'onViewClicked'");
    closeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_mood_ball_1_back_btn, "method 'onViewClicked'");
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_mood_ball_tense, "method 'onViewClicked'");
    tenseView = view;
    // Debouncing drops a rapid second tap on a mood, so the next screen is not opened twice from
    // one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_mood_ball_happy, "method 'onViewClicked'");
    happyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_mood_ball_sad, "method 'onViewClicked'");
    sadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_mood_ball_calm, "method 'onViewClicked'");
    calmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MoodBallIntroFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
    tenseView.setOnClickListener(null);
    tenseView = null;
    happyView.setOnClickListener(null);
    happyView = null;
    sadView.setOnClickListener(null);
    sadView = null;
    calmView.setOnClickListener(null);
    calmView = null;
  }
}

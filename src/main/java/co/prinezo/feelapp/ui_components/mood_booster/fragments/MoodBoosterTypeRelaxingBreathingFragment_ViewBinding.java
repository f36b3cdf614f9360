/*
 * Connects MoodBoosterTypeRelaxingBreathingFragment to its inflated layout. The constructor looks
 * up each required view by id, casts it into the fragment's fields, and routes clicks on the
 * finish, timer and back buttons to onViewClicked through debounced listeners. unbind undoes this
 * once, nulling the fragment's fields and removing those listeners.
 */
package co.prinezo.feelapp.ui_components.mood_booster.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.prinezo.feelapp.R;
import co.prinezo.feelapp.ui_components.mood_booster.custom_view.BreathingView;

public class MoodBoosterTypeRelaxingBreathingFragment_ViewBinding implements Unbinder {
  public MoodBoosterTypeRelaxingBreathingFragment target;

  /**
   * The clickable views are held here so unbind can remove their listeners; the back button has no
   * fragment field and is reachable only through backBtnView.
   */
  public View finishBtnView;

  public View timerButtonView;

  public View backBtnView;

  @UiThread
  public MoodBoosterTypeRelaxingBreathingFragment_ViewBinding(
      final MoodBoosterTypeRelaxingBreathingFragment target, View source) {
    this.target = target;

    View view;
    target.timerTv = Utils.findRequiredViewAsType(source, R.id.fragment_mood_booster_breathing_timer_tv, "field 'timerTv'", TextView.class);
    // findRequiredView fails with the quoted description if the layout lacks this id, so layout
    // ids and fragment bindings must stay in step.
    view = Utils.findRequiredView(source, R.id.fragment_mood_booster_breathing_finish_btn, "field 'finishBtn' and method 'onViewClicked'");
    target.finishBtn = Utils.castView(view, R.id.fragment_mood_booster_breathing_finish_btn, "field 'finishBtn'", TextView.class);
    finishBtnView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap does not toggle
    // playback twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_mood_booster_breathing_timer_button, "field 'btn' and method 'onViewClicked'");
    target.btn = Utils.castView(view, R.id.fragment_mood_booster_breathing_timer_button, "field 'btn'", ImageView.class);
    timerButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.breathingView = Utils.findRequiredViewAsType(source, R.id.fragment_mood_booster_breathing_view, "field 'breathingView'", BreathingView.class);
    view = Utils.findRequiredView(source, R.id.fragment_mood_booster_breathing_back_btn, "method 'onViewClicked'");
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MoodBoosterTypeRelaxingBreathingFragment target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timerTv = null;
    target.finishBtn = null;
    target.btn = null;
    target.breathingView = null;

    finishBtnView.setOnClickListener(null);
    finishBtnView = null;
    timerButtonView.setOnClickListener(null);
    timerButtonView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}

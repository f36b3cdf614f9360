/*
 * Connects a RecordPlaybackFragment to its inflated layout. The constructor looks up each view by
 * id, stores it in the fragment's fields, routes the four clickable views to the fragment's single
 * onViewClicked handler, and loads four mood gradient drawables. unbind should be called once,
 * after the views are no longer needed. It clears the fragment's view fields and the four click
 * listeners, and a second call throws.
 */
package co.prinezo.feelapp.ui_components.reusable_items.recording;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.prinezo.feelapp.R;
import co.prinezo.feelapp.ui_components.reusable_items.views.CustomAudioPlayer;

public class RecordPlaybackFragment_ViewBinding implements Unbinder {
  public RecordPlaybackFragment target;
  /**
   * These are held only so unbind can detach the listeners; the start-over view has no matching
   * field on the fragment.
   */
  public View backArrowView;
  public View closeButtonView;
  public View doneButtonView;
  public View startOverButtonView;

  @UiThread
  public RecordPlaybackFragment_ViewBinding(RecordPlaybackFragment target, View source) {
    this.target = target;

    View view;
    // The findRequired helpers throw an IllegalStateException naming the quoted field when the id
    // is absent from source, so a layout missing any of these views fails at bind time.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.fragment_after_record_root, "field 'rootView'", ConstraintLayout.class);
    target.playbackTv = Utils.findRequiredViewAsType(source, R.id.fragment_record_playback_player_tv, "field 'playbackTv'", TextView.class);
    target.playbackLayout = Utils.findRequiredViewAsType(source, R.id.fragment_record_playback_player, "field 'playbackLayout'", CustomAudioPlayer.class);
    view = Utils.findRequiredView(source, R.id.fragment_record_playback_back_btn, "field 'backArrow' and method 'onViewClicked'");
    target.backArrow = Utils.castView(view, R.id.fragment_record_playback_back_btn, "field 'backArrow'", ImageView.class);
    backArrowView = view;
    // Each listener forwards to the same onViewClicked, so the fragment must tell the buttons
    // apart by the clicked view; the debouncing listener filters rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_record_playback_close_btn, "field 'closeButton' and method 'onViewClicked'");
    target.closeButton = Utils.castView(view, R.id.fragment_record_playback_close_btn, "field 'closeButton'", ImageView.class);
    closeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_record_playback_done_btn, "field 'iAmDoneBtn' and method 'onViewClicked'");
    target.iAmDoneBtn = Utils.castView(view, R.id.fragment_record_playback_done_btn, "field 'iAmDoneBtn'", AppCompatButton.class);
    doneButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Nothing is cast or stored on the fragment here; the start-over button is reached only
    // through the click callback.
    view = Utils.findRequiredView(source, R.id.fragment_record_playback_start_over_btn, "method 'onViewClicked'");
    startOverButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The drawables are read once from the layout's context at bind time, and unbind leaves them
    // on the fragment.
    Context context = source.getContext();
    target.happyDrawable = ContextCompat.getDrawable(context, R.drawable.style_mood_happy_background_gradient);
    target.calmDrawable = ContextCompat.getDrawable(context, R.drawable.style_mood_calm_background_gradient);
    target.sadDrawable = ContextCompat.getDrawable(context, R.drawable.style_mood_sad_background_gradient);
    target.tenseDrawable = ContextCompat.getDrawable(context, R.drawable.style_mood_tense_background_gradient);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordPlaybackFragment target = this.target;
    // Nulling target first makes a second unbind fail fast instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.playbackTv = null;
    target.playbackLayout = null;
    target.backArrow = null;
    target.closeButton = null;
    target.iAmDoneBtn = null;

    // Removing the listeners drops the anonymous classes' reference to target, so views that
    // outlive the binding do not keep the fragment reachable.
    backArrowView.setOnClickListener(null);
    backArrowView = null;
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
    doneButtonView.setOnClickListener(null);
    doneButtonView = null;
    startOverButtonView.setOnClickListener(null);
    startOverButtonView = null;
  }
}

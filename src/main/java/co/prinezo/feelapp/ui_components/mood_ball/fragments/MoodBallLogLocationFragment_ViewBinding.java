/*
 * Wires the location fragment to its inflated layout: required views are found or the lookup
 * fails, while the address lines and all six buttons may be absent. Each button found gets a
 * debounced click listener forwarding to the matching fragment handler, and the four mood
 * gradients are loaded from the view's context. unbind reverses the view work by nulling the
 * fragment's view fields and detaching every listener it attached.
 */
package co.prinezo.feelapp.ui_components.mood_ball.fragments;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.prinezo.feelapp.R;

public class MoodBallLogLocationFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind; a second unbind then throws.
   */
  public MoodBallLogLocationFragment target;

  /**
   * Each button is kept only so unbind can remove its listener; it stays null when the layout
   * lacks that button.
   */
  public View doneButtonView;

  public View skipView;

  public View addressEditView;

  public View mapExpandView;

  public View closeButtonView;

  public View backButtonView;

  @UiThread
  public MoodBallLogLocationFragment_ViewBinding(final MoodBallLogLocationFragment target,
      View source) {
    this.target = target;

    // The required lookups throw when the view is missing, while the optional ones return null.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.fragment_mood_ball_7c_root, "field 'rootView'", ConstraintLayout.class);
    target.addressLine1 = Utils.findOptionalViewAsType(source, R.id.fragment_mood_ball_7c_address_line_1, "field 'addressLine1'", TextView.class);
    target.addressLine2 = Utils.findOptionalViewAsType(source, R.id.fragment_mood_ball_7c_address_line_2, "field 'addressLine2'", TextView.class);
    target.markerIcon = Utils.findRequiredViewAsType(source, R.id.fragment_mood_ball_7c_marker_icon, "field 'markerIcon'", ImageView.class);
    View view;
    // Plain findViewById returns null for a button absent from the layout, and that button is then
    // skipped.
    view = source.findViewById(R.id.fragment_mood_ball_7c_done_btn);
    if (view != null) {
      doneButtonView = view;
      // The debouncing listener suppresses rapid repeated clicks, so a double tap on done does not
      // log twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onDoneClicked(p0);
        }
      });
    }
    view = source.findViewById(R.id.fragment_mood_ball_7c_skip);
    if (view != null) {
      skipView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onSkipClicked(p0);
        }
      });
    }
    view = source.findViewById(R.id.fragment_mood_ball_7c_address_edit);
    if (view != null) {
      addressEditView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onAddressEditClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.fragment_mood_ball_7c_map_expand);
    if (view != null) {
      mapExpandView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onMapExpandClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.fragment_mood_ball_7c_close_btn);
    if (view != null) {
      closeButtonView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onCloseClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.fragment_mood_ball_7c_back_btn);
    if (view != null) {
      backButtonView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onBackClick(p0);
        }
      });
    }
    // The gradients load from the inflated view's context, and unbind leaves them assigned.
    Context context = source.getContext();
    target.happyDrawable = ContextCompat.getDrawable(context, R.drawable.style_mood_happy_background_gradient);
    target.calmDrawable = ContextCompat.getDrawable(context, R.drawable.style_mood_calm_background_gradient);
    target.sadDrawable = ContextCompat.getDrawable(context, R.drawable.style_mood_sad_background_gradient);
    target.tenseDrawable = ContextCompat.getDrawable(context, R.drawable.style_mood_tense_background_gradient);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoodBallLogLocationFragment target = this.target;
    // Guards against a second unbind, which would otherwise silently do nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these stops the fragment from holding views that belong to a destroyed layout.
    target.rootView = null;
    target.addressLine1 = null;
    target.addressLine2 = null;
    target.markerIcon = null;

    if (doneButtonView != null) {
      doneButtonView.setOnClickListener(null);
      doneButtonView = null;
    }
    if (skipView != null) {
      skipView.setOnClickListener(null);
      skipView = null;
    }
    if (addressEditView != null) {
      addressEditView.setOnClickListener(null);
      addressEditView = null;
    }
    if (mapExpandView != null) {
      mapExpandView.setOnClickListener(null);
      mapExpandView = null;
    }
    if (closeButtonView != null) {
      closeButtonView.setOnClickListener(null);
      closeButtonView = null;
    }
    if (backButtonView != null) {
      backButtonView.setOnClickListener(null);
      backButtonView = null;
    }
  }
}

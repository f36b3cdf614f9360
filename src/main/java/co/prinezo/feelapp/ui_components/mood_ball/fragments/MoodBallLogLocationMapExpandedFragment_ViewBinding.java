/*
 * Binds the fragment's views and click handlers by id, extending the base binding, whose
 * constructor runs first through super. The constructor fills the fragment's four view fields and
 * wires three buttons, through debouncing listeners, to onAddressConfirmClick, onAddressEditClick
 * and onBackClicked. unbind clears each field and listener, then lets the base binding clear its
 * own.
 */
package co.prinezo.feelapp.ui_components.mood_ball.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.prinezo.feelapp.R;

public class MoodBallLogLocationMapExpandedFragment_ViewBinding extends MoodBallLogLocationFragment_ViewBinding {
  /**
   * Non-null only while bound; unbind uses its null to detect a second call.
   */
  public MoodBallLogLocationMapExpandedFragment fragment;

  public View addressConfirmView;

  /**
   * The edit and collapse buttons have no field on the fragment, so these references are how
   * unbind reaches them to remove their listeners.
   */
  public View addressEditView;

  public View mapContractView;

  @UiThread
  public MoodBallLogLocationMapExpandedFragment_ViewBinding(
      final MoodBallLogLocationMapExpandedFragment target, View source) {
    super(target, source);

    fragment = target;

    View view;
    target.addressLine1 = Utils.findRequiredViewAsType(source, R.id.fragment_mood_ball_7c_address_line_1, "field 'addressLine1'", TextView.class);
    target.addressLine2 = Utils.findRequiredViewAsType(source, R.id.fragment_mood_ball_7c_address_line_2, "field 'addressLine2'", TextView.class);
    // Looked up once for both the addressConfirm field and its click handler; findRequiredView
    // throws if the layout lacks the id.
    view = Utils.findRequiredView(source, R.id.fragment_mood_ball_7c_address_confirm, "field 'addressConfirm' and method 'onAddressConfirmClick'");
    target.addressConfirm = Utils.castView(view, R.id.fragment_mood_ball_7c_address_confirm, "field 'addressConfirm'", ImageView.class);
    addressConfirmView = view;
    // The debouncing listener drops repeat taps until the first has been handled, so a double tap
    // cannot post the result or go back twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onAddressConfirmClick(clickedView);
      }
    });
    target.markerIcon = Utils.findRequiredViewAsType(source, R.id.fragment_mood_ball_7c_marker_icon, "field 'markerIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fragment_mood_ball_7c_address_edit, "method 'onAddressEditClick'");
    addressEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onAddressEditClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_mood_ball_7c_map_contract, "method 'onBackClicked'");
    mapContractView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBackClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    MoodBallLogLocationMapExpandedFragment target = fragment;
    // A second unbind fails fast instead of clearing fields on a fragment that is already unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    fragment = null;

    target.addressLine1 = null;
    target.addressLine2 = null;
    target.addressConfirm = null;
    target.markerIcon = null;

    addressConfirmView.setOnClickListener(null);
    addressConfirmView = null;
    addressEditView.setOnClickListener(null);
    addressEditView = null;
    mapContractView.setOnClickListener(null);
    mapContractView = null;

    // Called last, after this subclass has released its own views.
    super.unbind();
  }
}

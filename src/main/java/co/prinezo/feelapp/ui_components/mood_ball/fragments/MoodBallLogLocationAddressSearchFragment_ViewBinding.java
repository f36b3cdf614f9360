/*
 * Connects the address-search fragment's view fields and click handlers to the inflated layout, on
 * top of the base fragment's bindings. The constructor assigns the fields and listeners, and
 * `unbind` clears them in reverse before delegating to the base class.
 */
package co.prinezo.feelapp.ui_components.mood_ball.fragments;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.prinezo.feelapp.R;

public class MoodBallLogLocationAddressSearchFragment_ViewBinding extends MoodBallLogLocationFragment_ViewBinding {
  public MoodBallLogLocationAddressSearchFragment target;

  public View backButton;

  public View clearButton;

  @UiThread
  public MoodBallLogLocationAddressSearchFragment_ViewBinding(MoodBallLogLocationAddressSearchFragment target,
      View source) {
    super(target, source);

    this.target = target;

    // The required lookups throw when the id is missing or the view has a different type, so a
    // layout mismatch fails at bind time.
    target.addressSearchResults = Utils.findRequiredViewAsType(source, R.id.fragment_mood_ball_7c_address_search_results, "field 'addressSearchResults'", RecyclerView.class);
    target.addressSearch = Utils.findRequiredViewAsType(source, R.id.fragment_mood_ball_7c_address_search, "field 'addressSearch'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.fragment_mood_ball_7c_address_search_back, "method 'onBackClicked'");
    backButton = view;
    // The debouncing listener drops a repeated click that arrives before the first one is
    // processed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBackClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_mood_ball_7c_address_search_clear, "method 'onAddressSearchClearClick'");
    clearButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onAddressSearchClearClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    MoodBallLogLocationAddressSearchFragment target = this.target;
    // Unbinding twice is an error, detected through the cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addressSearchResults = null;
    target.addressSearch = null;

    // Clearing the listeners stops these views from keeping the fragment reachable after
    // unbinding.
    backButton.setOnClickListener(null);
    backButton = null;
    clearButton.setOnClickListener(null);
    clearButton = null;

    super.unbind();
  }
}

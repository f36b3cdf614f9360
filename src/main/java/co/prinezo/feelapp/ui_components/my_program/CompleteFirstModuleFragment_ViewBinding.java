/*
 * Binds the three TextViews of CompleteFirstModuleFragment from the inflated layout and routes the
 * button click to onGoToHomeScreen through a debounced listener; unbind clears the fields and that
 * listener.
 */
package co.prinezo.feelapp.ui_components.my_program;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.prinezo.feelapp.R;

public class CompleteFirstModuleFragment_ViewBinding implements Unbinder {
  public CompleteFirstModuleFragment target;

  /**
   * The button has no fragment field, so its view is kept here only so unbind can remove the
   * listener.
   */
  public View homeButtonView;

  @UiThread
  public CompleteFirstModuleFragment_ViewBinding(final CompleteFirstModuleFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup fails with its quoted description if the id is missing or the view has another
    // type.
    target.headerTv = Utils.findRequiredViewAsType(source, R.id.fragment_complete_1st_session_header, "field 'headerTv'", TextView.class);
    target.subHeaderTv = Utils.findRequiredViewAsType(source, R.id.fragment_complete_1st_session_subheader, "field 'subHeaderTv'", TextView.class);
    target.mainTextTv = Utils.findRequiredViewAsType(source, R.id.fragment_complete_1st_session_text, "field 'mainTextTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fragment_complete_1st_session_button, "method 'onGoToHomeScreen'");
    homeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onGoToHomeScreen();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CompleteFirstModuleFragment target = this.target;
    // Calling unbind twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerTv = null;
    target.subHeaderTv = null;
    target.mainTextTv = null;

    homeButtonView.setOnClickListener(null);
    homeButtonView = null;
  }
}

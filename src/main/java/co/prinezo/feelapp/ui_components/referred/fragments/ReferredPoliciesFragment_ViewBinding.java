/*
 * View binding for ReferredPoliciesFragment in the Butter Knife style. The constructor finds the
 * fragment's text views, switches and back button in the given root view. It sends clicks on the
 * back and continue buttons to target.onViewClicked and loads two strings into the fragment.
 * unbind must be called after construction and only once; it nulls the view fields and detaches
 * both listeners.
 */
package co.prinezo.feelapp.ui_components.referred.fragments;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.prinezo.feelapp.R;

public class ReferredPoliciesFragment_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the fragment's fields; unbind sets it to null, which is how a second
   * call is detected.
   */
  public ReferredPoliciesFragment target;

  /**
   * This view and continueView are kept so unbind can remove their click listeners after the
   * fragment's own fields have been cleared.
   */
  public View backBtnView;

  public View continueView;

  @UiThread
  public ReferredPoliciesFragment_ViewBinding(final ReferredPoliciesFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, if the id is missing from source or has the
    // wrong type, so the layout must contain every one of these ids.
    target.terms = Utils.findRequiredViewAsType(source, R.id.fragment_referred_policies_terms_tv, "field 'terms'", TextView.class);
    target.gdprText = Utils.findRequiredViewAsType(source, R.id.fragment_referred_policies_terms_txt, "field 'gdprText'", TextView.class);
    target.gdprToggle = Utils.findRequiredViewAsType(source, R.id.fragment_referred_policies_gdpr_switch, "field 'gdprToggle'", SwitchCompat.class);
    target.termsToggle = Utils.findRequiredViewAsType(source, R.id.fragment_referred_policies_terms_switch, "field 'termsToggle'", SwitchCompat.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
    backBtnView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still pending, so
    // a fast double tap calls onViewClicked once; both buttons share that method, which gets the
    // clicked view to tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The continue button has no field on the fragment; only its listener is bound here.
    view = Utils.findRequiredView(source, R.id.fragment_referred_policies_continue, "method 'onViewClicked'");
    continueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    Context context = source.getContext();
    Resources res = context.getResources();
    // The strings are read once from the source view's context; unbind leaves them in place since
    // they hold no views.
    target.gdprTxt1 = res.getString(R.string.sign_up_toggle_txt2_concat);
    target.gdprTxt2 = res.getString(R.string.sign_up_toggle_txt2_part2);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReferredPoliciesFragment target = this.target;
    // A second unbind fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.terms = null;
    target.gdprText = null;
    target.gdprToggle = null;
    target.termsToggle = null;
    target.backBtn = null;

    // Removing the listeners drops the anonymous classes' references to the fragment, so the views
    // no longer keep it reachable.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    continueView.setOnClickListener(null);
    continueView = null;
  }
}

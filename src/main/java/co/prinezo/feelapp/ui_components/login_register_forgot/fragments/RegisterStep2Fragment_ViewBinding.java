/*
 * Binds RegisterStep2Fragment's view fields to views found in the inflated layout, loads its two
 * GDPR strings from resources, and routes clicks on three views to its onViewClicked. The
 * constructor runs during ButterKnife.bind in onCreateView. unbind reverses the binding by nulling
 * the fragment's fields and detaching the listeners, and may be called only once per binding.
 */
package co.prinezo.feelapp.ui_components.login_register_forgot.fragments;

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

public class RegisterStep2Fragment_ViewBinding implements Unbinder {
  public RegisterStep2Fragment target;

  /**
   * The three clickable views are kept so that unbind can remove their listeners.
   */
  public View backBtnView;

  public View registerBtnView;

  public View signInPromptView;

  @UiThread
  public RegisterStep2Fragment_ViewBinding(final RegisterStep2Fragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when an ID is missing from the layout or the view has another
    // type, so layout mismatches show up at bind time.
    target.terms = Utils.findRequiredViewAsType(source, R.id.fragment_register_terms_tv, "field 'terms'", TextView.class);
    target.gdprText = Utils.findRequiredViewAsType(source, R.id.fragment_register_terms_txt, "field 'gdprText'", TextView.class);
    target.gdprToggle = Utils.findRequiredViewAsType(source, R.id.fragment_register_gdpr_switch, "field 'gdprToggle'", SwitchCompat.class);
    target.termsToggle = Utils.findRequiredViewAsType(source, R.id.fragment_register_terms_switch, "field 'termsToggle'", SwitchCompat.class);
    // The back button is both a field and a click target, so it is found once and then cast for
    // the field.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
    backBtnView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks before passing each click on to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_register_register_btn, "method 'onViewClicked'");
    registerBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_register_prompt_text_sign_in, "method 'onViewClicked'");
    signInPromptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    // These strings are loaded during binding, before onCreateView calls setupLinkedText, which
    // needs both of them.
    target.gdprTxt1 = res.getString(R.string.sign_up_toggle_txt2_concat);
    target.gdprTxt2 = res.getString(R.string.sign_up_toggle_txt2_part2);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterStep2Fragment target = this.target;
    // A second call to unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.terms = null;
    target.gdprText = null;
    target.gdprToggle = null;
    target.termsToggle = null;
    target.backBtn = null;

    backBtnView.setOnClickListener(null);
    backBtnView = null;
    registerBtnView.setOnClickListener(null);
    registerBtnView = null;
    signInPromptView.setOnClickListener(null);
    signInPromptView = null;
  }
}

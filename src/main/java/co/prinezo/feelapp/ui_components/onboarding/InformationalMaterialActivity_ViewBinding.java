/*
 * Generated ButterKnife binding. It looks up the activity's views by id, assigns the activity's
 * fields and wires the done, back and close buttons to its handlers; unbind reverses all of it.
 */
package co.prinezo.feelapp.ui_components.onboarding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.prinezo.feelapp.R;

import com.google.android.material.tabs.TabLayout;

public class InformationalMaterialActivity_ViewBinding implements Unbinder {
  public InformationalMaterialActivity target;

  public View doneView;

  public View backView;

  public View closeView;

  @UiThread
  public InformationalMaterialActivity_ViewBinding(InformationalMaterialActivity target) {
    // The one-argument form searches the window's decor view, so it only works after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InformationalMaterialActivity_ViewBinding(final InformationalMaterialActivity target,
      View source) {
    this.target = target;

    View view;
    // The findRequired calls throw if an id is absent or the view has another type, and the
    // message names the field.
    target.iconPager = Utils.findRequiredViewAsType(source, R.id.icon_view_pager, "field 'iconPager'", ViewPager2.class);
    target.contentPager = Utils.findRequiredViewAsType(source, R.id.content_view_pager, "field 'contentPager'", ViewPager2.class);
    target.dots = Utils.findRequiredViewAsType(source, R.id.dots, "field 'dots'", TabLayout.class);
    target.activityTitle = Utils.findRequiredViewAsType(source, R.id.activity_informational_material_title, "field 'activityTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_informational_material_done, "field 'doneBtn' and method 'completeInformationalQuest'");
    target.doneBtn = Utils.castView(view, R.id.activity_informational_material_done, "field 'doneBtn'", Button.class);
    doneView = view;
    // DebouncingOnClickListener drops further clicks until the current one has been handled, so a
    // quick double tap on done does not post the completion twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.completeInformationalQuest(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_informational_material_back, "method 'onBackPressed'");
    backView = view;
    // Back and close both call the View overload of onBackPressed, so they produce identical
    // results.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPressed(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_informational_material_close_btn, "method 'onBackPressed'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPressed(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InformationalMaterialActivity target = this.target;
    // A second unbind throws instead of silently doing nothing; clearing target first is what
    // makes that hold.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconPager = null;
    target.contentPager = null;
    target.dots = null;
    target.activityTitle = null;
    target.doneBtn = null;

    // Listeners are removed so the views no longer reference the activity through these anonymous
    // classes.
    doneView.setOnClickListener(null);
    doneView = null;
    backView.setOnClickListener(null);
    backView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}

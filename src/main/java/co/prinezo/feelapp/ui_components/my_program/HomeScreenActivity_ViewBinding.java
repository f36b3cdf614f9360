/*
 * Binds the layout of HomeScreenActivity: each required view is looked up by id and cast into the
 * activity's fields. Six of them get debounced click listeners that call the matching activity
 * method: the notifications, settings, add-moment, mood-boosters and more tabs, plus the bubble.
 * The background, indicator, container, bottom drawer, menu list, loader and scrim are bound
 * without listeners. unbind, allowed once, nulls every field and removes the six listeners.
 */
package co.prinezo.feelapp.ui_components.my_program;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.prinezo.feelapp.R;

public class HomeScreenActivity_ViewBinding implements Unbinder {
  public HomeScreenActivity target;

  /**
   * The six clickable views are held here because unbind nulls the activity's fields before it
   * removes the listeners.
   */
  public View notificationsView;

  public View settingsView;

  public View tab2View;

  public View moodBoostersView;

  public View moreView;

  public View bubbleView;

  /**
   * For an activity the lookup root is the window's decor view, so the content layout must already
   * be set when this runs.
   */
  @UiThread
  public HomeScreenActivity_ViewBinding(HomeScreenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeScreenActivity_ViewBinding(final HomeScreenActivity target, View source) {
    this.target = target;

    View view;
    // layoutBg is bound as a plain View, with no type cast.
    target.layoutBg = Utils.findRequiredView(source, R.id.activity_home_bg, "field 'layoutBg'");
    // Each required lookup fails with the quoted text if the id is missing, and castView fails the
    // same way if the view has a different type.
    view = Utils.findRequiredView(source, R.id.activity_home_tab_notifications, "field 'imgNotifications' and method 'onNotificationsClicked'");
    target.imgNotifications = Utils.castView(view, R.id.activity_home_tab_notifications, "field 'imgNotifications'", LinearLayout.class);
    notificationsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onNotificationsClicked();
      }
    });
    target.unreadNotificationsIndicator = Utils.findRequiredViewAsType(source, R.id.activity_home_notifications_btn_indicator, "field 'unreadNotificationsIndicator'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.activity_home_tab_settings, "field 'activityHomeTabSettings' and method 'onSettingsClicked'");
    target.activityHomeTabSettings = Utils.castView(view, R.id.activity_home_tab_settings, "field 'activityHomeTabSettings'", LinearLayout.class);
    settingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSettingsClicked();
      }
    });
    // The add-moment tab is an ImageButton, while the other tabs are LinearLayouts.
    view = Utils.findRequiredView(source, R.id.activity_home_tab2, "field 'activityHomeTab2' and method 'onTabAddMomentClicked'");
    target.activityHomeTab2 = Utils.castView(view, R.id.activity_home_tab2, "field 'activityHomeTab2'", ImageButton.class);
    tab2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onTabAddMomentClicked();
      }
    });
    // The mood-boosters tab id is stored in the field named activityHomeTab3.
    view = Utils.findRequiredView(source, R.id.activity_home_tab_moodboosters, "field 'activityHomeTab3' and method 'onTabMoodBoosterClicked'");
    target.activityHomeTab3 = Utils.castView(view, R.id.activity_home_tab_moodboosters, "field 'activityHomeTab3'", LinearLayout.class);
    moodBoostersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onTabMoodBoosterClicked();
      }
    });
    // The more tab opens or closes the menu through toggleMenu.
    view = Utils.findRequiredView(source, R.id.activity_home_tab_more, "field 'activityHomeTabMore' and method 'toggleMenu'");
    target.activityHomeTabMore = Utils.castView(view, R.id.activity_home_tab_more, "field 'activityHomeTabMore'", LinearLayout.class);
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.toggleMenu();
      }
    });
    // The bubble is a TextView that also acts as a button through onBubbleClicked.
    view = Utils.findRequiredView(source, R.id.activity_home_bubble, "field 'activityHomeBubble' and method 'onBubbleClicked'");
    target.activityHomeBubble = Utils.castView(view, R.id.activity_home_bubble, "field 'activityHomeBubble'", TextView.class);
    bubbleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBubbleClicked();
      }
    });
    // The remaining views, from the fragment container to the scrim, are bound without listeners.
    target.frameLayoutContainer = Utils.findRequiredViewAsType(source, R.id.activity_home_container, "field 'frameLayoutContainer'", FrameLayout.class);
    target.bottomDrawer = Utils.findRequiredViewAsType(source, R.id.bottom_drawer, "field 'bottomDrawer'", LinearLayout.class);
    target.burgerMenuRv = Utils.findRequiredViewAsType(source, R.id.burger_menu_rv, "field 'burgerMenuRv'", RecyclerView.class);
    target.burgerMenuLoader = Utils.findRequiredViewAsType(source, R.id.burger_menu_loader, "field 'burgerMenuLoader'", ProgressBar.class);
    target.scrim = Utils.findRequiredViewAsType(source, R.id.scrim, "field 'scrim'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeScreenActivity target = this.target;
    // A second unbind throws, because target is cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutBg = null;
    target.imgNotifications = null;
    target.unreadNotificationsIndicator = null;
    target.activityHomeTabSettings = null;
    target.activityHomeTab2 = null;
    target.activityHomeTab3 = null;
    target.activityHomeTabMore = null;
    target.activityHomeBubble = null;
    target.frameLayoutContainer = null;
    target.bottomDrawer = null;
    target.burgerMenuRv = null;
    target.burgerMenuLoader = null;
    target.scrim = null;

    // The listeners are removed after the fields are nulled, using the views held by this binding.
    notificationsView.setOnClickListener(null);
    notificationsView = null;
    settingsView.setOnClickListener(null);
    settingsView = null;
    tab2View.setOnClickListener(null);
    tab2View = null;
    moodBoostersView.setOnClickListener(null);
    moodBoostersView = null;
    moreView.setOnClickListener(null);
    moreView = null;
    bubbleView.setOnClickListener(null);
    bubbleView = null;
  }
}

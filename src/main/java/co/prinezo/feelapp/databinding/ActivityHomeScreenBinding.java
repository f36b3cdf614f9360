/*
 * Connects the home screen layout's views to typed, final fields: header, footer, tab items,
 * notification indicator, a content container, a bottom drawer with its scrim, and a loader and
 * list for the burger menu. inflate creates the tree from R.layout.activity_home_screen and always
 * passes it to bind. bind takes the root as the background view and looks up every other view by
 * id, in the order the fields are declared. The first missing view stops the lookup and raises a
 * NullPointerException naming its resource. The instance has no other state, and its fields never
 * change after construction.
 */
package co.prinezo.feelapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.prinezo.feelapp.R;

public final class ActivityHomeScreenBinding implements ViewBinding {
  /**
   * Holds the same object as activityHomeBg, because bind passes the root for both.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Not looked up by id; bind reuses the root itself here.
   */
  @NonNull
  public final ConstraintLayout activityHomeBg;

  @NonNull
  public final TextView activityHomeBubble;

  @NonNull
  public final FrameLayout activityHomeContainer;

  /**
   * A CoordinatorLayout found inside the root, not the root; the drawer and scrim lookups are
   * separate from it.
   */
  @NonNull
  public final CoordinatorLayout activityHomeDrawerLayout;

  @NonNull
  public final ConstraintLayout activityHomeFooter;

  @NonNull
  public final ConstraintLayout activityHomeHeader;

  @NonNull
  public final ImageView activityHomeLogo;

  @NonNull
  public final ImageView activityHomeNotificationsBtnIndicator;

  @NonNull
  public final ImageButton activityHomeTab2;

  @NonNull
  public final LinearLayout activityHomeTabMoodboosters;

  @NonNull
  public final LinearLayout activityHomeTabMore;

  @NonNull
  public final ImageView activityHomeTabMoreIcon;

  @NonNull
  public final TextView activityHomeTabMoreText;

  @NonNull
  public final LinearLayout activityHomeTabNotifications;

  @NonNull
  public final ImageView activityHomeTabNotificationsIcon;

  @NonNull
  public final LinearLayout activityHomeTabSettings;

  @NonNull
  public final LinearLayout bottomDrawer;

  @NonNull
  public final ProgressBar burgerMenuLoader;

  @NonNull
  public final RecyclerView burgerMenuRv;

  @NonNull
  public final FrameLayout scrim;

  /**
   * Assigns each view as given with no checks. The two leading ConstraintLayout parameters may be
   * the same object, which is what bind passes.
   */
  public ActivityHomeScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activityHomeBg, @NonNull TextView activityHomeBubble,
      @NonNull FrameLayout activityHomeContainer, @NonNull CoordinatorLayout activityHomeDrawerLayout,
      @NonNull ConstraintLayout activityHomeFooter, @NonNull ConstraintLayout activityHomeHeader,
      @NonNull ImageView activityHomeLogo, @NonNull ImageView activityHomeNotificationsBtnIndicator,
      @NonNull ImageButton activityHomeTab2, @NonNull LinearLayout activityHomeTabMoodboosters,
      @NonNull LinearLayout activityHomeTabMore, @NonNull ImageView activityHomeTabMoreIcon,
      @NonNull TextView activityHomeTabMoreText, @NonNull LinearLayout activityHomeTabNotifications,
      @NonNull ImageView activityHomeTabNotificationsIcon,
      @NonNull LinearLayout activityHomeTabSettings, @NonNull LinearLayout bottomDrawer,
      @NonNull ProgressBar burgerMenuLoader, @NonNull RecyclerView burgerMenuRv,
      @NonNull FrameLayout scrim) {
    this.rootView = rootView;
    this.activityHomeBg = activityHomeBg;
    this.activityHomeBubble = activityHomeBubble;
    this.activityHomeContainer = activityHomeContainer;
    this.activityHomeDrawerLayout = activityHomeDrawerLayout;
    this.activityHomeFooter = activityHomeFooter;
    this.activityHomeHeader = activityHomeHeader;
    this.activityHomeLogo = activityHomeLogo;
    this.activityHomeNotificationsBtnIndicator = activityHomeNotificationsBtnIndicator;
    this.activityHomeTab2 = activityHomeTab2;
    this.activityHomeTabMoodboosters = activityHomeTabMoodboosters;
    this.activityHomeTabMore = activityHomeTabMore;
    this.activityHomeTabMoreIcon = activityHomeTabMoreIcon;
    this.activityHomeTabMoreText = activityHomeTabMoreText;
    this.activityHomeTabNotifications = activityHomeTabNotifications;
    this.activityHomeTabNotificationsIcon = activityHomeTabNotificationsIcon;
    this.activityHomeTabSettings = activityHomeTabSettings;
    this.bottomDrawer = bottomDrawer;
    this.burgerMenuLoader = burgerMenuLoader;
    this.burgerMenuRv = burgerMenuRv;
    this.scrim = scrim;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a binding whose root is detached and has no parent layout params; the caller must add
    // getRoot() to a window or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false here, even when the caller asks to attach, means the
    // inflater returns the layout's own root. bind needs that root, not the parent.
    View root = inflater.inflate(R.layout.activity_home_screen, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeScreenBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the constructor call and leaves id holding the id of the
    // view that could not be found.
    missingId: {
      // The background is the root view, so it is cast rather than looked up; this cast runs
      // before any id is set. It throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout activityHomeBg = (ConstraintLayout) rootView;

      // Lookups run in declaration order, so if several views are missing, only the first one in
      // this order is reported. For example, if both the logo and the scrim are absent, the
      // message names activity_home_logo.
      id = R.id.activity_home_bubble;
      // The generic return type casts to the declared type, so a view with this id but a different
      // class causes a ClassCastException, not the missing-view error.
      TextView activityHomeBubble = ViewBindings.findChildViewById(rootView, id);
      if (activityHomeBubble == null) {
        break missingId;
      }

      id = R.id.activity_home_container;
      FrameLayout activityHomeContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityHomeContainer == null) {
        break missingId;
      }

      id = R.id.activity_home_drawer_layout;
      CoordinatorLayout activityHomeDrawerLayout = ViewBindings.findChildViewById(rootView, id);
      if (activityHomeDrawerLayout == null) {
        break missingId;
      }

      id = R.id.activity_home_footer;
      ConstraintLayout activityHomeFooter = ViewBindings.findChildViewById(rootView, id);
      if (activityHomeFooter == null) {
        break missingId;
      }

      id = R.id.activity_home_header;
      ConstraintLayout activityHomeHeader = ViewBindings.findChildViewById(rootView, id);
      if (activityHomeHeader == null) {
        break missingId;
      }

      id = R.id.activity_home_logo;
      ImageView activityHomeLogo = ViewBindings.findChildViewById(rootView, id);
      if (activityHomeLogo == null) {
        break missingId;
      }

      id = R.id.activity_home_notifications_btn_indicator;
      ImageView activityHomeNotificationsBtnIndicator = ViewBindings.findChildViewById(rootView, id);
      if (activityHomeNotificationsBtnIndicator == null) {
        break missingId;
      }

      // The only ImageButton in this binding; if the layout changes its class, this declared type
      // must change too.
      id = R.id.activity_home_tab2;
      ImageButton activityHomeTab2 = ViewBindings.findChildViewById(rootView, id);
      if (activityHomeTab2 == null) {
        break missingId;
      }

      id = R.id.activity_home_tab_moodboosters;
      LinearLayout activityHomeTabMoodboosters = ViewBindings.findChildViewById(rootView, id);
      if (activityHomeTabMoodboosters == null) {
        break missingId;
      }

      id = R.id.activity_home_tab_more;
      LinearLayout activityHomeTabMore = ViewBindings.findChildViewById(rootView, id);
      if (activityHomeTabMore == null) {
        break missingId;
      }

      id = R.id.activity_home_tab_more_icon;
      ImageView activityHomeTabMoreIcon = ViewBindings.findChildViewById(rootView, id);
      if (activityHomeTabMoreIcon == null) {
        break missingId;
      }

      id = R.id.activity_home_tab_more_text;
      TextView activityHomeTabMoreText = ViewBindings.findChildViewById(rootView, id);
      if (activityHomeTabMoreText == null) {
        break missingId;
      }

      id = R.id.activity_home_tab_notifications;
      LinearLayout activityHomeTabNotifications = ViewBindings.findChildViewById(rootView, id);
      if (activityHomeTabNotifications == null) {
        break missingId;
      }

      id = R.id.activity_home_tab_notifications_icon;
      ImageView activityHomeTabNotificationsIcon = ViewBindings.findChildViewById(rootView, id);
      if (activityHomeTabNotificationsIcon == null) {
        break missingId;
      }

      id = R.id.activity_home_tab_settings;
      LinearLayout activityHomeTabSettings = ViewBindings.findChildViewById(rootView, id);
      if (activityHomeTabSettings == null) {
        break missingId;
      }

      // The drawer, its loader, the menu list and the scrim are required like every other view, so
      // a layout variant without a drawer fails to bind at this point.
      id = R.id.bottom_drawer;
      LinearLayout bottomDrawer = ViewBindings.findChildViewById(rootView, id);
      if (bottomDrawer == null) {
        break missingId;
      }

      id = R.id.burger_menu_loader;
      ProgressBar burgerMenuLoader = ViewBindings.findChildViewById(rootView, id);
      if (burgerMenuLoader == null) {
        break missingId;
      }

      id = R.id.burger_menu_rv;
      RecyclerView burgerMenuRv = ViewBindings.findChildViewById(rootView, id);
      if (burgerMenuRv == null) {
        break missingId;
      }

      id = R.id.scrim;
      FrameLayout scrim = ViewBindings.findChildViewById(rootView, id);
      if (scrim == null) {
        break missingId;
      }

      // Casts the root again for the rootView field, so the first constructor argument and
      // activityHomeBg refer to the same view.
      return new ActivityHomeScreenBinding((ConstraintLayout) rootView, activityHomeBg,
          activityHomeBubble, activityHomeContainer, activityHomeDrawerLayout, activityHomeFooter,
          activityHomeHeader, activityHomeLogo, activityHomeNotificationsBtnIndicator,
          activityHomeTab2, activityHomeTabMoodboosters, activityHomeTabMore, activityHomeTabMoreIcon,
          activityHomeTabMoreText, activityHomeTabNotifications, activityHomeTabNotificationsIcon,
          activityHomeTabSettings, bottomDrawer, burgerMenuLoader, burgerMenuRv, scrim);
    }
    // Only reached through a break, so id here is always one of the looked-up ids above, never
    // unset.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

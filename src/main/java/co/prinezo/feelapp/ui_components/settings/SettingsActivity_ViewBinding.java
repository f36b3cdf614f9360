/*
 * Connects SettingsActivity to its layout. The constructor looks up headers, rows, containers, the
 * scroll view, the WebView and a header label by id and stores them in the activity's fields. It
 * attaches a debounced click listener to ten views that all forward to a single onViewClicked,
 * then resolves four colours from resources into int fields. Each clickable view is also kept in a
 * field of this class so unbind can remove its listener later. unbind may run once: it clears the
 * target reference and the view fields, then detaches the listeners.
 */
package co.prinezo.feelapp.ui_components.settings;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.prinezo.feelapp.R;

public class SettingsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value here is how a repeated unbind is detected.
   */
  public SettingsActivity target;

  /**
   * These ten fields hold the clickable views so unbind can reach them. The activity keeps its own
   * references to all of them except the back button.
   */
  public View viewBatteryLevel;

  public View viewFirmwareVersion;

  public View viewContactSupport;

  public View viewMessageSupport;

  public View viewSupportFaq;

  public View viewEmergency;

  public View viewPrivacyPolicy;

  public View viewTermsOfService;

  public View viewCloseWebview;

  public View viewBackButton;

  @UiThread
  public SettingsActivity_ViewBinding(SettingsActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if an id is not in the layout or maps to a different view
    // type, so a renamed or retyped view fails here rather than later.
    target.deviceHeader = Utils.findRequiredViewAsType(source, R.id.activity_settings_device_header, "field 'deviceHeader'", ConstraintLayout.class);
    target.helpHeader = Utils.findRequiredViewAsType(source, R.id.activity_settings_help, "field 'helpHeader'", ConstraintLayout.class);
    target.aboutHeader = Utils.findRequiredViewAsType(source, R.id.activity_settings_about, "field 'aboutHeader'", ConstraintLayout.class);
    target.notificationsHeader = Utils.findRequiredViewAsType(source, R.id.activity_settings_notifications_header, "field 'notificationsHeader'", ConstraintLayout.class);
    target.debugHeader = Utils.findRequiredViewAsType(source, R.id.activity_settings_debug_delete_log_file_header, "field 'debugHeader'", ConstraintLayout.class);
    target.locationHeader = Utils.findRequiredViewAsType(source, R.id.activity_settings_location_tracking_header, "field 'locationHeader'", ConstraintLayout.class);
    target.connectionStatus = Utils.findRequiredViewAsType(source, R.id.activity_settings_connection_status, "field 'connectionStatus'", ConstraintLayout.class);
    // For views that are both a field and a click target, the view is found once as a plain View
    // and then cast. The same instance therefore gets the activity field, the listener and the
    // stored reference.
    view = Utils.findRequiredView(source, R.id.activity_settings_battery_level, "field 'batteryLevel' and method 'onViewClicked'");
    target.batteryLevel = Utils.castView(view, R.id.activity_settings_battery_level, "field 'batteryLevel'", ConstraintLayout.class);
    viewBatteryLevel = view;
    // DebouncingOnClickListener ignores a click that follows another too closely, so a rapid
    // double tap reaches onViewClicked once. The anonymous class captures the final target
    // parameter.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All ten listeners call the same onViewClicked, which has to tell the rows apart by the
        // clicked view, for example by its id.
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_settings_firmware_version, "field 'firmwareVersion' and method 'onViewClicked'");
    target.firmwareVersion = Utils.castView(view, R.id.activity_settings_firmware_version, "field 'firmwareVersion'", ConstraintLayout.class);
    viewFirmwareVersion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // contactSupport, messageSupport, supportFAQ and emergency follow the same sequence as
    // batteryLevel above: find, cast, store, then attach the listener.
    view = Utils.findRequiredView(source, R.id.activity_settings_contact_support, "field 'contactSupport' and method 'onViewClicked'");
    target.contactSupport = Utils.castView(view, R.id.activity_settings_contact_support, "field 'contactSupport'", ConstraintLayout.class);
    viewContactSupport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_settings_message_support, "field 'messageSupport' and method 'onViewClicked'");
    target.messageSupport = Utils.castView(view, R.id.activity_settings_message_support, "field 'messageSupport'", ConstraintLayout.class);
    viewMessageSupport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_settings_support_faq, "field 'supportFAQ' and method 'onViewClicked'");
    target.supportFAQ = Utils.castView(view, R.id.activity_settings_support_faq, "field 'supportFAQ'", ConstraintLayout.class);
    viewSupportFaq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_settings_emergency, "field 'emergency' and method 'onViewClicked'");
    target.emergency = Utils.castView(view, R.id.activity_settings_emergency, "field 'emergency'", ConstraintLayout.class);
    viewEmergency = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // appVersion is bound without a click listener, unlike the rows around it, so taps on it are
    // not routed through onViewClicked.
    target.appVersion = Utils.findRequiredViewAsType(source, R.id.activity_settings_app_version, "field 'appVersion'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.activity_settings_privacy_policy, "field 'privacyPolicy' and method 'onViewClicked'");
    target.privacyPolicy = Utils.castView(view, R.id.activity_settings_privacy_policy, "field 'privacyPolicy'", ConstraintLayout.class);
    viewPrivacyPolicy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // openSourceLicenses and enableNotifications are field-only as well; this binding attaches no
    // listener to them.
    target.openSourceLicenses = Utils.findRequiredViewAsType(source, R.id.activity_settings_attributions, "field 'openSourceLicenses'", ConstraintLayout.class);
    target.enableNotifications = Utils.findRequiredViewAsType(source, R.id.activity_settings_enable_notifications, "field 'enableNotifications'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.activity_settings_service_terms, "field 'termsOfService' and method 'onViewClicked'");
    target.termsOfService = Utils.castView(view, R.id.activity_settings_service_terms, "field 'termsOfService'", ConstraintLayout.class);
    viewTermsOfService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // From here to the WebView, the notification, sleep-mode, location-tracking and auto-tracking
    // rows and containers are bound as fields only, each checked for its declared type.
    target.deleteLogFile = Utils.findRequiredViewAsType(source, R.id.activity_settings_debug_delete_log_file_notifications, "field 'deleteLogFile'", ConstraintLayout.class);
    target.settingsParent = Utils.findRequiredViewAsType(source, R.id.activity_settings_parent, "field 'settingsParent'", LinearLayout.class);
    target.notificationsContainer = Utils.findRequiredViewAsType(source, R.id.activity_settings_notifications_container, "field 'notificationsContainer'", LinearLayout.class);
    target.enableSleepMode = Utils.findRequiredViewAsType(source, R.id.activity_settings_enable_sleep_mode, "field 'enableSleepMode'", ConstraintLayout.class);
    target.sleepModeFields = Utils.findRequiredViewAsType(source, R.id.activity_settings_sleep_mode_fields, "field 'sleepModeFields'", LinearLayout.class);
    target.bedTime = Utils.findRequiredViewAsType(source, R.id.activity_settings_sleep_mode_bed_time, "field 'bedTime'", ConstraintLayout.class);
    target.wakeUpTime = Utils.findRequiredViewAsType(source, R.id.activity_settings_sleep_mode_wake_up_time, "field 'wakeUpTime'", ConstraintLayout.class);
    target.fallAsleepTime = Utils.findRequiredViewAsType(source, R.id.activity_settings_sleep_mode_fall_asleep_time, "field 'fallAsleepTime'", ConstraintLayout.class);
    target.locationTrackingContainer = Utils.findRequiredViewAsType(source, R.id.activity_settings_location_tracking_container, "field 'locationTrackingContainer'", LinearLayout.class);
    target.enableLocationPreferences = Utils.findRequiredViewAsType(source, R.id.activity_settings_enable_location_tracking, "field 'enableLocationPreferences'", ConstraintLayout.class);
    target.locationTrackingFields = Utils.findRequiredViewAsType(source, R.id.activity_settings_location_tracking_fields, "field 'locationTrackingFields'", LinearLayout.class);
    target.trackingDuration = Utils.findRequiredViewAsType(source, R.id.activity_settings_location_tracking_duration, "field 'trackingDuration'", ConstraintLayout.class);
    target.enableAutoTrack = Utils.findRequiredViewAsType(source, R.id.auto_tracking_enable, "field 'enableAutoTrack'", ConstraintLayout.class);
    target.autoTrackDescription = Utils.findRequiredViewAsType(source, R.id.auto_tracking_description, "field 'autoTrackDescription'", TextView.class);
    // scrollViewContainer and webView are bound as their concrete types, so the activity can call
    // ScrollView and WebView methods on them without casting.
    target.scrollViewContainer = Utils.findRequiredViewAsType(source, R.id.activity_settings_scroll_container, "field 'scrollViewContainer'", ScrollView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.activity_settings_webview, "field 'webView'", WebView.class);
    target.headerTv = Utils.findRequiredViewAsType(source, R.id.activity_settings_txt_sessions_header, "field 'headerTv'", TextView.class);
    // closeWebview is the only clickable control cast to a type other than ConstraintLayout. A
    // layout that gives this id another view type throws at the cast.
    view = Utils.findRequiredView(source, R.id.activity_settings_webview_close, "field 'closeWebview' and method 'onViewClicked'");
    target.closeWebview = Utils.castView(view, R.id.activity_settings_webview_close, "field 'closeWebview'", ImageView.class);
    viewCloseWebview = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.helpMenuContainer = Utils.findRequiredViewAsType(source, R.id.activity_settings_help_container, "field 'helpMenuContainer'", LinearLayout.class);
    target.notificationPatterns = Utils.findRequiredViewAsType(source, R.id.activity_settings_notification_patterns, "field 'notificationPatterns'", ConstraintLayout.class);
    target.myVitals = Utils.findRequiredViewAsType(source, R.id.activity_settings_my_vitals, "field 'myVitals'", ConstraintLayout.class);
    // The back button has no activity field, only a click handler, so its View is kept solely in
    // viewBackButton.
    view = Utils.findRequiredView(source, R.id.activity_settings_back_btn, "method 'onViewClicked'");
    viewBackButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Colours are resolved once here from the layout's context and stored as ints, so the activity
    // reads them without resource lookups. unbind leaves them untouched because they hold no view.
    Context context = source.getContext();
    target.colorOrange = ContextCompat.getColor(context, R.color.settingsOrange);
    target.colorGray = ContextCompat.getColor(context, R.color.settingsGray);
    target.colorLightGreen = ContextCompat.getColor(context, R.color.settingsOkLightGreen);
    // colorPink is read from the tour_header_red resource, so changing that resource also changes
    // this colour.
    target.colorPink = ContextCompat.getColor(context, R.color.tour_header_red);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsActivity target = this.target;
    // Calling unbind twice throws IllegalStateException because target was cleared on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The local copy keeps the activity reachable for the field clearing below after this.target
    // is nulled.
    this.target = null;
    // Clearing the fields drops the activity's references to the bound views; any use of them
    // after unbind meets null.
    target.deviceHeader = null;
    target.helpHeader = null;
    target.aboutHeader = null;
    target.notificationsHeader = null;
    target.debugHeader = null;
    target.locationHeader = null;
    target.connectionStatus = null;
    target.batteryLevel = null;
    target.firmwareVersion = null;
    target.contactSupport = null;
    target.messageSupport = null;
    target.supportFAQ = null;
    target.emergency = null;
    target.appVersion = null;
    target.privacyPolicy = null;
    target.openSourceLicenses = null;
    target.enableNotifications = null;
    target.termsOfService = null;
    target.deleteLogFile = null;
    target.settingsParent = null;
    target.notificationsContainer = null;
    target.enableSleepMode = null;
    target.sleepModeFields = null;
    target.bedTime = null;
    target.wakeUpTime = null;
    target.fallAsleepTime = null;
    target.locationTrackingContainer = null;
    target.enableLocationPreferences = null;
    target.locationTrackingFields = null;
    target.trackingDuration = null;
    target.enableAutoTrack = null;
    target.autoTrackDescription = null;
    target.scrollViewContainer = null;
    target.webView = null;
    target.headerTv = null;
    target.closeWebview = null;
    target.helpMenuContainer = null;
    target.notificationPatterns = null;
    target.myVitals = null;

    // Each listener captured target, so removing it from the view lets the activity be released
    // even if the view outlives it. The stored view fields are then cleared too.
    viewBatteryLevel.setOnClickListener(null);
    viewBatteryLevel = null;
    viewFirmwareVersion.setOnClickListener(null);
    viewFirmwareVersion = null;
    viewContactSupport.setOnClickListener(null);
    viewContactSupport = null;
    viewMessageSupport.setOnClickListener(null);
    viewMessageSupport = null;
    viewSupportFaq.setOnClickListener(null);
    viewSupportFaq = null;
    viewEmergency.setOnClickListener(null);
    viewEmergency = null;
    viewPrivacyPolicy.setOnClickListener(null);
    viewPrivacyPolicy = null;
    viewTermsOfService.setOnClickListener(null);
    viewTermsOfService = null;
    viewCloseWebview.setOnClickListener(null);
    viewCloseWebview = null;
    viewBackButton.setOnClickListener(null);
    viewBackButton = null;
  }
}

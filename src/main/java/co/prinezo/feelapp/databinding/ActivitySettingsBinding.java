/*
 * Binds the views of the R.layout.activity_settings layout to typed final fields, so callers reach
 * them without their own findViewById calls. A caller either calls inflate, which inflates the
 * layout and hands its root to bind, or calls bind directly on a view tree it already holds. bind
 * looks up each required ID below the root, wraps each included sub-layout in its own binding
 * class, and passes every result by position to the constructor. If any ID is absent, no binding
 * is built and a NullPointerException naming that resource is thrown. Once built, the object keeps
 * no state beyond its final fields, which refer to views inside the caller's view hierarchy.
 */
package co.prinezo.feelapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.prinezo.feelapp.R;

/**
 * Typed handle on one inflated settings screen. Plain widgets are stored as their concrete
 * classes, and included sub-layouts are stored as their own binding objects. All fields are final
 * and set once in the constructor, so an instance cannot be rebound to another tree. To bind a
 * fresh tree, call bind or inflate again.
 */
public final class ActivitySettingsBinding implements ViewBinding {
   /**
    * Outermost view of the tree and the value getRoot returns. bind casts the view it receives to
    * LinearLayout for this field, so binding a tree whose root is another class fails with
    * ClassCastException before any field is stored.
    */
   @NonNull
   public final LinearLayout root;

   /**
    * Unlike the other fields, this one comes from no ID lookup in bind. It is filled from the same
    * cast root argument as root.
    */
   @NonNull
   public final LinearLayout rootView;

   /**
    * LinearLayout found under R.id.activity_settings_parent among the root's descendants. It is
    * not the root itself, which is held by root and rootView.
    */
   @NonNull
   public final LinearLayout activitySettingsParent;

   /**
    * ScrollView found under R.id.activity_settings_scroll_container. bind declares its local as
    * ScrollView, so another widget class under that ID fails with ClassCastException rather than
    * with the missing-view error.
    */
   @NonNull
   public final ScrollView activitySettingsScrollContainer;

   /**
    * ImageView under R.id.activity_settings_back_btn. It is stored as the widget itself, with no
    * wrapping binding, so listeners are set on it directly.
    */
   @NonNull
   public final ImageView activitySettingsBackBtn;

   /**
    * Binding built by LayoutSettingsSectionHeaderBinding.bind on the view under
    * R.id.activity_settings_device_header. It holds no raw View, so the header's inner views are
    * reached through this object.
    */
   @NonNull
   public final LayoutSettingsSectionHeaderBinding activitySettingsDeviceHeader;

   /**
    * Plain LinearLayout under R.id.activity_settings_device_container. Unlike the header beside
    * it, it is not wrapped in a binding class.
    */
   @NonNull
   public final LinearLayout activitySettingsDeviceContainer;

   /**
    * Row binding for R.id.activity_settings_contact_support. It shares the
    * LayoutSettingsSectionContentBinding type with many other fields, so the field name alone
    * tells these rows apart.
    */
   @NonNull
   public final LayoutSettingsSectionContentBinding activitySettingsContactSupport;

   @NonNull
   public final LayoutSettingsSectionContentBinding activitySettingsConnectionStatus;

   @NonNull
   public final LayoutSettingsSectionContentBinding activitySettingsBatteryLevel;

   @NonNull
   public final LayoutSettingsSectionContentBinding activitySettingsFirmwareVersion;

   /**
    * TextView under R.id.activity_settings_txt_sessions_header. It is the only bare TextView that
    * bind looks up.
    */
   @NonNull
   public final TextView activitySettingsTxtSessionsHeader;

   @NonNull
   public final LayoutSettingsSectionContentBinding activitySettingsMyVitals;

   @NonNull
   public final LayoutSettingsSectionContentBinding activitySettingsEmergency;

   @NonNull
   public final LayoutSettingsSectionContentBinding activitySettingsEnableLocationTracking;

   @NonNull
   public final LinearLayout activitySettingsLocationTrackingContainer;

   /**
    * Uses LayoutSettingsSectionContentLocationTrackingBinding rather than the shared row binding,
    * so this included view has its own set of inner fields.
    */
   @NonNull
   public final LayoutSettingsSectionContentLocationTrackingBinding activitySettingsLocationTrackingFields;

   @NonNull
   public final LayoutSettingsSectionHeaderBinding activitySettingsLocationTrackingHeader;

   @NonNull
   public final LayoutSettingsSectionHeaderBinding activitySettingsNotificationsHeader;

   @NonNull
   public final LinearLayout activitySettingsNotificationsContainer;

   @NonNull
   public final LayoutSettingsSectionContentBinding activitySettingsEnableNotifications;

   @NonNull
   public final LayoutSettingsSectionContentBinding activitySettingsNotificationPatterns;

   @NonNull
   public final LayoutSettingsSectionContentBinding activitySettingsEnableSleepMode;

   /**
    * Uses LayoutSettingsSectionContentSleepModeBinding, a binding type distinct from the shared
    * row binding. It is bound from the view under R.id.activity_settings_sleep_mode_fields.
    */
   @NonNull
   public final LayoutSettingsSectionContentSleepModeBinding activitySettingsSleepModeFields;

   @NonNull
   public final LayoutSettingsSectionHeaderBinding activitySettingsDebugDeleteLogFileHeader;

   /**
    * LinearLayout under R.id.activity_settings_debug_container. bind requires it just like every
    * other ID, so a layout variant without it cannot be bound at all.
    */
   @NonNull
   public final LinearLayout activitySettingsDebugContainer;

   @NonNull
   public final LayoutSettingsSectionContentBinding activitySettingsDebugDeleteLogFileNotifications;

   @NonNull
   public final LayoutSettingsSectionHeaderBinding activitySettingsHelp;

   @NonNull
   public final LinearLayout activitySettingsHelpContainer;

   @NonNull
   public final LayoutSettingsSectionContentBinding activitySettingsSupportFaq;

   @NonNull
   public final LayoutSettingsSectionContentBinding activitySettingsMessageSupport;

   @NonNull
   public final LayoutSettingsSectionContentBinding activitySettingsServiceTerms;

   @NonNull
   public final LayoutSettingsSectionContentBinding activitySettingsPrivacyPolicy;

   @NonNull
   public final LayoutSettingsSectionHeaderBinding activitySettingsAbout;

   @NonNull
   public final LinearLayout activitySettingsAboutContainer;

   @NonNull
   public final LayoutSettingsSectionContentBinding activitySettingsAppVersion;

   @NonNull
   public final LayoutSettingsSectionContentBinding activitySettingsAttributions;

   /**
    * WebView under R.id.activity_settings_webview. It is held in the same tree as the rest of the
    * screen, not in a separate window.
    */
   @NonNull
   public final WebView activitySettingsWebview;

   /**
    * ImageView under R.id.activity_settings_webview_close. It is looked up last in bind, so it is
    * reported as missing only when every earlier ID was found.
    */
   @NonNull
   public final ImageView activitySettingsWebviewClose;

   public ActivitySettingsBinding(@NonNull LinearLayout root,
       @NonNull LayoutSettingsSectionHeaderBinding activitySettingsAbout,
       @NonNull LinearLayout activitySettingsAboutContainer,
       @NonNull LayoutSettingsSectionContentBinding activitySettingsAppVersion,
       @NonNull LayoutSettingsSectionContentBinding activitySettingsAttributions,
       @NonNull ImageView activitySettingsBackBtn,
       @NonNull LayoutSettingsSectionContentBinding activitySettingsBatteryLevel,
       @NonNull LayoutSettingsSectionContentBinding activitySettingsConnectionStatus,
       @NonNull LayoutSettingsSectionContentBinding activitySettingsContactSupport,
       @NonNull LinearLayout activitySettingsDebugContainer,
       @NonNull LayoutSettingsSectionHeaderBinding activitySettingsDebugDeleteLogFileHeader,
       @NonNull LayoutSettingsSectionContentBinding activitySettingsDebugDeleteLogFileNotifications,
       @NonNull LinearLayout activitySettingsDeviceContainer,
       @NonNull LayoutSettingsSectionHeaderBinding activitySettingsDeviceHeader,
       @NonNull LayoutSettingsSectionContentBinding activitySettingsEmergency,
       @NonNull LayoutSettingsSectionContentBinding activitySettingsEnableLocationTracking,
       @NonNull LayoutSettingsSectionContentBinding activitySettingsEnableNotifications,
       @NonNull LayoutSettingsSectionContentBinding activitySettingsEnableSleepMode,
       @NonNull LayoutSettingsSectionContentBinding activitySettingsFirmwareVersion,
       @NonNull LayoutSettingsSectionHeaderBinding activitySettingsHelp,
       @NonNull LinearLayout activitySettingsHelpContainer,
       @NonNull LinearLayout activitySettingsLocationTrackingContainer,
       @NonNull LayoutSettingsSectionContentLocationTrackingBinding activitySettingsLocationTrackingFields,
       @NonNull LayoutSettingsSectionHeaderBinding activitySettingsLocationTrackingHeader,
       @NonNull LayoutSettingsSectionContentBinding activitySettingsMessageSupport,
       @NonNull LayoutSettingsSectionContentBinding activitySettingsMyVitals,
       @NonNull LayoutSettingsSectionContentBinding activitySettingsNotificationPatterns,
       @NonNull LinearLayout activitySettingsNotificationsContainer,
       @NonNull LayoutSettingsSectionHeaderBinding activitySettingsNotificationsHeader,
       @NonNull LinearLayout activitySettingsParent,
       @NonNull LayoutSettingsSectionContentBinding activitySettingsPrivacyPolicy,
       @NonNull ScrollView activitySettingsScrollContainer,
       @NonNull LayoutSettingsSectionContentBinding activitySettingsServiceTerms,
       @NonNull LayoutSettingsSectionContentSleepModeBinding activitySettingsSleepModeFields,
       @NonNull LayoutSettingsSectionContentBinding activitySettingsSupportFaq,
       @NonNull TextView activitySettingsTxtSessionsHeader,
       @NonNull WebView activitySettingsWebview, @NonNull ImageView activitySettingsWebviewClose,
       @NonNull LinearLayout rootView) {
     // root comes first, and rootView last at the end of the list. bind supplies the same cast
     // view for both positions.
     this.root = root;
     // The assignments follow the parameter list rather than field declaration order. Because each
     // field is final and written exactly once here, the order has no effect.
     this.activitySettingsAbout = activitySettingsAbout;
     this.activitySettingsAboutContainer = activitySettingsAboutContainer;
     this.activitySettingsAppVersion = activitySettingsAppVersion;
     this.activitySettingsAttributions = activitySettingsAttributions;
     this.activitySettingsBackBtn = activitySettingsBackBtn;
     this.activitySettingsBatteryLevel = activitySettingsBatteryLevel;
     this.activitySettingsConnectionStatus = activitySettingsConnectionStatus;
     this.activitySettingsContactSupport = activitySettingsContactSupport;
     this.activitySettingsDebugContainer = activitySettingsDebugContainer;
     this.activitySettingsDebugDeleteLogFileHeader = activitySettingsDebugDeleteLogFileHeader;
     this.activitySettingsDebugDeleteLogFileNotifications = activitySettingsDebugDeleteLogFileNotifications;
     this.activitySettingsDeviceContainer = activitySettingsDeviceContainer;
     this.activitySettingsDeviceHeader = activitySettingsDeviceHeader;
     this.activitySettingsEmergency = activitySettingsEmergency;
     this.activitySettingsEnableLocationTracking = activitySettingsEnableLocationTracking;
     this.activitySettingsEnableNotifications = activitySettingsEnableNotifications;
     this.activitySettingsEnableSleepMode = activitySettingsEnableSleepMode;
     this.activitySettingsFirmwareVersion = activitySettingsFirmwareVersion;
     this.activitySettingsHelp = activitySettingsHelp;
     this.activitySettingsHelpContainer = activitySettingsHelpContainer;
     this.activitySettingsLocationTrackingContainer = activitySettingsLocationTrackingContainer;
     this.activitySettingsLocationTrackingFields = activitySettingsLocationTrackingFields;
     this.activitySettingsLocationTrackingHeader = activitySettingsLocationTrackingHeader;
     this.activitySettingsMessageSupport = activitySettingsMessageSupport;
     this.activitySettingsMyVitals = activitySettingsMyVitals;
     this.activitySettingsNotificationPatterns = activitySettingsNotificationPatterns;
     this.activitySettingsNotificationsContainer = activitySettingsNotificationsContainer;
     this.activitySettingsNotificationsHeader = activitySettingsNotificationsHeader;
     this.activitySettingsParent = activitySettingsParent;
     this.activitySettingsPrivacyPolicy = activitySettingsPrivacyPolicy;
     this.activitySettingsScrollContainer = activitySettingsScrollContainer;
     this.activitySettingsServiceTerms = activitySettingsServiceTerms;
     this.activitySettingsSleepModeFields = activitySettingsSleepModeFields;
     this.activitySettingsSupportFaq = activitySettingsSupportFaq;
     this.activitySettingsTxtSessionsHeader = activitySettingsTxtSessionsHeader;
     this.activitySettingsWebview = activitySettingsWebview;
     this.activitySettingsWebviewClose = activitySettingsWebviewClose;
     // Last assignment; after it, every final field is definitely assigned, as Java requires
     // before the constructor returns.
     this.rootView = rootView;
   }

   /**
    * Satisfies ViewBinding by returning root, the outermost LinearLayout of the bound tree.
    */
   @Override
   @NonNull
   public LinearLayout getRoot() {
     // Returns the field unchanged; no lookup or check runs on each call.
     return root;
   }

   /**
    * Inflates with no parent and no attaching. With a null parent, LayoutInflater has no container
    * from which to build LayoutParams for the root, so the root's layout attributes are not
    * applied until the view is later added somewhere.
    */
   @NonNull
   public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
     // Delegates with parent null and attachToParent false. This pairing matters, since the
     // three-argument form calls addView on parent whenever attachToParent is true.
     return inflate(inflater, null, false);
   }

   /**
    * Inflates the layout and optionally attaches it, then binds. When attachToParent is true,
    * parent must be non-null, because addView is then called on it directly. When attachToParent
    * is false, a non-null parent still lets the inflater build the root's LayoutParams without
    * attaching it.
    */
   @NonNull
   public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // Always passes false for attachToRoot, so inflate returns the layout's own root and not the
     // parent. bind needs that, since it casts the view it gets to LinearLayout and searches below
     // it for this screen's IDs.
     View root = inflater.inflate(R.layout.activity_settings, parent, false);
     // Attaches manually after inflation, giving the same tree that attach-on-inflate would while
     // keeping root pointed at the layout root.
     if (attachToParent) {
       parent.addView(root);
     }
     // bind runs after any attach. A missing ID therefore throws after the root has already been
     // added to parent.
     return bind(root);
   }

   /**
    * Collects and checks every required view under rootView in one pass. Example: if
    * R.id.activity_settings_help is absent, the lookups before it succeed, id holds that ID when
    * the break fires, and the caller gets a NullPointerException naming that resource. Nested bind
    * calls run as each included view is found, so an exception from one of them propagates before
    * any later lookup runs.
    */
   @NonNull
   public static ActivitySettingsBinding bind(@NonNull View rootView) {
     // id is written before each lookup, never after. Whenever the labeled block is left by a
     // break, it still holds the ID that was just found missing.
     int id;
     // Labeled block used for early exit: each failed lookup breaks to the throw below, while full
     // success returns from inside the block. Control reaches the code after the block only on
     // failure.
     missingId: {
       id = R.id.activity_settings_about;
       // findChildViewById searches below rootView for this ID. A null result means the tree has
       // no view with it, and the method moves straight to the failure path.
       View activitySettingsAbout = ViewBindings.findChildViewById(rootView, id);
       if (activitySettingsAbout == null) {
         break missingId;
       }
       // The included view is wrapped at once. Its raw View local is not passed on, only the
       // binding built from it.
       LayoutSettingsSectionHeaderBinding binding_activitySettingsAbout = LayoutSettingsSectionHeaderBinding.bind(activitySettingsAbout);

       id = R.id.activity_settings_about_container;
       // Assigning the generic result to a LinearLayout local inserts a cast. A view of another
       // class registered under this ID throws ClassCastException here rather than taking the
       // missing-ID path.
       LinearLayout activitySettingsAboutContainer = ViewBindings.findChildViewById(rootView, id);
       if (activitySettingsAboutContainer == null) {
         break missingId;
       }

       // Lookups run in alphabetical ID order, and only the first absent ID in that order is
       // reported. When several are missing, restoring one can surface the next on a later run.
       id = R.id.activity_settings_app_version;
       View activitySettingsAppVersion = ViewBindings.findChildViewById(rootView, id);
       if (activitySettingsAppVersion == null) {
         break missingId;
       }
       LayoutSettingsSectionContentBinding binding_activitySettingsAppVersion = LayoutSettingsSectionContentBinding.bind(activitySettingsAppVersion);

       id = R.id.activity_settings_attributions;
       View activitySettingsAttributions = ViewBindings.findChildViewById(rootView, id);
       if (activitySettingsAttributions == null) {
         break missingId;
       }
       LayoutSettingsSectionContentBinding binding_activitySettingsAttributions = LayoutSettingsSectionContentBinding.bind(activitySettingsAttributions);

       id = R.id.activity_settings_back_btn;
       // ImageView lookup with no nested binding. The found widget goes to the constructor as is.
       ImageView activitySettingsBackBtn = ViewBindings.findChildViewById(rootView, id);
       if (activitySettingsBackBtn == null) {
         break missingId;
       }

       id = R.id.activity_settings_battery_level;
       View activitySettingsBatteryLevel = ViewBindings.findChildViewById(rootView, id);
       if (activitySettingsBatteryLevel == null) {
         break missingId;
       }
       LayoutSettingsSectionContentBinding binding_activitySettingsBatteryLevel = LayoutSettingsSectionContentBinding.bind(activitySettingsBatteryLevel);

       id = R.id.activity_settings_connection_status;
       View activitySettingsConnectionStatus = ViewBindings.findChildViewById(rootView, id);
       if (activitySettingsConnectionStatus == null) {
         break missingId;
       }
       LayoutSettingsSectionContentBinding binding_activitySettingsConnectionStatus = LayoutSettingsSectionContentBinding.bind(activitySettingsConnectionStatus);

       id = R.id.activity_settings_contact_support;
       View activitySettingsContactSupport = ViewBindings.findChildViewById(rootView, id);
       if (activitySettingsContactSupport == null) {
         break missingId;
       }
       LayoutSettingsSectionContentBinding binding_activitySettingsContactSupport = LayoutSettingsSectionContentBinding.bind(activitySettingsContactSupport);

       // Container lookups such as this one store the LinearLayout itself, unlike section headers
       // and rows, which get wrapped.
       id = R.id.activity_settings_debug_container;
       LinearLayout activitySettingsDebugContainer = ViewBindings.findChildViewById(rootView, id);
       if (activitySettingsDebugContainer == null) {
         break missingId;
       }

       id = R.id.activity_settings_debug_delete_log_file_header;
       View activitySettingsDebugDeleteLogFileHeader = ViewBindings.findChildViewById(rootView, id);
       if (activitySettingsDebugDeleteLogFileHeader == null) {
         break missingId;
       }
       LayoutSettingsSectionHeaderBinding binding_activitySettingsDebugDeleteLogFileHeader = LayoutSettingsSectionHeaderBinding.bind(activitySettingsDebugDeleteLogFileHeader);

       id = R.id.activity_settings_debug_delete_log_file_notifications;
       View activitySettingsDebugDeleteLogFileNotifications = ViewBindings.findChildViewById(rootView, id);
       if (activitySettingsDebugDeleteLogFileNotifications == null) {
         break missingId;
       }
       LayoutSettingsSectionContentBinding binding_activitySettingsDebugDeleteLogFileNotifications = LayoutSettingsSectionContentBinding.bind(activitySettingsDebugDeleteLogFileNotifications);

       id = R.id.activity_settings_device_container;
       LinearLayout activitySettingsDeviceContainer = ViewBindings.findChildViewById(rootView, id);
       if (activitySettingsDeviceContainer == null) {
         break missingId;
       }

       id = R.id.activity_settings_device_header;
       View activitySettingsDeviceHeader = ViewBindings.findChildViewById(rootView, id);
       if (activitySettingsDeviceHeader == null) {
         break missingId;
       }
       LayoutSettingsSectionHeaderBinding binding_activitySettingsDeviceHeader = LayoutSettingsSectionHeaderBinding.bind(activitySettingsDeviceHeader);

       id = R.id.activity_settings_emergency;
       View activitySettingsEmergency = ViewBindings.findChildViewById(rootView, id);
       if (activitySettingsEmergency == null) {
         break missingId;
       }
       LayoutSettingsSectionContentBinding binding_activitySettingsEmergency = LayoutSettingsSectionContentBinding.bind(activitySettingsEmergency);

       id = R.id.activity_settings_enable_location_tracking;
       View activitySettingsEnableLocationTracking = ViewBindings.findChildViewById(rootView, id);
       if (activitySettingsEnableLocationTracking == null) {
         break missingId;
       }
       LayoutSettingsSectionContentBinding binding_activitySettingsEnableLocationTracking = LayoutSettingsSectionContentBinding.bind(activitySettingsEnableLocationTracking);

       id = R.id.activity_settings_enable_notifications;
       View activitySettingsEnableNotifications = ViewBindings.findChildViewById(rootView, id);
       if (activitySettingsEnableNotifications == null) {
         break missingId;
       }
       LayoutSettingsSectionContentBinding binding_activitySettingsEnableNotifications = LayoutSettingsSectionContentBinding.bind(activitySettingsEnableNotifications);

       id = R.id.activity_settings_enable_sleep_mode;
       View activitySettingsEnableSleepMode = ViewBindings.findChildViewById(rootView, id);
       if (activitySettingsEnableSleepMode == null) {
         break missingId;
       }
       LayoutSettingsSectionContentBinding binding_activitySettingsEnableSleepMode = LayoutSettingsSectionContentBinding.bind(activitySettingsEnableSleepMode);

       id = R.id.activity_settings_firmware_version;
       View activitySettingsFirmwareVersion = ViewBindings.findChildViewById(rootView, id);
       if (activitySettingsFirmwareVersion == null) {
         break missingId;
       }
       LayoutSettingsSectionContentBinding binding_activitySettingsFirmwareVersion = LayoutSettingsSectionContentBinding.bind(activitySettingsFirmwareVersion);

       id = R.id.activity_settings_help;
       View activitySettingsHelp = ViewBindings.findChildViewById(rootView, id);
       if (activitySettingsHelp == null) {
         break missingId;
       }
       LayoutSettingsSectionHeaderBinding binding_activitySettingsHelp = LayoutSettingsSectionHeaderBinding.bind(activitySettingsHelp);

       id = R.id.activity_settings_help_container;
       LinearLayout activitySettingsHelpContainer = ViewBindings.findChildViewById(rootView, id);
       if (activitySettingsHelpContainer == null) {
         break missingId;
       }

       id = R.id.activity_settings_location_tracking_container;
       LinearLayout activitySettingsLocationTrackingContainer = ViewBindings.findChildViewById(rootView, id);
       if (activitySettingsLocationTrackingContainer == null) {
         break missingId;
       }

       id = R.id.activity_settings_location_tracking_fields;
       View activitySettingsLocationTrackingFields = ViewBindings.findChildViewById(rootView, id);
       if (activitySettingsLocationTrackingFields == null) {
         break missingId;
       }
       // Bound with the location-tracking binding class, not the shared row class. The view under
       // this ID must match that class's own required children.
       LayoutSettingsSectionContentLocationTrackingBinding binding_activitySettingsLocationTrackingFields = LayoutSettingsSectionContentLocationTrackingBinding.bind(activitySettingsLocationTrackingFields);

       id = R.id.activity_settings_location_tracking_header;
       View activitySettingsLocationTrackingHeader = ViewBindings.findChildViewById(rootView, id);
       if (activitySettingsLocationTrackingHeader == null) {
         break missingId;
       }
       LayoutSettingsSectionHeaderBinding binding_activitySettingsLocationTrackingHeader = LayoutSettingsSectionHeaderBinding.bind(activitySettingsLocationTrackingHeader);

       id = R.id.activity_settings_message_support;
       View activitySettingsMessageSupport = ViewBindings.findChildViewById(rootView, id);
       if (activitySettingsMessageSupport == null) {
         break missingId;
       }
       LayoutSettingsSectionContentBinding binding_activitySettingsMessageSupport = LayoutSettingsSectionContentBinding.bind(activitySettingsMessageSupport);

       id = R.id.activity_settings_my_vitals;
       View activitySettingsMyVitals = ViewBindings.findChildViewById(rootView, id);
       if (activitySettingsMyVitals == null) {
         break missingId;
       }
       LayoutSettingsSectionContentBinding binding_activitySettingsMyVitals = LayoutSettingsSectionContentBinding.bind(activitySettingsMyVitals);

       id = R.id.activity_settings_notification_patterns;
       View activitySettingsNotificationPatterns = ViewBindings.findChildViewById(rootView, id);
       if (activitySettingsNotificationPatterns == null) {
         break missingId;
       }
       LayoutSettingsSectionContentBinding binding_activitySettingsNotificationPatterns = LayoutSettingsSectionContentBinding.bind(activitySettingsNotificationPatterns);

       id = R.id.activity_settings_notifications_container;
       LinearLayout activitySettingsNotificationsContainer = ViewBindings.findChildViewById(rootView, id);
       if (activitySettingsNotificationsContainer == null) {
         break missingId;
       }

       id = R.id.activity_settings_notifications_header;
       View activitySettingsNotificationsHeader = ViewBindings.findChildViewById(rootView, id);
       if (activitySettingsNotificationsHeader == null) {
         break missingId;
       }
       LayoutSettingsSectionHeaderBinding binding_activitySettingsNotificationsHeader = LayoutSettingsSectionHeaderBinding.bind(activitySettingsNotificationsHeader);

       id = R.id.activity_settings_parent;
       LinearLayout activitySettingsParent = ViewBindings.findChildViewById(rootView, id);
       if (activitySettingsParent == null) {
         break missingId;
       }

       id = R.id.activity_settings_privacy_policy;
       View activitySettingsPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
       if (activitySettingsPrivacyPolicy == null) {
         break missingId;
       }
       LayoutSettingsSectionContentBinding binding_activitySettingsPrivacyPolicy = LayoutSettingsSectionContentBinding.bind(activitySettingsPrivacyPolicy);

       id = R.id.activity_settings_scroll_container;
       ScrollView activitySettingsScrollContainer = ViewBindings.findChildViewById(rootView, id);
       if (activitySettingsScrollContainer == null) {
         break missingId;
       }

       id = R.id.activity_settings_service_terms;
       View activitySettingsServiceTerms = ViewBindings.findChildViewById(rootView, id);
       if (activitySettingsServiceTerms == null) {
         break missingId;
       }
       LayoutSettingsSectionContentBinding binding_activitySettingsServiceTerms = LayoutSettingsSectionContentBinding.bind(activitySettingsServiceTerms);

       id = R.id.activity_settings_sleep_mode_fields;
       View activitySettingsSleepModeFields = ViewBindings.findChildViewById(rootView, id);
       if (activitySettingsSleepModeFields == null) {
         break missingId;
       }
       // Bound with the sleep-mode binding class, whose own requirements apply to the view under
       // this ID.
       LayoutSettingsSectionContentSleepModeBinding binding_activitySettingsSleepModeFields = LayoutSettingsSectionContentSleepModeBinding.bind(activitySettingsSleepModeFields);

       id = R.id.activity_settings_support_faq;
       View activitySettingsSupportFaq = ViewBindings.findChildViewById(rootView, id);
       if (activitySettingsSupportFaq == null) {
         break missingId;
       }
       LayoutSettingsSectionContentBinding binding_activitySettingsSupportFaq = LayoutSettingsSectionContentBinding.bind(activitySettingsSupportFaq);

       id = R.id.activity_settings_txt_sessions_header;
       TextView activitySettingsTxtSessionsHeader = ViewBindings.findChildViewById(rootView, id);
       if (activitySettingsTxtSessionsHeader == null) {
         break missingId;
       }

       id = R.id.activity_settings_webview;
       // WebView is looked up like any other widget. Nothing here loads content or changes its
       // settings.
       WebView activitySettingsWebview = ViewBindings.findChildViewById(rootView, id);
       if (activitySettingsWebview == null) {
         break missingId;
       }

       id = R.id.activity_settings_webview_close;
       // Final lookup. Passing this check means every required view was found and every nested
       // binding was built.
       ImageView activitySettingsWebviewClose = ViewBindings.findChildViewById(rootView, id);
       if (activitySettingsWebviewClose == null) {
         break missingId;
       }

       // The inflated root serves both as the binding root and as the rootView field.
       return new ActivitySettingsBinding((LinearLayout) rootView,
           binding_activitySettingsAbout, activitySettingsAboutContainer,
           binding_activitySettingsAppVersion, binding_activitySettingsAttributions,
           activitySettingsBackBtn, binding_activitySettingsBatteryLevel,
           binding_activitySettingsConnectionStatus, binding_activitySettingsContactSupport,
           activitySettingsDebugContainer, binding_activitySettingsDebugDeleteLogFileHeader,
           binding_activitySettingsDebugDeleteLogFileNotifications, activitySettingsDeviceContainer,
           binding_activitySettingsDeviceHeader, binding_activitySettingsEmergency,
           binding_activitySettingsEnableLocationTracking,
           binding_activitySettingsEnableNotifications, binding_activitySettingsEnableSleepMode,
           binding_activitySettingsFirmwareVersion, binding_activitySettingsHelp,
           activitySettingsHelpContainer, activitySettingsLocationTrackingContainer,
           binding_activitySettingsLocationTrackingFields,
           binding_activitySettingsLocationTrackingHeader, binding_activitySettingsMessageSupport,
           binding_activitySettingsMyVitals, binding_activitySettingsNotificationPatterns,
           activitySettingsNotificationsContainer, binding_activitySettingsNotificationsHeader,
           activitySettingsParent, binding_activitySettingsPrivacyPolicy,
           activitySettingsScrollContainer, binding_activitySettingsServiceTerms,
           binding_activitySettingsSleepModeFields, binding_activitySettingsSupportFaq,
           activitySettingsTxtSessionsHeader, activitySettingsWebview,
           activitySettingsWebviewClose, (LinearLayout) rootView);
     }
     // getResourceName turns the numeric ID into its package:type/name form, so the message names
     // the missing view rather than a bare integer. It throws Resources.NotFoundException if these
     // resources do not know the ID.
     String missingId = rootView.getResources().getResourceName(id);
     // Throwing here means no binding with a null field is ever returned. Callers see the failure
     // at bind time rather than on first use of a field.
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}

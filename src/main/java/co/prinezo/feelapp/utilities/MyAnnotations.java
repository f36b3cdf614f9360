/*
 * Gathers the app's fixed string and int values into nested annotation types, each one an androidx
 * @StringDef or @IntDef whose list names the constants lint accepts wherever that annotation marks
 * a parameter, field or return value. There are no methods and no mutable state. Every member is a
 * compile-time constant, so its value is copied into each class that reads it, and changing a
 * value means recompiling those classes. The groups do not depend on one another, yet some values
 * repeat within or across groups, so a bare string at runtime cannot always show which constant
 * produced it. Where a group declares more constants than its list names, the extra ones are plain
 * constants outside the lint check.
 */
package co.prinezo.feelapp.utilities;

import androidx.annotation.IntDef;
import androidx.annotation.StringDef;

import java.lang.annotation.Retention;

import static java.lang.annotation.RetentionPolicy.SOURCE;

/**
 * Has no fields or methods of its own and only scopes the nested annotation types. Callers reach a
 * value as MyAnnotations.group.NAME, or import the nested type. The same constant name can appear
 * in two groups with different values, so the group prefix decides which value is read.
 */
public class MyAnnotations {

    @Retention(SOURCE)
    @StringDef({vital_box_id.HEART_RATE, vital_box_id.MOOD, vital_box_id.PHYSICAL_ACTIVITY, vital_box_id.SLEEP})
    public @interface vital_box_id {
        // Three of the four values end in "_vital_box". MOOD's value "mood_box" does not, so any
        // test for that suffix would leave MOOD out, and a lookup must compare the whole value.
        String HEART_RATE = "heart_rate_vital_box";
        String MOOD = "mood_box";
        String PHYSICAL_ACTIVITY = "physical_activity_vital_box";
        String SLEEP = "sleep_vital_box";
    }

    /**
     * All seven constants below are in the list, and every value starts with "burger_item_".
     * Stripping that 12-character prefix leaves a distinct lowercase word or phrase for each item,
     * for example "burger_item_vitals" becomes "vitals".
     */
    @Retention(SOURCE)
    @StringDef({burger_menu_id.EXERCISES, burger_menu_id.FEEL_DATA_REPORT, burger_menu_id.JOURNALS,
            burger_menu_id.MESSAGING, burger_menu_id.PROFILE, burger_menu_id.RESOURCES, burger_menu_id.VITALS})
    public @interface burger_menu_id {
        // Three groups in this class have a feel-data-report constant, and their texts differ:
        // this one, bundle_t.IS_FEEL_DATA_REPORT ("IS_FEEL_DATA_REPORT") and
        // notification_t.FEEL_DATA_REPORT ("feelDataReport"). None of them can stand in for
        // another in a string comparison.
        String EXERCISES = "burger_item_exercises";
        String FEEL_DATA_REPORT = "burger_item_feel_data_report";
        String JOURNALS = "burger_item_journals";
        String MESSAGING = "burger_item_messaging";
        String PROFILE = "burger_item_profile";
        String RESOURCES = "burger_item_resources";
        String VITALS = "burger_item_vitals";
    }

    /**
     * One type covers two sets of states, the record ones and the wristband ones, and lists all
     * eight. Lint therefore accepts a record state where a wristband state is meant, and the
     * reverse. Each value spells its own name, so a stored or logged value reads back as the
     * constant's name.
     */
    @Retention(SOURCE)
    @StringDef({button_status_t.RECORDING, button_status_t.PLAYING, button_status_t.PAUSED,
            button_status_t.NOT_RECORDING, button_status_t.DISCONNECTED, button_status_t.CONNECTED,
            button_status_t.ENABLED, button_status_t.DISABLED})
    public @interface button_status_t{
        // Record
        String RECORDING = "RECORDING";
        // These literals are interned, so == happens to work between two constants. A string read
        // back from storage or built at runtime is a different object, so comparisons against
        // these values must use equals.
        String PLAYING = "PLAYING";
        String PAUSED = "PAUSED";
        String NOT_RECORDING = "NOT_RECORDING";
        // Wristband
        String DISCONNECTED = "DISCONNECTED";
        // CONNECTED and ENABLED are separate values, as are DISCONNECTED and DISABLED. A switch
        // over this type needs a case for each one it cares about, because no value implies
        // another.
        String CONNECTED = "CONNECTED";
        String ENABLED = "ENABLED";
        String DISABLED = "DISABLED";
    }

    /**
     * All three constants are listed, and each value equals its name. fragment_t.SCAN has the same
     * text "SCAN", so the string alone cannot tell a button action from a fragment tag.
     */
    @Retention(SOURCE)
    @StringDef({button_ble_t.SCAN, button_ble_t.CONNECT, button_ble_t.CANCEL})
    public @interface button_ble_t{
        String SCAN = "SCAN";
        String CONNECT = "CONNECT";
        String CANCEL = "CANCEL";
    }

    /**
     * The list names all eighteen constants declared below. Each value is exactly its constant's
     * name in upper case, so a value can be matched against a received string with equals, and
     * adding a constant means adding it to the list as well for lint to accept it.
     */
    @Retention(SOURCE)
    @StringDef({device_data_t.FIRMWARE_VERSION, device_data_t.TIMESTAMP, device_data_t.WRISTBAND_ID,
            device_data_t.DEVICE_TYPE,device_data_t.CHARGING_STATE, device_data_t.BATTERY,device_data_t.IMU,
            device_data_t.GSR,device_data_t.BVP, device_data_t.TH, device_data_t.STH, device_data_t.ST, device_data_t.PULSE,
            device_data_t.OTHER,device_data_t.WEAR_TRANSITION, device_data_t.FLICKERING,
            device_data_t.BUTTON_PRESS, device_data_t.LOCATION})
    public @interface device_data_t {
        // shared_pref_t also declares a constant named FIRMWARE_VERSION, with the value
        // "firmware_pref". The two are not interchangeable, so the nested type named in the import
        // or qualifier decides which text is used.
        String FIRMWARE_VERSION = "FIRMWARE_VERSION";
        String TIMESTAMP = "TIMESTAMP";
        String WRISTBAND_ID = "WRISTBAND_ID";
        String DEVICE_TYPE = "DEVICE_TYPE";
        String CHARGING_STATE = "CHARGING_STATE";
        String BATTERY = "BATTERY";
        String IMU = "IMU";
        String GSR = "GSR";
        String BVP = "BVP";
        String TH = "TH";
        String STH = "STH";
        String ST = "ST";
        String PULSE = "PULSE";
        String OTHER = "OTHER";
        String WEAR_TRANSITION = "WEAR_TRANSITION";
        String FLICKERING = "FLICKERING";
        String BUTTON_PRESS = "BUTTON_PRESS";
        // bundle_t.LOCATION holds the lowercase "location". String equality is case-sensitive, so
        // this "LOCATION" and that key never match each other.
        String LOCATION = "LOCATION";
    }

    /**
     * The four story values end in "_STORY". Three of them share a mood word with feeling_tag_t:
     * HAPPY_STORY maps to HAPPY_FEELINGS by swapping the suffix, and SAD and CALM work the same
     * way. ANGRY_STORY has no ANGRY_FEELINGS counterpart, because feeling_tag_t uses TENSE, so
     * suffix swapping fails for one of the four.
     */
    @Retention(SOURCE)
    @StringDef({recorded_story_t.HAPPY_STORY,recorded_story_t.SAD_STORY,recorded_story_t.ANGRY_STORY,
            recorded_story_t.CALM_STORY})
    public @interface recorded_story_t {
        String HAPPY_STORY = "HAPPY_STORY";
        String SAD_STORY = "SAD_STORY";
        String ANGRY_STORY = "ANGRY_STORY";
        String CALM_STORY = "CALM_STORY";
    }

    /**
     * Lists the same four mood words, HAPPY, SAD, TENSE and CALM, that the MOOD_BALL fragment tags
     * in fragment_t use. Each value ends in "_FEELINGS" and equals its constant name.
     */
    @Retention(SOURCE)
    @StringDef({feeling_tag_t.HAPPY_FEELINGS,feeling_tag_t.SAD_FEELINGS,feeling_tag_t.TENSE_FEELINGS,
            feeling_tag_t.CALM_FEELINGS})
    public @interface feeling_tag_t {
        String HAPPY_FEELINGS = "HAPPY_FEELINGS";
        String SAD_FEELINGS = "SAD_FEELINGS";
        String TENSE_FEELINGS = "TENSE_FEELINGS";
        String CALM_FEELINGS = "CALM_FEELINGS";
    }

    /**
     * Unlike most groups here, the values are capitalised words rather than upper-case names. They
     * are compared case-sensitively, so "content" or "CONTENT" does not equal JOURNAL_CONTENT. The
     * four words also differ from feeling_tag_t's HAPPY, SAD, TENSE and CALM, so no mapping by
     * name exists between the two groups.
     */
    @Retention(SOURCE)
    @StringDef({journal_feeling_tag_t.JOURNAL_CONTENT,journal_feeling_tag_t.JOURNAL_SAD,journal_feeling_tag_t.JOURNAL_JOYOUS,journal_feeling_tag_t.JOURNAL_DISTRESSED})
    public @interface journal_feeling_tag_t{
        // The same four words open the mixpanel_t calibration keys "Content story status", "Sad
        // story status", "Joyous story status" and "Distressed story status". Appending " story
        // status" to one of these values gives the matching key text, for example "Sad" gives "Sad
        // story status".
        String JOURNAL_CONTENT = "Content";
        String JOURNAL_SAD = "Sad";
        String JOURNAL_JOYOUS = "Joyous";
        String JOURNAL_DISTRESSED = "Distressed";
    }

    /**
     * Only SAD and TENSE have a bodily-sensations value. fragment_t has exactly the matching pair,
     * MOOD_BALL_BODILY_SENSATIONS_SAD and MOOD_BALL_BODILY_SENSATIONS_TENSE, and there is no HAPPY
     * or CALM entry in either group.
     */
    @Retention(SOURCE)
    @StringDef({bodily_sensations_tag_t.SAD_BODILY_SENSATIONS, bodily_sensations_tag_t.TENSE_BODILY_SENSATIONS})
    public @interface bodily_sensations_tag_t{
        String SAD_BODILY_SENSATIONS = "SAD_BODILY_SENSATIONS";
        String TENSE_BODILY_SENSATIONS = "TENSE_BODILY_SENSATIONS";
    }

    /**
     * The list names forty constants, the user-profile keys, the mood-ball keys, the scheduling
     * keys and a few others. Every other constant in this interface is a plain string outside the
     * lint check, so an annotated parameter accepts, for example, MIXPANEL_DAY_KEY but lint would
     * flag MIXPANEL_PROPERTY_PAGE_NAME. Several values are repeated, so keys that share a text
     * cannot be told apart once sent.
     */
    @Retention(SOURCE)
    @StringDef({mixpanel_t.MIXPANEL_USER_NAME_KEY, mixpanel_t.MIXPANEL_USER_SIGNED_UP, mixpanel_t.MIXPANEL_USER_DATE_OF_REGISTRATION,
            mixpanel_t.MIXPANEL_USER_BIRTHDAY_KEY, mixpanel_t.MIXPANEL_USER_DOMINANT_HAND_KEY, mixpanel_t.MIXPANEL_USER_WRISTBAND_HAND_KEY,
            mixpanel_t.MIXPANEL_USER_SEX_KEY, mixpanel_t.MIXPANEL_USER_LANGUAGE_KEY, mixpanel_t.MIXPANEL_USER_SLEEP_MODE_KEY,
            mixpanel_t.MIXPANEL_USER_SLEEP_START_TIME_KEY, mixpanel_t.MIXPANEL_USER_SLEEP_START_AFTER_KEY, mixpanel_t.MIXPANEL_USER_SLEEP_END_TIME_KEY,
            mixpanel_t.MIXPANEL_CHANGE_TYPE, mixpanel_t.MIXPANEL_IS_REGISTER_TO_CBT, mixpanel_t.MIXPANEL_TIMEZONE_RELEVANT_UTC,
            mixpanel_t.MIXPANEL_PREFERRED_THERAPIST_GENDER_KEY, mixpanel_t.MIXPANEL_DAY_KEY, mixpanel_t.MIXPANEL_DATE_OF_REFERRAL,
            mixpanel_t.MIXPANEL_TIME_KEY, mixpanel_t.MIXPANEL_THERAPIST_NAME_KEY, mixpanel_t.MIXPANEL_MOOD_BALL_EMOTION_NAME_KEY,
            mixpanel_t.MIXPANEL_MOOD_BALL_INTENSITY_KEY, mixpanel_t.MIXPANEL_MOOD_BALL_EVENT_LOG_TYPE_KEY, mixpanel_t.MIXPANEL_MOOD_BALL_EVENT_TEXT_LENGTH_KEY,
            mixpanel_t.MIXPANEL_MOOD_BALL_THOUGHTS_LOG_TYPE_KEY, mixpanel_t.MIXPANEL_MOOD_BALL_THOUGHTS_TEXT_LENGTH_KEY, mixpanel_t.MIXPANEL_MOOD_BALL_FEELINGS_KEY,
            mixpanel_t.MIXPANEL_MOOD_BALL_BEHAVIOUR_LOG_TYPE_KEY, mixpanel_t.MIXPANEL_MOOD_BALL_BEHAVIOUR_TEXT_LENGTH_KEY, mixpanel_t.MIXPANEL_MOOD_BALL_PHYSICAL_SENSATIONS_KEY,
            mixpanel_t.MIXPANEL_MOOD_BALL_EMOTION_TAGS_KEY, mixpanel_t.MIXPANEL_MOOD_BALL_NUMBER_OF_EMOTION_TAGS_KEY, mixpanel_t.MIXPANEL_MOOD_BALL_NUMBER_OF_PHYSICAL_SENSATION_KEY,
            mixpanel_t.MIXPANEL_MOOD_BALL_EMOTION_TIMESTAMP_KEY, mixpanel_t.MIXPANEL_EVENT_TIMESTAMP, mixpanel_t.MIXPANEL_EXERCISE_ACTION,
            mixpanel_t.MIXPANEL_MOOD_BALL_COGNITIVE_DISTORTIONS_KEY, mixpanel_t.MIXPANEL_MOOD_BOOSTER_DURATION_IN_SECONDS_KEY, mixpanel_t.MIXPANEL_MOOD_BOOSTER_TRIGGER,
            mixpanel_t.MIXPANEL_MOOD_BOOSTER_STATUS})
    public @interface mixpanel_t {
        // This is the only value in the group that starts with "$". It cannot equal any of the
        // plain-word keys below, so it stays separate from them even when they all go in one
        // property map.
        String MIXPANEL_USER_NAME_KEY = "$name";
        String MIXPANEL_USER_SIGNED_UP = "Registration";
        String MIXPANEL_USER_DATE_OF_REGISTRATION = "Date of registration";
        String MIXPANEL_USER_BIRTHDAY_KEY = "birthday";
        String MIXPANEL_USER_DOMINANT_HAND_KEY = "dominant_hand";
        String MIXPANEL_USER_WRISTBAND_HAND_KEY = "wristband_hand";
        String MIXPANEL_USER_SEX_KEY = "sex";
        String MIXPANEL_USER_LANGUAGE_KEY = "language";
        String MIXPANEL_USER_SLEEP_MODE_KEY = "sleep_mode";
        // These three values are the same text as shared_pref_t.SLEEP_MODE_START_TIME,
        // SLEEP_MODE_START_AFTER and SLEEP_MODE_END_TIME. The sleep-mode key above is
        // "sleep_mode", while the matching preference value is "sleep_mode_enabled", so only three
        // of the four line up.
        String MIXPANEL_USER_SLEEP_START_TIME_KEY = "sleep_start_time";
        String MIXPANEL_USER_SLEEP_START_AFTER_KEY = "sleep_start_after";
        String MIXPANEL_USER_SLEEP_END_TIME_KEY = "sleep_end_time";
        String MIXPANEL_CHANGE_TYPE = "Change type";
        String MIXPANEL_TIMEZONE_RELEVANT_UTC = "Timezone relevant to UTC";
        String MIXPANEL_PROPERTY_KEY_ONBOARDING_STATUS = "Onboarding status";
        String MIXPANEL_PROPERTY_KEY_CURRENT_MODULE = "Current module";
        String MIXPANEL_PROPERTY_KEY_CALIBRATION_STATUS = "Calibration status";
        String MIXPANEL_PROPERTY_KEY_SIGN_UP_DATE= "Sign up date";
        String MIXPANEL_PROPERTY_KEY_SIGN_UP_CBT = "Sign up to CBT resources";
        String MIXPANEL_PROPERTY_KEY_WRISTBAND_CONNECTED = "Wristband connected";
        String MIXPANEL_PROPERTY_KEY_SESSIONS_COMPLETED = "Sessions completed";
        String MIXPANEL_PROPERTY_KEY_SESSION_DURATION = "Session duration";
        String MIXPANEL_PROPERTY_KEY_DURATION_MINUTES = "Duration (minutes)";
        String MIXPANEL_PROPERTY_KEY_DURATION = "Duration";
        // MIXPANEL_FIRMWARE_VERSION_LATEST further down has the same text "Firmware version",
        // while MIXPANEL_FIRMWARE_VERSION_CURRENT is "Current firmware version". A property set
        // through either of the first two constants lands under one and the same key.
        String MIXPANEL_PROPERTY_KEY_FIRMWARE_VERSION = "Firmware version";
        String MIXPANEL_PROPERTY_KEY_PROGRAM_STATUS = "Program status";
        String MIXPANEL_PROPERTY_KEY_UTC_TIMEZONE = "UTC timezone";
        String MIXPANEL_PROPERTY_KEY_LAST_ACTIVE = "Last active";
        String MIXPANEL_PROPERTY_KEY_SIGNED_UP_CBT = "Signed up to CBT material";
        String MIXPANEL_PROPERTY_KEY_PAGES_VIEWED = "Pages viewed";
        String MIXPANEL_EVENT_PAGE_LOADED = "Page loaded";
        String MIXPANEL_EVENT_MY_DATA_PAGE_VIEWED = "My Data page viewed";
        String MIXPANEL_EVENT_CALIBRATION_STORY_RECORDED = " Calibration story recorded";
        String MIXPANEL_EVENT_CALIBRATION_STORY_SKIPPED = "Calibration story skipped";
        String MIXPANEL_EXERCISES_VIEWED_GROUP = "Exercises viewed";
        // Four constants in this group hold the text "Action": this one, MIXPANEL_ACTION_KEY,
        // MIXPANEL_EXERCISE_ACTION and MIXPANEL_WEEKLY_TASK_ACTION. Putting two of them into one
        // property map keeps only the last value stored, because the keys are equal.
        String MIXPANEL_QUESTIONNAIRE_ACTION = "Action";
        String MIXPANEL_EXERCISE_ACTION_GROUP = "Exercise action";
        String MIXPANEL_EVENT_INFORMATIONAL_MATERIALS_COMPLETED = "Informational materials completed";
        String MIXPANEL_EVENT_PHQ9_COMPLETED = "PHQ-9 questionnaire completed";
        String MIXPANEL_EVENT_WELLBEING_CHECKIN_COMPLETED = "Wellbeing check-in completed";
        String MESSAGE_CENTER_OPENED_EVENT = "Message center opened";
        String MIXPANEL_BEACON_NOTIFICATION_EVENT = "Melvinia notification received";
        String MIXPANEL_EVENT_FEATURED_RESOURCE_COMPLETED = "Featured resource completed";
        // MIXPANEL_PAGE_NAME_MY_PROGRAM_VALUE has the same text "My program".
        // MIXPANEL_CAME_FROM_MY_PROGRAM_ADD_BUTTON_VALUE and
        // MIXPANEL_ONBOARDING_TIPS_MY_PROGRAM_VALUE are "My Program" with a capital P, so those
        // two equal each other but not this value.
        String MIXPANEL_VALUE_MY_PROGRAM = "My program";
        String MIXPANEL_VALUE_RESOURCES = "Resources";
        String MIXPANEL_EVENT_MOOD_BOOSTER_STARTED = "Mood Booster started";
        String MIXPANEL_VALUE_EDUCATIONAL_MATERIAL_STATUS = "Educational Material status";
        String MIXPANEL_VALUE_QUESTIONNAIRE_ACTION = "Questionnaire action";
        String MIXPANEL_ACTION_NAME_KEY = "Action name";
        String MIXPANEL_ACTION_KEY = "Action";
        String MIXPANEL_PROPERTY_CHANGED_KEY = "Property Changed";
        String MIXPANEL_EXERCISE_NUMBER_OF_ASSIGNED = "Number of assigned exercises";
        String MIXPANEL_EXERCISE_NUMBER_OF_ASSIGNED_COMPLETED = "Number of assigned completed exercises";
        String MIXPANEL_EXERCISE_NUMBER_OF_OTHER = "Number of other exercises";
        String MIXPANEL_EXERCISE_NUMBER_OF_OTHER_COMPLETED = "Number of other completed exercises";
        // MIXPANEL_WEEKLY_TASK_VIEWED_DESCRIPTION_ACTION,
        // exercise_action_t.EXERCISE_ACTION_DESCRIPTION and
        // weekly_tasks_action_t.WEEKLY_TASK_ACTION_DESCRIPTION hold the same "View description".
        // Any of the four can be compared with the others by equals and gives true.
        String MIXPANEL_EXERCISE_VIEWED_DESCRIPTION_ACTION = "View description";
        String MIXPANEL_EXERCISE_IS_ASSIGNED = "Is assigned";
        String MIXPANEL_EXERCISE_IS_CUSTOM = "Is custom exercise";
        // MIXPANEL_WEEKLY_TASK_CURRENT and MIXPANEL_QUESTIONNAIRE_CURRENT are also "Is current
        // module". The three constants are separate names for one key text, so a receiver sees no
        // difference between them.
        String MIXPANEL_EXERCISE_CURRENT = "Is current module";
        String MIXPANEL_EXERCISE_LIST_OF_ASSIGNED = "List of assigned exercises";
        String MIXPANEL_EXERCISE_LIST_OF_OTHER = "List of other exercises";
        String MIXPANEL_EXERCISE_NOTES_LENGTH = "Notes text length";
        String MIXPANEL_EXERCISE_ACTION = "Action";
        String MIXPANEL_EVENT_BURGER_MENU_ITEMS_SELECTED = "Burger menu items selected";
        String MIXPANEL_BURGER_MENU_ITEM = "Burger menu item";
        String MIXPANEL_PROFILE_UPDATE_PWD_VALUE = "Update Password";
        String MIXPANEL_PROFILE_SETTINGS_ACTION_GROUP = "Profile Settings action";
        String MIXPANEL_PROPERTY_ENTRY_POINT = "Entry point";
        String MIXPANEL_PROFILE_LOG_OUT = "Log out";
        String MIXPANEL_PROFILE_UPDATE_PROFILE_VALUE = "Update Profile";
        String MIXPANEL_SETTINGS_ACTION_GROUP = "App Settings action";
        String MIXPANEL_SETTINGS_CONNECT_VALUE = "Connect";
        String MIXPANEL_SETTINGS_DISCONNECT_VALUE = "Disconnect";
        String MIXPANEL_SETTINGS_SUPPORT_FAQ_VALUE = "FAQ";
        String MIXPANEL_SETTINGS_CONTACT_SUPPORT_VALUE = "Call support";
        String MIXPANEL_SETTINGS_MESSAGE_SUPPORT_VALUE = "Send message to support";
        String MIXPANEL_SETTINGS_PRIVACY_POLICY_VALUE = "Privacy policy";
        String MIXPANEL_SETTINGS_UPDATE_FIRMWARE_VALUE = "Update firmware";
        String MIXPANEL_LOCATION_TRACKING_ACTION_GROUP = "Location tracking action";
        String MIXPANEL_LOCATION_TRACKING_DURATION = "Tracking duration";
        String MIXPANEL_LOCATION_TRACKING_STARTED = "Location tracking started";
        String MIXPANEL_LOCATION_TRACKING_COMPLETED = "Location tracking completed";
        String MIXPANEL_LOCATION_TRACKING_INTERRUPTED = "Location tracking interrupted";
        String MIXPANEL_LOCATION_AUTO_TRACKING = "Auto-tracking";
        String MIXPANEL_WEEKLY_TASKS_VIEWED_GROUP = "Weekly Tasks viewed";
        String MIXPANEL_WEEKLY_TASK_ACTION = "Action";
        // The "... action" group names in this interface follow the pattern of an area name plus "
        // action", as in "Exercise action", "Profile Settings action", "App Settings action",
        // "Sleep mode action" and "Weekly Task action". "Location tracking action" and
        // "Notification action" follow it too, and the capital letters inside each text are kept
        // as written.
        String MIXPANEL_WEEKLY_TASK_ACTION_GROUP = "Weekly Task action";
        String MIXPANEL_WEEKLY_TASK_CURRENT = "Is current module";
        String MIXPANEL_WEEKLY_TASK_LIST = "List of weekly tasks";
        String MIXPANEL_WEEKLY_TASK_NUMBER = "Number of weekly tasks";
        String MIXPANEL_WEEKLY_TASK_NUMBER_OF_COMPLETED = "Number of completed weekly tasks";
        String MIXPANEL_WEEKLY_TASK_VIEWED_DESCRIPTION_ACTION = "View description";
        String MIXPANEL_WEEKLY_TASK_LIST_OF_ASSIGNED = "List of assigned weekly tasks";
        String MIXPANEL_WEEKLY_TASK_NUMBER_OF_ASSIGNED = "Number of assigned weekly tasks";
        String MIXPANEL_WEEKLY_TASK_NUMBER_OF_ASSIGNED_COMPLETED = "Number of assigned completed weekly tasks";
        String MIXPANEL_PROPERTY_WEEKLY_TASK_NAME = "Weekly Task name";
        String MIXPANEL_SLEEP_MODE_ACTION_GROUP = "Sleep mode action";
        String MIXPANEL_PROPERTY_MENU_ITEM_NAME = "Menu item name";
        String MIXPANEL_PAGE_NAME_AMH_VALUE = "About AMH";
        String MIXPANEL_PAGE_NAME_ADDITIONAL_FUNCTIONALITY_VALUE = "Additional functionality";
        String MIXPANEL_PAGE_NAME_JOURNAL_ENTRY_VALUE = "Journal entry";
        String MIXPANEL_PAGE_NAME_JOURNAL_LIST_VALUE = "Journal list";
        String MIXPANEL_PAGE_NAME_CONGRATULATORY_SCREEN_VALUE = "Congratulatory screen";
        String MIXPANEL_PAGE_NAME_WEEKLY_TASKS_VALUE = "Weekly Tasks";
        String MIXPANEL_PAGE_NAME_EXERCISES_VALUE = "Exercises";
        String MIXPANEL_PAGE_NAME_MY_PROGRAM_VALUE = "My program";
        String MIXPANEL_PAGE_NAME_MY_VITALS_VALUE = "My vitals (beta)";
        String MIXPANEL_PAGE_NAME_LOCATION_TRACKING_VALUE = "Location tracking";
        String MIXPANEL_PAGE_NAME_PROFILE_VALUE = "Profile";
        String MIXPANEL_PAGE_NAME_SESSION_SCHEDULE_CONFIRMATION_VALUE = "Session schedule confirmation";
        String MIXPANEL_QUESTIONNAIRE_CURRENT = "Is current module";
        String MIXPANEL_PAGE_NAME_NO_CONNECTION_VALUE = "No Connection";
        String MIXPANEL_DAY_OF_WEEKLY_SESSIONS_KEY = "Day of weekly sessions";
        String MIXPANEL_TIME_SLOT_OF_WEEKLY_SESSIONS_KEY = "Time slot of weekly sessions";
        String MIXPANEL_NUMBER_OF_SKIPPED_WEEKS = "Number of skipped weeks";
        String MIXPANEL_FIRST_WEEK_SESSION = "First week session";
        String MIXPANEL_LAST_WEEK_SESSION = "Last week session";
        String MIXPANEL_PAGE_NAME_SESSIONS_VALUE = "Sessions";
        String MIXPANEL_PROPERTY_PAGE_NAME = "Page name";
        String MIXPANEL_PAGE_NAME_CALIBRATION_VALUE = "Calibration";
        String MIXPANEL_PROPERTY_MODULE_NAME = "Module name";
        String MIXPANEL_PAGE_NAME_SLEEP_MODE_VALUE = "Sleep mode";
        String MIXPANEL_SERVER_NOTIFICATION_CREATED_TIMESTAMP = "Server notification created timestamp";
        String MIXPANEL_SERVER_MOMENT_TIMESTAMP = "Server moment timestamp";
        String MIXPANEL_NOTIFICATION_ACTION_GROUP = "Notification action";
        String MIXPANEL_NOTIFICATION_TYPE = "Notification type";
        String MIXPANEL_PUSH_NOTIFICATION_RECEIVED_GROUP = "Push notification received";
        String MIXPANEL_NOTIFICATION_CATEGORY = "Notification category";
        String MIXPANEL_PUSH_NOTIFICATION_DISMISSED_GROUP = "Push notification dismissed";
        String MIXPANEL_NOTIFICATION_IN_APP_RETRIEVED = "In-app notifications retrieved";
        String MIXPANEL_CALIBRATION_PAGE_LOADED = "Calibration page loaded";
        String MIXPANEL_PROPERTY_STORY = "Story";
        String MIXPANEL_CALIBRATION_STORY_COMPLETED = "Calibration story completed";
        String MIXPANEL_CAME_FROM_MY_PROGRAM_ADD_BUTTON_VALUE = "My Program";
        String MIXPANEL_CAME_FROM_MY_PROGRAM_LOG_1ST_EMOTION_VALUE = "Log 1st emotion";
        String MIXPANEL_CAME_FROM_INTRO_VALUE = "FTUE";
        String MIXPANEL_CAME_FROM_CALIBRATION_QUEST_VALUE = "Onboarding quest";
        String MIXPANEL_CAME_FROM_QUEST_VALUE = "Emotion quest";
        String MIXPANEL_CAME_FROM_SETTINGS_VALUE = "App Settings";
        String MIXPANEL_CAME_FROM_MY_JOURNAL_ADD_BUTTON_VALUE = "My Journal";
        String MIXPANEL_CAME_FROM_IN_APP_VALUE = "In-app notification";
        String MIXPANEL_CAME_FROM_PUSH_VALUE = "Push notification";
        String MIXPANEL_PROPERTY_EXERCISE_NAME = "Exercise name";
        String MIXPANEL_EMOTION_LOGGED_GROUP = "Emotion logged";
        String MIXPANEL_EVENT_CBT_MATERIAL_VIEWED = "CBT Material viewed";
        // MIXPANEL_MOOD_BOOSTER_TRIGGER has the same text "Trigger". Only that one is in the list,
        // and at runtime the two strings are equal.
        String MIXPANEL_ACTION_TRIGGER = "Trigger";
        String MIXPANEL_ACTION_AFTER_EMOTION_EVENT = "Action after emotion log";
        String MIXPANEL_JOURNAL_HISTORY_RETRIEVED_GROUP = "Journal history retrieved";
        String MIXPANEL_JOURNAL_HISTORY_RETRIEVED_ENTRIES_KEY = "Number of entries";
        String MIXPANEL_PAGE_NAME_CHOOSE_THERAPIST_VALUE = "Choose therapist";
        String MIXPANEL_EVENT_TIMESTAMP = "Event timestamp";
        String MIXPANEL_WEEKLY_SESSIONS_CONFIRMATION_DISPLAYED_EVENT = "Weekly sessions confirmation displayed";
        String MIXPANEL_WEEKLY_SESSIONS_DAY_SELECTED_EVENT = "Weekly sessions day selected";
        String MIXPANEL_PAGE_NAME_SELECT_DAY_FOR_WEEKLY_SESSIONS_VALUE = "Select day for weekly sessions";
        String MIXPANEL_PAGE_NAME_SELECT_DAY_FOR_ONBOARDING_SESSION_VALUE = "Select day for onboarding session";
        String MIXPANEL_PAGE_NAME_SELECT_TIME_FOR_WEEKLY_SESSIONS_VALUE = "Select time for weekly sessions";
        String MIXPANEL_PAGE_NAME_SELECT_TIME_FOR_ONBOARDING_SESSION_VALUE = "Select time for onboarding session";
        String MIXPANEL_PAGE_NAME_DEVICE_CONNECTED_VALUE = "Device connected";
        String MIXPANEL_PAGE_NAME_HEART_RATE_VALUE = "Heart rate calculation";
        String MIXPANEL_PAGE_NAME_FEEL_GEN_2_VALUE = "Feel sensor generation 2 components";
        String MIXPANEL_PAGE_NAME_THE_EMOTION_JOURNAL = "The Emotion Journal";
        // MIXPANEL_ONBOARDING_TIPS_NOTIFICATIONS_VALUE is also "Notifications", and
        // MIXPANEL_PAGE_NAME_MOOD_BOOSTERS_VALUE and MIXPANEL_ONBOARDING_TIPS_MOOD_BOOSTERS_VALUE
        // are both "Mood Boosters". A received value alone therefore does not show whether it
        // names a page or a tip.
        String MIXPANEL_PAGE_NAME_NOTIFICATIONS_VALUE = "Notifications";
        String MIXPANEL_PAGE_NAME_NOTIFICATIONS_PATTERNS_VALUE = "Notification patterns";
        String MIXPANEL_PAGE_NAME_DEMOGRAPHICS_VALUE = "Demographics";
        String MIXPANEL_PAGE_NAME_INTRO_TO_CBT_VALUE = "Intro to CBT";
        String MIXPANEL_MOOD_BOOSTER_COMPLETED_GROUP = "Mood Boosters completed";
        String MIXPANEL_MOOD_BOOSTER_NAME = "Mood Booster name";
        String MIXPANEL_MOOD_BOOSTER_DURATION_IN_SECONDS_KEY = "Duration in seconds";
        String MIXPANEL_MOOD_BOOSTER_TRIGGER = "Trigger";
        String MIXPANEL_MOOD_BOOSTER_STATUS = "Status";
        String MIXPANEL_PREFERRED_THERAPIST_GENDER_KEY = "Preferred therapist gender";
        String MIXPANEL_DAY_KEY = "Day";
        String MIXPANEL_INTRODUCTORY_SESSION_DAY_SELECTED_EVENT = "Introductory session day selected";
        String MIXPANEL_INTRODUCTORY_SESSION_CONFIRMATION_DISPLAYED_EVENT = "Introductory session confirmation displayed";
        String MIXPANEL_PAGE_NAME_SESSION_ERROR_PAGE_VALUE = "Session error page";
        String MIXPANEL_PAGE_NAME_MOOD_BOOSTERS_VALUE = "Mood Boosters";
        String MIXPANEL_EVENT_PROGRAM_REFERRAL_STARTED = "Program Referral started";
        String MIXPANEL_DATE_OF_REFERRAL = "Date of referral";
        // MIXPANEL_PROPERTY_SESSIONS_SCHEDULED near the end of the group is the same text
        // "Sessions scheduled". One is named as an event and the other as a property, but the
        // strings are equal.
        String MIXPANEL_SESSIONS_SCHEDULED_EVENT = "Sessions scheduled";
        String MIXPANEL_IS_REGISTER_TO_CBT = "Register to CBT Quest";
        String MIXPANEL_EVENT_PROGRAM_REFERRAL_COMPLETED = "Program Referral completed";
        String MIXPANEL_DAY_OF_ONBOARDING_SESSION_KEY = "Day of onboarding session";
        String MIXPANEL_INTRODUCTORY_SESSION = "Introductory session";
        String MIXPANEL_TIME_KEY = "Time";
        String MIXPANEL_THERAPIST_NAME_KEY = "Therapist name";
        String MIXPANEL_TIME_SLOT_OF_ONBOARDING_SESSION_KEY = "Time slot of onboarding session";
        String MIXPANEL_ONBOARDING_TIPS_KEY = "Tip name";
        String MIXPANEL_PAGE_NAME_OVERVIEW_SESSIONS_SCHEDULING_DETAILS_VALUE = "Overview session scheduling details";
        String MIXPANEL_PAGE_NAME_OVERVIEW_ONBOARDING_SESSIONS_DETAILS_VALUE = "Overview onboarding session details";
        String MIXPANEL_ERROR_MESSAGE_DISPLAYED = "Error message displayed";
        String MIXPANEL_PAGE_NAME_EMOTION_TENSE_VALUE = "Moodball";
        String MIXPANEL_MOOD_BALL_INPUT_TEXT_VALUE = "Text";
        String MIXPANEL_MOOD_BALL_INPUT_VOICE_VALUE = "Voice";
        // MIXPANEL_MOOD_BALL_COGNITIVE_DISTORTIONS_KEY on the next line holds the same text, and
        // only the _KEY constant is in the list. Either name produces the identical key.
        String MIXPANEL_MOOD_BALL_COGNITIVE_DISTORTIONS = "Cognitive Distortions";
        String MIXPANEL_MOOD_BALL_COGNITIVE_DISTORTIONS_KEY = "Cognitive Distortions";
        String MIXPANEL_MOOD_BALL_EMOTION_NAME_KEY = "Emotion name";
        String MIXPANEL_MOOD_BALL_EMOTION_TAGS_KEY = "Emotion tags";
        String MIXPANEL_MOOD_BALL_NUMBER_OF_EMOTION_TAGS_KEY = "Number of Emotion tags";
        String MIXPANEL_MOOD_BALL_INTENSITY_KEY = "Intensity";
        String MIXPANEL_MOOD_BALL_EMOTION_TIMESTAMP_KEY = "Emotion timestamp";
        String MIXPANEL_MOOD_BALL_EVENT_LOG_TYPE_KEY = "Event log type";
        String MIXPANEL_MOOD_BALL_EVENT_TEXT_LENGTH_KEY = "Event text length";
        String MIXPANEL_MOOD_BALL_THOUGHTS_LOG_TYPE_KEY = "Thoughts log type";
        String MIXPANEL_MOOD_BALL_THOUGHTS_TEXT_LENGTH_KEY = "Thoughts text length";
        // The mood-ball keys spell "Behaviour" in the British way, while the fragment_t tags spell
        // "BEHAVIOR". Text built from one spelling never matches the other.
        String MIXPANEL_MOOD_BALL_BEHAVIOUR_LOG_TYPE_KEY = "Behaviour log type";
        String MIXPANEL_MOOD_BALL_BEHAVIOUR_TEXT_LENGTH_KEY = "Behaviour text length";
        String MIXPANEL_MOOD_BALL_FEELINGS_KEY = "Feelings";
        String MIXPANEL_MOOD_BALL_PHYSICAL_SENSATIONS_KEY = "Physical sensations";
        String MIXPANEL_MOOD_BALL_NUMBER_OF_PHYSICAL_SENSATION_KEY = "Number of physical sensations";
        String MIXPANEL_MOOD_BALL_NUMBER_OF_COGNITIVE_DISTORTIONS = "Number of cognitive distortions";
        String MIXPANEL_ONBOARDING_QUEST_STARTED_EVENT = "Onboarding quest started";
        String MIXPANEL_ONBOARDING_QUEST_COMPLETED_EVENT = "Onboarding quest completed";
        String MIXPANEL_ONBOARDING_QUEST_SKIPPED_EVENT = "Onboarding quest skipped";
        String MIXPANEL_ONBOARDING_TIPS_GROUP = "Onboarding tips displayed";
        String MIXPANEL_ONBOARDING_TIPS_LOG_EMOTION_VALUE = "Log emotion";
        String MIXPANEL_ONBOARDING_TIPS_JOURNAL_VALUE = "Journal";
        String MIXPANEL_ONBOARDING_TIPS_MY_PROGRAM_VALUE = "My Program";
        String MIXPANEL_ONBOARDING_TIPS_PROGRESS_BAR_VALUE = "Progress bar";
        String MIXPANEL_ONBOARDING_TIPS_NOTIFICATIONS_VALUE = "Notifications";
        String MIXPANEL_ONBOARDING_TIPS_MOOD_BOOSTERS_VALUE = "Mood Boosters";
        String MIXPANEL_PARTICIPANT_ID = "Participant ID";
        String MIXPANEL_PREVIOUS_PARTICIPANT_ID = "Previous Participant ID";
        String MIXPANEL_NEW_PARTICIPANT_ID = "New Participant ID";
        String MIXPANEL_PAGE_NAME_LOGIN_VALUE = "Login";
        // The threshold figure is part of the fixed text and is not computed. The string stays
        // "Battery <15%" whatever battery level any code actually tests.
        String MIXPANEL_LOW_BATTERY = "Battery <15%";
        String MIXPANEL_FIRMWARE_UPDATE_STARTED = "Firmware update started";
        String MIXPANEL_FIRMWARE_UPDATE_COMPLETED = "Firmware update completed";
        String MIXPANEL_FIRMWARE_UPDATE_CANCELED = "Firmware update canceled";
        String MIXPANEL_WRISTBAND_WEARING_STATUS_CHANGED = "Wristband wearing status changed";
        String MIXPANEL_WRISTBAND_NOT_WORN_CORRECTLY = "Wristband not worn correctly";
        String MIXPANEL_CALIBRATION_CONTENT_STORY_STATUS = "Content story status";
        String MIXPANEL_PAGE_NAME_OTA_VALUE = "OTA Update";
        String MIXPANEL_CALIBRATION_SAD_STORY_STATUS = "Sad story status";
        String MIXPANEL_CALIBRATION_JOYOUS_STORY_STATUS = "Joyous story status";
        String MIXPANEL_CALIBRATION_DISTRESSED_STORY_STATUS = "Distressed story status";
        String MIXPANEL_MESSAGE_YOUR_PROVIDER = "Message your Provider";
        String MIXPANEL_BEACON_NOTIFICATION_PROVIDER_RESPONSE = "Provider response";
        String MIXPANEL_MELVINIA_BEACON_OPENED_ONBOARDING_SESSION_VALUE = "Onboarding session";
        String MIXPANEL_MELVINIA_BEACON_OPENED_WEEKLY_SESSION_VALUE = "Weekly session";
        String MIXPANEL_MELVINIA_BEACON_OPENED_EVENT = "Melvinia beacon opened";
        String MIXPANEL_WRISTBAND_CONNECTION_SEARCH_COMPLETE_KEY = "Number of devices found";
        String MIXPANEL_WRISTBAND_CONNECTION_SEARCH_COMPLETE_GROUP = "Connect to wristband search complete";
        String MIXPANEL_WRISTBAND_CONNECTION_GROUP = "Connect to wristband initialized";
        String MIXPANEL_PAGE_NAME_SCAN_VALUE = "Scan For Devices";
        String MIXPANEL_WRISTBAND_CONNECTION_COMPLETE_GROUP = "Connect to wristband completed";
        String MIXPANEL_PUSH_NOTIFICATIONS_ENABLED = "Push notifications enabled";
        String MIXPANEL_PROPERTY_PHQ9_ONBOARDING_COMPLETED_DATE = "PHQ-9 onboarding completion date";
        // Every field in an annotation interface is implicitly public, static and final. These
        // fields written with explicit modifiers are therefore final constants just like the ones
        // above, and assigning to them does not compile.
        public static String MIXPANEL_PROPERTY_VALUE_MODULE_1 = "Module 1 started";
        public static String MIXPANEL_PROPERTY_VALUE_MODULE_2 = "Module 2 started";
        public static String MIXPANEL_PROPERTY_VALUE_ORIENTATION_MODULE = "Orientation";
        // The value ends with a space. Appending a number gives readable text, for example "Week "
        // + 3 yields "Week 3". Trimming the constant would join the two into "Week3".
        public static String MIXPANEL_PROPERTY_VALUE_CURRENT_MODULE = "Week ";
        public static String MIXPANEL_PROPERTY_VALUE_LAST_PAGE_VIEWED = "Last page viewed";
        public static String MIXPANEL_PROPERTY_VALUE_IN_PROGRESS = "In progress";
        public static String MIXPANEL_PROPERTY_VALUE_COMPLETED = "Completed";
        public static String MIXPANEL_PROPERTY_VALUE_NOT_STARTED = "Not started";
        public static String MIXPANEL_PROPERTY_VALUE_SCHEDULE_SESSIONS = "Schedule Sessions";
        public static String MIXPANEL_CALIBRATION_STORY_COMPLETED_TYPE = "Story completed";
        public static String MIXPANEL_TIME_TO_FALL_ASLEEP_KEY = "Time to fall asleep";
        public static String MIXPANEL_WAKE_UP_KEY = "Wake-up";
        public static String MIXPANEL_BEDTIME_KEY = "Bedtime";
        public static String MIXPANEL_ACTION_SLEEP_QUALITY_ANSWERED = "Sleep quality questions answered";
        public static String MIXPANEL_PROPERTY_SESSIONS_SCHEDULED = "Sessions scheduled";
        public static String MIXPANEL_PROPERTY_SLEEP_QUALITY_QUESTION_1 = "Sleep quality question #1";
        public static String MIXPANEL_PROPERTY_SLEEP_QUALITY_QUESTION_2 = "Sleep quality question #2";
        public static String MIXPANEL_FIRMWARE_VERSION_CURRENT = "Current firmware version";
        public static String MIXPANEL_FIRMWARE_VERSION_LATEST = "Firmware version";
        public static String MIXPANEL_PROPERTY_HW_VERSION = "HW Version";
        public static String MIXPANEL_PROPERTY_FW_VERSION = "FW Version";
        public static String MIXPANEL_FIRMWARE_UPDATE = "Firmware update";
        public static String MIXPANEL_PAGE_NAME_SETTINGS_VALUE = "App Settings Action";
        public static String MIXPANEL_FIRMWARE_ENTRY_UPDATE_BUTTON = "Update button";
        public static String MIXPANEL_FIRMWARE_ENTRY_UPDATE_PROGRESS = "Update in progress";
        public static String MIXPANEL_FIRMWARE_ENTRY_ERROR_PAGE = "Error page";
        public static String MIXPANEL_ABOUT_KEY = "About";
        public static String MIXPANEL_SETTINGS_EMERGENCY_SUPPORT = "Emergency contact";
        public static String MIXPANEL_PROPERTY_QUEST_NAME = "Quest name";
    }

    /**
     * All eleven constants are listed, and each value equals its name. Several values contain
     * others as substrings: "NO_APP_ICON" contains "APP_ICON", and
     * "CUSTOM_SINGLE_BUTTON_TAP_OUTSIDE" contains "CUSTOM_SINGLE_BUTTON". A contains or startsWith
     * test would match more than one style, so comparisons need equals.
     */
    @Retention(SOURCE)
    @StringDef({popupIcon_t.APP_ICON, popupIcon_t.NO_APP_ICON, popupIcon_t.BOTH_CUSTOM_BUTTONS,
            popupIcon_t.EXIT, popupIcon_t.LOGOUT, popupIcon_t.CUSTOM_SINGLE_BUTTON,
            popupIcon_t.CUSTOM_SINGLE_BUTTON_TAP_OUTSIDE, popupIcon_t.APP_ICON_SINGLE_BUTTON,
            popupIcon_t.NO_APP_ICON_SINGLE_BUTTON, popupIcon_t.NOTICE, popupIcon_t.EMOTION_LOG})
    public @interface popupIcon_t {
        String APP_ICON = "APP_ICON";
        // Each icon style has a separate single-button variant: APP_ICON pairs with
        // APP_ICON_SINGLE_BUTTON and NO_APP_ICON with NO_APP_ICON_SINGLE_BUTTON. A switch handling
        // the icon choice needs all four cases.
        String NO_APP_ICON = "NO_APP_ICON";
        String APP_ICON_SINGLE_BUTTON = "APP_ICON_SINGLE_BUTTON";
        String NO_APP_ICON_SINGLE_BUTTON = "NO_APP_ICON_SINGLE_BUTTON";
        String BOTH_CUSTOM_BUTTONS = "BOTH_CUSTOM_BUTTONS";
        String CUSTOM_SINGLE_BUTTON = "CUSTOM_SINGLE_BUTTON";
        String CUSTOM_SINGLE_BUTTON_TAP_OUTSIDE = "CUSTOM_SINGLE_BUTTON_TAP_OUTSIDE";
        String EXIT = "EXIT";
        String LOGOUT = "LOGOUT";
        String NOTICE = "NOTICE";
        String EMOTION_LOG = "EMOTION_LOG";
    }

    /**
     * Only eleven of these constants are in the list, so lint accepts just those where the
     * annotation is applied. The rest are ordinary constants. All values in the group differ from
     * one another, so no two constants address the same entry. If the values are stored keys,
     * renaming a value makes data saved under the old text unreachable.
     */
    @Retention(SOURCE)
    @StringDef({shared_pref_t.LOCATION_TRACKING_ENABLED, shared_pref_t.LOCATION_TRACKING_DURATION,
    shared_pref_t.SHOULD_SHOW_FAQ, shared_pref_t.ACTIVE_MODULE_NAME,
            shared_pref_t.SHOW_MY_PROGRAM_TIPS, shared_pref_t.FEATURE_SLEEP_QUALITY_ELIGIBLE,
            shared_pref_t.USER_LANGUAGE, shared_pref_t.FEATURE_LIVE_MEASUREMENTS_ELIGIBLE,
            shared_pref_t.FEATURE_LIVE_MEASUREMENTS_ENABLED, shared_pref_t.FEATURE_EMOTION_LOCATION_ELIGIBLE,
            shared_pref_t.FEATURE_LOCATION_PREFERENCE_ELIGIBLE})
    public @interface shared_pref_t{
        String BEARER_TOKEN = "bearer_token_pref";
        String LOW_BATTERY_IN_APP_TIMESTAMP = "battery_low_timestamp_pref";
        String WRISTBAND_NOT_WORN_CORRECTLY_TIMESTAMP = "wristband_not_worn_correctly_timestamp";
        String LOW_BATTERY_IN_APP_STATUS = "battery_low_status";
        String WRISTBAND_NOT_WORN_CORRECTLY_STATUS = "wristband_not_worn_correctly_status";

        // Constant names and values here do not follow one pattern. HAS_SHOWN_LOW_BATTERY is
        // "battery_pref", BATTERY_INFO is "battery_info_pref" and LOW_BATTERY_IN_APP_STATUS is
        // "battery_low_status". A value cannot be worked out from its name, so code must always go
        // through the constant.
        String HAS_SHOWN_LOW_BATTERY = "battery_pref";
        String HAS_SETUP_WRISTBAND = "ble_pref";
        String HAS_LAUNCHED_APP = "has_launched_app";
        String HAS_CALIBRATED = "calibration_pref";
        String HAS_METADATA = "metadata_pref";
        String SHOULD_SHOW_SEND_MESSAGE = "SHOULD_SHOW_SEND_MESSAGE";
        String SHOULD_SHOW_FAQ = "SHOULD_SHOW_FAQ";
        String HAS_SHOWN_SLEEP_MODE_POP_UP = "has_shown_sleep_mode_pop_up";
        String HAS_SHOWN_ENABLE_NOTIF_POP_UP = "has_shown_enable_notif_pop_up";
        String CUSTOM_LAUNCHER_DO_NOT_ASK_AGAIN = "custom_launcher_pref";
        // FIRMWARE_VERSION, FIRMWARE_VERSION_HEX and FIRMWARE_LATEST_VERSION_FROM_SERVER are three
        // distinct texts. Reading one never returns what was written under another.
        String FIRMWARE_VERSION = "firmware_pref";
        String FIRMWARE_VERSION_HEX = "firmware_hex_pref";
        String FIRMWARE_LATEST_VERSION_FROM_SERVER = "firmware_latest_pref";
        String FIRMWARE_UPDATE_AVAILABLE_TIMESTAMP = "firmware_update_available_timestamp";
        String FIRMWARE_UPDATE_AVAILABLE_STATUS = "firmware_update_available_status";
        String FIRMWARE_UPDATE_PUSH_NOTIF_SHOWN_ONCE = "firmware_update_notif_shown_once";
        String REQUESTED_DISCONNECTION = "disconnection_pref";
        String CAN_CONNECT_TO_WRISTBAND = "can_connect_to_wristband";
        String CONNECTION_TYPE = "connection_type";
        String BATTERY_INFO = "battery_info_pref";
        String HAS_VIEWED_WELL_DONE_SCREEN = "well_done_viewed_pref";
        String HAS_VIEWED_CALIBRATION_TOUR = "calibration_tour_pref";
        String HAS_VIEWED_LAST_MODULE_SCREEN = "last_module_done_viewed_pref";
        String IS_RELIEF = "is_relief";
        String USER_PROGRAM = "user_program";
        String PROGRAM_TYPE = "program_type";
        String PUSH_NOTIFICATIONS_ENABLED = "push_notifications_enabled";
        String HELP_SCOUT_ID = "melvinia";
        String HELP_SCOUT_CALL_NUMBER = "melvinia_number";
        String HELP_SCOUT_EMERGENCY_URL = "melvinia_emergency_url";
        String LOCALIZED_TERMS_OF_SERVICE_URL = "localized_terms_of_service_url";
        String LOCALIZED_PRIVACY_POLICY_URL = "localized_privacy_policy_url";
        String TIPS_SEEN = "tips_seen";
        String TIPS_API_FAILED = "tips_api_call_failed";
        String PARTICIPANT_ID = "participant_id_pref";
        String API_URL = "api_url";
        String USER_SEX = "user_sex";
        String USER_LANGUAGE = "user_language";
        String USER_WRISTBAND_HAND = "user_wristband_hand";
        String AUTO_TRACK_ENABLED = "auto_track_enabled";
        String TRIGGER_B_TIPS = "trigger_b_tips";
        String SLEEP_MODE_ENABLED = "sleep_mode_enabled";
        // These values are the same text as the mixpanel_t sleep keys "sleep_start_time",
        // "sleep_start_after" and "sleep_end_time". The two groups still live in separate types,
        // and editing one group does not change the other.
        String SLEEP_MODE_START_TIME = "sleep_start_time";
        String SLEEP_MODE_START_AFTER = "sleep_start_after";
        String SLEEP_MODE_END_TIME = "sleep_end_time";
        String LOCATION_TRACKING_ENABLED = "location_tracking_enabled";
        String LOCATION_TRACKING_DURATION = "location_tracking_duration";
        String USERNAME = "username_pref";
        String PASSWORD = "password_pref";
        String USER_256SHA_HASH = "256sha_pref";
        String USER_BIRTHDAY = "user_birthday";
        String USER_DOMINANT_HAND = "user_dominant_hand";
        String USER_FULL_NAME = "user_full_name";
        String PROFILE_PICTURE_URL = "PROFILE_PICTURE_URL";
        String ACTIVE_MODULE_NAME = "ACTIVE_MODULE_NAME";
        String SHOW_MY_PROGRAM_TIPS = "show_my_program_tips";
        String PARTICIPANT_STATUS = "participant_status";
        String SHOULD_GO_TO_DEMOGRAPHICS_AFTER_TRANSFER = "SHOULD_GO_TO_DEMOGRAPHICS_AFTER_TRANSFER";
        String FEATURE_WRISTBAND_HAND_ELIGIBLE = "feature_wristband_hand_eligible";
        String AUTH0_ACCESS_TOKEN = "access_token";
        String FEATURE_SLEEP_MODE_ELIGIBLE = "feature_sleep_mode_eligible";
        String FEATURE_SLEEP_QUALITY_ELIGIBLE = "feature_sleep_quality_eligible";
        String FEATURE_EMOTION_LOCATION_ELIGIBLE = "feature_emotion_location_eligible";
        // The value says "preferences", plural, while the constant name says PREFERENCE. Only the
        // value text matters for matching, so that plural must be kept wherever the entry is read.
        String FEATURE_LOCATION_PREFERENCE_ELIGIBLE = "feature_location_preferences_eligible";
        // These two values are upper case, unlike most of their neighbours.
        // SHOULD_SHOW_SEND_MESSAGE, SHOULD_SHOW_FAQ, PROFILE_PICTURE_URL, ACTIVE_MODULE_NAME and
        // SHOULD_GO_TO_DEMOGRAPHICS_AFTER_TRANSFER are upper case too. Keys compare
        // case-sensitively, so the case must be kept.
        String FEATURE_LIVE_MEASUREMENTS_ELIGIBLE = "FEATURE_LIVE_MEASUREMENTS_ELIGIBLE";
        String FEATURE_LIVE_MEASUREMENTS_ENABLED = "FEATURE_LIVE_MEASUREMENTS_ENABLED";
    }

    /**
     * Thirty-three constants are listed. JOURNAL_INFO and the session-scheduling constants at the
     * end are declared but left out, so they fall outside the lint check. Most values equal their
     * names in upper case, but a few do not, and keys are matched exactly.
     */
    @Retention(SOURCE)
    @StringDef({bundle_t.TOKEN_EXPIRED,bundle_t.WEBVIEW_URL, bundle_t.DISMISS_NOTIFICATION_DIALOG, bundle_t.NOTIFICATION_SOURCE_PARAMETER, bundle_t.LOCAL_NOTIFICATION, bundle_t.MESSAGING_ENABLED,
            bundle_t.CAME_FROM, bundle_t.CHECK_WRISTBAND_CONNECTION, bundle_t.DEEP_LINK,
            bundle_t.REFERRED_PID, bundle_t.LOCATION, bundle_t.QUESTIONNAIRE_DESCRIPTION, bundle_t.QUEST_TITLE,
            bundle_t.CONTENT_TYPE_EXTRA, bundle_t.CONTENT_ID_EXTRA, bundle_t.MODULE_ID,
            bundle_t.QUEST_ID, bundle_t.QUEST_TYPE, bundle_t.MOOD_BOOSTER_ID,
            bundle_t.SURVEY_INDEX, bundle_t.ADD_MOOD_BOOSTER, bundle_t.FRAGMENT_TO_GO,
            bundle_t.CONTENT_MODULE_NAME, bundle_t.FRAGMENT_TAG_ARG, bundle_t.CONTENT_INDEX,
            bundle_t.IS_CONTENT, bundle_t.CAME_FROM_MY_JOURNAL, bundle_t.MOMENT_TIMESTAMP,
            bundle_t.MOMENT_CREATED_TIMESTAMP, bundle_t.IS_MOOD_BOOSTER, bundle_t.NOTIFICATION_CREATED_TIMESTAMP,
            bundle_t.IS_FEEL_DATA_REPORT, bundle_t.IS_EMOTION_LOG_PROMPT})
    public @interface bundle_t {

        String LOCAL_NOTIFICATION = "LOCAL_NOTIFICATION";
        String NOTIFICATION_SOURCE_PARAMETER = "NOTIFICATION_SOURCE_PARAMETER";
        String MESSAGING_ENABLED = "MESSAGING_ENABLED";
        String CAME_FROM = "CAME_FROM";
        String CHECK_WRISTBAND_CONNECTION = "CHECK_WRISTBAND_CONNECTION";
        String DEEP_LINK = "DEEP_LINK";
        // REFERRED_PID, LOCATION and ADD_MOOD_BOOSTER have lowercase values, unlike the rest of
        // the group. A key spelled "REFERRED_PID" would not find an entry stored under
        // "referred_pid".
        String REFERRED_PID = "referred_pid";
        String LOCATION = "location";
        String QUESTIONNAIRE_DESCRIPTION = "QUESTIONNAIRE_DESCRIPTION";
        String TOKEN_EXPIRED = "TOKEN_EXPIRED";
        String CONTENT_TYPE_EXTRA = "CONTENT_TYPE_EXTRA";
        String CONTENT_ID_EXTRA = "CONTENT_ID_EXTRA";
        String MODULE_ID = "MODULE_ID";
        String QUEST_ID = "QUEST_ID";
        String QUEST_TITLE = "QUEST_TITLE";
        String QUEST_TYPE = "QUEST_TYPE";
        String MOOD_BOOSTER_ID = "MOOD_BOOSTER_ID";
        String SURVEY_INDEX = "SURVEY_INDEX";
        String DISMISS_NOTIFICATION_DIALOG = "DISMISS_NOTIFICATION_DIALOG";
        String ADD_MOOD_BOOSTER = "add_mood_booster";
        String FRAGMENT_TO_GO = "FRAGMENT_TO_GO";
        String IS_FEEL_DATA_REPORT = "IS_FEEL_DATA_REPORT";
        String CONTENT_MODULE_NAME = "CONTENT_MODULE_NAME";
        String FRAGMENT_TAG_ARG = "FRAGMENT_TAG_ARG";
        String CONTENT_INDEX = "CONTENT_INDEX";
        String IS_CONTENT = "IS_CONTENT";
        String CAME_FROM_MY_JOURNAL = "CAME_FROM_MY_JOURNAL";
        // Not named in the @StringDef list above, so an annotated parameter would be flagged by
        // lint if given this constant, although the text is an ordinary upper-case key like its
        // neighbours.
        String JOURNAL_INFO = "JOURNAL_INFO";
        String MOMENT_TIMESTAMP = "MOMENT_TIMESTAMP";
        String MOMENT_CREATED_TIMESTAMP = "MOMENT_CREATED_TIMESTAMP";
        String IS_MOOD_BOOSTER = "IS_MOOD_BOOSTER";
        String NOTIFICATION_CREATED_TIMESTAMP = "NOTIFICATION_CREATED_TIMESTAMP";
        String WEBVIEW_URL = "WEBVIEW_URL";
        String IS_EMOTION_LOG_PROMPT = "IS_EMOTION_LOG_PROMPT";
        /*
        * Session scheduling
        * */
        String SESSION_TIMETABLE_DATA = "SESSION_TIMETABLE_DATA";
        // This constant and the other session-scheduling keys here are outside the @StringDef
        // list. Each value equals its name, so the whole group stays distinct from the other keys
        // in this type.
        String SESSION_DURATION = "SESSION_DURATION";
        String SESSION_WEEKLY_DURATION = "SESSION_WEEKLY_DURATION";
        String SESSION_FIRST_DURATION = "SESSION_FIRST_DURATION";
        String SESSION_PROGRAM_DURATION = "SESSION_PROGRAM_DURATION";
        String SESSION_LAST_SESSION_TIMESTAMP = "SESSION_LAST_SESSION_TIMESTAMP";
        String SESSION_THERAPIST_GENDER = "SESSION_THERAPIST_GENDER";
        String SESSION_TYPE = "SESSION_TYPE";
        String SESSION_TIME_SLOTS_DATA = "SESSION_TIME_SLOTS_DATA";
        String SESSION_SELECTED_TIME_SLOT = "SESSION_SELECTED_TIME_SLOT";
        String SESSION_SELECTED_POSITION = "SESSION_SELECTED_POSITION";
    }

    /**
     * The list covers the login, registration, BLE setup, OTA, calibration, session-scheduling and
     * mood-ball tags. The twelve RECORD_*_FEELINGS_* constants and the sleep-quality and wellbeing
     * check-in tags are declared but left out. Most values equal their names, which matters when a
     * tag is later looked up by its text.
     */
    @Retention(SOURCE)
    @StringDef({fragment_t.BLE_CONNECTION_CONNECTED, fragment_t.BLE_CONNECTION_MODEL_ADDITIONAL_FUNCTIONALITY, fragment_t.BLE_CONNECTION_MODEL_CONGRATULATIONS, fragment_t.BLE_CONNECTION_MODEL_HEART_RATE,
            fragment_t.BLE_CONNECTION_MODEL_NEW_SENSOR, fragment_t.BLE_CONNECTION_STEP_1_INTRO, fragment_t.BLE_CONNECTION_STEP_2_CONNECTION,
            fragment_t.BLE_CONNECTION_STEP_3_CONTINUE, fragment_t.BLE_VIDEO, fragment_t.ONBOARDING_DEMOGRAPHICS,
            fragment_t.COMPLETE_1ST_SESSION, fragment_t.MY_PROGRAM, fragment_t.ONBOARDING_WELCOME,
            fragment_t.ONBOARDING_WELCOME_HEART, fragment_t.ONBOARDING_WELCOME_EU, fragment_t.LOGIN,
            fragment_t.LOGIN_REFERRED, fragment_t.REFERRED_POLICIES, fragment_t.FORGOT,
            fragment_t.REGISTER, fragment_t.REGISTER2, fragment_t.PROFILE_CHANGE_PASS,
            fragment_t.CALIBRATION_SELECT_STORY_TYPE, fragment_t.CALIBRATION_PLAYBACK, fragment_t.RECORD_FRAGMENT,
            fragment_t.OTA_CANCEL, fragment_t.OTA_ERROR, fragment_t.OTA_UPDATE_PROCESS,
            fragment_t.OTA_SUCCESS, fragment_t.ID_INFO, fragment_t.SCAN,
            fragment_t.PROFILE_SETTINGS, fragment_t.SESSION_SCHEDULE_INTRO, fragment_t.SESSION_SCHEDULE_THERAPIST,
            fragment_t.SESSION_SCHEDULE_CHOOSE_DAY, fragment_t.SESSION_SCHEDULE_CHOOSE_TIME, fragment_t.SESSION_SCHEDULE_CHOOSE_THERAPIST_GENDER,
            fragment_t.SESSION_SCHEDULE_ERROR, fragment_t.SESSION_SCHEDULE_REVIEW, fragment_t.SESSION_SCHEDULE_INTERMEDIATE,
            fragment_t.SESSION_SCHEDULE_CONFIRMATION, fragment_t.MOOD_BALL_SCALE_CALM, fragment_t.MOOD_BALL_SCALE_HAPPY,
            fragment_t.MOOD_BALL_SCALE_TENSE, fragment_t.MOOD_BALL_SCALE_SAD, fragment_t.MOOD_BALL_CALM,
            fragment_t.MOOD_BALL_HAPPY, fragment_t.MOOD_BALL_SAD, fragment_t.MOOD_BALL_TENSE,
            fragment_t.MOOD_BALL_DIALOG_FEELING, fragment_t.MOOD_BALL_THANKS_FOR_LOGGING_CALM, fragment_t.MOOD_BALL_THANKS_FOR_LOGGING_HAPPY,
            fragment_t.MOOD_BALL_THANKS_FOR_LOGGING_SAD, fragment_t.MOOD_BALL_THANKS_FOR_LOGGING_TENSE, fragment_t.MOOD_BALL_LOG_TIME_CALM,
            fragment_t.MOOD_BALL_LOG_TIME_HAPPY, fragment_t.MOOD_BALL_LOG_TIME_SAD, fragment_t.MOOD_BALL_LOG_TIME_TENSE,
            fragment_t.MOOD_BALL_PLAYBACK_CALM_BEHAVIOR, fragment_t.MOOD_BALL_PLAYBACK_CALM_SITUATION, fragment_t.MOOD_BALL_PLAYBACK_CALM_THOUGHTS,
            fragment_t.MOOD_BALL_PLAYBACK_HAPPY_BEHAVIOR, fragment_t.MOOD_BALL_PLAYBACK_HAPPY_SITUATION, fragment_t.MOOD_BALL_PLAYBACK_HAPPY_THOUGHTS,
            fragment_t.MOOD_BALL_PLAYBACK_SAD_BEHAVIOR, fragment_t.MOOD_BALL_PLAYBACK_SAD_SITUATION, fragment_t.MOOD_BALL_PLAYBACK_SAD_THOUGHTS,
            fragment_t.MOOD_BALL_PLAYBACK_TENSE_BEHAVIOR, fragment_t.MOOD_BALL_PLAYBACK_TENSE_SITUATION, fragment_t.MOOD_BALL_PLAYBACK_TENSE_THOUGHTS,
            fragment_t.MOOD_BALL_TYPE_FEELINGS_CALM_BEHAVIOR, fragment_t.MOOD_BALL_TYPE_FEELINGS_CALM_SITUATION, fragment_t.MOOD_BALL_TYPE_FEELINGS_CALM_THOUGHTS,
            fragment_t.MOOD_BALL_TYPE_FEELINGS_HAPPY_BEHAVIOR, fragment_t.MOOD_BALL_TYPE_FEELINGS_HAPPY_SITUATION, fragment_t.MOOD_BALL_TYPE_FEELINGS_HAPPY_THOUGHTS,
            fragment_t.MOOD_BALL_TYPE_FEELINGS_SAD_BEHAVIOR, fragment_t.MOOD_BALL_TYPE_FEELINGS_SAD_SITUATION, fragment_t.MOOD_BALL_TYPE_FEELINGS_SAD_THOUGHTS,
            fragment_t.MOOD_BALL_TYPE_FEELINGS_TENSE_BEHAVIOR, fragment_t.MOOD_BALL_TYPE_FEELINGS_TENSE_SITUATION,
            fragment_t.MOOD_BALL_BODILY_SENSATIONS_SAD, fragment_t.MOOD_BALL_BODILY_SENSATIONS_TENSE,
            fragment_t.MOOD_BALL_DIALOG_PHYSICAL_SENSATION, fragment_t.MOOD_BALL_COGNITIVE_DISTORTIONS, fragment_t.MOOD_BALL_TYPE_FEELINGS_TENSE_THOUGHTS,
            fragment_t.MOOD_BALL_TYPE_COGNITIVE_DISTORTIONS, fragment_t.MOOD_BALL_INTRO, fragment_t.MOOD_BOOSTER_RELAXING_BREATHING,
            fragment_t.MOOD_BALL_EMOTION_LOCATION_CALM, fragment_t.MOOD_BALL_EMOTION_LOCATION_HAPPY, fragment_t.MOOD_BALL_EMOTION_LOCATION_SAD,
            fragment_t.MOOD_BALL_EMOTION_LOCATION_TENSE, fragment_t.MOOD_BALL_EMOTION_LOCATION_MAP_EXPANDED
            , fragment_t.MOOD_BALL_EMOTION_LOCATION_ADDRESS_SEARCH})
    public @interface fragment_t {
        String LOGIN = "LOGIN";
        String LOGIN_REFERRED = "LOGIN_REFERRED";
        String REFERRED_POLICIES = "REFERRED_POLICIES";
        String FORGOT = "FORGOT";
        String REGISTER = "REGISTER";
        // The value is "REGISTER_STEP_2", not "REGISTER2". A lookup must use the constant and
        // cannot be rebuilt from the name.
        String REGISTER2 = "REGISTER_STEP_2";
        String PROFILE_CHANGE_PASS = "PROFILE_CHANGE_PASS";
        String ONBOARDING_DEMOGRAPHICS = "ONBOARDING_DEMOGRAPHICS";
        String CALIBRATION_SELECT_STORY_TYPE = "CALIBRATION_SELECT_STORY_TYPE";
        String CALIBRATION_PLAYBACK = "CALIBRATION_PLAYBACK";
        String COMPLETE_1ST_SESSION = "COMPLETE_1ST_SESSION";
        String MY_PROGRAM = "MY_PROGRAM";
        String ONBOARDING_WELCOME = "ONBOARDING_WELCOME";
        String ONBOARDING_WELCOME_HEART = "ONBOARDING_WELCOME_HEART";
        String ONBOARDING_WELCOME_EU = "ONBOARDING_WELCOME_EU";
        String OTA_CANCEL = "OTA_CANCEL";
        String OTA_ERROR = "OTA_ERROR";
        String OTA_UPDATE_PROCESS = "OTA_UPDATE_PROCESS";
        String OTA_SUCCESS = "OTA_SUCCESS";
        String PROFILE_SETTINGS = "PROFILE_SETTINGS";
        String RECORD_FRAGMENT = "RECORD_FRAGMENT";
        // The RECORD tags form a four-by-three grid: four moods (CALM, HAPPY, SAD, TENSE) times
        // three parts (BEHAVIOR, SITUATION, THOUGHTS), which gives twelve constants. None of the
        // twelve is in the @StringDef list.
        String RECORD_CALM_FEELINGS_BEHAVIOR = "RECORD_CALM_FEELINGS_BEHAVIOR";
        String RECORD_CALM_FEELINGS_SITUATION = "RECORD_CALM_FEELINGS_SITUATION";
        String RECORD_CALM_FEELINGS_THOUGHTS = "RECORD_CALM_FEELINGS_THOUGHTS";
        String RECORD_HAPPY_FEELINGS_BEHAVIOR = "RECORD_HAPPY_FEELINGS_BEHAVIOR";
        String RECORD_HAPPY_FEELINGS_SITUATION = "RECORD_HAPPY_FEELINGS_SITUATION";
        String RECORD_HAPPY_FEELINGS_THOUGHTS = "RECORD_HAPPY_FEELINGS_THOUGHTS";
        String RECORD_SAD_FEELINGS_BEHAVIOR = "RECORD_SAD_FEELINGS_BEHAVIOR";
        String RECORD_SAD_FEELINGS_SITUATION = "RECORD_SAD_FEELINGS_SITUATION";
        String RECORD_SAD_FEELINGS_THOUGHTS = "RECORD_SAD_FEELINGS_THOUGHTS";
        String RECORD_TENSE_FEELINGS_BEHAVIOR = "RECORD_TENSE_FEELINGS_BEHAVIOR";
        String RECORD_TENSE_FEELINGS_SITUATION = "RECORD_TENSE_FEELINGS_SITUATION";
        String RECORD_TENSE_FEELINGS_THOUGHTS = "RECORD_TENSE_FEELINGS_THOUGHTS";
        // button_ble_t.SCAN holds the same text "SCAN". A string "SCAN" on its own does not show
        // which of the two groups it came from.
        String SCAN = "SCAN";
        String BLE_VIDEO = "BLE_VIDEO";
        String BLE_CONNECTION_CONNECTED = "BLE_CONNECTION_CONNECTED";
        String BLE_CONNECTION_MODEL_ADDITIONAL_FUNCTIONALITY = "BLE_CONNECTION_MODEL_ADDITIONAL_FUNCTIONALITY";
        String BLE_CONNECTION_MODEL_CONGRATULATIONS = "BLE_CONNECTION_MODEL_CONGRATULATIONS";
        String BLE_CONNECTION_MODEL_HEART_RATE = "BLE_CONNECTION_MODEL_HEART_RATE";
        String BLE_CONNECTION_MODEL_NEW_SENSOR = "BLE_CONNECTION_MODEL_NEW_SENSOR";
        String BLE_CONNECTION_STEP_1_INTRO = "BLE_CONNECTION_STEP_1_INTRO";
        String BLE_CONNECTION_STEP_2_CONNECTION = "BLE_CONNECTION_STEP_2_CONNECTION";
        String BLE_CONNECTION_STEP_3_CONTINUE = "BLE_CONNECTION_STEP_3_CONTINUE";
        String ID_INFO = "PARTICIPAN_ID_INFO";
        String MOOD_BALL_SCALE_CALM = "MOOD_BALL_SCALE_CALM";
        String MOOD_BALL_SCALE_HAPPY = "MOOD_BALL_SCALE_HAPPY";
        String MOOD_BALL_SCALE_TENSE = "MOOD_BALL_SCALE_TENSE";
        String MOOD_BALL_SCALE_SAD = "MOOD_BALL_SCALE_SAD";
        String MOOD_BALL_CALM = "MOOD_BALL_CALM";
        String MOOD_BALL_HAPPY = "MOOD_BALL_HAPPY";
        String MOOD_BALL_SAD = "MOOD_BALL_SAD";
        String MOOD_BALL_TENSE = "MOOD_BALL_TENSE";
        String MOOD_BALL_THANKS_FOR_LOGGING_CALM = "MOOD_BALL_THANKS_FOR_LOGGING_CALM";
        String MOOD_BALL_THANKS_FOR_LOGGING_HAPPY = "MOOD_BALL_THANKS_FOR_LOGGING_HAPPY";
        String MOOD_BALL_THANKS_FOR_LOGGING_SAD = "MOOD_BALL_THANKS_FOR_LOGGING_SAD";
        String MOOD_BALL_THANKS_FOR_LOGGING_TENSE = "MOOD_BALL_THANKS_FOR_LOGGING_TENSE";
        String MOOD_BALL_LOG_TIME_CALM = "MOOD_BALL_LOG_TIME_CALM";
        String MOOD_BALL_LOG_TIME_HAPPY = "MOOD_BALL_LOG_TIME_HAPPY";
        String MOOD_BALL_LOG_TIME_SAD = "MOOD_BALL_LOG_TIME_SAD";
        String MOOD_BALL_LOG_TIME_TENSE = "MOOD_BALL_LOG_TIME_TENSE";
        // PLAYBACK uses the same four-by-three grid as RECORD and TYPE_FEELINGS, twelve tags each.
        // Here all twelve are listed, in the order mood, then BEHAVIOR, SITUATION, THOUGHTS.
        String MOOD_BALL_PLAYBACK_CALM_BEHAVIOR = "MOOD_BALL_PLAYBACK_CALM_BEHAVIOR";
        String MOOD_BALL_PLAYBACK_CALM_SITUATION = "MOOD_BALL_PLAYBACK_CALM_SITUATION";
        String MOOD_BALL_PLAYBACK_CALM_THOUGHTS = "MOOD_BALL_PLAYBACK_CALM_THOUGHTS";
        String MOOD_BALL_PLAYBACK_HAPPY_BEHAVIOR = "MOOD_BALL_PLAYBACK_HAPPY_BEHAVIOR";
        String MOOD_BALL_PLAYBACK_HAPPY_SITUATION = "MOOD_BALL_PLAYBACK_HAPPY_SITUATION";
        String MOOD_BALL_PLAYBACK_HAPPY_THOUGHTS = "MOOD_BALL_PLAYBACK_HAPPY_THOUGHTS";
        String MOOD_BALL_PLAYBACK_SAD_BEHAVIOR = "MOOD_BALL_PLAYBACK_SAD_BEHAVIOR";
        String MOOD_BALL_PLAYBACK_SAD_SITUATION = "MOOD_BALL_PLAYBACK_SAD_SITUATION";
        String MOOD_BALL_PLAYBACK_SAD_THOUGHTS = "MOOD_BALL_PLAYBACK_SAD_THOUGHTS";
        String MOOD_BALL_PLAYBACK_TENSE_BEHAVIOR = "MOOD_BALL_PLAYBACK_TENSE_BEHAVIOR";
        String MOOD_BALL_PLAYBACK_TENSE_SITUATION = "MOOD_BALL_PLAYBACK_TENSE_SITUATION";
        String MOOD_BALL_PLAYBACK_TENSE_THOUGHTS = "MOOD_BALL_PLAYBACK_TENSE_THOUGHTS";
        String MOOD_BALL_DIALOG_FEELING = "MOOD_BALL_DIALOG_FEELING";
        // The TYPE_FEELINGS tags are declared in grid order except for TENSE, where THOUGHTS comes
        // before SITUATION with other tags in between. All twelve are still present and listed, so
        // the order of declaration has no effect.
        String MOOD_BALL_TYPE_FEELINGS_CALM_BEHAVIOR = "MOOD_BALL_TYPE_FEELINGS_CALM_BEHAVIOR";
        String MOOD_BALL_TYPE_FEELINGS_CALM_SITUATION = "MOOD_BALL_TYPE_FEELINGS_CALM_SITUATION";
        String MOOD_BALL_TYPE_FEELINGS_CALM_THOUGHTS = "MOOD_BALL_TYPE_FEELINGS_CALM_THOUGHTS";
        String MOOD_BALL_TYPE_FEELINGS_HAPPY_BEHAVIOR = "MOOD_BALL_TYPE_FEELINGS_HAPPY_BEHAVIOR";
        String MOOD_BALL_TYPE_FEELINGS_HAPPY_SITUATION = "MOOD_BALL_TYPE_FEELINGS_HAPPY_SITUATION";
        String MOOD_BALL_TYPE_FEELINGS_HAPPY_THOUGHTS = "MOOD_BALL_TYPE_FEELINGS_HAPPY_THOUGHTS";
        String MOOD_BALL_TYPE_FEELINGS_SAD_BEHAVIOR = "MOOD_BALL_TYPE_FEELINGS_SAD_BEHAVIOR";
        String MOOD_BALL_TYPE_FEELINGS_SAD_SITUATION = "MOOD_BALL_TYPE_FEELINGS_SAD_SITUATION";
        String MOOD_BALL_TYPE_FEELINGS_SAD_THOUGHTS = "MOOD_BALL_TYPE_FEELINGS_SAD_THOUGHTS";
        String MOOD_BALL_TYPE_FEELINGS_TENSE_BEHAVIOR = "MOOD_BALL_TYPE_FEELINGS_TENSE_BEHAVIOR";
        String MOOD_BALL_TYPE_FEELINGS_TENSE_THOUGHTS = "MOOD_BALL_TYPE_FEELINGS_TENSE_THOUGHTS";
        String MOOD_BALL_COGNITIVE_DISTORTIONS = "MOOD_BALL_COGNITIVE_DISTORTIONS";
        String MOOD_BALL_TYPE_FEELINGS_TENSE_SITUATION = "MOOD_BALL_TYPE_FEELINGS_TENSE_SITUATION";
        String MOOD_BALL_TYPE_COGNITIVE_DISTORTIONS = "MOOD_BALL_TYPE_COGNITIVE_DISTORTIONS";
        String MOOD_BALL_BODILY_SENSATIONS_SAD = "MOOD_BALL_BODILY_SENSATIONS_SAD";
        String MOOD_BALL_BODILY_SENSATIONS_TENSE = "MOOD_BALL_BODILY_SENSATIONS_TENSE";
        String MOOD_BALL_DIALOG_PHYSICAL_SENSATION = "MOOD_BALL_DIALOG_PHYSICAL_SENSATION";
        String MOOD_BALL_INTRO = "MOOD_BALL_INTRO";
        String MOOD_BOOSTER_RELAXING_BREATHING = "MOOD_BOOSTER_RELAXING_BREATHING";
        // There are six emotion-location tags: one for each of the four moods, plus MAP_EXPANDED
        // and ADDRESS_SEARCH. The list names all six, although they are declared in a different
        // order.
        String MOOD_BALL_EMOTION_LOCATION_MAP_EXPANDED = "MOOD_BALL_EMOTION_LOCATION_MAP_EXPANDED";
        String MOOD_BALL_EMOTION_LOCATION_SAD = "MOOD_BALL_EMOTION_LOCATION_SAD";
        String MOOD_BALL_EMOTION_LOCATION_TENSE = "MOOD_BALL_EMOTION_LOCATION_TENSE";
        String MOOD_BALL_EMOTION_LOCATION_ADDRESS_SEARCH = "MOOD_BALL_EMOTION_LOCATION_ADDRESS_SEARCH";
        String MOOD_BALL_EMOTION_LOCATION_CALM = "MOOD_BALL_EMOTION_LOCATION_CALM";
        String MOOD_BALL_EMOTION_LOCATION_HAPPY = "MOOD_BALL_EMOTION_LOCATION_HAPPY";
        // Session Scheduling
        String SESSION_SCHEDULE_INTRO = "SESSION_SCHEDULE_INTRO";
        // All nine SESSION_SCHEDULE tags are in the @StringDef list, unlike the bundle_t session
        // keys, which are not. Each value equals its name.
        String SESSION_SCHEDULE_THERAPIST = "SESSION_SCHEDULE_THERAPIST";
        String SESSION_SCHEDULE_CHOOSE_DAY = "SESSION_SCHEDULE_CHOOSE_DAY";
        String SESSION_SCHEDULE_CHOOSE_TIME = "SESSION_SCHEDULE_CHOOSE_TIME";
        String SESSION_SCHEDULE_CHOOSE_THERAPIST_GENDER = "SESSION_SCHEDULE_CHOOSE_THERAPIST_GENDER";
        String SESSION_SCHEDULE_ERROR = "SESSION_SCHEDULE_ERROR";
        String SESSION_SCHEDULE_REVIEW = "SESSION_SCHEDULE_REVIEW";
        String SESSION_SCHEDULE_INTERMEDIATE = "SESSION_SCHEDULE_INTERMEDIATE";
        String SESSION_SCHEDULE_CONFIRMATION = "SESSION_SCHEDULE_CONFIRMATION";
        // These four tags are declared without appearing in the @StringDef list, so they are plain
        // constants outside the lint check.
        String SLEEP_QUALITY_QUESTIONS = "SLEEP_QUALITY_QUESTIONS";
        String SLEEP_QUALITY_SUCCESS = "SLEEP_QUALITY_SUCCESS";
        String WELLBEING_CHECKIN_QUESTIONS = "WELLBEING_CHECKIN_QUESTIONS";
        String WELLBEING_CHECKIN_SUCCESS = "WELLBEING_CHECKIN_SUCCESS";
    }

    @Retention(SOURCE)
    @IntDef({request_code_t.REQUEST_ENABLE_BT_FOR_SCAN, request_code_t.REQUEST_ENABLE_LOCATIONS_FOR_SCAN})
    public @interface request_code_t{
        int REQUEST_ENABLE_BT_FOR_SCAN = 42;
        int REQUEST_ENABLE_LOCATIONS_FOR_SCAN = 17;
    }

    @Retention(SOURCE)
    @IntDef({interval_t.CHECK_DATA_INTERVAL_MINUTES, interval_t.SEND_DATA_INTERVAL_MINUTES})
    public @interface interval_t {
        // 60 * 1000 is folded into the constant 60000 at compile time, sixty times
        // SEND_DATA_INTERVAL_MINUTES. Both fit easily in an int. Any caller multiplying them
        // further should check for overflow past 2147483647.
        int CHECK_DATA_INTERVAL_MINUTES = 60 * 1000;
        int SEND_DATA_INTERVAL_MINUTES = 1000;
    }

    /**
     * There are four categories, each with three resources, and all sixteen values are listed. A
     * resource value does not contain its category's text, for example "TakeWalk" holds no
     * "Relaxing", so the category of a resource cannot be parsed from its value.
     */
    @Retention(SOURCE)
    @StringDef({api_t.MOOD_BOOSTER_RELAXING, api_t.MOOD_BOOSTER_REFLECTING, api_t.MOOD_BOOSTER_CHEERING,
            api_t.MOOD_BOOSTER_EMPOWERING,
            api_t.MOOD_BOOSTER_RELAXING_BREATHING_EXERCISE, api_t.MOOD_BOOSTER_RELAXING_TAKE_WALK,
            api_t.MOOD_BOOSTER_RELAXING_MEDITATION, api_t.MOOD_BOOSTER_REFLECTING_JOURNALING,
            api_t.MOOD_BOOSTER_REFLECTING_EXPRESS_GRATITUDE, api_t.MOOD_BOOSTER_REFLECTING_COUNT_BLESSINGS,
            api_t.MOOD_BOOSTER_CHEERING_FUNNY_VIDEO, api_t.MOOD_BOOSTER_CHEERING_HAPPINESS_MUSIC,
            api_t.MOOD_BOOSTER_CHEERING_JOKE_OF_THE_DAY,
            api_t.MOOD_BOOSTER_EMPOWERING_AFFIRMATIONS, api_t.MOOD_BOOSTER_EMPOWERING_INSPIRATIONAL_VIDEO,
            api_t.MOOD_BOOSTER_EMPOWERING_QUOTE_OF_THE_DAY})
    public @interface api_t {
        // Categories
        String MOOD_BOOSTER_RELAXING = "Relaxing";
        String MOOD_BOOSTER_REFLECTING = "Reflecting";
        String MOOD_BOOSTER_CHEERING = "Cheering";
        String MOOD_BOOSTER_EMPOWERING = "Empowering";
        // Resources
        String MOOD_BOOSTER_RELAXING_BREATHING_EXERCISE = "BreathingExercise";
        String MOOD_BOOSTER_RELAXING_TAKE_WALK = "TakeWalk";
        String MOOD_BOOSTER_RELAXING_MEDITATION = "Meditation";
        String MOOD_BOOSTER_REFLECTING_JOURNALING = "Journaling";
        String MOOD_BOOSTER_REFLECTING_EXPRESS_GRATITUDE = "ExpressGratitude";
        String MOOD_BOOSTER_REFLECTING_COUNT_BLESSINGS = "CountBlessings";
        String MOOD_BOOSTER_CHEERING_FUNNY_VIDEO = "FunnyVideo";
        String MOOD_BOOSTER_CHEERING_HAPPINESS_MUSIC = "HappinessMusic";
        // The value is "JokeOfDay", without "The", while the constant name says JOKE_OF_THE_DAY.
        // QUOTE_OF_THE_DAY is likewise "QuoteOfDay". Matches must use the value as written.
        String MOOD_BOOSTER_CHEERING_JOKE_OF_THE_DAY = "JokeOfDay";
        String MOOD_BOOSTER_EMPOWERING_AFFIRMATIONS = "Affirmations";
        String MOOD_BOOSTER_EMPOWERING_INSPIRATIONAL_VIDEO = "InspirationalVideo";
        String MOOD_BOOSTER_EMPOWERING_QUOTE_OF_THE_DAY = "QuoteOfDay";
    }

    /**
     * All fourteen constants are listed, and every value starts with "feel-app". The separators
     * vary, a hyphen in "feel-app-general" and an underscore in "feel-app_service-ble", so any
     * grouping by prefix must allow for both.
     */
    @Retention(SOURCE)
    @StringDef({GlobalApplicationValues.mixpanelTag, GlobalApplicationValues.appTag,
            GlobalApplicationValues.fcmTag, GlobalApplicationValues.retrofitTag,
            GlobalApplicationValues.audioPlayerTag, GlobalApplicationValues.bleTag,
            GlobalApplicationValues.bleDataTag, GlobalApplicationValues.realmTag,
            GlobalApplicationValues.generalTag, GlobalApplicationValues.sharedPrefName,
            GlobalApplicationValues.amazonTag, GlobalApplicationValues.beaconTag,
            GlobalApplicationValues.dfuTag, GlobalApplicationValues.zoomTag})
    public @interface GlobalApplicationValues{
        String appTag = "feel-app";
        String generalTag = "feel-app-general";
        String mixpanelTag = "feel-app-mixpanel";
        String fcmTag = "feel-app-fcm";
        String retrofitTag = "feel-app-retrofit";
        String audioPlayerTag = "feel-app-audioPlayer";
        String bleTag = "feel-app_service-ble";
        String bleDataTag = "feel-app_data-service-ble";
        String realmTag = "feel-app_service-realm";
        String amazonTag = "feel-app-amazon";
        String beaconTag = "feel-app-beacon-util";
        String dfuTag = "feel-app-dfu";
        String zoomTag = "feel-app-zoomSdk";

        // The list treats sharedPrefName like the tag constants, so lint accepts it anywhere a tag
        // is expected, and the reverse. If it names a preference file, changing its value points
        // readers at a different, empty file.
        String sharedPrefName = "feel-app_pref";
    }

    /**
     * Both values are listed and distinct. A receiver comparing an incoming action with equals can
     * handle start and stop separately, and an action matching neither falls through both checks.
     */
    @Retention(SOURCE)
    @StringDef({intent_action.START_LOCATION_SERVICE, intent_action.STOP_LOCATION_SERVICE})
    public @interface intent_action{
        String START_LOCATION_SERVICE = "start_location_service";
        String STOP_LOCATION_SERVICE = "stop_location_service";
    }

    /**
     * All three values are listed, each a lowercase "feel_" name. A comparison must cover all
     * three, because no value is the prefix of another.
     */
    @Retention(SOURCE)
    @StringDef({program_type_t.FEEL_PROGRAM, program_type_t.FEEL_NO_PROVIDER, program_type_t.FEEL_RELIEF})
    public @interface program_type_t{
        String FEEL_PROGRAM = "feel_program";
        String FEEL_NO_PROVIDER = "feel_no_provider";
        String FEEL_RELIEF = "feel_relief";
    }

    @Retention(SOURCE)
    @StringDef({user_feature_status_t.NOT_ELIGIBLE, user_feature_status_t.PENDING,
            user_feature_status_t.ACTIVATED, user_feature_status_t.DEACTIVATED})
    public @interface user_feature_status_t{
        String NOT_ELIGIBLE = "NOT_ELIGIBLE";
        // Three of the four values start with "ELIGIBLE_", so startsWith("ELIGIBLE_") is false
        // only for NOT_ELIGIBLE. Every value, NOT_ELIGIBLE included, contains the text "ELIGIBLE",
        // so a contains check would match all four.
        String PENDING = "ELIGIBLE_PENDING";
        String ACTIVATED = "ELIGIBLE_ACTIVATED";
        String DEACTIVATED = "ELIGIBLE_DEACTIVATED";
    }

    @Retention(SOURCE)
    @IntDef({therapist_gender_t.not_set, therapist_gender_t.do_not_care, therapist_gender_t.male,
            therapist_gender_t.female})
    public @interface therapist_gender_t{
        // A Java int field that is never assigned holds 0, which here reads as do_not_care, not as
        // not_set. Code that needs the unset state must set -1 itself. The values run -1, 0, 1, 2
        // in order.
        int not_set = -1;
        int do_not_care = 0;
        int male = 1;
        int female = 2;
    }

    /**
     * All eighteen constants are listed. The values are camelCase type names compared
     * case-sensitively, and several differ from their constant names, so a received type string
     * must be compared against the constants.
     */
    @Retention(SOURCE)
    @StringDef({notification_t.PERCEIVED_STRESS_SCALE, notification_t.INFORMATIONAL_MATERIAL,
            notification_t.FEEL_DATA_REPORT, notification_t.EVENT_DETECTION, notification_t.FIRMWARE_UPDATE,
            notification_t.SLEEP_QUALITY, notification_t.LOWER_BATTERY, notification_t.LOW_BATTERY,
            notification_t.USER_INACTIVE, notification_t.USER_WRISTBAND_INACTIVE,
            notification_t.CALIBRATION_FAILED, notification_t.UPCOMING_SESSION,
            notification_t.FEATURE_RESOURCE, notification_t.WRISTBAND_NOT_WORN_CORRECTLY,
            notification_t.PHQ9, notification_t.WELLBEING_CHECKIN, notification_t.EMOTION_LOG_PROMPT,
            notification_t.USER_EXPERIENCE_SURVEY_JNJ})
    public @interface notification_t{
        String PHQ9 = "phq9JnJ";
        String WELLBEING_CHECKIN = "wellbeingCheckin_custom_jnj";
        String PERCEIVED_STRESS_SCALE = "perceivedStressScaleJnJ";
        String EVENT_DETECTION = "eventDetection";
        String INFORMATIONAL_MATERIAL = "informationalMaterial";
        String FEEL_DATA_REPORT = "feelDataReport";
        String FIRMWARE_UPDATE = "firmwareUpdate";
        String SLEEP_QUALITY = "sleepQuality";
        // The values "lowerBattery" and "lowBattery" differ, and neither is a prefix of the other.
        // A startsWith("low") test would match both, while equals keeps them apart.
        String LOWER_BATTERY = "lowerBattery";
        String LOW_BATTERY = "lowBattery";
        String USER_INACTIVE = "userInactive";
        String USER_WRISTBAND_INACTIVE = "userWristbandInactive";
        // The value is "calibrationFailure" rather than a form of the constant name, and
        // FEATURE_RESOURCE below is the plural "featureResources". Matching must use these exact
        // texts.
        String CALIBRATION_FAILED = "calibrationFailure";
        String UPCOMING_SESSION = "upcomingSession";
        String FEATURE_RESOURCE = "featureResources";
        String WRISTBAND_NOT_WORN_CORRECTLY = "wristbandNotWornCorrectly";
        String EMOTION_LOG_PROMPT = "emotionLogPrompt";
        String USER_EXPERIENCE_SURVEY_JNJ = "userExperienceSurveyJnj";
    }

    @Retention(SOURCE)
    @StringDef({notification_status_t.NOTIFICATION_READ, notification_status_t.NOTIFICATION_DISMISSED,
            notification_status_t.NOTIFICATION_UNREAD})
    public @interface notification_status_t{
        // All three statuses are short lowercase words and all are listed. A received status
        // matching none of them is not accepted by any of the constants.
        String NOTIFICATION_READ = "read";
        String NOTIFICATION_DISMISSED = "dismissed";
        String NOTIFICATION_UNREAD = "unread";
    }

    @Retention(SOURCE)
    @StringDef({notification_action_t.NOTIFICATION_ACTION_OPEN, notification_action_t.NOTIFICATION_ACTION_REJECT})
    public @interface notification_action_t{
        // Both actions are listed. "open" and "reject" are lowercase, so "Open" or "OPEN" equals
        // neither.
        String NOTIFICATION_ACTION_REJECT = "reject";
        String NOTIFICATION_ACTION_OPEN = "open";
    }

    @Retention(SOURCE)
    @StringDef({exercise_action_t.EXERCISE_ACTION_DONE, exercise_action_t.EXERCISE_ACTION_NOT_DONE, exercise_action_t.EXERCISE_ACTION_EDIT
            , exercise_action_t.EXERCISE_ACTION_DESCRIPTION})
    public @interface exercise_action_t{
        // weekly_tasks_action_t holds the identical four texts. An action string received at
        // runtime therefore does not show whether it came from an exercise or a weekly task.
        String EXERCISE_ACTION_DONE = "Mark as done";
        String EXERCISE_ACTION_NOT_DONE = "Mark as not done";
        String EXERCISE_ACTION_EDIT = "Edit notes";
        String EXERCISE_ACTION_DESCRIPTION = "View description";
    }

    @Retention(SOURCE)
    @StringDef({weekly_tasks_action_t.WEEKLY_TASK_ACTION_DONE, weekly_tasks_action_t.WEEKLY_TASK_ACTION_NOT_DONE, weekly_tasks_action_t.WEEKLY_TASK_ACTION_EDIT
            , weekly_tasks_action_t.WEEKLY_TASK_ACTION_DESCRIPTION})
    public @interface weekly_tasks_action_t{
        // These four values are the same as exercise_action_t's, and
        // WEEKLY_TASK_ACTION_DESCRIPTION also equals mixpanel_t's "View description" keys.
        // Changing one of these texts leaves the copies in the other groups unchanged.
        String WEEKLY_TASK_ACTION_DONE = "Mark as done";
        String WEEKLY_TASK_ACTION_NOT_DONE = "Mark as not done";
        String WEEKLY_TASK_ACTION_EDIT = "Edit notes";
        String WEEKLY_TASK_ACTION_DESCRIPTION = "View description";
    }
}

/*
 * Persists the SDK's user identity, Beacon config, config overrides, form drafts and flags in
 * SharedPreferences. Simple values are stored directly, and structured ones as JSON built with
 * MoshiJsonCodec adapters. Every getter reads prefs afresh and falls back to a default
 * (invalidBeacon, an empty map or list, EMPTY_PREFILLED_FORM) when the key is missing or blank or
 * decoding yields null. Construction first ensures an install ID exists, then runs the SDK version
 * check, which may drop the stored config through the injected callback before the current version
 * is saved. Profile setters also raise shouldIdentifyCustomer, a Beacon ID change clears agents
 * and config, and logout resets state and then creates a fresh install ID.
 */
package app.model

import android.annotation.SuppressLint
import android.content.SharedPreferences
import app.util.getStringOrDefault
import app.util.getStringOrEmpty
import app.util.isValidEmail
import chat.RandomIdGenerator
import com.melvinia.beacon.BeaconDatastore
import com.melvinia.beacon.internal.core.model.BeaconAuthType
import com.melvinia.beacon.internal.core.model.BeaconConfigApi
import com.melvinia.beacon.internal.core.model.ChatConfigApi
import com.melvinia.beacon.internal.core.model.ContactFormConfigApi
import com.melvinia.beacon.internal.core.model.DisplayConfigApi
import com.melvinia.beacon.internal.core.model.SdkVersion
import com.melvinia.beacon.internal.core.model.invalidBeacon
import com.melvinia.beacon.internal.domain.model.BeaconAgent
import com.melvinia.beacon.model.BeaconConfigOverrides
import com.melvinia.beacon.model.BeaconUser
import com.melvinia.beacon.model.EMPTY_PREFILLED_FORM
import com.melvinia.beacon.model.PreFilledForm
import com.melvinia.beacon.model.SuggestedArticle
import com.melvinia.beacon.model.emptyBeaconConfigOverrides
import converter.ConverterProvider
import org.jetbrains.annotations.TestOnly
import timber.log.Timber

/** Responsible for persisting various top-level configs and states the SDK uses. */
internal class SharedPrefsBeaconDatastore(
    private val prefs: SharedPreferences,
    private val sessionAttributeMapCleaner: SessionAttributeFilter = SessionAttributeFilter(),
    private val userSpecialAttributesValidator: SpecialAttributesChecker =
        SpecialAttributesChecker(UrlValidatorFactory.createUrlValidator()),
    private val sdkUpgradeCallback: DatastoreInitializer =
        ConfigDropUpgradeCallback(),
    private val parser: ConverterProvider = MoshiJsonCodec,
    private val uuidIdGenerator: RandomIdGenerator = RandomIdGenerator()
) : BeaconDatastore {

  /**
   * The install ID is generated before the upgrade check, so the upgrade callback already sees a
   * datastore with an install ID in place.
   */
  init {
    setInitialValues()
    upgradeSdkIfNeeded()
  }

  /**
   * Sets the persisted shouldIdentifyCustomer flag. Nothing in this class sets it back to false,
   * so after any profile write it stays true.
   */
  private fun enableIdentifyCustomer() {
    this.shouldIdentifyCustomer = true
  }

  /**
   * Defaults to true when the key is absent, so a fresh install counts as a visitor until login
   * sets it to false.
   */
  override var isVisitor: Boolean
    get() = prefs.getBoolean(IS_VISITOR_KEY, true)
    set(value) = prefs.edit().putBoolean(IS_VISITOR_KEY, value).apply()

  /**
   * Uses commit, which blocks until the wipe is written, unlike the apply calls elsewhere.
   * setInitialValues then finds installId empty and stores a newly generated one.
   */
  @SuppressLint("ApplySharedPref")
  override fun clear() {
    prefs.edit().clear().commit()
    setInitialValues()
  }

  override fun login(email: String, name: String?) {
    isVisitor = false
    this.name = name
    // Must be read before this.email is written, otherwise the comparison would always see the new
    // email.
    val previousEmail = this.email
    if (previousEmail != email && signature.isNotEmpty()) {
      Timber.w("The signature associated with the previous Email: $previousEmail has been removed")
      this.signature = ""
    }
    this.email = email
  }

  /**
   * Returns every user-scoped key to its default. Blank email goes through the remove branch of
   * the email setter. The name, company, job title, avatar and attribute setters used here go
   * through saveStringAttribute, so they also raise shouldIdentifyCustomer.
   */
  override fun logout() {
    email = ""
    signature = ""
    name = null
    company = null
    jobTitle = null
    avatar = null
    userAttributes = HashMap()
    clearSessionAttributes()
    pushToken = ""
    pushTokenRegistered = false
    preFilledForm = EMPTY_PREFILLED_FORM
    contactFormDraft = EMPTY_PREFILLED_FORM
    isVisitor = true
    // Blanking installId here makes the setInitialValues call below generate a new one, so each
    // logout yields a different install ID.
    installId = ""
    hasPreviousConversations = false
    setInitialValues()
  }

  override var hasPreviousConversations: Boolean
    get() = prefs.getBoolean(HAS_PREVIOUS_CONVERSATIONS, false)
    set(value) = prefs.edit().putBoolean(HAS_PREVIOUS_CONVERSATIONS, value).apply()

  override var shouldIdentifyCustomer: Boolean
    get() = prefs.getBoolean(SHOULD_IDENTIFY_CUSTOMER, false)
    set(value) = prefs.edit().putBoolean(SHOULD_IDENTIFY_CUSTOMER, value).apply()

  /**
   * Defaults to true when never set.
   */
  override var showPrefilledCustomFields: Boolean
    get() = prefs.getBoolean(SHOW_PREFILLED_CUSTOM_FIELDS, true)
    set(value) = prefs.edit().putBoolean(SHOW_PREFILLED_CUSTOM_FIELDS, value).apply()

  override var rawConfig: BeaconConfigApi
    get() {
      // Only blank text and a null decode result fall back to invalidBeacon. A new adapter is
      // created on every read.
      val json = prefs.getStringOrEmpty(CONFIG)
      return if (json.isBlank()) {
        invalidBeacon
      } else {
        MoshiJsonCodec.createAdapter<BeaconConfigApi>(BeaconConfigApi::class.java)
            .fromJson(json)
            ?: invalidBeacon
      }
    }
    /**
     * The setter uses commit so the config is written synchronously. Both the upgrade callback
     * during construction and resetAgentsAndConfig rely on this setter.
     */
    @SuppressLint("ApplySharedPref")
    set(value) {
      val storedJson =
          MoshiJsonCodec.createAdapter<BeaconConfigApi>(BeaconConfigApi::class.java)
              .toJson(value)
      prefs.edit().putString(CONFIG, storedJson).commit()
    }

  /**
   * Each access decodes both the raw config and the overrides from prefs and merges them with
   * withOverrides. All derived getters near the end of the class go through here, so each of them
   * decodes two JSON values per call.
   */
  override val configWithOverrides: BeaconConfigApi
    get() {
      val rawConfig = rawConfig
      val configOverrides = beaconConfigOverrides
      return rawConfig.withOverrides(configOverrides)
    }

  /**
   * Read from the raw config, so overrides do not apply to the company name.
   */
  override val companyName: String?
    get() = rawConfig.companyName

  override var beaconConfigOverrides: BeaconConfigOverrides
    get() {
      // Missing, blank or null-decoded overrides become emptyBeaconConfigOverrides rather than
      // null.
      val overridesJson = prefs.getStringOrEmpty(CONFIG_OVERRIDES)
      return if (overridesJson.isBlank()) {
        emptyBeaconConfigOverrides()
      } else {
        MoshiJsonCodec
            .createAdapter<BeaconConfigOverrides>(BeaconConfigOverrides::class.java)
            .fromJson(overridesJson)
            ?: emptyBeaconConfigOverrides()
      }
    }
    set(value) {
      val storedOverridesJson =
          MoshiJsonCodec
              .createAdapter<BeaconConfigOverrides>(BeaconConfigOverrides::class.java)
              .toJson(value)
      prefs.edit().putString(CONFIG_OVERRIDES, storedOverridesJson).apply()
    }

  override var sessionAttributes: Map<String, String>
    get() {
      val attrsStr = prefs.getStringOrEmpty(SESSION_ATTRIBUTES)
      var map: Map<String, String>? = null
      if (attrsStr.isNotBlank()) {
        map =
            MoshiJsonCodec.createAdapter<Map<String, String>>(
                    Map::class.java, String::class.java, String::class.java)
                .fromJson(attrsStr)
      }

      // Returns a fresh mutable copy. Changing it does not touch prefs until the whole map is
      // assigned back.
      return (map ?: emptyMap()).toMutableMap()
    }
    set(value) {
      // Filtering happens only on write, so a map read back can differ from the one that was
      // assigned.
      val filteredAttributes =
          sessionAttributeMapCleaner.filterSessionAttributes(value)
      val storedValue =
          MoshiJsonCodec.createAdapter<Map<String, String>>(
                  Map::class.java, String::class.java, String::class.java)
              .toJson(filteredAttributes)
      prefs.edit().putString(SESSION_ATTRIBUTES, storedValue).apply()
    }

  /**
   * Per SharedPreferences, putting a null string removes the key, so the nullable getters below
   * return null again. Every write through here, including clearing, raises
   * shouldIdentifyCustomer.
   */
  private fun saveStringAttribute(key: String, value: String?) {
    prefs.edit().putString(key, value).apply()
    enableIdentifyCustomer()
  }

  override var name: String?
    get() = prefs.getString(NAME, null)
    set(value) {
      saveStringAttribute(NAME, value)
    }

  /**
   * Unlike the profile fields, the signature is written directly and does not raise
   * shouldIdentifyCustomer.
   */
  override var signature: String
    get() = prefs.getStringOrEmpty(SIGNATURE)
    set(value) = prefs.edit().putString(SIGNATURE, value).apply()

  override var pushToken: String
    get() = prefs.getStringOrEmpty(PUSH_TOKEN)
    set(value) = prefs.edit().putString(PUSH_TOKEN, value).apply()

  override var installId: String
    get() = prefs.getStringOrEmpty(INSTALL_ID)
    set(value) = prefs.edit().putString(INSTALL_ID, value).apply()

  override var pushTokenRegistered: Boolean
    get() = prefs.getBoolean(PUSH_TOKEN_REGISTERED, false)
    set(value) = prefs.edit().putBoolean(PUSH_TOKEN_REGISTERED, value).apply()

  /**
   * There are three outcomes. A blank value removes the key without raising the identify flag. A
   * value isValidEmail accepts is saved through saveStringAttribute. Any other value is only
   * logged, leaving the previously stored email in place.
   */
  override var email: String
    get() = prefs.getStringOrEmpty(EMAIL)
    set(value) =
        if (value.isBlank()) {
          prefs.edit().remove(EMAIL).apply()
          Timber.w("Email is empty/blank so removing")
        } else if (value.isValidEmail()) {
          saveStringAttribute(EMAIL, value)
        } else {
          Timber.w("Email: $value *not* saved as was invalid")
        }

  override var company: String?
    get() = prefs.getString(COMPANY, null)
    set(value) {
      saveStringAttribute(COMPANY, value)
    }

  override var jobTitle: String?
    get() = prefs.getString(JOB_TITLE, null)
    set(value) {
      saveStringAttribute(JOB_TITLE, value)
    }

  override var avatar: String?
    get() = prefs.getString(AVATAR, null)
    set(value) {
      saveStringAttribute(AVATAR, value)
    }

  /**
   * Stored without the filtering applied to session attributes. The JSON is written through
   * saveStringAttribute, so assigning user attributes raises shouldIdentifyCustomer.
   */
  override var userAttributes: Map<String, String>
    get() {
      val userAttrsStr = prefs.getStringOrEmpty(USER_ATTRIBUTES)
      var map: Map<String, String>? = null
      if (userAttrsStr.isNotBlank()) {
        map =
            MoshiJsonCodec.createAdapter<Map<String, String>>(
                    Map::class.java, String::class.java, String::class.java)
                .fromJson(userAttrsStr)
      }
      return (map ?: emptyMap()).toMutableMap()
    }
    set(value) {
      val userAttrsJson =
          MoshiJsonCodec.createAdapter<Map<String, String>>(
                  Map::class.java, String::class.java, String::class.java)
              .toJson(value)
      saveStringAttribute(USER_ATTRIBUTES, userAttrsJson)
    }

  override var agents: List<BeaconAgent>
    get() {
      // A missing or blank key, or a null decode, yields an empty list.
      val json = prefs.getStringOrEmpty(AGENTS)
      if (json.isNotBlank()) {
        val listAdapter =
            MoshiJsonCodec.createAdapter<List<BeaconAgent>>(
                List::class.java, BeaconAgent::class.java)
        val agentsList = listAdapter.fromJson(json)
        if (agentsList != null) {
          return agentsList
        }
      }
      return emptyList()
    }
    set(value) {
      val listAdapter =
          MoshiJsonCodec.createAdapter<List<BeaconAgent>>(
              List::class.java, BeaconAgent::class.java)
      val result = listAdapter.toJson(value)
      prefs.edit().putString(AGENTS, result).apply()
    }

  override var appId: String
    get() = prefs.getStringOrEmpty(APP_ID)
    set(value) = prefs.edit().putString(APP_ID, value).apply()

  
  /**
   * The old ID is read before writing. Agents and config are reset only when the value actually
   * changes: "A" to "B" resets them, "B" to "B" does not. A first assignment on a fresh install
   * compares against the empty string, so it resets too.
   */
  override var beaconId: String
    get() = prefs.getStringOrEmpty(BEACON_ID)
    set(value) {   
      val old = beaconId
      prefs.edit().putString(BEACON_ID, value).apply()
      if (old != value) {
        resetAgentsAndConfig()
      }
    }


  /**
   * A null override reads as enabled. The setter decodes the whole overrides object, copies it
   * with one field changed and writes all of it back; the docs and messaging properties below work
   * the same way.
   */
  override var overrideChatEnabled: Boolean
    get() = beaconConfigOverrides.chatEnabled ?: true
    set(value) {
      this.beaconConfigOverrides = beaconConfigOverrides.copy(chatEnabled = value)
    }

  override var overrideDocsEnabled: Boolean
    get() = beaconConfigOverrides.docsEnabled ?: true
    set(value) {
      this.beaconConfigOverrides = beaconConfigOverrides.copy(docsEnabled = value)
    }

  override var overrideMessagingEnabled: Boolean
    get() = beaconConfigOverrides.messagingEnabled ?: true
    set(value) {
      this.beaconConfigOverrides =
          beaconConfigOverrides.copy(messagingEnabled = value)
    }

  /**
   * Defaults to false when never set.
   */
  override var logsEnabled: Boolean
    get() = prefs.getBoolean(LOGS_ENABLED, false)
    set(value) = prefs.edit().putBoolean(LOGS_ENABLED, value).apply()

  override var preFilledForm: PreFilledForm
    get() {
      // Falls back to EMPTY_PREFILLED_FORM when the key is blank or decoding yields null; the
      // draft below follows the same rule under its own key.
      val jsonStr = prefs.getStringOrEmpty(PREFILL_FORM)
      return if (jsonStr.isBlank()) {
        EMPTY_PREFILLED_FORM
      } else {
        MoshiJsonCodec.createAdapter<PreFilledForm>(PreFilledForm::class.java)
            .fromJson(jsonStr)
            ?: EMPTY_PREFILLED_FORM
      }
    }
    set(value) {
      val jsonStr =
          MoshiJsonCodec.createAdapter<PreFilledForm>(PreFilledForm::class.java)
              .toJson(value)
      prefs.edit().putString(PREFILL_FORM, jsonStr).apply()
    }

  override var contactFormDraft: PreFilledForm
    get() {
      val jsonStr =
          prefs.getStringOrEmpty(SAVED_CONTACT_FORM_DRAFT)
      return if (jsonStr.isBlank()) {
        EMPTY_PREFILLED_FORM
      } else {
        MoshiJsonCodec.createAdapter<PreFilledForm>(PreFilledForm::class.java)
            .fromJson(jsonStr)
            ?: EMPTY_PREFILLED_FORM
      }
    }
    set(value) {
      val jsonStr =
          MoshiJsonCodec.createAdapter<PreFilledForm>(PreFilledForm::class.java)
              .toJson(value)
      prefs.edit().putString(SAVED_CONTACT_FORM_DRAFT, jsonStr).apply()
    }

  override var suggestionArticles: List<SuggestedArticle>
    get() {
      // Stored under its own key, separate from the config overrides JSON, and falls back to an
      // empty list like agents.
      val json = prefs.getStringOrEmpty(ARTICLE_SUGGESTION_WITH_LINK_SUPPORT_OVERRIDES)
      if (json.isNotBlank()) {
        val listAdapter =
            MoshiJsonCodec.createAdapter<List<SuggestedArticle>>(
                List::class.java, SuggestedArticle::class.java)
        val resultList = listAdapter.fromJson(json)
        if (resultList != null) {
          return resultList
        }
      }
      return emptyList()
    }
    set(value) {
      val listAdapter =
          MoshiJsonCodec.createAdapter<List<SuggestedArticle>>(
              List::class.java, SuggestedArticle::class.java)
      val result = listAdapter.toJson(value)
      prefs.edit()
          .putString(ARTICLE_SUGGESTION_WITH_LINK_SUPPORT_OVERRIDES, result)
          .apply()
    }

  override fun clearPrefilledForm() {
    preFilledForm = EMPTY_PREFILLED_FORM
  }

  /**
   * Name and email are blanked only for a visitor when the developer invoked the call. The email
   * "" takes the remove branch, while the name is stored as an empty string, not null. The draft
   * itself is always reset.
   */
  override fun clearContactFormDraft(invokedByDeveloper: Boolean) {
    if (isVisitor && invokedByDeveloper) {
      name = ""
      email = ""
    }
    contactFormDraft = EMPTY_PREFILLED_FORM
  }

  /**
   * The validator decides every value, and all three stored fields are overwritten with its
   * results, each going through saveStringAttribute.
   */
  override fun addSpecialAttributes(company: String?, jobTitle: String?, avatar: String?) {
    val attributes =
        userSpecialAttributesValidator.checkSpecialAttributes(company, jobTitle, avatar)

    this.company = attributes.validCompany
    this.jobTitle = attributes.validJobTitle
    this.avatar = attributes.validAvatarURL
  }

  /**
   * Built from six separate prefs reads, including a JSON decode of the user attributes.
   */
  override val beaconUser: BeaconUser
    get() = BeaconUser(email, name, company, jobTitle, avatar, userAttributes)

  override fun clearSessionAttributes() {
    sessionAttributes = HashMap()
  }

  /**
   * True when an email is stored. Rejected emails never get stored, so they do not count.
   */
  override fun userHasEmail() = email.isNotEmpty()

  /**
   * Taken from the overrides alone, not from the merged config.
   */
  override val enablePreviousMessages: Boolean
    get() = beaconConfigOverrides.enablePreviousMessages

  override val messagingEnabled: Boolean
    get() = configWithOverrides.messagingEnabled

  override val chatConfig: ChatConfigApi
    get() = configWithOverrides.messaging.chat

  override val chatEnabled: Boolean
    get() = configWithOverrides.messaging.chatEnabled

  override val baseDocsUrl: String?
    get() = configWithOverrides.docsConfig.baseDocsUrl

  override val docsEnabled: Boolean
    get() = configWithOverrides.docsEnabled

  override val contactFormOptions: ContactFormConfigApi
    get() = configWithOverrides.messaging.contactForm

  override val authType: BeaconAuthType
    get() = configWithOverrides.messaging.authType

  override val displayOptions: DisplayConfigApi
    get() = configWithOverrides.display

  /**
   * Generates an install ID only when none is stored. An existing ID survives restarts, and only
   * clear and logout blank it.
   */
  override fun setInitialValues() {
    if (installId.isEmpty()) {
      installId = uuidIdGenerator.key
    }
  }

  /**
   * These strings are the persisted keys. Renaming one leaves data stored under the old key
   * unread.
   */
  @TestOnly
  companion object {
    private val VERSION_KEY = "com.melvinia.beacon.SDK_VERSION"
    private val APP_ID = "com.melvinia.beacon.APP_ID"
    private val BEACON_ID = "com.melvinia.beacon.BEACON_ID"
    private val AGENTS = "com.melvinia.beacon.AGENTS"
    private val EMAIL = "com.melvinia.beacon.EMAIL"
    private val PREFILL_FORM = "com.melvinia.beacon.PREFILL_FORM"
    private val INSTALL_ID = "com.melvinia.beacon.INSTALL_ID"
    private val SAVED_CONTACT_FORM_DRAFT =
        "com.melvinia.beacon.SAVED_CONTACT_FORM_DRAFT"
    private val CONFIG = "com.melvinia.beacon.CONFIG"
    private val CONFIG_OVERRIDES = "com.melvinia.beacon.CONFIG_OVERRIDES"
    private val LOGS_ENABLED = "com.melvinia.beacon.LOGS_ENABLED"
    private val USER_ATTRIBUTES = "com.melvinia.beacon.USER_ATTRIBUTES"
    private val SESSION_ATTRIBUTES = "com.melvinia.beacon.SESSION_ATTRIBUTES"
    private val SIGNATURE = "com.melvinia.beacon.SIGNATURE"
    private val PUSH_TOKEN = "com.melvinia.beacon.PUSH_TOKEN"
    private val PUSH_TOKEN_REGISTERED = "com.melvinia.beacon.PUSH_TOKEN_REGISTERED"
    private val NAME = "com.melvinia.beacon.NAME"
    private val COMPANY = "com.melvinia.beacon.COMPANY"
    private val JOB_TITLE = "com.melvinia.beacon.JOB_TITLE"
    private val AVATAR = "com.melvinia.beacon.AVATAR"
    private val IS_VISITOR_KEY = "com.melvinia.beacon.IS_VISITOR"
    private val HAS_PREVIOUS_CONVERSATIONS =
        "com.melvinia.beacon.HAS_PREVIOUS_CONVERSATIONS"
    private val SHOW_PREFILLED_CUSTOM_FIELDS =
        "com.melvinia.beacon.SHOW_PREFILLED_CUSTOM_FIELDS"
    private val SHOULD_IDENTIFY_CUSTOMER =
        "com.melvinia.beacon.SHOULD_IDENTIFY_CUSTOMER"
    private val ARTICLE_SUGGESTION_WITH_LINK_SUPPORT_OVERRIDES =
        "com.melvinia.beacon.ARTICLE_SUGGESTION_WITH_LINK_SUPPORT_OVERRIDES"
  }

  /**
   * Falls back to SdkVersion.DEFAULT when no version has been saved, for example on first launch.
   */
  private val sdkVersion: SdkVersion
    get() = prefs.getStringOrDefault(VERSION_KEY, SdkVersion.DEFAULT.value).let(::SdkVersion)

  private fun saveSdkVersion(value: SdkVersion) {
    prefs.edit().putString(VERSION_KEY, value.value).apply()
  }

  private fun upgradeSdkIfNeeded() {
    // Changing this string makes every existing install run the upgrade callback once on its next
    // start, which drops the stored config.
    val newVersion = SdkVersion("4.1.0")

    // The callback runs only when the stored version differs from the new one.
    VersionUpgrader.runIfUpgraded(sdkVersion, newVersion) { sdkUpgradeCallback.initialize(this) }
    // Saved after the callback has run, and saved unconditionally, so later starts compare equal
    // and skip the callback.
    saveSdkVersion(newVersion)
  }

    /**
     * Called only from the beaconId setter when the ID changes. The config write goes through
     * commit, while the agents write uses apply.
     */
    private fun resetAgentsAndConfig() {
        // Stored agents and config belong to the previous Beacon ID.
        agents = emptyList()
        rawConfig = invalidBeacon
    }
}

/*
 * Declares the contract for one store of the SDK's user identity, custom and session attributes,
 * push-token state, fetched configuration and local overrides. It holds no logic itself, so the
 * comments here describe its shape, not behavior. Most members are mutable properties that callers
 * read and write directly. A few are read-only, such as authType, the three enabled flags,
 * configWithOverrides and beaconUser.
 */
package com.melvinia.beacon

import com.melvinia.beacon.internal.core.model.BeaconAuthType
import com.melvinia.beacon.internal.core.model.BeaconConfigApi
import com.melvinia.beacon.internal.core.model.ChatConfigApi
import com.melvinia.beacon.internal.core.model.ContactFormConfigApi
import com.melvinia.beacon.internal.core.model.DisplayConfigApi
import com.melvinia.beacon.internal.domain.model.BeaconAgent
import com.melvinia.beacon.model.BeaconConfigOverrides
import com.melvinia.beacon.model.BeaconUser
import com.melvinia.beacon.model.PreFilledForm
import com.melvinia.beacon.model.SuggestedArticle

interface BeaconDatastore {
  /**
   * name is nullable but email is a non-null String, so an absent email cannot be stored as null;
   * userHasEmail is declared as a separate query.
   */
  var name: String?
  var email: String
  var appId: String
  var userAttributes: Map<String, String>
  var sessionAttributes: Map<String, String>
  var isVisitor: Boolean
  var signature: String
  var suggestionArticles: List<SuggestedArticle>
  var preFilledForm: PreFilledForm
  var beaconId: String
  val authType: BeaconAuthType
  var shouldIdentifyCustomer: Boolean
  var hasPreviousConversations: Boolean
  var agents: List<BeaconAgent>
  var company: String?
  var jobTitle: String?
  var avatar: String?
  var pushToken: String
  var pushTokenRegistered: Boolean
  var installId: String
  var beaconConfigOverrides: BeaconConfigOverrides
  var logsEnabled: Boolean

  fun clear()
  /**
   * Callers that omit invokedByDeveloper pass false, through the default value declared here.
   */
  fun clearContactFormDraft(invokedByDeveloper: Boolean = false)
  fun clearPrefilledForm()
  fun addSpecialAttributes(
      company: String?,
      jobTitle: String?,
      avatar: String?
  )

  val enablePreviousMessages: Boolean
  var showPrefilledCustomFields: Boolean
  var contactFormDraft: PreFilledForm
  val chatEnabled: Boolean
  val docsEnabled: Boolean
  val messagingEnabled: Boolean
  /**
   * Each of these three writable flags pairs by name with a read-only enabled flag above.
   */
  var overrideChatEnabled: Boolean
  var overrideDocsEnabled: Boolean
  var overrideMessagingEnabled: Boolean

  val baseDocsUrl: String?
  val chatConfig: ChatConfigApi
  val contactFormOptions: ContactFormConfigApi
  val displayOptions: DisplayConfigApi

  var rawConfig: BeaconConfigApi
  val configWithOverrides: BeaconConfigApi

  fun clearSessionAttributes()
  fun login(
    email: String,
    name: String?
  )

  fun logout()
  fun setInitialValues()
  fun userHasEmail(): Boolean

  val beaconUser: BeaconUser
  val companyName: String?
}

/*
 * Holds the served Beacon settings as nested data classes that have defaults everywhere, so a
 * partial payload still builds a full config. withOverrides narrows the feature flags by the
 * host's overrides, and isValid tells a loaded config apart from the all-defaults one.
 */
package com.melvinia.beacon.internal.core.model

import com.melvinia.beacon.model.BeaconConfigOverrides
import com.melvinia.beacon.model.FocusMode

enum class BeaconAuthType { basic, secure }

data class ChatConfigApi(
    val requireEmail: Boolean = false
)

data class ContactFormConfigApi(
    val showName: Boolean = false,
    val showSubject: Boolean = false,
    val allowAttachments: Boolean = false,
    val customFieldsEnabled: Boolean = false
)

data class MessagingConfigApi(
    val chatEnabled: Boolean = false,
    val chat: ChatConfigApi = ChatConfigApi(),
    val contactForm: ContactFormConfigApi = ContactFormConfigApi(),
    val authType: BeaconAuthType = BeaconAuthType.basic
)

data class DisplayConfigApi(
    val color: String = "",
    val focusMode: FocusMode = FocusMode.NEUTRAL
)

/**
 * The Beacon's settings as served. An id of "" marks a config that was never loaded.
 */
data class BeaconConfigApi(
    val id: String = "",
    val name: String = "",
    val companyName: String? = null,
    val display: DisplayConfigApi = DisplayConfigApi(),
    val docsEnabled: Boolean = false,
    val messagingEnabled: Boolean = false,
    val messaging: MessagingConfigApi = MessagingConfigApi(),
    val labels: LabelsConfigApi = LabelsConfigApi(),
    val docsConfig: DocsConfigApi = DocsConfigApi()
) {
    /**
     * invalidBeacon is built from defaults only, so this is false for it.
     */
    fun isValid(): Boolean = id.isNotEmpty()

    /**
     * An override turns a feature off only: a feature the server disabled stays disabled.
     */
    fun withOverrides(overrides: BeaconConfigOverrides): BeaconConfigApi {
        // Example: server true with override false gives false, and server false with override
        // true also gives false. A null override keeps the server's value.
        val chat = overrides.chatEnabled?.let { it && messaging.chatEnabled } ?: messaging.chatEnabled
        val messages = overrides.messagingEnabled?.let { it && messagingEnabled } ?: messagingEnabled
        val docs = overrides.docsEnabled?.let { it && docsEnabled } ?: docsEnabled
        // Only the three flags change. The copy keeps every other field, and chat is set inside
        // the nested messaging copy.
        return copy(
            docsEnabled = docs,
            messagingEnabled = messages,
            messaging = messaging.copy(chatEnabled = chat)
        )
    }
}

val invalidContactFormConfig = ContactFormConfigApi()

val invalidBeacon = BeaconConfigApi()

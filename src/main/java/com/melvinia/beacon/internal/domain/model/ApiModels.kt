/*
 * Data classes for the request bodies and responses of the help-desk API. Defaults let a response
 * that lacks a field still produce a value. BeaconAgent is Parcelable so it can travel in Android
 * bundles. Two small types add logic: CustomerStatus decides whether a customer exists, and
 * PreviousMessageCreatedBy decides whether a thread is the customer's own.
 */
package com.melvinia.beacon.internal.domain.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import com.squareup.moshi.Json
import com.melvinia.beacon.internal.core.model.CustomFieldValue
import com.melvinia.beacon.internal.core.model.Paging

@Parcelize
data class BeaconAgent(
    val id: Long? = null,
    val name: String? = null,
    val initials: String = "",
    val image: String? = null
) : Parcelable

data class AgentsApi(val items: List<BeaconAgent> = emptyList())

data class TokenApi(val token: String)

data class BeaconConversationsCountApi(val count: Int = 0)

enum class CustomerStatus {
    CREATED, UPDATED, UNCHANGED, NOT_FOUND;

    /**
     * Every status except NOT_FOUND counts as an existing customer.
     */
    fun customerExists() = this != NOT_FOUND
}

data class CustomerStatusApi(val status: CustomerStatus)

data class CustomerBody(
    val name: String?,
    val company: String?,
    val jobTitle: String?,
    val avatar: String?,
    val attributes: Map<String, String>
)

/**
 * Events are the maps produced by TimelineEvent.toApi; attachments are given as strings.
 */
data class ConversationBody(
    val customer: String,
    val subject: String,
    val message: String,
    val customFields: List<CustomFieldValue>,
    val attachments: List<String>,
    val events: List<Map<String, Any>>,
    val sessionAttributes: Map<String, String>
)

data class ConversationReplyBody(
    val message: String,
    val attachments: List<String>
)

data class ConversationParticipant(
    val name: String = "",
    val initials: String = "",
    val image: String? = null
)

/**
 * Who wrote a thread; "self" is the customer using this device.
 */
data class PreviousMessageCreatedBy(
    val type: String = "",
    val name: String = "",
    val initials: String = "",
    val image: String? = null
) {
    /**
     * "self" and "customer" both count as the device's customer. Any other type, including the
     * empty default, does not.
     */
    fun isSelf() = type == TYPE_SELF || type == TYPE_CUSTOMER

    private companion object {
        const val TYPE_SELF = "self"
        const val TYPE_CUSTOMER = "customer"
    }
}

data class ConversationThreadPreviewApi(
    val preview: String? = null,
    val createdAt: String = "",
    val createdBy: PreviousMessageCreatedBy? = null,
    val customerViewed: Boolean? = null
)

data class ConversationPreviewApi(
    val id: String = "",
    val subject: String? = null,
    val threadCount: Int = 0,
    val firstThread: ConversationThreadPreviewApi? = null,
    val lastThread: ConversationThreadPreviewApi? = null,
    @Json(name = "participants") val agents: List<ConversationParticipant> = emptyList()
)

data class BeaconConversationsApi(
    val items: List<ConversationPreviewApi> = emptyList(),
    val paging: Paging = Paging()
)

data class ConversationThreadApi(
    val id: String = "",
    val createdAt: String = "",
    val body: String? = null,
    val type: String? = null,
    val customerViewed: Boolean? = null,
    val preview: String? = null,
    val createdBy: PreviousMessageCreatedBy? = null,
    val attachments: List<BeaconAttachment> = emptyList()
)

data class ConversationThreadsApi(
    val items: List<ConversationThreadApi> = emptyList(),
    val paging: Paging = Paging()
)

data class ConversationApi(
    val id: String = "",
    val subject: String? = null,
    val participants: List<ConversationParticipant> = emptyList(),
    val threads: ConversationThreadsApi = ConversationThreadsApi()
)

data class ArticleFeedbackBodyApi(val rating: ArticleFeedbackRatingApi) {
    enum class ArticleFeedbackRatingApi { POSITIVE, NEGATIVE }
}

/*
 * Implements the remote beacon API by turning each call into a request on the injected service,
 * keyed by the beacon id read from the datastore on every call. Calls made for a user send an auth
 * header built from the datastore's email, install id, signature and auth type; the rest send
 * none. Search and article-details responses pass through the cookie syncer before their value is
 * returned. Failures surface as exceptions, mostly HttpException, except unread count and push
 * registration, where a 404 gives 0 or false. Because the datastore is read on each call, changes
 * to it apply to the next request.
 */
package app.beacon.network

import ui.Attachment
import ui.FormFieldValues

import app.beacon.support.AttachmentUploader

import beacon.cookies.DocsCookieSyncer

import com.melvinia.beacon.BeaconDatastore
import com.melvinia.beacon.internal.core.model.ArticleApi
import com.melvinia.beacon.internal.core.model.ArticleDetailsApi
import com.melvinia.beacon.internal.core.model.ArticleSearchResponseApi
import com.melvinia.beacon.internal.core.model.BeaconArticlesSuggestionConverter
import com.melvinia.beacon.internal.core.model.BeaconAuthType
import com.melvinia.beacon.internal.core.model.BeaconConfigApi
import com.melvinia.beacon.internal.core.model.CustomFieldValue
import com.melvinia.beacon.internal.core.model.RegisterPushTokenRequestBodyApi
import com.melvinia.beacon.internal.core.model.SubscribePushRequestBodyApi
import com.melvinia.beacon.internal.data.remote.BeaconUiApiService
import com.melvinia.beacon.internal.domain.model.ArticleFeedbackBodyApi
import com.melvinia.beacon.internal.domain.model.BeaconAgent
import com.melvinia.beacon.internal.domain.model.BeaconConversationsApi
import com.melvinia.beacon.internal.domain.model.ConversationApi
import com.melvinia.beacon.internal.domain.model.ConversationBody
import com.melvinia.beacon.internal.domain.model.ConversationReplyBody
import com.melvinia.beacon.internal.domain.model.ConversationThreadsApi
import com.melvinia.beacon.internal.domain.model.CustomField
import com.melvinia.beacon.internal.domain.model.CustomerBody
import com.melvinia.beacon.internal.domain.model.CustomerStatus
import com.melvinia.beacon.internal.domain.model.TimelineEvent
import com.melvinia.beacon.model.BeaconUser

import java.io.FileNotFoundException

import okhttp3.ResponseBody

import retrofit2.HttpException
import retrofit2.Response

import ru.gildor.coroutines.retrofit.Result
import ru.gildor.coroutines.retrofit.awaitResult
import ru.gildor.coroutines.retrofit.getOrThrow

/**
 * Holds no state of its own; every request reads identity values from the datastore when it is
 * made.
 */
internal class BeaconRemoteRepository(
    private val datastore: BeaconDatastore,
    private val uiApiService: BeaconUiApiService,
    private val cookiePersister: DocsCookieSyncer,
    private val attachmentHelper: AttachmentUploader,
    private val articlesSuggestionConverter: BeaconArticlesSuggestionConverter
) : BeaconApiService {

    /**
     * The email is not part of the body; it travels only in the auth header, while name, company,
     * job title, avatar and attributes go in the body.
     */
    override suspend fun getCustomerStatus(beaconUser: BeaconUser): CustomerStatus {
        val authHeader = buildAuthHeader()
        val customer = CustomerBody(
            name = beaconUser.name,
            company = beaconUser.company,
            jobTitle = beaconUser.jobTitle,
            avatar = beaconUser.avatar,
            attributes = beaconUser.attributes
        )
        return uiApiService.identifyCustomer(authHeader, datastore.beaconId, customer).status
    }

    override suspend fun getConfig(): BeaconConfigApi {
        // The beacon id fills the single %s of the format, so the config comes from a full URL
        // rather than the service's base path.
        val url = BEACON_BASE_URL_FORMAT.format(datastore.beaconId)
        return uiApiService.beacon(url)
    }

    override suspend fun searchArticles(query: String, page: Int): ArticleSearchResponseApi {
        // awaitResult yields Ok for a 2xx body, Error carrying an HttpException for other status
        // codes, and Exception for network or parsing failures; both failure cases are rethrown.
        return when (val result = uiApiService.search(datastore.beaconId, query, page).awaitResult()) {
            is Result.Ok -> {
                // Cookies are taken from the raw response, so they are stored before the caller
                // sees the search result.
                cookiePersister.syncCookies(result.response)
                result.value
            }
            is Result.Error -> {
                throw result.exception
            }
            is Result.Exception -> {
                throw result.exception
            }
        }
    }

    override suspend fun submitArticleFeedback(articleId: String, feedback: ArticleFeedbackBodyApi) {
        val response = uiApiService.articleFeedback(datastore.beaconId, articleId, datastore.installId, feedback)
        // Only the status is checked; any response body is ignored.
        if (!response.isSuccessful) throw HttpException(response)
    }

    override suspend fun getArticleDetails(articleId: String): ArticleDetailsApi {
        // Same flow as search: cookies are synced on success and either failure kind is rethrown.
        return when (val result = uiApiService.article(datastore.beaconId, articleId, datastore.installId).awaitResult()) {
            is Result.Ok -> {
                cookiePersister.syncCookies(result.response)
                result.value
            }
            is Result.Error -> {
                throw result.exception
            }
            is Result.Exception -> {
                throw result.exception
            }
        }
    }

    override suspend fun getConversations(page: Int): BeaconConversationsApi {
        return uiApiService.conversations(buildAuthHeader(), datastore.beaconId, page)
    }

    override suspend fun getConversation(id: String): ConversationApi {
        return uiApiService.conversation(buildAuthHeader(), datastore.beaconId, id)
    }

    override suspend fun getConversationThreads(id: String, page: Int): ConversationThreadsApi {
        return uiApiService.conversationThreads(buildAuthHeader(), datastore.beaconId, id, page)
    }

    override suspend fun getCustomFields(): List<CustomField> {
        return uiApiService.customFields(datastore.beaconId).items
    }

    override suspend fun createConversation(
        formFieldValues: FormFieldValues,
        customFieldValues: List<CustomFieldValue>,
        events: List<TimelineEvent>,
        sessionAttributes: Map<String, String>
    ): String {
        // Events are converted to their API form before they are placed in the request body.
        val apiEvents = TimelineEvent.convertTimelineEventListForApi(events)
        val conversation = ConversationBody(
            customer = formFieldValues.name,
            subject = formFieldValues.subject,
            message = formFieldValues.message,
            customFields = customFieldValues,
            attachments = formFieldValues.attachments,
            events = apiEvents,
            sessionAttributes = sessionAttributes
        )
        val response =
            uiApiService.createConversation(buildAuthHeader(), datastore.beaconId, conversation)

        // A failed response and a success without a Resource-ID header both end in the same
        // HttpException. OkHttp matches header names case-insensitively.
        return if (response.isSuccessful) {
            response.headers()["Resource-ID"]
        } else {
            null
        } ?: throw HttpException(response)
    }

    override suspend fun getUnreadCount(): Int {
        val response = uiApiService.conversationsCount(buildAuthHeader(), datastore.beaconId)

        return if (response.isSuccessful) {
            // A 2xx with no body counts as zero unread.
            response.body()?.count ?: 0
        } else if (response.code() == 404) {
            0
        } else {
            throw HttpException(response)
        }
    }

    override suspend fun replyToConversation(
        conversationId: String,
        message: String,
        attachments: List<String>
    ) {
        val conversationReplyBody = ConversationReplyBody(message = message, attachments = attachments)
        val response = uiApiService.sendReply(buildAuthHeader(), datastore.beaconId, conversationId, conversationReplyBody)

        if (!response.isSuccessful) throw HttpException(response)
    }

    /**
     * Declared so Java callers see the checked exception that can arise while the attachment's
     * file is read.
     */
    @Throws(FileNotFoundException::class)
    override suspend fun uploadAttachment(attachment: Attachment): String {
        val authHeader = buildAuthHeader()
        val fileUri = attachment.toUri()
        // The file is wrapped as a multipart part under the form field name "file", which the
        // upload endpoint reads.
        val filePart = attachmentHelper.toMultipartPart(fileUri, attachment.fileName(), "file")
        val response = uiApiService.uploadAttachment(authHeader, datastore.beaconId, filePart)

        if (response.isSuccessful) {
            // The id of the stored upload comes from the response header; a success without it
            // throws like a failure.
            return response.headers()["Resource-Id"] ?: throw HttpException(response)
        } else {
            throw HttpException(response)
        }
    }

    override suspend fun downloadAttachment(
        conversationId: String,
        attachmentId: String
    ): ResponseBody {
        return uiApiService.downloadThreadAttachment(buildAuthHeader(), datastore.beaconId, conversationId, attachmentId)
    }

    override suspend fun downloadFile(attachmentUrl: String): ResponseBody {
        // The URL is used as given, with no auth header and no beacon id.
        return uiApiService.downloadAttachment(attachmentUrl)
    }

    override suspend fun registerPushToken(token: String): Boolean {
        val authHeader = buildAuthHeader()
        val tokenRequest = RegisterPushTokenRequestBodyApi(token)
        // Registration is keyed by app id and install id together, so each install of each app
        // keeps its own token.
        val response =
            uiApiService.registerPushToken(authHeader, datastore.beaconId, datastore.appId, datastore.installId, tokenRequest)

        // Any non-2xx goes to handleNotFound, so the result is true, false on 404, or an
        // exception.
        return if (!response.isSuccessful) handleNotFound(response) else true
    }

    override suspend fun subscribeToConversationPush(id: String): Boolean {
        val response =
            uiApiService.subscribeToConversation(
                authHeader = buildAuthHeader(),
                id = datastore.beaconId,
                conversationId = id,
                pushSubscribeRequest = SubscribePushRequestBodyApi(datastore.installId)
            )

        // A 404 gives false rather than an exception.
        return if (!response.isSuccessful) handleNotFound(response) else true
    }

    override suspend fun getArticles(): List<ArticleApi> {
        val url = SUGGESTIONS_URL_FORMAT.format(datastore.beaconId)
        // getOrThrow returns the body for a 2xx and otherwise throws the error or exception
        // carried by the Result.
        val suggestionList = uiApiService.suggestions(url).awaitResult().getOrThrow().items

        // Each suggestion item is converted on its own, so the output has the same length and
        // order as the response's items.
        return suggestionList.map { articlesSuggestionConverter.map(it) }
    }

    override suspend fun markThreadRead(conversationId: String, threadId: String) {
        val markConversationThreadReadResponse =
            uiApiService.markConversationThreadAsRead(buildAuthHeader(), datastore.beaconId, conversationId, threadId)

        if (!markConversationThreadReadResponse.isSuccessful) {
            throw HttpException(markConversationThreadReadResponse)
        }
    }

    override suspend fun getChatToken(name: String): String {
        // Unlike getAnonymousChatToken below, this token is requested with the user's auth header
        // and a name.
        return uiApiService.chatToken(buildAuthHeader(), datastore.beaconId, datastore.installId, name).token
    }

    override suspend fun getAgents(): List<BeaconAgent> {
        val url = AGENTS_URL_FORMAT.format(datastore.beaconId)
        return uiApiService.agents(url).items
    }

    private fun buildAuthHeader(): String {
        val username = datastore.email
        return if (datastore.authType == BeaconAuthType.basic || datastore.signature.isEmpty()) {
            "Beacon Email=$username,DeviceId=${datastore.installId}"
        } else {
            "Beacon Email=$username,Signature=${datastore.signature}"
        }
    }

    /**
     * Only called with a response that already failed, so it returns false for 404 and throws
     * HttpException for every other code.
     */
    private fun handleNotFound(response: Response<ResponseBody>) = if (response.code() == 404) {
        false
    } else throw HttpException(response)

    override suspend fun getAnonymousChatToken(): String {
        // Sent without an auth header; only the beacon id and install id identify the caller.
        return uiApiService.anonymousChatToken(datastore.beaconId, datastore.installId).token
    }

    companion object {
        /**
         * Each format below has one %s that takes the beacon id, producing an absolute URL that is
         * passed to the service instead of its base path.
         */
        private const val DOCS_BASE_URL = "https://docs-cdn.example/v1/"
        private const val SUGGESTIONS_URL_FORMAT = DOCS_BASE_URL + "%s/docs/suggestions"
        private const val AGENTS_URL_FORMAT = DOCS_BASE_URL + "%s/agents"
        private const val BEACON_BASE_URL_FORMAT = DOCS_BASE_URL + "%s"
    }
}

/*
 * Stands in for the Beacon network API by returning fixed data instead of making HTTP calls. Most
 * methods first wait through the class's own delay() and then parse a JSON fixture from the
 * companion object into the matching API model. Calls that would send data return true, a fixed id
 * or nothing. The two download calls throw. Every method ignores its arguments and no state is
 * kept between calls, so repeated calls in any order give equal results.
 */
package app.beacon.network

import app.model.MoshiJsonCodec
import com.melvinia.beacon.internal.core.model.ArticleApi
import com.melvinia.beacon.internal.core.model.ArticleDetailsApi
import com.melvinia.beacon.internal.core.model.ArticleSearchResponseApi
import com.melvinia.beacon.internal.core.model.ArticleSuggestionsResponseApi
import com.melvinia.beacon.internal.core.model.BeaconArticlesSuggestionConverter
import com.melvinia.beacon.internal.core.model.BeaconConfigApi
import com.melvinia.beacon.internal.core.model.CustomFieldValue
import com.melvinia.beacon.internal.domain.model.AgentsApi
import com.melvinia.beacon.internal.domain.model.ArticleFeedbackBodyApi
import com.melvinia.beacon.internal.domain.model.BeaconAgent
import com.melvinia.beacon.internal.domain.model.BeaconConversationsApi
import com.melvinia.beacon.internal.domain.model.BeaconConversationsCountApi
import com.melvinia.beacon.internal.domain.model.ConversationApi
import com.melvinia.beacon.internal.domain.model.ConversationThreadsApi
import com.melvinia.beacon.internal.domain.model.CustomField
import com.melvinia.beacon.internal.domain.model.CustomFieldApi
import com.melvinia.beacon.internal.domain.model.CustomerStatus
import com.melvinia.beacon.internal.domain.model.TimelineEvent
import com.melvinia.beacon.internal.domain.model.TokenApi
import com.melvinia.beacon.model.BeaconUser
import converter.ConverterProvider
import kotlinx.coroutines.delay
import okhttp3.ResponseBody
import ui.Attachment
import ui.FormFieldValues

/**
 * Fixtures are decoded through the injected parser, except in getChatToken, getAnonymousChatToken,
 * getArticles and searchArticles. Those four call MoshiJsonCodec directly, so supplying a
 * different ConverterProvider leaves their output unchanged.
 */
class MockBeaconApi(@JvmField val parser: ConverterProvider) : BeaconApiService {

    /**
     * Reports success for any token after the simulated wait, so only the success path of push
     * registration can be exercised with this class.
     */
    override suspend fun registerPushToken(token: String): Boolean {
        delay()
        return true
    }

    /**
     * Like registerPushToken, this waits and then always answers true. The conversation id is not
     * checked.
     */
    override suspend fun subscribeToConversationPush(id: String): Boolean {
        delay()
        return true
    }

    /**
     * The !! turns a null parse into a NullPointerException, raised after the 1500 ms wait rather
     * than before it.
     */
    override suspend fun getConfig(): BeaconConfigApi {
        delay()
        return parser.converterFor(BeaconConfigApi::class.java)
            .fromJson(beaconConfigJson)!!
    }

    override suspend fun getChatToken(name: String): String {
        // This call has no simulated delay. The name argument is ignored and the session token
        // from tokenResponse is returned for every name. The fallback is used only when parsing
        // yields null or the token field is null.
        val sessionToken = MoshiJsonCodec.converterFor(TokenApi::class.java).fromJson(tokenResponse)
        return sessionToken?.token ?: "chat_token"
    }

    /**
     * The safe call followed by !! throws NullPointerException when either the parse result or its
     * items list is null. With the bundled fixture the list holds two fields.
     */
    override suspend fun getCustomFields(): List<CustomField> {
        delay()
        return parser.converterFor(CustomFieldApi::class.java)
            .fromJson(customFieldsJson)
            ?.items!!
    }

    /**
     * The parse and the converter construction both run before delay(). A malformed fixture
     * therefore fails at once, while a good one still waits the full latency.
     */
    override suspend fun getArticles(): List<ArticleApi> {
        val articlesApi =
            MoshiJsonCodec.converterFor(ArticleSuggestionsResponseApi::class.java).fromJson(articleSuggestionsJson)
        val articleSuggestionConverter = BeaconArticlesSuggestionConverter()
        delay()
        // A null parse or null items yields an empty list here rather than an exception, unlike
        // the other list methods. Each suggestion is mapped in fixture order, whether its type is
        // "article" or "link".
        return articlesApi?.items
            ?.map { suggestion -> articleSuggestionConverter.map(suggestion) }
            .orEmpty()
    }

    /**
     * articleId is ignored, so every article opened shows the same details fixture.
     */
    override suspend fun getArticleDetails(articleId: String): ArticleDetailsApi {
        delay()
        return parser.converterFor(ArticleDetailsApi::class.java)
            .fromJson(articleDetailsJson)!!
    }

    /**
     * The feedback body is discarded. Only the wait happens, so callers always see a successful
     * submission.
     */
    override suspend fun submitArticleFeedback(articleId: String, feedback: ArticleFeedbackBodyApi) {
        delay()
    }

    /**
     * query and page are both ignored. Every search, on every page, returns the same two results
     * with the same paging block.
     */
    override suspend fun searchArticles(
        query: String,
        page: Int
    ): ArticleSearchResponseApi {
        // Parsing runs first, then also waits 1500 ms on the possibly null result, and only then
        // does !! apply. A null parse therefore surfaces as NullPointerException after the delay.
        return MoshiJsonCodec.converterFor(ArticleSearchResponseApi::class.java).fromJson(articleSearchJson)
            .also { delay() }!!
    }

    /**
     * Reads only the count field. With conversationsCountJson this returns 75.
     */
    override suspend fun getUnreadCount(): Int {
        delay()
        return parser.converterFor(BeaconConversationsCountApi::class.java)
            .fromJson(conversationsCountJson)!!
            .count
    }

    /**
     * All four inputs are dropped. Every created conversation gets the same fixed id, so two
     * creations cannot be told apart by the returned value.
     */
    override suspend fun createConversation(
        formFieldValues: FormFieldValues,
        customFieldValues: List<CustomFieldValue>,
        events: List<TimelineEvent>,
        sessionAttributes: Map<String, String>
    ): String {
        delay()
        return "MOCK_CONVO_ID"
    }

    /**
     * Returns the same fixed id for every attachment. replyToConversation accepts such ids but
     * ignores them, so nothing links an upload to a reply.
     */
    override suspend fun uploadAttachment(attachment: Attachment): String {
        delay()
        return "MOCK_ATTACHMENT_ID"
    }

    /**
     * A no-op apart from the wait. The message and attachment ids are neither stored nor echoed
     * back by later getConversationThreads calls.
     */
    override suspend fun replyToConversation(
        conversationId: String,
        message: String,
        attachments: List<String>
    ) {
        delay()
    }

    /**
     * Nothing is recorded. The customerViewed flags in conversationThreadsJson stay false no
     * matter how often this is called.
     */
    override suspend fun markThreadRead(conversationId: String, threadId: String) {
        delay()
    }

    /**
     * The wait runs first, so callers see the RuntimeException only after the 1500 ms latency.
     */
    override suspend fun downloadAttachment(
        conversationId: String,
        attachmentId: String
    ): ResponseBody {
        delay()
        throw RuntimeException("MOCK not implemented")
    }

    /**
     * The user is not inspected. Every user gets UPDATED after the wait.
     */
    override suspend fun getCustomerStatus(beaconUser: BeaconUser): CustomerStatus {
        delay()
        return CustomerStatus.UPDATED
    }

    /**
     * Yields the five agents in agentsJson. A null parse or a null items field throws
     * NullPointerException because of !!.
     */
    override suspend fun getAgents(): List<BeaconAgent> {
        delay()
        return parser.converterFor(AgentsApi::class.java).fromJson(agentsJson)?.items!!
    }

    /**
     * Like getChatToken, this awaits no delay(), so it returns without the simulated latency.
     */
    override suspend fun getAnonymousChatToken(): String {
        // Reads the same tokenResponse as getChatToken but has a different fallback. A null
        // parse gives "anonymous_chat_token" here instead of "chat_token".
        val sessionToken = MoshiJsonCodec.converterFor(TokenApi::class.java).fromJson(tokenResponse)
        return sessionToken?.token ?: "anonymous_chat_token"
    }

    /**
     * page is ignored. Every request yields the same two entries with paging that reports page 1
     * of 4.
     */
    override suspend fun getConversations(page: Int): BeaconConversationsApi {
        delay()
        return parser.converterFor(BeaconConversationsApi::class.java)
            .fromJson(conversationsJson)!!
    }

    /**
     * id is ignored, so any conversation id opens the single conversationJson fixture.
     */
    override suspend fun getConversation(id: String): ConversationApi {
        delay()
        return parser.converterFor(ConversationApi::class.java)
            .fromJson(conversationJson)!!
    }

    /**
     * Both id and page are ignored. The result always holds the three threads in
     * conversationThreadsJson, with paging that reports page 3 of 4.
     */
    override suspend fun getConversationThreads(
        id: String,
        page: Int
    ): ConversationThreadsApi {
        delay()
        return parser.converterFor(ConversationThreadsApi::class.java)
            .fromJson(conversationThreadsJson)!!
    }

    /**
     * Unlike downloadAttachment, this throws straight away without the simulated wait.
     */
    override suspend fun downloadFile(attachmentUrl: String): ResponseBody {
        throw RuntimeException("MOCK not implemented")
    }

    // Simulated network latency
    suspend fun delay() = delay(1500)

    companion object {

        // The token is treated as opaque. Only the token field is read, by getChatToken and
        // getAnonymousChatToken.
        @JvmField
        val tokenResponse = """
        {
            "token":"eyJ0eXAiOiJKV1QiLCJhbGciOiJIUzI1NiJ9.eyJzdWIiOiIyNlFwdGZNTVM4dHVrNnVPRTBocnpjZnRoYmNJRWpPODNBdTBnUFp0RzdDbHJJeE41eGFvZjFKdllnMjJSV2tldzRTcE1qSFJRRzkyV0JJQ2xGcEFwS2JSeTYvamsxcUNBMFVOelI5UnU2N2N1Lzk2QThlWllna2xHbTl3VjVHejRUcUFXUFZlWUM5cUdZY3VtNEJuUkZGNnFvQUZHRXlwOUJDMXVjV3FoZHhNT0tEZ3AzS0RKRUkzQXpKUmlreENEdzhQZHZDK0ZyK055UzRhK0VYSVBaM1NtRURtY3BReUY4bjBPRHZ3N1Vhekl5UGdmU2srNVRuSUJPNVFwYUZSOUMwN3JEakFiNmE2VXg5RERPS0tYTXdVSXlLdGhkRXpCUUZicEFiUE1kNVJ3MUhqWmxSc0VFRkx3NXdzckJTMlVaK2pNeWxSSzRGNGVxaEN5UHJRYXI3RzdkYTM0RmREeFdNVkJjQ1gxZ09razNIYm15NUpGR3hmS3h0ZVVndjNYK1NrZ3ZLR1ZFY2pKejJVKzNJdEtwODM4eXpjU09aQUZJQnY0a25jekxOM3JwazlOL0dHMktsTmlWT016RjJod0F0QkRMNndNVEQzcXlvUm9hT3NNeHpJUFlzOGw0MFZTOVp5U29PYzBJVEhzd0F1ZVN2TjFBQVk3NmkyNUd1ckNQZzJINjE1UDJyc2hFT2I0NmphaDdSTWF4eWNldlNmVy9ObHB4VmwyemlReXBWeVdId1hQSXpxdG1NZjl4SUptMkpVVzhJdUZvYUVJVVAyc3RTTEpGUFA5S0hzVGxobWI4dlFCV1FGcU1wcnBPSE5FUytNSUVzNlhHc3U5MHZhamozdU02L3l2dG9sUit1Nkx1LzJraWRQV2VEckR5bDQzMkVWZkVnUkpFNFFweDI0VjFycU44ZWR0YUVKK2hVTXhUMzlQZVkzMERGSU1RdXU0Kytjd3p1eTZuZXl4WGRFdVZWay8wQTBqalBCUW5lVlNnRks6Vm9KbE1RL3Rla0Jna1dOYyIsImlzcyI6ImJlYWNvbi1hcGkiLCJleHAiOjE1NTY3MTgxMDAsImlhdCI6MTU1NjcxNDUwMCwianRpIjoiOWU0MzczNmUtNjliNi00MWNkLWJiYTctN2U2MWUwZDcyMDc2In0.kJ1C4kE9EJfc6NCOIMgOSlkUj1Fn9V9-G5qBT_PA7uw"
        }
        """
        // Turns on both docs and messaging, and also chat. The contact form hides name and subject
        // but allows attachments and custom fields, which pairs with the fields getCustomFields
        // returns.
        @JvmField
        val beaconConfigJson = """
        {
            "id": "beaconId",
            "name":"Beacon 1",
            "display": {
                "style":"iconAndText",
                "text":"text label",
                "textAlign":"left",
                "iconImage":"beacon",
                "color":"#32a8d9",
                "postiton":"right",
                "zIndex":1050,
                "showPoweredBy":true
            },
            "docsEnabled":true,
            "messagingEnabled": true,
            "messaging": {
                "expectedResponseTime": "hrs",
                "authType":"basic",
                "chatEnabled":true,
                "contactForm":{
                    "showName":false,
                    "showSubject":false,
                    "allowAttachments":true,
                    "customFieldsEnabled":true
                }
            },
            "labels": {
                "searchLabel":"What can we help you with?",
                "noResultsLabel":"Our own text for no results"
            }
         }
        """
        // One article with an HTML body and two related entries. Each related entry carries only
        // an id, a name and a url.
        @JvmField
        val articleDetailsJson = """
            {
                "id":"52b467e9e4b0a3b4e5ec644c",
                "name":"Manage multiple Docs sites",
                "text":"<html><body><p> You might want to create different Docs ss.&nbsp</p></body></html>",
                "related":[
                    {
                        "id":"524db929e4b0c2199a391f39",
                        "name":"Email commands ",
                        "url":"http://docs.sample.example/article/43-email-commands"
                    },
                    {
                        "id":"52b5b007e4b0a3b4e5ec64da",
                        "name":"How mailboxes work in Help Scout",
                        "url":"http://docs.sample.example/article/231-mailboxes"
                    }
                ],
                "url":"http://docs.sample.example/article/229-multiple-docs-sites"
            }
        """
        // Kept on a single line. It holds five suggestions: three of type "article", with id, name
        // and url, and two of type "link", with only url and text.
        @JvmField
        val articleSuggestionsJson = """
            {"items":[{"type":"article","suggestion":{"id":"54f0a3e8e4b086c0c096a1de","name":"Mock working with variables","url":"http://kb.sample.example/article/468-variables"}},{"type":"article","suggestion":{"id":"525552b4e4b0fc33a10a7ca1","name":"Forward from Outlook.com and Office365","url":"http://kb.sample.example/article/76-office-outlook-forwarding"}},{"type":"article","suggestion":{"id":"525216e7e4b00055e61de9d4","name":"Enable and respond to email notifications","url":"http://kb.sample.example/article/67-email-notifications"}},{"type":"link","suggestion":{"url":"http://www.sample.example","text":"Help Scout"}},{"type":"link","suggestion":{"url":"http://bbc.co.uk","text":"BBC News"}}]}
        """
        // Two results carry id, name, preview and url. The paging block claims 75 results over 4
        // pages of 20, although only the two items are present.
        @JvmField
        val articleSearchJson = """
        {
           "items":[
              {
                 "id":"524db929e4b0c2199a391f39",
                 "name":"Mock Email commands ",
                 "preview":"Email commands allow you to update Help Scout conversations via your email client...",
                 "url":"http://docs.sample.example/article/43-email-commands"
              },
              {
                 "id":"52b5b007e4b0a3b4e5ec64da",
                 "name":"Mock How mailboxes work in Help Scout",
                 "preview":"A mailbox in Help Scout is like any other inbox: it holds email. Your support team will work ...",
                 "url":"http://docs.sample.example/article/231-mailboxes"
              }
           ],
           "paging" : {
              "page" : 1,
              "pages" : 4,
              "pageSize" : 20,
              "count" : 75
           }
        }
        """
        // Two conversation entries that share the same id, thread count and participants, and
        // differ only in subject and thread previews. The paging block has the same figures as
        // articleSearchJson, and its count of 75 matches conversationsCountJson.
        @JvmField
        val conversationsJson = """
        {
           "items":[
              {
                 "id":1234,
                 "threadCount": 5,
                 "subject":"Mock I need help!",
                 "firstThread": {
                    "preview": "I’d like a refund for this month’s subscription as your service has been consistenly crashing",
                    "createdAt": "2015-06-12T11:39:00Z",
                    "createdBy": {
                        "type": "customer",
                        "name": "Alex Rivera",
                        "initials": "AR",
                        "image": "https://images.sample.example/users/4.541.png"
                    }
                 },
                 "lastThread": {
                    "preview": "Mock Sorry About that, it looks like",
                    "createdAt": "2015-06-12T10:35:00Z",
                    "createdBy": {
                        "type": "user",
                        "name": "Jordan Blake",
                        "initials": "JB",
                        "image": "https://images.sample.example/users/4.541.png"
                    }
                 },
                 "participants": [
                    {
                      "name":"Jordan Blake",
                      "initials":"JB",
                      "image":"https://cdn.sample.example/users/120359.49685.png"
                    },
                    {
                      "name":"Casey Morgan",
                      "initials":"CM",
                      "image":"https://cdn.sample.example/users/120359.49685.png"
                    }
                 ]
              },
              {
                 "id":1234,
                 "threadCount": 5,
                 "subject":"I need help!",
                 "firstThread": {
                    "preview": "I need help adding a team member",
                    "createdAt": "2015-06-12T11:39:00Z",
                    "createdBy": {
                        "type": "customer",
                        "name": "Alex Rivera",
                        "initials": "AR",
                        "image": "https://images.sample.example/users/4.541.png"
                    }
                 },
                 "lastThread": {
                    "preview": "Sorry About that, it looks like",
                    "createdAt": "2015-06-12T10:35:00Z",
                    "createdBy": {
                        "type": "user",
                        "name": "Jordan Blake",
                        "initials": "JB",
                        "image": "https://images.sample.example/users/4.541.png"
                    }
                 },
                 "participants": [
                    {
                      "name":"Jordan Blake",
                      "initials":"JB",
                      "image":"https://cdn.sample.example/users/120359.49685.png"
                    },
                    {
                      "name":"Casey Morgan",
                      "initials":"CM",
                      "image":"https://cdn.sample.example/users/120359.49685.png"
                    }
                 ]
              }
           ],
           "paging" : {
              "page" : 1,
              "pages" : 4,
              "pageSize" : 20,
              "count" : 75
           }
        }


            """
        // Three message threads, all created by type "self" with no attachments and customerViewed
        // false, listed newest first. The paging block reports 32 threads in pages of 10,
        // currently page 3 of 4.
        @JvmField
        val conversationThreadsJson = """
           {
            "items": [{
                "id": 1637063678,
                "createdAt": "2018-06-08T09:19:16.000Z",
                "body": "Best",
                "type": "message",
                "customerViewed": false,
                "preview": "Best",
                "createdBy": {
                    "type": "self",
                    "name": "Robin",
                    "initials": "R",
                    "image": "https://cdn.sample.example/customer-avatar/07.png"
                },
                "attachments": []
            }, {
                "id": 1637059200,
                "createdAt": "2018-06-08T09:16:11.000Z",
                "body": "Test",
                "type": "message",
                "customerViewed": false,
                "preview": "Test",
                "createdBy": {
                    "type": "self",
                    "name": "Robin",
                    "initials": "R",
                    "image": "https://cdn.sample.example/customer-avatar/07.png"
                },
                "attachments": []
            }, {
                "id": 1637034514,
                "createdAt": "2018-06-08T08:59:46.000Z",
                "body": "This is a ALLL my message",
                "type": "message",
                "customerViewed": false,
                "preview": "This is a ALLL my message",
                "createdBy": {
                    "type": "self",
                    "name": "Robin",
                    "initials": "R",
                    "image": "https://cdn.sample.example/customer-avatar/07.png"
                },
                "attachments": []
            }],
            "paging": {
                "page": 3,
                "pages": 4,
                "pageSize": 10,
                "count": 32
            }
        }
        """
        // A single conversation whose id, 1234, matches the entries in conversationsJson. It
        // embeds two participants and a nested threads object with its own items and paging. Each
        // thread lists one attachment entry under uploadAttachmentStates.
        @JvmField
        val conversationJson = """
        {
          "id":1234,
          "subject":"I need help!",
          "participants": [
            {
              "name":"Jordan Blake",
              "initials":"JB",
              "image":"https://cdn2.sample.example/users/1.1.jpg"
            },
            {
              "name":"Casey Morgan",
              "initials":"CM",
              "image":"https://cdn2.sample.example/users/1.2.jpg"
            }
           ],
           "threads": {
               "items":[
                {
                   "id":1234,
                   "createdAt": "2016-09-20T13:25:06Z",
                   "body": "Hello can you help me please ...",
                   "createdBy": {
                      "type": "user",
                      "name": "Jordan Blake",
                      "initials": "JB",
                      "image": "https://images.sample.example/users/4.541.png"
                    },
                    "uploadAttachmentStates" : [ {
                      "id" : 1,
                      "createdAt" : "2015-06-12T11:39:00Z",
                      "mimeType" : "mime type",
                      "filename" : "file.jpg"
                    }]
                },
                {
                   "id":1235,
                   "createdAt": "2016-09-20T13:25:06Z",
                   "body": "Of course sir, what do you need?",
                   "createdBy": {
                      "type": "user",
                      "name": "Pat Ellison",
                      "initials": "PE",
                      "image": "https://cdn.sample.example/users/120359.49685.png"
                    },
                    "uploadAttachmentStates" : [ {
                      "id" : 1,
                      "createdAt" : "2015-06-12T11:39:00Z",
                      "mimeType" : "mime type",
                      "filename" : "file.jpg"
                    }]
                }
             ],
             "paging" : {
                "page" : 1,
                "pages" : 4,
                "pageSize" : 20,
                "count" : 75
             }
          }
        }
        """
        // Five agents, each with only name, initials and image. Two of them share the same image
        // path.
        @JvmField
        val agentsJson = """
        {
            "items": [
                {
                    "name": "Dana Whitfield",
                    "initials": "DW",
                    "image": "https://images.sample.example/users/4338.494.jpg"
                },
                {
                    "name": "Lee Harmon",
                    "initials": "LH",
                    "image": "https://images.sample.example/users/4359.536.jpg"
                },
                {
                    "name": "Kim Porter",
                    "initials": "KP",
                    "image": "https://images.sample.example/users/4351.538.jpg"
                },
                {
                    "name": "Jamie Lowell",
                    "initials": "JL",
                    "image": "https://1.gravatar.com/avatar/00000000000000000000000000000000"
                },
                {
                    "name": "Morgan Reyes",
                    "initials": "MR",
                    "image": "https://images.sample.example/users/4351.538.jpg"
                }
            ]
        }
        """
        // Two custom fields. One is an optional single-line field with an empty options list. The
        // other is a required dropdown with two options, whose ids 1 and 5 are separate from the
        // field ids 5 and 2.
        @JvmField
        val customFieldsJson = """
        {
            "items": [{
              "id":5,
              "required":false,
              "type":"singleline",
              "name":"Trello Card",
              "options":[]
           },
           {
              "id":2,
              "required":true,
              "type":"dropdown",
              "name":"Favorite Color",
              "options":[
                 {
                    "id":1,
                    "label":"red"
                 },
                 {
                    "id":5,
                    "label":"blue"
                 }
              ]
           }
        ]
        }
            """

        // The count of 75 matches the paging count in conversationsJson and articleSearchJson, so
        // the unread badge and the conversation list report the same total.
        @JvmField
        val conversationsCountJson = """
            {
                "count" : 75
            }
            """

    }
}

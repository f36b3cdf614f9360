/*
 * Declares the Koin modules for live chat: shared state and mapping, the chat REST client, the
 * local database and repositories, the realtime connection, the chat use cases and screen view
 * models, and chat notifications. Definitions also resolve types supplied by the app modules, such
 * as OkHttpClient, ConverterProvider and AppCoroutineScope, so those modules must be loaded as
 * well. single entries hold shared storage and connection objects. factory entries give each
 * caller a new instance.
 */
package com.melvinia.beacon.internal.presentation.inject.modules.chat

import app.attachment.AttachmentDownloader
import app.attachment.AttachmentRepository
import app.chat.state.ChatEventSender
import app.chat.state2.AnimationEvent
import app.chat.state2.ChatEvent
import app.chat.state2.ChatHeaderViewState
import app.chat.state.ChatStateController
import app.chat.sync.AgentEventProcessor
import app.chat.sync.AgentTypingUseCase
import app.chat.sync.ChannelAuthenticator
import app.chat.sync.ChatEventCountChecker
import app.chat.sync.ChatEventDeleter
import app.chat2.AgentAssignmentHandler
import app.chat2.AttachmentMessageSender
import app.chat2.ChatAvailabilityChecker
import app.chat2.ChatDataReset
import app.chat2.ChatEventProcessor
import app.chat2.ChatEventUploader
import app.chat2.ChatInfoLoader
import app.chat2.ChatMessageSender
import app.chat2.ChatStarter
import app.chat2.SendChatToServerUseCase
import app.chat2.EmailSubmitUseCase
import app.chat2.EndChatAction
import app.chat2.GetChatTokenUseCase
import app.chat2.SystemMessageSender
import app.chat2.TypingIndicatorSender
import app.chat2.TypingEventSender
import chat.ChatDatastore
import chat.ChatEventRepository
import chat.ChatMapper
import chat.ChatPrefsDatastore
import chat.ChatRepository
import chat.UserRepository
import chat.rating.ChatNavigation
import chat.rating.ChatRatingEvent
import chat.rating.ChatRatingReducer
import chat.rating.ChatRatingViewState
import com.melvinia.beacon.internal.data.local.db.ChatDatabase
import com.melvinia.beacon.internal.data.realtime.RealtimeEventHandler
import com.melvinia.beacon.internal.data.realtime.RealtimeEventParser
import com.melvinia.beacon.internal.data.realtime.pusher.PusherAuthorizer
import com.melvinia.beacon.internal.data.realtime.pusher.PusherPresenceChannelEventListener
import com.melvinia.beacon.internal.data.realtime.pusher.PusherPrivateChannelEventListener
import com.melvinia.beacon.internal.data.realtime.pusher.PusherService
import com.melvinia.beacon.internal.data.remote.chat.ChatApiClient
import com.melvinia.beacon.internal.data.remote.chat.ChatApiService
import com.melvinia.beacon.internal.data.remote.chat.ChatErrorHandler
import com.melvinia.beacon.internal.data.remote.chat.HttpChatApiClient
import com.melvinia.beacon.internal.presentation.ui.chat.ChatActivityForegroundStatusMonitor
import com.melvinia.beacon.internal.presentation.ui.chat.header.ChatHeaderReducer
import com.melvinia.common.coroutines.AppCoroutineScope
import com.melvinia.common.mvi.MviViewModel
import com.pusher.client.PusherOptions
import converter.ConverterProvider
import app.notification.ReplyNotifier
import chat.notification.AgentReplyNotificationHandler
import chat.notification.ChatEndedNotificationHandler
import chat.notification.ChatInactivityNotificationHandler
import notification2.ChatNotifier
import push.ChatPushHandler
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit

/** Where the chat service and its realtime (Pusher protocol) endpoint are served. */
internal const val CHAT_API_BASE_URL = "https://beacon-chat.example/v1/"
/**
 * The host and app key are passed together to PusherService, whose options turn on TLS for that
 * host.
 */
internal const val REALTIME_HOST = "realtime.beacon-chat.example"
internal const val REALTIME_APP_KEY = "beacon-chat"

/** The chat's state and the mapping between its API, database and screen models. */
internal val chatApp = module {
    // A single, so every chat class that receives the controller works with one shared state
    // object.
    single { ChatStateController(get()) }
    single { ChatMapper() }
    single { ChatErrorHandler(get()) }
}

/** The chat service's REST client. */
internal fun provideChatApiModule(): Module = module {
    // Uses the app-wide OkHttpClient and converter, so chat calls go through the same interceptors
    // as the main API. The base path ends in a slash, so Retrofit resolves relative paths under
    // it.
    single<ChatApiService> {
        Retrofit.Builder()
            .baseUrl(CHAT_API_BASE_URL)
            .client(get())
            .addConverterFactory(get<ConverterProvider>().converterFactory())
            .build()
            .create(ChatApiService::class.java)
    }
    single<ChatApiClient> { HttpChatApiClient(get(), get(), get()) }
}

/** The chat's local store and the repositories over it. */
internal val chatData = module {
    single<ChatDatastore> { ChatPrefsDatastore(androidContext()) }
    // One database instance; every DAO single below is read from it.
    single { ChatDatabase(androidContext()) }
    // Each DAO is registered under its own type so that repositories can receive it through get().
    single { get<ChatDatabase>().chatEventDao }
    single { get<ChatDatabase>().attachmentDao }
    single { get<ChatDatabase>().unfurledMediaDao }
    single { get<ChatDatabase>().chatEnvelopeDao }
    single { get<ChatDatabase>().userDao }
    single { UserRepository(get(), get()) }
    single { ChatRepository(get(), get(), get(), get(), get()) }
    single { ChatEventRepository(get(), get(), get(), get(), get(), get(), get()) }
    single { AttachmentRepository(get(), get(), get(), get()) }
}

/** The chat's realtime connection and what it does with each event. */
internal val chatRealtime = module {
    single { RealtimeEventParser(get()) }
    // The explicit type argument pins the scope parameter to AppCoroutineScope; the other
    // arguments are inferred from the constructor.
    single { RealtimeEventHandler(get(), get<AppCoroutineScope>(), get(), get(), get(), get(), get(), get()) }
    single { ChannelAuthenticator(get(), get()) }
    single { PusherAuthorizer(get()) }
    single { PusherPrivateChannelEventListener(get()) }
    single { PusherPresenceChannelEventListener(get()) }
    // A single, so the app holds one realtime client. The four trailing arguments are resolved by
    // type.
    single {
        PusherService(
            REALTIME_APP_KEY,
            PusherOptions().setHost(REALTIME_HOST).setUseTLS(true),
            get(), get(), get(), get()
        )
    }
}

/** What the chat screen does: start, send, receive, type, end. */
internal val chatDomain = module {
    factory { GetChatTokenUseCase(get(), get()) }
    factory { ChatAvailabilityChecker(get(), get()) }
    factory { SendChatToServerUseCase(get(), get(), get(), get()) }
    factory { ChatEventUploader(get(), get(), get()) }
    factory { ChatStarter(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    factory { ChatMessageSender(get(), get(), get(), get(), get()) }
    factory { EmailSubmitUseCase(get(), get()) }
    factory { AttachmentMessageSender(get(), get(), get(), get()) }
    factory { SystemMessageSender(get(), get()) }
    factory { AgentAssignmentHandler(get(), get(), get(), get()) }
    factory { ChatInfoLoader(get(), get(), get(), get(), get()) }
    factory { TypingIndicatorSender(get(), get()) }
    factory { TypingEventSender(get()) }
    factory { ChatEventSender(get(), get(), get()) }
    factory { ChatEventProcessor(get(), get(), get()) }
    factory { ChatEventCountChecker(get(), get(), get()) }
    factory { ChatEventDeleter(get()) }
    factory { AgentEventProcessor(get(), get()) }
    // Unlike its neighbours, AgentTypingUseCase is a single, so whatever it holds is shared by
    // every caller while the Koin context lives.
    single { AgentTypingUseCase(get(), get(), get()) }
    factory { EndChatAction(get(), get()) }
    factory { ChatDataReset(get(), get(), get()) }
    factory { AttachmentDownloader(get(), get()) }
    factory { ChatHeaderReducer(get(), get()) }
    // Qualified by name because MviViewModel is generic and its type arguments are erased at
    // runtime. Callers must ask with named("CV_CHAT_HEADER") to tell this binding apart from the
    // rating one.
    factory<MviViewModel<ChatEvent, ChatHeaderViewState, AnimationEvent>>(named("CV_CHAT_HEADER")) {
        MviViewModel(get<ChatHeaderReducer>())
    }
    factory { ChatRatingReducer(get(), get()) }
    // Same pattern for the rating screen: each resolution builds a new ChatRatingReducer and wraps
    // it in a new view model.
    factory<MviViewModel<ChatRatingEvent, ChatRatingViewState, ChatNavigation>>(named("CV_CHAT_RATING")) {
        MviViewModel(get<ChatRatingReducer>())
    }
}

/**
 * Chat pushes: whether the chat screen is in front decides if a push is shown; the handlers show
 * them through the chat notifier.
 */
internal val chatPushModule = module {
    // A single, so every handler that receives the monitor reads the same instance.
    single { ChatActivityForegroundStatusMonitor() }
    // As in pushModule, ReplyNotifier is built inline and belongs to this notifier alone.
    single { ChatNotifier(androidContext(), get(), ReplyNotifier(androidContext(), get(), get(), get()), get(), get()) }
    factory { AgentReplyNotificationHandler(get(), get(), get(), get()) }
    factory { ChatInactivityNotificationHandler(get(), get(), get()) }
    factory { ChatEndedNotificationHandler(get(), get(), get(), get()) }
    factory { ChatPushHandler(get(), get(), get(), get()) }
}

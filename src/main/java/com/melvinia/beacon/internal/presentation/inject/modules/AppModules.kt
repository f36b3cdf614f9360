/*
 * Declares the Koin modules that build the Beacon's object graph: shared helpers, the HTTP stack,
 * stored settings, use cases, push handling, screen reducers and view resources. Each get()
 * resolves an argument by the type the constructor expects, so a module that asks for a type needs
 * the module that supplies it loaded too. For example, networkModule reads BeaconDatastore from
 * dataModule. single entries are built once and shared. factory entries build a new instance on
 * every request.
 */
package com.melvinia.beacon.internal.presentation.inject.modules

import android.app.NotificationManager
import android.content.Context
import android.os.Build
import api.BeaconRemoteApi
import app.article.ArticleStateStore
import app.article2.ArticleRatingSubmitter
import app.article2.ArticleSearcher
import app.article2.ArticleViewLoader
import app.article2.SuggestedArticlesLoader
import app.attachment.AttachmentDownloader
import app.attachment.AttachmentUriMapper
import app.beacon.network.BeaconApiService
import app.beacon.network.BeaconRemoteRepository
import app.beacon.repository.BeaconRepositoryImpl
import app.beacon.support.AttachmentManager
import app.beacon.support.AttachmentUploader
import app.beacon.support.BeaconColors
import app.beacon.support.BeaconLabels
import app.beacon.support.ConfigBeaconColors
import app.beacon.support.CustomTabsLauncher
import app.beacon.support.DownloadHelper
import app.beacon.support.UriPermissionHolder
import app.config.BeaconConfigLoader
import app.config.ConversationStartupLoader
import app.config.IdentifyCustomerUseCase
import app.conversations.ConversationFetcher
import app.conversations.ConversationThreadsFetcher
import app.conversations.ConversationsUseCase
import app.conversations.StartConversationUseCase
import app.cookie.CookieDatastore
import app.cookie.CookieInterceptor
import app.draft.DraftStorage
import app.links.ArticleLinkParser
import app.model.MoshiJsonCodec
import analytics.AnalyticsTracker
import beacon.cookies.DocsCookieSyncer
import beacon.cookies.PrefsCookieDatastore
import beacon.interceptors.ClientBuilder
import beacon.interceptors.DeviceIdInterceptor
import beacon.interceptors.SdkIdentifierInterceptor
import beacon.interceptors.UserAgentInterceptor
import beacon.notifications.AndroidChannelCreator
import beacon.notifications.NotificationChannelsCreator
import beacon.notifications.PushSubscriptionDelegate
import beacon.notifications.NotificationFactory
import beacon.notifications.NotificationPoster
import beacon.push.PushRegistrationManager
import beacon.routing.ScreenRouter
import chat.KeyProvider
import chat.RandomIdGenerator
import com.melvinia.beacon.Beacon
import com.melvinia.beacon.BeaconDatastore
import com.melvinia.beacon.internal.core.model.BeaconArticlesSuggestionConverter
import com.melvinia.beacon.internal.core.util.BeaconSDKInformation
import com.melvinia.beacon.internal.core.util.DeviceInformation
import com.melvinia.beacon.internal.core.util.DeviceTime
import com.melvinia.beacon.internal.core.util.SDKInformation
import com.melvinia.beacon.internal.data.remote.BeaconUiApiService
import com.melvinia.beacon.internal.presentation.ui.article.ArticleReducer
import com.melvinia.beacon.internal.presentation.ui.message.SendMessageReducer
import com.melvinia.beacon.internal.presentation.ui.navigate.CustomNavigateReducer
import com.melvinia.beacon.internal.presentation.ui.reply.ComposeReplyReducer
import com.melvinia.common.coroutines.AppCoroutineScope
import com.melvinia.common.coroutines.DispatcherProvider
import com.melvinia.common.mvi.MviCoroutineConfig
import contactform.domain.ContactFormDraftSaver
import contactform.domain.ContactFormPrefill
import contactform.domain.ContactFormSubmitter
import contactform.domain.ConversationsLoader
import conversations.SendReplyUseCase
import converter.ConverterProvider
import links.DocsLinkRewriter
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import app.notification.ReplyNotifier
import notification2.ConversationNotifier
import push.ConversationPushHandler
import push.PushHandler
import push.PushRouter
import org.koin.core.module.Module
import org.koin.dsl.module
import retrofit2.Retrofit
import app.conversations.AttachmentUploader as ConversationAttachmentUploader

/** Where the help-desk REST API is served. */
internal const val BEACON_API_BASE_URL = "https://beacon-api.example/"

/** Settings, serialisation, ids, clocks and coroutine plumbing shared by every part. */
internal val appModule = module {
    // MoshiJsonCodec is an object, so every resolution returns the same instance. Its
    // converterFactory() is used by the Retrofit builders here and in the chat modules.
    single<ConverterProvider> { MoshiJsonCodec }
    single<KeyProvider> { RandomIdGenerator() }
    single { AnalyticsTracker() }
    single { DeviceTime() }
    single { DeviceInformation() }
    single<SDKInformation> { BeaconSDKInformation() }
    single { DispatcherProvider() }
    // Receives the DispatcherProvider single above, so all coroutine work shares one provider.
    single { AppCoroutineScope(get()) }
    single { MviCoroutineConfig(get(), get()) }
    single { DraftStorage(androidContext(), get()) }
    single { UriPermissionHolder(androidContext()) }
    single { AttachmentManager(androidContext(), get()) }
    single { AttachmentUploader(get(), get()) }
    single { AttachmentUriMapper(androidContext()) }
    single { DownloadHelper(androidContext()) }
    // Registered under its own type so that any definition can receive the system
    // NotificationManager through get().
    single { androidContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager }
}

/** HTTP: the client with the Beacon's headers and cookies, and the REST interface over it. */
internal val networkModule = module {
    single<CookieDatastore> { PrefsCookieDatastore(androidContext()) }
    single { DocsCookieSyncer(get()) }
    single { CookieInterceptor(get()) }
    single { DeviceIdInterceptor(get()) }
    single { SdkIdentifierInterceptor(get()) }
    single { UserAgentInterceptor(get(), get(), get()) }
    // Built once. The interceptors come from the singles above. Logging is fixed by
    // datastore.logsEnabled as read at that first build, so a later change to the setting does not
    // reach this client.
    single<OkHttpClient> {
        val datastore: BeaconDatastore = get()
        ClientBuilder()
            .setUserAgentInterceptor(get())
            .setInterceptor(get())
            .setCookieInterceptor(get())
            .setSdkIdentifierInterceptor(get())
            .setLogsEnabled(datastore.logsEnabled)
            .build()
    }
    // Retrofit accepts only a base URL that ends in a slash and resolves relative endpoint paths
    // under it.
    single<BeaconUiApiService> {
        Retrofit.Builder()
            .baseUrl(BEACON_API_BASE_URL)
            .client(get())
            .addConverterFactory(get<ConverterProvider>().converterFactory())
            .build()
            .create(BeaconUiApiService::class.java)
    }
}

/** The Beacon's stored settings and its cached view of the server. */
internal val dataModule = module {
    // Koin does not build the datastore. It keeps whatever Beacon.getDatastore() returns at first
    // resolution.
    single<BeaconDatastore> { Beacon.getDatastore() }
    single { BeaconArticlesSuggestionConverter() }
    // Bound under the BeaconRemoteApi interface, so consumers ask for the interface rather than
    // this implementation.
    single<BeaconRemoteApi> { BeaconRepositoryImpl(get(), get(), get(), get(), get()) }
}

/** The REST client the Beacon talks to. */
internal fun provideApiClient(): Module = module {
    // Unlike the vals, this is a function, so each call returns a new Module holding the
    // BeaconApiService binding.
    single<BeaconApiService> { BeaconRemoteRepository(get(), get(), get(), get(), get()) }
}

/** What the screens do: docs, configuration, the contact form and conversations. */
internal val useCasesModule = module {
    // Every use case here is a factory: each get() builds a fresh instance, and no instance is
    // shared between callers.
    factory { ArticleViewLoader(get(), get()) }
    factory { ArticleSearcher(get(), get()) }
    factory { ArticleRatingSubmitter(get()) }
    factory { SuggestedArticlesLoader(get(), get(), get()) }
    factory { BeaconConfigLoader(get()) }
    factory { IdentifyCustomerUseCase(get(), get()) }
    factory { ConversationStartupLoader(get(), get(), get(), get(), get(), get()) }
    factory { ConversationsUseCase(get()) }
    factory { ConversationsLoader(get(), get()) }
    factory { ConversationFetcher(get(), get()) }
    factory { ConversationThreadsFetcher(get()) }
    factory { AttachmentDownloader(get(), get()) }
    factory { ConversationAttachmentUploader(get()) }
    factory { StartConversationUseCase(get(), get(), get(), get(), get()) }
    factory { SendReplyUseCase(get(), get()) }
    factory { ContactFormPrefill(get(), get(), get()) }
    factory { ContactFormSubmitter(get(), get(), get(), get()) }
    factory { ContactFormDraftSaver(get()) }
}

/** Push registration and the Android notification plumbing. */
internal val pushModule = module {
    single { PushRegistrationManager(get(), get()) }
    // Returns the PushRegistrationManager single rather than building a second one, so both types
    // resolve to the same object.
    single<PushSubscriptionDelegate> { get<PushRegistrationManager>() }
    single<NotificationChannelsCreator> { AndroidChannelCreator(get(), get()) }
    single { NotificationPoster(get(), get()) }
    single { NotificationFactory() }
    // ReplyNotifier is built inline and not registered, so only this notifier holds it. As a
    // single, it is built once.
    single { ConversationNotifier(androidContext(), ReplyNotifier(androidContext(), get(), get(), get()), get(), get()) }
    factory { ConversationPushHandler(get()) }
    single<PushHandler> { PushRouter(get(), get()) }
}

/** Links, routing and the reducers behind the screens. */
internal val domain = module {
    single { DocsLinkRewriter(get()) }
    single { ArticleLinkParser(get()) }
    factory { ScreenRouter(get(), get(), get(), get(), get()) }
    factory { CustomNavigateReducer(get()) }
    // ArticleStateStore is created inline, so each new ArticleReducer gets its own store.
    factory { ArticleReducer(get(), get(), get(), get(), get(), ArticleStateStore()) }
    // Takes a parameter at resolution time. Callers must supply homeIsBackNav, for example with
    // parametersOf, and it becomes the reducer's first argument.
    factory { (homeIsBackNav: Boolean) -> SendMessageReducer(homeIsBackNav, get(), get(), get(), get(), get()) }
    factory { ComposeReplyReducer(get(), get(), get(), get()) }
}

/** What the Beacon's views read: its colours, texts and the in-app browser. */
internal val customViewModule = module {
    single { BeaconLabels(androidContext().resources, get()) }
    // Bound under BeaconColors so that consumers depend on the interface.
    single<BeaconColors> { ConfigBeaconColors(androidContext(), get()) }
    single { CustomTabsLauncher(androidContext(), get()) }
}

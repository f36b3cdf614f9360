/*
 * Opens the Beacon from the host app and decides which screen opens above it. The screen and its
 * arguments come from the intent extras. The default screen opens home directly, while any other
 * screen is sent to CustomNavigateReducer as GetBeacon, and its route event picks the activity to
 * open. Every screen opened here is started for a result, so this activity finishes as soon as
 * that screen returns; error states from the reducer finish it right away.
 */
package com.melvinia.beacon.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.common.BeaconEvent
import app.common.ViewState
import app.di.BeaconKoinComponent
import app.errors.BeaconAction
import app.navigation.NavRoute
import com.melvinia.beacon.internal.core.model.BeaconScreenSelector
import com.melvinia.beacon.internal.presentation.ui.article.ArticleActivity
import com.melvinia.beacon.internal.presentation.ui.chat.ChatActivity
import com.melvinia.beacon.internal.presentation.ui.conversations.ConversationsActivity
import com.melvinia.beacon.internal.presentation.ui.home.HomeActivity
import com.melvinia.beacon.internal.presentation.ui.message.SendMessageActivity
import com.melvinia.beacon.internal.presentation.ui.navigate.CustomNavigateReducer
import com.melvinia.beacon.model.BeaconScreens
import org.koin.core.component.get
import timber.log.Timber

/**
 * The Beacon's entry point for the host app: opens on the screen named by its extras (home by
 * default) and lets ScreenRouter decide, from the Beacon's config and the signature, where the
 * customer lands.
 */
open class BeaconActivity : AppCompatActivity(), BeaconKoinComponent {

    private lateinit var navigateReducer: CustomNavigateReducer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        navigateReducer = get()
        // Events are passed on through contentIfNotHandled, so only an event whose content comes
        // back non-null is routed.
        navigateReducer.subscribeToEvents().event.observe(this) { event ->
            event?.contentIfNotHandled?.let { onRoute(it) }
        }
        navigateReducer.subscribeToViewStates().observe(this) { state -> onRouteState(state) }
        // Routing happens only on first creation, so a recreated activity does not open its screen
        // a second time.
        if (savedInstanceState == null) {
            // The default screen goes straight to home without the reducer; any other screen waits
            // for the reducer's route event or state.
            val selector = screenSelector()
            // ScreenRouter leaves the default screen to home
            if (selector.screen == BeaconScreens.DEFAULT) {
                openScreen(HomeActivity.createIntent(this, signature()))
            } else {
                navigateReducer.reduce(BeaconAction.GetBeacon(signature(), selector), navigateReducer.currentViewState)
            }
        }
    }

    /**
     * The screen opens above this one; when it closes, the Beacon closes with it.
     */
    private fun openScreen(screen: Intent) {
        // Started for a result so onActivityResult can tell when that screen returns.
        startActivityForResult(screen, REQUEST_SCREEN)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any return from the opened screen closes this activity, whatever the result code.
        if (requestCode == REQUEST_SCREEN) finish()
    }

    private fun screenSelector(): BeaconScreenSelector {
        // A missing extra, or one of another type, falls back to DEFAULT; missing args become an
        // empty list.
        @Suppress("DEPRECATION")
        val screen = intent.getSerializableExtra(BEACON_SCREEN_KEY) as? BeaconScreens ?: BeaconScreens.DEFAULT
        val args = intent.getStringArrayListExtra(BEACON_SCREEN_ARGS_KEY).orEmpty()
        return BeaconScreenSelector(screen, args)
    }

    /**
     * Empty when opened without a signature, as both open variants do.
     */
    private fun signature(): String = intent.getStringExtra(KEY_SIGNATURE).orEmpty()

    /**
     * The screen the route names; the Beacon's screens open from here.
     */
    protected open fun onRoute(route: BeaconEvent) {
        Timber.d("Beacon route: $route")
        // Any route not matched below opens home with the signature.
        when (route) {
            NavRoute.EmptyRoute -> openScreen(SendMessageActivity.createIntent(this, homeIsBackNav = false))
            NavRoute.SearchRoute -> openScreen(ConversationsActivity.createIntent(this))
            NavRoute.HomeRoute -> openScreen(ChatActivity.createIntent(this))
            is NavRoute.Article -> openScreen(ArticleActivity.createIntent(this, route.articleId))
            else -> openScreen(HomeActivity.createIntent(this, signature()))
        }
    }

    /**
     * A Beacon that can't be shown (disabled, or its config failed to load) closes again.
     */
    protected open fun onRouteState(state: ViewState) {
        if (state is ViewState.ErrorState || state is app.navigation.RouteBase.DefaultRoute) {
            Timber.w("Beacon not available: $state")
            finish()
        }
    }

    companion object {
        const val BEACON_SCREEN_KEY = "com.melvinia.beacon.ui.BEACON_SCREEN_KEY"
        const val BEACON_SCREEN_ARGS_KEY = "com.melvinia.beacon.ui.BEACON_SCREEN_ARGS_KEY"
        const val KEY_SIGNATURE = "com.melvinia.beacon.ui.KEY_SIGNATURE"
        /**
         * Request code shared by every screen opened from here.
         */
        private const val REQUEST_SCREEN = 1

        @JvmStatic
        fun open(context: Context) {
            // Same as the three-argument form, with the default screen and no arguments.
            open(context, BeaconScreens.DEFAULT, ArrayList())
        }

        @JvmStatic
        fun open(context: Context, screen: BeaconScreens, args: ArrayList<String>) {
            context.startActivity(createIntent(context, screen, args))
        }

        /**
         * Opens under a signed identity: the signature lets the server trust the customer's email.
         */
        @JvmStatic
        fun openInSecureMode(context: Context, signature: String, screen: BeaconScreens, args: ArrayList<String>) {
            // The signature travels as an extra and is read back by signature() for both the home
            // intent and GetBeacon.
            context.startActivity(createIntent(context, screen, args).putExtra(KEY_SIGNATURE, signature))
        }

        /**
         * Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is not
         * an activity.
         */
        private fun createIntent(context: Context, screen: BeaconScreens, args: ArrayList<String>) =
            Intent(context, BeaconActivity::class.java)
                .putExtra(BEACON_SCREEN_KEY, screen)
                .putStringArrayListExtra(BEACON_SCREEN_ARGS_KEY, args)
                .apply { if (context !is android.app.Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }
    }
}

/*
 * Resolves a signed beacon screen and turns the result into a navigation event or view state.
 * reduce passes each GetBeacon action to navigate, which launches on the UI context and runs
 * resolveSignedScreen on the IO context. It then maps every ScreenResult case to a posted route or
 * state. Exceptions thrown in that coroutine are logged and posted as ErrorState.
 */
package com.melvinia.beacon.internal.presentation.ui.navigate

import app.errors.BeaconAction
import com.melvinia.beacon.internal.core.model.BeaconScreenSelector
import com.melvinia.beacon.internal.presentation.mvi.legacy.BaseBeaconViewStateReducer
import app.common.UiAction
import app.common.ViewState
import app.navigation.NavRoute
import app.navigation.RouteBase
import beacon.routing.ScreenRouter
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.withContext
import timber.log.Timber

class CustomNavigateReducer(
    private val customNavigateUseCase: ScreenRouter,
    private val uiContext: CoroutineContext = Dispatchers.Main,
    private val ioContext: CoroutineContext = Dispatchers.IO
) : BaseBeaconViewStateReducer() {

    /**
     * Catches failures from launched coroutines, including ones thrown by resolveSignedScreen, and
     * shows them as an error state instead of letting them escape.
     */
    private val exceptionHandler = object :
        AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Timber.e(exception, "CoRoutineExceptionHandler Caught $exception")
            postViewState(ViewState.ErrorState(exception))
        }
    }

    /**
     * Adding the handler to GlobalScope makes every launch from this scope report to it; this
     * reducer never cancels the jobs.
     */
    private val scope = GlobalScope + exceptionHandler

    override fun reduce(action: UiAction, previousState: ViewState) {
        // Other actions are ignored, and previousState is not read.
        when (action) {
            is BeaconAction.GetBeacon -> navigate(action.screenSelector, action.signature)
        }
    }

    fun navigate(screenSelector: BeaconScreenSelector, signature: String) {
        // Starting on uiContext means the post calls run there; only the lookup moves to
        // ioContext.
        scope.launch(uiContext) {
            when (val result = withContext(ioContext) {
                customNavigateUseCase.resolveSignedScreen(
                    screenSelector,
                    signature
                )
            }) {
                is ScreenRouter.ScreenResult.Article -> {
                    postViewEvent(
                        NavRoute.Article(
                            articleId = result.id
                        )
                    )
                }
                ScreenRouter.ScreenResult.ContactForm -> {
                    postViewEvent(NavRoute.EmptyRoute)
                }
                ScreenRouter.ScreenResult.PreviousMessages -> {
                    postViewEvent(NavRoute.SearchRoute)
                }
                is ScreenRouter.ScreenResult.Skipped -> {
                    postViewEvent(NavRoute.HomeRoute)
                }
                // Disabled and Failure post a view state, while the other results post one-off
                // navigation events.
                ScreenRouter.ScreenResult.Disabled -> {
                    postViewState(RouteBase.DefaultRoute)
                }
                is ScreenRouter.ScreenResult.Failure -> {
                    postViewState(ViewState.ErrorState(result.exception))
                }
            }
        }
    }
}

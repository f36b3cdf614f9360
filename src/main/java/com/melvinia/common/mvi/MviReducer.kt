package com.melvinia.common.mvi

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.melvinia.common.coroutines.AppCoroutineScope
import com.melvinia.common.coroutines.EventFlow
import com.melvinia.common.lifecycle.Event
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/**
 * MviReducer is a viewstate-first base class that's meant to be inherited by classes where you'll
 * want to hold onto the current immutable viewstate.
 *
 * Since MviReducer is a DefaultLifecycleObserver, it can be attached to a lifecycle.
 */
abstract class MviReducer<Action, VS : Parcelable, ViewEvent>(
    coroutineConfig: MviCoroutineConfig,
    viewStateStore: MviViewStateStore<VS>? = null
) : ViewStateReducer<Action, VS, ViewEvent>,
    DefaultLifecycleObserver {

    abstract val reducerName: String

    lateinit var viewModelScope: CoroutineScope

    private val exceptionHandler: CoroutineExceptionHandler? =
        coroutineConfig.coroutineExceptionHandler?.let { exceptionHandlerConfig ->
            object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
                CoroutineExceptionHandler {
                override fun handleException(context: CoroutineContext, exception: Throwable) {
                    // reducerName is read when the exception happens, not when the handler is
                    // built.
                    exceptionHandlerConfig.handleException(reducerName, context, exception)
                }
            }
        }

    /**
     * Lazy because reducerName is abstract and only set once the subclass is constructed. Reading
     * it during this base constructor would see an uninitialized value.
     */
    private val viewStateStore: MviViewStateStore<VS> by lazy {
        viewStateStore ?: DefaultMviViewStateStore(reducerName)
    }

    var appCoroutineScope: AppCoroutineScope = coroutineConfig.appCoroutineScope

    /**
     * Lazy for the same reason: initialState belongs to the subclass.
     */
    private val stateFlow: MutableStateFlow<MviViewState<VS>> by lazy {
        MutableStateFlow(MviViewState(initialState))
    }

    private val stateLiveData: LiveData<MviViewState<VS>> by lazy {
        stateFlow.asLiveData()
    }

    private val eventFlow = EventFlow<ViewEvent>()
    private val eventLiveData = eventFlow.event.asLiveData()

    private var viewStateObserver: ViewStateObserver<VS>? = null

    override val lastViewState: VS
        get() {
            // A MutableStateFlow's replay cache always holds exactly its current value, so last()
            // cannot fail and returns the newest pushed state.
            return stateFlow.replayCache.last().viewState
        }

    fun saveViewState(bundle: Bundle) {
        viewStateStore.save(bundle, onSaveViewState())
    }

    fun restoreViewState(bundle: Bundle) {
        viewStateStore.restore(bundle)?.let {
            onRestoreViewState(it)
        }
    }

    override fun subscribeToViewStates(): LiveData<MviViewState<VS>> = stateLiveData

    override fun subscribeToEvents(): LiveData<Event<ViewEvent>> = eventLiveData

    override fun pushState(viewState: VS, updateUi: Boolean) {
        // The observer hears about the state before the flow and LiveData subscribers do.
        viewStateObserver?.onViewStateChanged(viewState)
        stateFlow.update { MviViewState(viewState, updateUi) }
    }

    override fun pushEvent(viewEvent: ViewEvent, coroutineScope: CoroutineScope?) {
        val scope = coroutineScope ?: viewModelScope
        // The event is set asynchronously, so it is not yet emitted when this returns.
        scope.launch {
            eventFlow.value = viewEvent
        }
    }

    /**
     * Run an async block, can be the default one or a reducer custom coroutine scope.
     */
    fun <T> runAsync(
        scope: CoroutineScope = viewModelScope,
        action: suspend () -> T
    ) {
        scope.launch {
            action()
        }
    }

    /**
     * Run an async block, can be the default one or a reducer custom coroutine scope.
     * The result of the operation will be dispatched back to the viewModelScope
     */
    fun <T> runAsync(
        scope: CoroutineScope = viewModelScope,
        action: suspend () -> T,
        onResult: (T) -> Unit
    ) {
        scope.launch {
            val result = action()
            // Results from a custom scope are handed to viewModelScope, and join keeps the outer
            // coroutine alive until onResult finishes. If viewModelScope is already cancelled,
            // onResult never runs.
            if (scope != viewModelScope) {
                viewModelScope.launch {
                    onResult(result)
                }.join()
            } else {
                onResult(result)
            }
        }
    }

    /**
     * Run an async block, can be the default one or a reducer custom coroutine scope.
     * The result of the operation will be dispatched back to the viewModelScope
     */
    fun <T, R> runAsync(
        scope: CoroutineScope = viewModelScope,
        action: suspend () -> T,
        map: (T) -> R,
        onResult: (R) -> Unit
    ) {
        // map runs in the given scope, before the hand-off to viewModelScope.
        runAsync(scope, {
            map(action())
        }, onResult)
    }

    internal fun setViewModelScope(scope: CoroutineScope) {
        // Must be called before pushEvent or runAsync use viewModelScope, or the lateinit read
        // throws.
        viewModelScope = if (exceptionHandler != null) {
            scope + exceptionHandler
        } else {
            scope
        }
    }

    fun setViewStateObserver(viewStateObserver: ViewStateObserver<VS>?) {
        this.viewStateObserver = viewStateObserver
    }
}

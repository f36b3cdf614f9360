package com.melvinia.common.extensions

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import androidx.annotation.IdRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.viewbinding.ViewBinding
import com.melvinia.common.lifecycle.Event
import com.melvinia.common.lifecycle.EventObserver

// region Fragments

/**
 * Finds [Fragment] by tag of [FragmentActivity].
 * If it isn't created yet then creates it by [newInstance] and adds to [containerViewId] of activity otherwise shows it.
 *
 * @receiver FragmentActivity
 * @param containerViewId Int
 * @param tag String
 * @param addToBackStack Boolean
 * @param newInstance Function0<T>
 */
inline fun <reified T : Fragment> FragmentActivity.addFragment(
    @IdRes containerViewId: Int,
    tag: String,
    addToBackStack: Boolean = true,
    noinline newInstance: () -> T
) {
    // A fragment already registered under tag is reused instead of a second instance being built.
    val fragment = findFragmentByTag(tag) ?: newInstance()
    if (!fragment.isAdded) {
        supportFragmentManager
            .beginTransaction()
            .add(containerViewId, fragment, tag)
            .setReorderingAllowed(true)
            .apply {
                // The entry has no name, so Back pops this add like any other unnamed entry.
                if (addToBackStack) addToBackStack(null)
            }
            .commit()
    } else if (!fragment.isVisible) {
        // The fragment is already added but hidden, so it is only shown again rather than added
        // twice.
        supportFragmentManager.beginTransaction().show(fragment).commit()
    }
}

/**
 * Finds [Fragment] of [FragmentActivity] by tag.
 *
 * @receiver FragmentActivity
 * @param tag String
 */
fun <T> FragmentActivity.findFragmentByTag(
    tag: String
): T? {
    // Returns null when nothing has this tag. T is erased here, so the fragment's type is not
    // checked at this point.
    return supportFragmentManager.findFragmentByTag(tag) as? T?
}

/**
 * Finds [Fragment] by tag of [FragmentActivity].
 * If it isn't created yet then creates it by [newInstance] and replaces it to [containerViewId] of activity otherwise shows it.
 *
 * @receiver FragmentActivity
 * @param containerViewId Int
 * @param tag String
 * @param addToBackStack Boolean
 * @param newInstance Function0<T>
 */
inline fun <reified T : Fragment> FragmentActivity.replaceFragment(
    @IdRes containerViewId: Int,
    tag: String,
    addToBackStack: Boolean = true,
    noinline newInstance: () -> T,
) {
    val fragment = findFragmentByTag(tag) ?: newInstance()
    // Replace removes whatever fragments are currently in containerViewId before adding this one.
    if (!fragment.isAdded) {
        supportFragmentManager
            .beginTransaction()
            .replace(containerViewId, fragment, tag)
            .setReorderingAllowed(true)
            .apply {
                if (addToBackStack) {
                    addToBackStack(null)
                }
            }
            .commit()
    } else if (!fragment.isVisible) {
        supportFragmentManager.beginTransaction().show(fragment).commit()
    }
}

/**
 * Finds [Fragment] by tag of [FragmentActivity].
 * If it isn't created yet then creates it by [newInstance] and shows it by [FragmentManager].
 *
 * @receiver FragmentActivity
 * @param tag String
 * @param newInstance Function0<T>
 */
inline fun <reified T : DialogFragment> FragmentActivity.showDialogFragment(
    tag: String,
    noinline newInstance: () -> T
) {
    val fragment = findFragmentByTag(tag) ?: newInstance()
    if (!fragment.isAdded) {
        // show() adds the dialog under tag, so a later call with the same tag finds it.
        fragment.show(supportFragmentManager, tag)
    } else if (!fragment.isVisible) {
        supportFragmentManager.beginTransaction().show(fragment).commit()
    }
}

// endregion

// region LiveData

/**
 * Observes [LiveData] with [EventObserver].
 * If [value][Event.peekContent] of [Event]
 * is not null,
 * unhandled [value][Event.content]
 * passed to [onEvent]
 *
 * @receiver FragmentActivity
 * @param liveData LiveData<Event<T>?>
 * @param onEvent Function1<T, Unit>
 */
inline fun <T> FragmentActivity.observeEvent(
    liveData: LiveData<Event<T>?>,
    crossinline onEvent: (T) -> Unit
) {
    // The observer is bound to this activity's lifecycle. EventObserver passes on only content not
    // yet handled.
    liveData.observe(this, EventObserver { onEvent(it) })
}

// endregion

// region Lifecycle

/**
 * Finishes [Activity] with [RESULT_CANCELED] with optional [data].
 *
 * @receiver Activity
 * @param data Intent?
 */
fun Activity.finishCancel(data: Intent? = null) {
    // The result must be set before finish() so the caller receives it.
    setResult(Activity.RESULT_CANCELED, data)
    finish()
}

/**
 * Finishes [Activity] with [RESULT_OK] with optional [data].
 *
 * @receiver Activity
 * @param data Intent?
 */
fun Activity.finishSuccess(data: Intent? = null) {
    setResult(Activity.RESULT_OK, data)
    finish()
}

// endregion

// region Views

/**
 * Lazily creates a [ViewBinding] with [factory]
 * from the activity's [LayoutInflater]
 */
fun <T : ViewBinding> FragmentActivity.viewBinding(factory: (LayoutInflater) -> T) =
    lazy(LazyThreadSafetyMode.NONE) {
        // Inflation waits for first access, not construction. NONE assumes access from one thread
        // only.
        factory(layoutInflater)
    }

// endregion

// region Intent

/**
 * Lazily delegates [Activity]'s Intent Bundle extra with [key].
 * [defaultValue] can be used, otherwise throws [IllegalArgumentException] with optional [errorMessage]
 *
 * @receiver Activity
 * @param key String
 * @param defaultValue T?
 * @param errorMessage Function0<String>?
 * @return Lazy<T>
 */
inline fun <reified T> Activity.extraNotNull(
    key: String,
    defaultValue: T? = null,
    noinline errorMessage: (() -> String)? = null
): Lazy<T> = lazy {
    // The intent is read on first access, not when the delegate is created.
    requireExtra(
        key = key,
        defaultValue = defaultValue,
        errorMessage = errorMessage
    )
}

/**
 * Lazily delegates [Activity]'s Intent Bundle extra with [key].
 * @receiver Activity
 * @param key String
 * @param defaultValue T?
 * @return Lazy<T?>
 */
inline fun <reified T> Activity.extra(
    key: String,
    defaultValue: T? = null
): Lazy<T?> = lazy { getExtra(key = key, defaultValue = defaultValue) }

/**
 * Gets [Activity]'s Intent Bundle extra with [key].
 * @receiver Activity
 * @param key String
 * @param defaultValue T?
 * @return T?
 */
inline fun <reified T> Activity.getExtra(key: String, defaultValue: T? = null): T? {
    // A missing extra or one of a different type both fall back to defaultValue.
    return (intent?.extras?.get(key) as? T) ?: defaultValue
}

/**
 * Gets required [Activity]'s Intent Bundle extra with [key].
 * [defaultValue] can be used, otherwise throws [IllegalArgumentException] with optional [errorMessage]
 *
 * @receiver Activity
 * @param key String
 * @param defaultValue T?
 * @param errorMessage Function0<String>?
 * @return T
 */
inline fun <reified T> Activity.requireExtra(
    key: String,
    defaultValue: T? = null,
    noinline errorMessage: (() -> String)? = null
): T {
    var value = defaultValue
    intent?.let { intent ->
        intent.extras?.let { extras ->
            value = extras.get(key) as? T ?: value
            // errorMessage takes priority over the built-in message.
            requireNotNull(value) {
                errorMessage?.invoke() ?: "Required Bundle extra with key: \"$key\" is null!"
            }
        }
        // Reached with null extras, so only defaultValue can satisfy it.
        requireNotNull(value, errorMessage ?: { "Intent extras are null!" })
    }
    // This check runs on every path; it fails here only when there is no intent and no
    // defaultValue.
    return requireNotNull(value, errorMessage ?: { "Activity intent is null!" })
}

// endregion

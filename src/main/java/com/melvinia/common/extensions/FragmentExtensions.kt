/*
 * Extensions for fragments that resolve resources through the fragment's context, add or show
 * fragments and dialogs by tag, bind views and read typed arguments. Resource helpers go through
 * requireContext, so they throw while the fragment is detached. Each transaction helper first
 * looks up an existing fragment by tag and only calls newInstance when none is found. Argument
 * readers fall back to the default when the key is missing or holds a value of another type.
 */
package com.melvinia.common.extensions

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner

@androidx.annotation.ColorInt
public fun androidx.fragment.app.Fragment.color(@androidx.annotation.ColorRes resId: kotlin.Int): kotlin.Int {
    return this.requireContext().color(resId)
}

public fun androidx.fragment.app.Fragment.drawable(@androidx.annotation.DrawableRes res: kotlin.Int): android.graphics.drawable.Drawable? {
    return this.requireContext().drawable(res)
}

public fun androidx.fragment.app.Fragment.tintedDrawable(
    @androidx.annotation.DrawableRes drawableId: kotlin.Int, @androidx.annotation.ColorRes colorId: kotlin.Int
): android.graphics.drawable.Drawable? {
    // colorId is first turned into a colour value by this file's color extension, so the
    // context-level tintedDrawable gets a resolved colour rather than a resource id.
    return this.requireContext().tintedDrawable(drawableId, color(colorId))
}

public fun androidx.fragment.app.Fragment.string(@androidx.annotation.StringRes resId: kotlin.Int): kotlin.String {
    return this.requireContext().string(resId)
}

public fun androidx.fragment.app.Fragment.string(
    @androidx.annotation.StringRes resId: kotlin.Int, vararg formatArgs: kotlin.Any
): kotlin.String {
    return this.requireContext().string(resId, *formatArgs)
}

public fun androidx.fragment.app.Fragment.getDimension(@androidx.annotation.DimenRes resId: kotlin.Int): kotlin.Float {
    return this.requireContext().getDimension(resId)
}

public fun androidx.fragment.app.Fragment.getDimensionPixelSize(
    @androidx.annotation.DimenRes resId: kotlin.Int
): kotlin.Int {
    return this.requireContext().getDimensionPixelSize(resId)
}

// Looks up a fragment by tag in this fragment's fragment manager.
@Suppress("UNCHECKED_CAST")
public fun <T> androidx.fragment.app.Fragment.findFragmentByTag(tag: kotlin.String): T? {
    // The cast is unchecked, so a tag held by a fragment of another type only fails with
    // ClassCastException where the caller uses the result as its concrete type, as in
    // showDialogFragment's DialogFragment variable.
    return this.requireFragmentManager().findFragmentByTag(tag) as T?
}

public fun <T : androidx.fragment.app.Fragment> androidx.fragment.app.Fragment.addFragment(
    @androidx.annotation.IdRes containerViewId: kotlin.Int, tag: kotlin.String, addToBackStack: kotlin.Boolean = true, newInstance: () -> T
) {
    var fragment: Fragment? = findFragmentByTag(tag)
    if (fragment == null) {
        fragment = newInstance.invoke()
    }
    // A fragment not yet added is added under tag, so later calls find it again. One that is added
    // but not visible is only shown, and one that is added and visible is left alone.
    if (!fragment!!.isAdded) {
        val fm = this.requireFragmentManager().beginTransaction().add(containerViewId, fragment, tag)
            .setReorderingAllowed(true)

        if (addToBackStack)
            // The back stack entry has no name, so pressing back undoes this add transaction.
            fm.addToBackStack(null)

        fm.commit()
    } else if (!fragment.isVisible) {
        this.requireFragmentManager().beginTransaction().show(fragment).commit()
    }
}

public fun <T : androidx.fragment.app.Fragment> androidx.fragment.app.Fragment.replaceFragment(
    @androidx.annotation.IdRes containerViewId: kotlin.Int, tag: kotlin.String, addToBackStack: kotlin.Boolean = true, newInstance: () -> T
) {
    var fragment: Fragment? = findFragmentByTag(tag)
    if (fragment == null) {
        fragment = newInstance.invoke()
    }
    if (!fragment!!.isAdded) {
        // Unlike addFragment, replace removes the fragments already in the container before adding
        // this one.
        val fm = this.requireFragmentManager().beginTransaction()
            .replace(containerViewId, fragment, tag).setReorderingAllowed(true)

        if (addToBackStack)
            fm.addToBackStack(null)

        fm.commit()
    } else if (!fragment.isVisible) {
        this.requireFragmentManager().beginTransaction().show(fragment).commit()
    }
}

public fun <T : androidx.fragment.app.DialogFragment> androidx.fragment.app.Fragment.showDialogFragment(
    tag: kotlin.String, newInstance: () -> T
) {
    var fragment: DialogFragment? = findFragmentByTag(tag)
    if (fragment == null) {
        fragment = newInstance.invoke()
    }
    if (!fragment!!.isAdded) {
        // DialogFragment.show commits its own transaction under tag, so no back stack choice
        // applies here.
        fragment.show(this.requireFragmentManager(), tag)
    } else if (!fragment.isVisible) {
        this.requireFragmentManager().beginTransaction().show(fragment).commit()
    }
}

fun <T : androidx.viewbinding.ViewBinding> androidx.fragment.app.Fragment.viewBinding(
    factory: (android.view.View) -> T
): kotlin.properties.ReadOnlyProperty<androidx.fragment.app.Fragment, T> {
    class ViewBindingDelegate : androidx.lifecycle.DefaultLifecycleObserver,
        kotlin.properties.ReadOnlyProperty<Fragment, T> {
        var binding: T? = null

        override fun onDestroy(owner: LifecycleOwner) {
            // The observer is registered on the view lifecycle, so the cached binding is dropped
            // when the view is destroyed. The next access after a new view is created then binds
            // that view.
            binding = null
        }

        override fun getValue(thisRef: Fragment, property: kotlin.reflect.KProperty<*>): T {
            val binding = binding
            if (binding != null) {
                return binding
            }
            // requireView throws when the fragment has no view, so the property is only usable
            // between onCreateView and the view's destruction.
            val viewBinding = factory(requireView())
            val lifecycle = viewLifecycleOwner.lifecycle
            // INITIALIZED excludes DESTROYED, so a binding made from a destroyed view lifecycle is
            // returned but neither cached nor observed.
            if (lifecycle.currentState.isAtLeast(androidx.lifecycle.Lifecycle.State.INITIALIZED)) {
                lifecycle.addObserver(this)
                this.binding = viewBinding
            }
            return viewBinding
        }
    }

    return ViewBindingDelegate()
}

inline fun <reified T : androidx.viewbinding.ViewBinding> androidx.fragment.app.DialogFragment.viewBinding(
    crossinline factory: (android.view.LayoutInflater) -> T
) = lazy(LazyThreadSafetyMode.NONE) {
    factory(layoutInflater)
}

inline fun <reified T> androidx.fragment.app.Fragment.getArgument(
    key: String, defaultValue: T? = null
): T? {
    val root: Bundle? = arguments
    var result = defaultValue
    // The reified `is T` check means a stored value of a different type is ignored and the default
    // is returned.
    root?.get(key)?.let { element ->
        if (element is T) {
            result = element
        }
    }
    return result
}

inline fun <reified T> androidx.fragment.app.Fragment.requireArgument(
    key: String, defaultValue: T? = null, noinline errorMessage: (() -> String)? = null
): T {
    val root: Bundle? = arguments

    var result = defaultValue
    root?.apply {
        get(key)?.let { element ->
            if (element is T) {
                result = element
            }
        }

        // This only runs when arguments exist. For example, a missing key with no default throws
        // here, while null arguments with default 5 return 5.
        if (result == null) {
            throw IllegalArgumentException(errorMessage?.invoke() ?: "Required Bundle extra with key: \"$key\" is null!")
        }
    }

    // This is reached with null when arguments are null and no default is given, and
    // requireNotNull then throws IllegalArgumentException.
    return requireNotNull(result, errorMessage ?: { "Fragment arguments are null!" })
}

inline fun <reified T> androidx.fragment.app.Fragment.argument(
    key: String,
    defaultValue: T? = null
) = lazy {
// This reads arguments on first access, not at delegate creation, and the result is then cached.
val root: Bundle? = arguments
var result = defaultValue

root?.let { bundle ->
    bundle[key]?.let { element ->
        if (element is T) {
            result = element
        }
    }
}
result
}

inline fun <reified T> androidx.fragment.app.Fragment.argumentNotNull(
    key: String,
    defaultValue: T? = null,
    noinline errorMessage: (() -> String)? = null
) = lazy {
val root: Bundle? = arguments
var result = defaultValue

root?.let { bundle ->
    bundle[key]?.let { element ->
        if (element is T) {
            result = element
        }
    }

    // Like requireArgument, this fails only when arguments exist. Null arguments fall through to
    // the requireNotNull check below.
    result = result ?: throw IllegalArgumentException(errorMessage?.invoke() ?: "Required Bundle extra with key: \"$key\" is null!")
}

requireNotNull(result, errorMessage ?: { "Fragment arguments are null!" })
}

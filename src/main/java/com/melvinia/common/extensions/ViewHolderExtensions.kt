/*
 * Lets a RecyclerView view holder reach colors, drawables, dimensions and strings by forwarding
 * each call to the View extensions on its itemView. Every lookup therefore resolves through the
 * item view's context.
 */
package com.melvinia.common.extensions

import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView

@ColorInt
fun RecyclerView.ViewHolder.color(@ColorRes resId: Int) = itemView.color(resId)

fun RecyclerView.ViewHolder.drawable(@DrawableRes res: Int) =
    itemView.drawable(res)

fun RecyclerView.ViewHolder.getDimension(@DimenRes resId: Int) =
    itemView.getDimension(resId)

fun RecyclerView.ViewHolder.getDimensionPixelSize(@DimenRes resId: Int) =
    itemView.getDimensionPixelSize(resId)

fun RecyclerView.ViewHolder.quantityString(@PluralsRes resId: Int, quantity: Int) =
    itemView.quantityString(resId, quantity)

fun RecyclerView.ViewHolder.string(@StringRes resId: Int) = itemView.string(resId)

/**
 * Passes the color resource id unchanged; the View overload turns it into a color int.
 */
fun RecyclerView.ViewHolder.tintedDrawable(@DrawableRes drawableId: Int, @ColorRes colorId: Int): Drawable? =
    itemView.tintedDrawable(drawableId, colorId)

/**
 * The format arguments are spread with * so each one reaches the formatter as a separate argument,
 * not as a single array.
 */
fun RecyclerView.ViewHolder.quantityString(
    @PluralsRes resId: Int,
    quantity: Int,
    vararg formatArgs: Any
) =
    itemView.quantityString(resId, quantity, *formatArgs)

fun RecyclerView.ViewHolder.string(@StringRes resId: Int, vararg formatArgs: Any) =
    itemView.string(resId, *formatArgs)

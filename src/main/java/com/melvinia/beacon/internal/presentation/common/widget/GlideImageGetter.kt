/*
 * Gives Html.fromHtml an empty placeholder drawable for each image straight away, then fills it
 * when Glide delivers the picture, shrunk to fit the TextView's content width.
 */
package com.melvinia.beacon.internal.presentation.common.widget

import android.graphics.drawable.Drawable
import android.graphics.drawable.LevelListDrawable
import android.text.Html
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Loads the images of HTML text with Glide; each image takes the text's width at most and the
 * text is laid out again once it arrives.
 */
class GlideImageGetter(private val textView: TextView) : Html.ImageGetter {

    override fun getDrawable(source: String?): Drawable {
        // The LevelListDrawable is returned at once with no content; the loaded image is added to
        // it later as level 1.
        val holder = LevelListDrawable()
        if (source.isNullOrBlank()) return holder
        Glide.with(textView).load(source).into(object : CustomTarget<Drawable>() {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                // Before layout the width is 0 or less, so the image keeps its own width. With
                // 300px of content and a 600px image, the scale is 0.5.
                val maxWidth = (textView.width - textView.paddingLeft - textView.paddingRight).takeIf { it > 0 }
                    ?: resource.intrinsicWidth
                // coerceAtLeast(1) avoids dividing by zero when the image reports no width. minOf
                // keeps the scale at 1 or less, so small images are never enlarged.
                val scale = minOf(1f, maxWidth.toFloat() / resource.intrinsicWidth.coerceAtLeast(1))
                val width = (resource.intrinsicWidth * scale).toInt()
                val height = (resource.intrinsicHeight * scale).toInt()
                resource.setBounds(0, 0, width, height)
                holder.addLevel(1, 1, resource)
                holder.setBounds(0, 0, width, height)
                holder.level = 1
                // Setting the same text again makes the TextView lay out once more with the
                // holder's new bounds.
                textView.text = textView.text
            }

            override fun onLoadCleared(placeholder: Drawable?) = Unit
        })
        return holder
    }
}

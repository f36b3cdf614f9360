package app.ui

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.melvinia.beacon.ui.R

/**
 * get drawable by res id and apply the specified color
 * @this ImageView
 * @param drawableRes [DrawableRes] the drawable to load
 * @param color the color to apply
 */
fun ImageView.setTintedDrawable(@DrawableRes drawableRes: Int, color: Int) {
    // When the resource gives no drawable, the current image is left unchanged.
    AppCompatResources.getDrawable(context, drawableRes)?.let { drawable ->
        drawable.applyColorFilter(color)
        setImageDrawable(drawable)
    }
}

/**
 * Loads an Animated Vector Drawable on ImageView.
 *
 * @param avdResId Animated Vector Drawable res id to load.
 * @param loopAnimation True if the drawable should be animated in a loop.
 */
fun ImageView.setAnimatedVectorDrawable(@DrawableRes avdResId: Int, loopAnimation: Boolean) {
    // If create returns null, the image is cleared and no animation starts.
    val drawable = AnimatedVectorDrawableCompat.create(context, avdResId)?.apply {
        if (loopAnimation) {
            registerAnimationCallback(
                object : Animatable2Compat.AnimationCallback() {
                    override fun onAnimationEnd(drawable: Drawable?) {
                        // The restart is posted rather than called inside the end callback, so it
                        // runs after the callback returns.
                        this@setAnimatedVectorDrawable.post { this@apply.start() }
                    }
                },
            )
        }
    }

    setImageDrawable(drawable)
    drawable?.start()
}

fun ImageView.loadImageUrl(imageUrl: String, target: DrawableImageViewTarget) {
    // The white placeholder shows until the load finishes. dontAnimate drops the fade-in, and the
    // image is centre-cropped into the target.
    Glide.with(context)
        .load(imageUrl)
        .placeholder(R.color.hs_beacon_white)
        .dontAnimate()
        .apply(RequestOptions().centerCrop())
        .into(target)
}

/**
 * Releases the resources of an AnimatedVectorDrawableCompat.
 */
fun ImageView.releaseAnimatedDrawable(shouldHide: Boolean) {
    (drawable as? AnimatedVectorDrawableCompat)?.let {
        // Clearing the callback stops the drawable from invalidating this view before the
        // animation is stopped.
        it.callback = null
        it.clearAnimationCallbacks()
        it.stop()
    }

    if (shouldHide) hide()
}

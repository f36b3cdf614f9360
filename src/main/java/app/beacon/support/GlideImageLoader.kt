/*
 * Loads images and GIFs into one ImageView with Glide, with fit-center scaling and automatic disk
 * caching shared by the four load methods. URL loads go through CacheKeyGlideUrl, so cache keys
 * leave out the query string. They report through GlideRequestListener with optional error and
 * start callbacks, while URI loads pass only a success callback. downloadBitmap fetches a
 * circle-cropped bitmap synchronously and returns null on a blank URL or any failure.
 */
package app.beacon.support

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import timber.log.Timber

internal class GlideImageLoader(private val imageView: ImageView) {
    private val requestOptions = RequestOptions().fitCenter()
        .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))

    fun loadImageFromUrl(
        imageUrl: String,
        onSuccess: (() -> Unit),
        onError: (() -> Unit)? = null,
        onStart: (() -> Unit)? = null
    ) {
        // A blank URL triggers onError here only when one is supplied, and then the load is skipped.
        if (imageUrl.isBlank() && onError != null) {
            onError.invoke()
            return
        }

        // Glide ties the request to the view's context lifecycle, and into() replaces any request
        // still pending on this view.
        Glide.with(imageView.context)
            .load(CacheKeyGlideUrl(imageUrl))
            .apply(requestOptions)
            .listener(GlideRequestListener(onSuccess, onError, onStart))
            .into(imageView)
    }

    fun loadImageFromUri(uri: Uri, onSuccess: (() -> Unit)) {
        Glide.with(imageView.context)
            .load(uri)
            .apply(requestOptions)
            .listener(GlideRequestListener(onSuccess))
            .into(imageView)
    }

    fun loadGifFromUri(imageUri: Uri, onSuccess: (() -> Unit)) {
        Glide.with(imageView.context)
            .asGif()
            .load(imageUri)
            .apply(requestOptions)
            .listener(GlideRequestListener(onSuccess))
            .into(imageView)
    }

    fun loadGifFromUrl(
        imageUrl: String,
        onSuccess: (() -> Unit),
        onError: (() -> Unit)? = null,
        onStart: (() -> Unit)? = null
    ) {
        // As in loadImageFromUrl, a blank URL with no onError supplied is still handed to Glide.
        if (imageUrl.isBlank() && onError != null) {
            onError.invoke()
            return
        }

        Glide.with(imageView.context)
            .asGif()
            .load(CacheKeyGlideUrl(imageUrl))
            .apply(requestOptions)
            .listener(GlideRequestListener(onSuccess, onError, onStart))
            .into(imageView)
    }

    companion object {
        fun downloadBitmap(context: Context, imageUrl: String): Bitmap? {
            if (imageUrl.isBlank()) {
                return null
            }

            // submit().get() blocks until the bitmap is ready, and Glide rejects this call on the
            // main thread, so callers must run it on a background thread.
            return try {
                Glide.with(context)
                    .asBitmap()
                    .load(imageUrl)
                    .circleCrop()
                    .submit()
                    .get()
            } catch (error: Throwable) {
                // Catching Throwable turns every failure, interruption included, into a logged
                // null result.
                Timber.e(error, "Error downloading image with url: $imageUrl")
                null
            }
        }
    }
}

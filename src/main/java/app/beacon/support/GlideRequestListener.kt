/*
 * Adapts Glide request callbacks to plain lambdas: onStart runs at construction, onError on a
 * failed load if one is given, and onSuccess when the resource is ready. Both handlers return
 * false, so Glide still performs its default handling on the target.
 */
package app.beacon.support

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class GlideRequestListener<T>(
    private val onSuccess: () -> Unit,

    private val onError: (() -> Unit)? = null,

    onStart: (() -> Unit)? = null
) : RequestListener<T> {

    /**
     * Runs as soon as the listener is created, not when Glide actually starts the load.
     */
    init {
        onStart?.let {
            it()
        }
    }

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<T>,
        isFirstResource: Boolean
    ): Boolean {
        onError?.let {
            it()
        }
        return false
    }

    override fun onResourceReady(
        resource: T & Any,
        model: Any,
        target: Target<T>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        onSuccess()
        return false
    }
}

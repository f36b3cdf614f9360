/*
 * Downloads a file from a URL into the public Downloads directory through DownloadManager and runs
 * a callback when it finishes. Each call registers its own completion receiver, builds a request
 * titled and named from the URL, enqueues it, and then stores the returned id on the receiver. The
 * receiver reacts only to the broadcast carrying that id.
 */
package app.beacon.support

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Environment
import com.melvinia.beacon.internal.presentation.extensions.imageUrlNameAndExtension

class DownloadHelper(private val context: Context) {

    companion object {

        /**
         * Used as both title and file name when no name can be taken from the URL.
         */
        private const val DEFAULT_NAME = "image.png"
    }

    fun enqueueDownload(url: String, onDownloadComplete: () -> Unit) {
        // A new receiver is registered on every call and removes itself once its own download
        // completes.
        val receiver = DownloadCompleteReceiver(onDownloadComplete)
        context.registerReceiver(
            receiver,
            IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        )

        val downloadManager = DownloadManager.Request(Uri.parse(url))

        val name = url.imageUrlNameAndExtension() ?: DEFAULT_NAME

        downloadManager.apply {
            setTitle(name)
            allowScanningByMediaScanner()
            // The system notification stays visible while downloading and after completion.
            setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            setDestinationInExternalPublicDir(
                Environment.DIRECTORY_DOWNLOADS,
                name
            )
        }

        // The id is known only after enqueueing; until it is stored, the receiver's -1 matches no
        // broadcast.
        receiver.downloadId = (context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
            .enqueue(downloadManager)
    }

    class DownloadCompleteReceiver(private val onComplete: () -> Unit) : BroadcastReceiver() {

        /**
         * -1 marks "no id yet" and equals the default that getLongExtra returns when the extra is
         * missing.
         */
        var downloadId: Long = -1L

        override fun onReceive(context: Context, intent: Intent) {
            // Runs the callback when its own download completes, then unregisters, so it fires at
            // most once.
            val id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L)
            // Broadcasts for other downloads are ignored, and this receiver stays registered until
            // its own download completes.
            if (DownloadManager.ACTION_DOWNLOAD_COMPLETE == intent.action && id != -1L && id == downloadId) {
                onComplete.invoke()
                context.unregisterReceiver(this)
            }
        }
    }
}

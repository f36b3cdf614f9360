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

        private const val DEFAULT_NAME = "image.png"
    }

    fun enqueueDownload(url: String, onDownloadComplete: () -> Unit) {
        // A new receiver is registered on every call and removes itself after its first completion
        // broadcast.
        context.registerReceiver(
            DownloadCompleteReceiver(onDownloadComplete),
            IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        )

        val downloadManager = DownloadManager.Request(Uri.parse(url))

        // The same name is used for the notification title and the file in the public Downloads
        // folder. It falls back to image.png when none can be taken from the URL.
        val name = url.imageUrlNameAndExtension() ?: DEFAULT_NAME

        downloadManager.apply {
            setTitle(name)
            allowScanningByMediaScanner()
            setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            setDestinationInExternalPublicDir(
                Environment.DIRECTORY_DOWNLOADS,
                name
            )
        }

        (context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
            .enqueue(downloadManager)
    }

    class DownloadCompleteReceiver(private val onComplete: () -> Unit) : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            // Runs the callback on any completion broadcast, then unregisters, so it fires at most
            // once.
            if (DownloadManager.ACTION_DOWNLOAD_COMPLETE == intent.action) {
                onComplete.invoke()
                context.unregisterReceiver(this)
            }
        }
    }
}

/*
 * Asks the content resolver to keep read and write access to a document URI across restarts; a
 * refusal raised as SecurityException is logged as a warning instead of thrown.
 */
package app.beacon.support

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import timber.log.Timber

internal class UriPermissionHolder(
    private val context: Context
) {

    fun takePersistablePermission(document: Uri) {
        try {
            context.contentResolver.takePersistableUriPermission(
                document,
                Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
            )
        } catch (e: SecurityException) {
            Timber.log(Log.WARN, e, "We were not offered any persistable permissions")
        }
    }
}

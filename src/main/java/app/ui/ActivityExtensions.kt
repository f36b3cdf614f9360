/*
 * Activity helpers for reading intent extras, finishing with a result, opening a local file in
 * another app through the Beacon FileProvider, checking orientation and launching the system
 * document picker.
 */
package app.ui

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import com.melvinia.beacon.internal.presentation.common.BeaconFileProvider
import java.io.File

internal fun Activity.getStringExtraOrEmpty(key: String): String =
    intent.getStringExtra(key) ?: ""

internal fun Activity.finishWithResult(resultCode: Int) {
    this.setResult(resultCode)
    finish()
}

internal fun Activity.finishWithResultBundle(resultCode: Int, payload: Bundle) {
    val intent = Intent().apply { putExtras(payload) }
    setResult(resultCode, intent)
    finish()
}

internal fun Activity.openFile(uri: Uri) {
    // The URI's path is read as a local file path, and FileProvider turns that file into a content
    // URI under the package name plus the provider suffix, which the read grant below lets the
    // receiving app open.
    val file = File(uri.path)

    val mediaFileUri = FileProvider.getUriForFile(
        this,
        applicationContext.packageName + BeaconFileProvider.Authority.suffix(),
        file
    )
    val extension = MimeTypeMap.getFileExtensionFromUrl(mediaFileUri.toString())
    val mime: String? = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
    val intent = Intent(Intent.ACTION_VIEW).apply {
        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        setDataAndType(mediaFileUri, if (mime != null && mime.isNotEmpty()) mime else "*/*")
    }

    startActivity(Intent.createChooser(intent, "Select an application to open the file"))
}

internal fun Activity.isLandscape() =
    resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

@Suppress("DEPRECATION")
internal fun Activity.openDocumentPicker() {
    val intent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
        putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false)
        addCategory(Intent.CATEGORY_OPENABLE)
        type = "*/*"
    }
    // The picked document comes back through onActivityResult with request code 1009.
    startActivityForResult(intent, 1009)
}

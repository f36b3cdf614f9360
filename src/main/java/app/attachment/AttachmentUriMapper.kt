/*
 * Turns attachment URI strings into Attachment objects backed by DocumentFileCompat, using the
 * Context to open content URIs.
 */
package app.attachment

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import com.melvinia.beacon.internal.presentation.extensions.isContentScheme
import com.melvinia.beacon.internal.presentation.extensions.isFileScheme
import documentfile.DocumentFileCompat
import java.io.File
import ui.Attachment

class AttachmentUriMapper(
    private val context: Context,
) {

    /**
     * Content URIs resolve through the Context and file URIs through their path. Any other scheme,
     * or a file URI with no path, gives null.
     */
    fun toDocumentFile(document: Uri): DocumentFileCompat? = when (document.scheme) {
        ContentResolver.SCHEME_CONTENT -> DocumentFileCompat.fromUri(context, document)
        ContentResolver.SCHEME_FILE -> document.path?.let { path -> DocumentFileCompat.fromFile(File(path)) }
        else -> null
    }

    /**
     * Only parsed URIs that pass the content or file scheme checks are wrapped, and each keeps its
     * original string form.
     */
    fun toUriAttachments(uris: List<String>) = uris
        .map(Uri::parse)
        .filter { uri ->
            uri.isContentScheme() || uri.isFileScheme()
        }
        .map { uri ->
            Attachment(
                originalUri = uri.toString(),
                documentFileCompat = toDocumentFile(uri)!!
            )
        }
}

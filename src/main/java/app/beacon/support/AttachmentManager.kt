/*
 * Copies user-picked documents into a private beacon folder under the app's files directory and
 * builds view intents for such files. copyUriToTempFile first takes persistable permission, then
 * resolves the URI through getDocumentFile and copies its content into a new temp file in the
 * folder from getBeaconDirectory, returning that file's URI. clearBeaconFolder empties the same
 * folder, and createViewIntent shares a file back out through a FileProvider with read permission.
 */
package app.beacon.support

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import com.melvinia.beacon.internal.presentation.extensions.extension
import com.melvinia.beacon.internal.presentation.extensions.isContentScheme
import documentfile.DocumentFileCompat
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class AttachmentManager(
    private val context: Context,
    private val permissions: UriPermissionHolder
) {

    fun getBeaconDirectory(parentFolder: File = getFilesDir()): File {
        val attachmentsDir = File(parentFolder, "beacon/")
        // mkdir creates only the last level, so parentFolder must already exist; an existing
        // folder is reused as it is.
        if (!attachmentsDir.exists()) attachmentsDir.mkdir()
        return attachmentsDir
    }

    @Throws(IOException::class)
    suspend fun copyUriToTempFile(uri: Uri): Uri = withContext(Dispatchers.IO) {
        // When the grant is refused with a SecurityException, the holder only logs it and the copy
        // still goes ahead.
        permissions.takePersistablePermission(uri)

        val documentFile = getDocumentFile(uri)
        val docType = documentFile.type

        // A null type takes the else branch, and the trailing elvis turns that null into the same
        // IOException.
        if (docType != null) {
            try {
                val extension = documentFile.extension()
                val attachmentsDir = getBeaconDirectory()

                // For extension pdf this makes a file named hs_ plus a generated number plus .pdf
                // inside the beacon folder.
                val file: File = File.createTempFile("hs_", ".$extension", attachmentsDir)
                documentFile.copyTo(file)
                Uri.fromFile(file)
            } catch (e: Exception) {
                // Any failure while reading the extension, preparing the folder or copying ends up
                // as this one IOException.
                throw IOException("Exception copying content to file")
            }
        } else {
            null
        }
    } ?: throw IOException("Exception copying content to file")

    suspend fun clearBeaconFolder(parentFolder: File = getFilesDir()): File = withContext(Dispatchers.IO) {
        val beaconDirectory = File(parentFolder, "beacon/")
        beaconDirectory.mkdir()

        // listFiles gives null when the path is not a directory, so nothing is deleted then;
        // File.delete removes only files and empty directories.
        beaconDirectory.listFiles()?.forEach {
            it.delete()
        }
        beaconDirectory
    }

    @Throws(FileNotFoundException::class)
    fun getDocumentFile(documentUri: Uri): DocumentFileCompat {
        val path = documentUri.path

        return when {
            documentUri.isContentScheme() -> DocumentFileCompat.fromUri(context, documentUri)
            path != null -> File(path).let { DocumentFileCompat.fromFile(it) }
            else -> throw FileNotFoundException("Not found: " + documentUri)
        }
    }

    private fun getFilesDir(): File = context.filesDir
    fun getCacheDir(): File = context.cacheDir

    companion object {
        fun createViewIntent(context: Context, attachment: File): Intent {
            // The authority must match a declared FileProvider and the file must sit under one of
            // its configured paths, or getUriForFile throws IllegalArgumentException.
            val fileUri = FileProvider.getUriForFile(
                context,
                context.applicationContext.packageName + ".hs.beacon.attachmentsProvider",
                attachment
            )
            val myMimeType = MimeTypeMap.getSingleton()
            val mimeType = myMimeType.getMimeTypeFromExtension(
                MimeTypeMap.getFileExtensionFromUrl(fileUri.toString())
            )

            val newIntent = Intent(Intent.ACTION_VIEW)
            newIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            newIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            newIntent.setDataAndType(
                fileUri,
                if (mimeType != null && mimeType.isNotEmpty()) mimeType else "*/*"
            )
            return newIntent
        }
    }
}

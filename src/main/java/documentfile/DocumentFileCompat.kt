package documentfile

import android.content.Context
import android.net.Uri
import androidx.documentfile.provider.DocumentFile
import java.io.File
import java.io.FileNotFoundException

/**
 * A file the customer attaches, whether it comes from a content uri or a plain file.
 */
class DocumentFileCompat private constructor(
    private val context: Context?,
    private val document: DocumentFile
) {
    val name: String
        get() = document.name.orEmpty()

    val size: Long
        get() = document.length()

    /**
     * The mime type; for a plain file it is taken from the extension.
     */
    val type: String?
        get() = document.type

    fun length(): Long = document.length()

    fun exists(): Boolean = document.exists()

    /**
     * Copies the content into the given file.
     */
    fun copyTo(target: File) {
        val input = context?.contentResolver?.openInputStream(document.uri)
            ?: document.uri.path?.let { File(it).inputStream() }
            ?: throw FileNotFoundException("Cannot read ${document.uri}")
        input.use { source -> target.outputStream().use { source.copyTo(it) } }
    }

    companion object {
        @JvmStatic
        fun fromUri(context: Context, uri: Uri): DocumentFileCompat =
            DocumentFileCompat(context, DocumentFile.fromSingleUri(context, uri)
                ?: throw FileNotFoundException("Not found: $uri"))

        @JvmStatic
        fun fromFile(file: File): DocumentFileCompat = DocumentFileCompat(null, DocumentFile.fromFile(file))
    }
}

/*
 * Describes a file the user picked to attach, keeping the original URI string beside its
 * DocumentFileCompat. The file name is taken from the document file, and the image and video
 * checks compare that name against the extension lists in the companion object.
 */
package ui

import android.net.Uri
import com.melvinia.beacon.internal.presentation.extensions.isExtensionValid
import com.melvinia.beacon.internal.presentation.extensions.nameWithExtension
import documentfile.DocumentFileCompat

data class Attachment(
    val originalUri: String,
    val documentFileCompat: DocumentFileCompat
) {

    /**
     * The name comes from the document file, not from the URI string.
     */
    fun fileName() =
        documentFileCompat.nameWithExtension()

    /**
     * Parses the stored string on every call rather than keeping a parsed Uri.
     */
    fun toUri(): Uri =
        Uri.parse(originalUri)

    /**
     * Only the imageExtensions list is checked here.
     */
    fun hasValidImageExtension() =
        fileName().isExtensionValid(imageExtensions)

    fun hasValidVideoExtension() =
        fileName().isExtensionValid(videoExtensions)

    companion object {
        // Files with these extensions are grouped as scripts, web pages or source code, separate
        // from the media and document lists below.
        val scriptExtensions = listOf(
            "asp",
            "aspx",
            "axd",
            "asx",
            "asmx",
            "ashx",
            "c",
            "cpp",
            "css",
            "cfm",
            "yaws",
            "swf",
            "h",
            "html",
            "htm",
            "xhtml",
            "jhtml",
            "jsp",
            "jspx",
            "wss",
            "do",
            "action",
            "js",
            "pl",
            "php",
            "php4",
            "php4",
            "phtml",
            "py",
            "rb",
            "rhtml",
            "shtml",
            "xml",
            "rss",
            "svg",
            "cgi",
            "dll",
            "sh",
            "swift",
            "vb",
            "cs",
            "class",
            "java"
        )

        // The list includes gif, which is not in imageExtensions, and ogg, which also appears in
        // audioExtensions.
        val videoExtensions = listOf(
            "flv",
            "mov",
            "ogg",
            "ogv",
            "gif",
            "avi",
            "wmv",
            "mp4",
            "mpg",
            "mpeg",
            "3gp"
        )

        // No method in this class reads this list.
        val audioExtensions = listOf(
            "aif",
            "cda",
            "mid",
            "midi",
            "mp3",
            "mpa",
            "ogg",
            "wav",
            "wma",
            "wpl"
        )

        val archiveExtensions = listOf(
            "zip",
            "tgz",
            "rar",
            "7z"
        )

        // Only these four extensions make hasValidImageExtension true.
        val imageExtensions = listOf(
            "png",
            "jpeg",
            "jpg",
            "bmp"
        )

        val spreadsheetExtensions = listOf(
            "xls",
            "xlsm",
            "xlsx"
        )

        val wordExtensions = listOf(
            "doc",
            "docx"
        )

        val presentationExtensions = listOf(
            "ppt",
            "pptx"
        )

        val pdfExtensions = listOf(
            "pdf"
        )

        val textExtensions = listOf(
            "txt"
        )
    }
}

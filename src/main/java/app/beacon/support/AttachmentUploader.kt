/*
 * Validates, copies and packages attachments for upload, and streams downloaded response bodies
 * into temporary files. copyToLocal runs validateFile on the picked document before copying it
 * into a temporary local file, and returns an Attachment pairing the copy's URI with the original
 * document. toMultipartPart turns a URI into a form-data part whose body is read from that URI's
 * path.
 */
package app.beacon.support

import android.net.Uri
import com.melvinia.beacon.internal.domain.model.AttachmentUploadException
import com.melvinia.beacon.internal.domain.model.FileTooLarge
import com.melvinia.beacon.internal.domain.model.InvalidExtension
import com.melvinia.beacon.internal.domain.model.NetworkException
import com.melvinia.beacon.internal.presentation.extensions.extension
import com.melvinia.beacon.internal.presentation.extensions.isValidExtension
import com.melvinia.beacon.internal.presentation.extensions.nameWithExtension
import documentfile.DocumentFileCompat
import java.io.File
import java.io.FileNotFoundException
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import okio.buffer
import okio.sink
import ui.Attachment

class AttachmentUploader internal constructor(
    private val fileSystem: AttachmentManager,
    private val stringResolver: BeaconLabels
) {

    companion object {
        /**
         * Counted in decimal megabytes, so validateFile rejects files above 10,000,000 bytes.
         */
        private const val fileSizeMaxMB: Int = 10
    }

    suspend fun clearTempFiles() {
        fileSystem.clearBeaconFolder()
    }

    @Throws(FileNotFoundException::class)
    fun saveToFile(filename: String, response: ResponseBody): File {
        val dir: File = fileSystem.getBeaconDirectory(fileSystem.getCacheDir())
        val file: File
        // Only the first two dot-separated pieces are used: "a.b.pdf" gives prefix "a" and suffix
        // ".b", and a name without a dot gives the suffix ".".
        val fileNameParts = if (filename.contains(".")) filename.split(".") else listOf(filename, "")
        // createTempFile needs a prefix of at least three characters, so "a" is padded to "a__".
        file = File.createTempFile(fileNameParts[0].padEnd(3, '_'), "." + fileNameParts[1], dir)

        val source = response.source()
        val bufferedSink = file.sink().buffer()
        val bufferedSinkBuffer = bufferedSink.buffer

        var bytesRead: Long

        try {
            do {
                // Reads up to 8 KiB into the sink's buffer and emits it to the file; read returns
                // -1 at the end of the body, which ends the loop.
                bytesRead = source.read(bufferedSinkBuffer, 8 * 1024)
                bufferedSink.emit()

            } while (bytesRead > -1)

            bufferedSink.flush()
        } finally {
            try {
                // The nested finally still closes the source if closing the sink throws.
                bufferedSink.close()
            } finally {
                source.close()
            }
        }

        return file
    }

    @Throws(AttachmentUploadException::class)
    suspend fun copyToLocal(originalUri: Uri): Attachment {
        val originalFile = fileSystem.getDocumentFile(originalUri)
        validateFile(originalFile)

        return try {
            val localCopyUri = fileSystem.copyUriToTempFile(originalUri)
            Attachment(localCopyUri.toString(), originalFile)
        } catch (exception: java.lang.RuntimeException) {
            throw NetworkException(stringResolver.attachmentErrorText)
        }
    }

    @Throws(FileNotFoundException::class)
    fun toMultipartPart(
        fileUri: Uri,
        fileName: String?,
        formDataName: String = "attachments[]"
    ): MultipartBody.Part {
        val file = fileSystem.getDocumentFile(fileUri)
        val name = fileName ?: file.nameWithExtension()
        val path = fileUri.path

        // A URI without a path, or a document that no longer exists, fails before any request body
        // is built.
        if (path == null || !file.exists()) {
            throw FileNotFoundException("Could not read attachment $name")
        }

        val mimeType = file.type
        val requestBody = createRequestBody(path, mimeType ?: "*/*")

        return MultipartBody.Part.createFormData(formDataName, name, requestBody)
    }

    fun createRequestBody(filePath: String, mediaTypeValue: String): RequestBody =
        RequestBody.create(mediaTypeValue.toMediaType(), File(filePath))

    @Throws(AttachmentUploadException::class)
    fun validateFile(file: DocumentFileCompat) {
        try {
            // Size is checked before extension, so a large file with a bad extension reports
            // FileTooLarge.
            when {
                file.length() > fileSizeMaxMB * 1000 * 1000 -> {
                    throw FileTooLarge(stringResolver.attachmentSizeErrorText, file)
                }
                !file.isValidExtension() -> {
                    throw InvalidExtension(
                        stringResolver.invalidAttachmentExtension(file.extension()),
                        file
                    )
                }
            }
        } catch (e: FileTooLarge) {
            // Validation failures are rethrown unchanged; these catches must come before the
            // generic one below, which turns any other failure, such as reading the length, into
            // NetworkException.
            throw e
        } catch (e: InvalidExtension) {
            throw e
        } catch (e: Exception) {
            throw NetworkException(stringResolver.attachmentErrorText)
        }
    }
}

package com.melvinia.beacon.internal.presentation.extensions

import documentfile.DocumentFileCompat
import ui.Attachment

/**
 * The document's extension, from its name or else its mime type; "" when neither tells.
 */
fun DocumentFileCompat.extension(): String =
    name.substringAfterLast('.', "").ifEmpty {
        type?.let { android.webkit.MimeTypeMap.getSingleton().getExtensionFromMimeType(it) }.orEmpty()
    }.lowercase()

/**
 * The document's name, with the extension its type implies when the name has none.
 */
fun DocumentFileCompat.nameWithExtension(): String {
    val extension = extension()
    return if (name.contains('.') || extension.isEmpty()) name else "$name.$extension"
}

/**
 * Scripts and unknown types can't be attached.
 */
fun DocumentFileCompat.isValidExtension(): Boolean {
    val extension = extension()
    return extension.isNotEmpty() && extension !in Attachment.scriptExtensions
}

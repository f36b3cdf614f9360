package com.melvinia.beacon.internal.presentation.extensions

import android.graphics.Color
import android.net.Uri
import android.text.Spanned
import android.text.util.Linkify
import android.view.View
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.core.text.util.LinkifyCompat
import android.text.SpannableString
import retrofit2.HttpException

private const val NAME_PLACEHOLDER = "{{ name }}"

/**
 * Puts the name into a label's "{{ name }}" placeholder.
 */
fun String.formatName(name: String): String = replace(NAME_PLACEHOLDER, name)

fun String.fromHtml(): Spanned = HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY)

fun String.fromHtmlCompact(): Spanned = HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_COMPACT)

/**
 * Plain text of an HTML preview: tags dropped, whitespace runs collapsed.
 */
fun String.cleanUpPreview(): String =
    fromHtml().toString().replace(Regex("\\s+"), " ").trim()

/**
 * Shows a preview, or hides the view when there is none.
 */
fun String.bindPreviewText(textView: TextView) {
    val preview = cleanUpPreview()
    textView.text = preview
    textView.visibility = if (preview.isEmpty()) View.GONE else View.VISIBLE
}

/**
 * Chat text keeps its characters as typed; only web addresses, emails and phone numbers become
 * links.
 */
fun String.linkifyWithoutFromHtml(): SpannableString =
    SpannableString(this).also { LinkifyCompat.addLinks(it, Linkify.WEB_URLS or Linkify.EMAIL_ADDRESSES or Linkify.PHONE_NUMBERS) }

/**
 * A "#RRGGBB" colour; an unreadable one gives black.
 */
fun String.parseColor(): Int = try {
    Color.parseColor(this)
} catch (e: RuntimeException) {
    // an empty string fails with StringIndexOutOfBoundsException, an unknown one with
    // IllegalArgumentException
    Color.BLACK
}

/**
 * The file name of an image url, with its extension; null when the url names no file.
 */
fun String.imageUrlNameAndExtension(): String? =
    Uri.parse(this).lastPathSegment?.takeIf { it.contains('.') }

fun String.isImage(): Boolean = startsWith("image/")

fun String.isGif(): Boolean = equals("image/gif", ignoreCase = true)

/**
 * Whether a file name ends in one of the given extensions (lowercase, without the dot).
 */
fun String.isExtensionValid(extensions: List<String>): Boolean =
    substringAfterLast('.', "").lowercase() in extensions

fun Uri.isContentScheme(): Boolean = scheme == "content"

fun Uri.isFileScheme(): Boolean = scheme == "file"

val HttpException.is404: Boolean
    get() = code() == 404

fun HttpException.is409(): Boolean = code() == 409

/*
 * Helpers that style TextViews and TextInputLayouts. setHtmlWithLinks renders a TextView's current
 * text as HTML and turns bare addresses into links. setUrlClickListener can then swap those URL
 * spans for click callbacks. The TextInputLayout functions switch the input box between an error
 * look and a normal look, and both build their stroke colors from createFocusColorStateList.
 * applyErrorOrNormalColors picks which look to apply, while applyFilledColors applies the normal
 * look only once the field has text.
 */
package app.ui

import android.content.res.ColorStateList
import android.os.Build
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.text.util.Linkify
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.core.text.util.LinkifyCompat
import app.beacon.support.BeaconColors
import com.google.android.material.textfield.TextInputLayout
import com.melvinia.beacon.internal.presentation.common.widget.GlideImageGetter
import com.melvinia.beacon.internal.presentation.extensions.HtmlListTagHandler
import com.melvinia.beacon.ui.R

/**
 * Android checks the state sets in order and uses the first match, and the empty set matches every
 * state, so the focused entry must come first; a focused view gets focusedColor and any other view
 * gets defaultColor.
 */
fun createFocusColorStateList(
    @ColorInt focusedColor: Int,
    @ColorInt defaultColor: Int,
): ColorStateList {
    val states = arrayOf(intArrayOf(android.R.attr.state_focused), intArrayOf())
    val colors = intArrayOf(focusedColor, defaultColor)

    return ColorStateList(states, colors)
}

@Suppress("DEPRECATION")
fun TextView.setHtmlWithLinks() {
    val textView = this

    // Null or empty text leaves the view untouched.
    if (textView.text.isNullOrEmpty()) return

    val imageGetter = GlideImageGetter(textView)
    // Parses the string form of the text, so any spans already on it are dropped before the HTML
    // is rendered; images load through GlideImageGetter.
    var newHtmlText = textView.text.toString()

    // The list-tag rewrite is used only on API 24 and up; older versions parse the unmodified
    // text.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        newHtmlText =
            HtmlListTagHandler.replaceHtmlListTagsWithCustomListTags(textView.text.toString())
    }

    val html = SpannableStringBuilder(HtmlCompat.fromHtml(
        newHtmlText,
        HtmlCompat.FROM_HTML_MODE_LEGACY,
        imageGetter,
        HtmlListTagHandler(),
    ))

    // Bare web addresses and emails become links too. Linkify drops the links already there, so
    // the HTML's own links are put back after it.
    val htmlLinks = html.getSpans(0, html.length, URLSpan::class.java).map { Triple(it, html.getSpanStart(it), html.getSpanEnd(it)) }
    LinkifyCompat.addLinks(html, Linkify.ALL)
    htmlLinks.forEach { (link, start, end) -> html.setSpan(link, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) }
    textView.text = html
}

fun TextView.setUrlClickListener(onUrlClick: ((String) -> Unit)?) {
    val textView = this
    val buffer = SpannableStringBuilder.valueOf(text)
    val length = buffer.length
    val spans = buffer.getSpans(0, length, URLSpan::class.java)

    // Each URLSpan is replaced by a ClickableSpan over the same range that hands its URL to
    // onUrlClick; removing the URLSpan keeps the tap from also running the span's own link
    // handling, and a null onUrlClick makes the link do nothing.
    spans.forEach {
        buffer.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                onUrlClick?.invoke(it.url)
            }
        }, buffer.getSpanStart(it), buffer.getSpanEnd(it), Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        buffer.removeSpan(it)
    }

    textView.text = buffer
    // ClickableSpan only receives taps when the TextView uses LinkMovementMethod.
    textView.movementMethod = LinkMovementMethod.getInstance()
}

fun TextInputLayout.applyFilledColors(textValue: Editable, colors: BeaconColors) {
    // Empty text leaves the current colors, including any error look, unchanged.
    if (textValue.isNotEmpty()) {
        applyErrorOrNormalColors(false, colors)
    }
}

fun TextInputLayout.applyNormalColors(
    colors: BeaconColors,
    @DrawableRes customNormalDrawableRes: Int? = null,
) {
    // Without a custom drawable the end icon is removed; with one, that drawable is shown as a
    // custom end icon.
    if (customNormalDrawableRes == null) {
        endIconMode = TextInputLayout.END_ICON_NONE
    } else {
        endIconMode = TextInputLayout.END_ICON_CUSTOM
        endIconDrawable = context.getDrawable(customNormalDrawableRes)
    }

    // The normal look uses a transparent box, unlike the error look's error background color.
    this.boxBackgroundColor = ContextCompat.getColor(context, R.color.hs_beacon_transparent)

    this.setBoxStrokeColorStateList(
        createFocusColorStateList(
            defaultColor = ContextCompat.getColor(context, R.color.hs_beacon_input_field_activation_not_focused),
            focusedColor = colors.focusedColor,
        ),
    )
    // The same default hint color tints both the hint text and the end icon.
    val endIconTint = ColorStateList.valueOf(
        ContextCompat.getColor(
            context,
            R.color.hs_beacon_default_hint_text,
        ),
    )
    this.setHintTextColor(endIconTint)
    this.setEndIconTintList(endIconTint)
}

fun TextInputLayout.applyErrorOrNormalColors(
    showError: Boolean,
    colors: BeaconColors,
    @DrawableRes customNormalDrawableRes: Int? = null,
) {
    if (showError) {
        // The error look always uses the built-in error icon and error colors, whatever
        // customNormalDrawableRes holds.
        this.endIconMode = TextInputLayout.END_ICON_CUSTOM

        this.endIconDrawable = context.getDrawable(R.drawable.hs_beacon_ic_text_input_error)

        this.boxBackgroundColor = ContextCompat.getColor(
            context,
            R.color.hs_beacon_input_field_error_bg,
        )

        val clr = ContextCompat.getColor(context, R.color.hs_beacon_input_field_error_activation)

        this.boxStrokeColor = clr
        val csl = createFocusColorStateList(
            defaultColor = ContextCompat.getColor(
                context,
                R.color.hs_beacon_input_field_error_activation_not_focused,
            ),
            focusedColor = clr,
        )
        this.setBoxStrokeColorStateList(csl)
        // The hint follows the same focused and unfocused error colors as the box stroke.
        this.setHintTextColor(csl)
        this.setEndIconTintList(ColorStateList.valueOf(clr))
    } else {
        this.applyNormalColors(colors, customNormalDrawableRes)
    }
}

package com.melvinia.beacon.internal.presentation.extensions

import android.text.Editable
import android.text.Html
import org.xml.sax.XMLReader

/**
 * Renders HTML lists in a TextView: bullets for unordered lists, numbers for ordered ones, one
 * item a line, nested lists indented.
 */
class HtmlListTagHandler : Html.TagHandler {

    private val lists = ArrayDeque<Int?>()

    override fun handleTag(opening: Boolean, tag: String, output: Editable, xmlReader: XMLReader) {
        when (tag.lowercase()) {
            UL -> if (opening) lists.addLast(null) else lists.removeLastOrNull()
            OL -> if (opening) lists.addLast(0) else lists.removeLastOrNull()
            LI -> if (opening) startItem(output) else if (!output.endsWith("\n")) output.append('\n')
        }
    }

    private fun startItem(output: Editable) {
        if (output.isNotEmpty() && !output.endsWith("\n")) output.append('\n')
        val indent = "    ".repeat((lists.size - 1).coerceAtLeast(0))
        val number = lists.lastOrNull()
        val marker = if (number == null) "\u2022 " else {
            lists[lists.size - 1] = number + 1
            "${number + 1}. "
        }
        output.append(indent).append(marker)
    }

    companion object {
        private const val UL = "hs_ul"
        private const val OL = "hs_ol"
        private const val LI = "hs_li"

        /**
         * Html drops list tags it knows; renamed ones reach the handler.
         */
        fun replaceHtmlListTagsWithCustomListTags(html: String): String = html
            .replace(Regex("(?i)<(/?)ul([^>]*)>"), "<$1$UL$2>")
            .replace(Regex("(?i)<(/?)ol([^>]*)>"), "<$1$OL$2>")
            .replace(Regex("(?i)<(/?)li([^>]*)>"), "<$1$LI$2>")
    }
}

/*
 * Small string helpers: upper-casing the first letter of a word and turning HTML into styled text
 * for display.
 */
package co.prinezo.feelapp.utilities;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;

public final class MyTextUtils {

    public static String capitalizeWord(String n) {
        if (MyFunctionUtils.isStringNullOrEmptyOrBlank(n)) {
            // Inputs the helper rejects come back unchanged; otherwise only the first character is
            // upper-cased, e.g. "hello world" becomes "Hello world".
            return n;
        }
        return n.substring(0, 1).toUpperCase() + n.substring(1);
    }

    public static Spanned getSpannedText(String htmlText) {
        // From API 24 the flags add line breaks after lists, divs, list items, paragraphs,
        // headings and blockquotes; older versions use the single-argument call.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            return Html.fromHtml(htmlText, Html.FROM_HTML_MODE_LEGACY
                    | Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST
                    | Html.FROM_HTML_SEPARATOR_LINE_BREAK_DIV
                    | Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST_ITEM
                    | Html.FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH
                    | Html.FROM_HTML_SEPARATOR_LINE_BREAK_HEADING
                    | Html.FROM_HTML_SEPARATOR_LINE_BREAK_BLOCKQUOTE
            );
        }else {
            return Html.fromHtml(htmlText);
        }
    }
}

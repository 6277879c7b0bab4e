/*
 * Converts an Android Spanned to a Compose AnnotatedString. It copies the plain text, then
 * reapplies only bold, italic and underline spans over the same ranges.
 */
package ui

import android.graphics.Typeface
import android.text.Spanned
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration

/**
 * Text parsed from HTML as Compose text: bold, italic and underlined runs keep their style.
 */
fun Spanned.toAnnotatedString(): AnnotatedString = buildAnnotatedString {
    // The identical characters are appended first, so each span's start and end stay valid offsets
    // into the result.
    append(this@toAnnotatedString.toString())
    // Every span is fetched, but only StyleSpan and UnderlineSpan are mapped. Other spans, and
    // style values other than the three handled, add no styling.
    for (span in getSpans(0, length, Any::class.java)) {
        val start = getSpanStart(span)
        val end = getSpanEnd(span)
        when (span) {
            is StyleSpan -> when (span.style) {
                Typeface.BOLD -> addStyle(SpanStyle(fontWeight = FontWeight.Bold), start, end)
                Typeface.ITALIC -> addStyle(SpanStyle(fontStyle = FontStyle.Italic), start, end)
                Typeface.BOLD_ITALIC -> addStyle(SpanStyle(fontWeight = FontWeight.Bold, fontStyle = FontStyle.Italic), start, end)
            }
            is UnderlineSpan -> addStyle(SpanStyle(textDecoration = TextDecoration.Underline), start, end)
        }
    }
}

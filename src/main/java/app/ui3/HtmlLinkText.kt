/*
 * Builds composable text with clickable phrases. Each builder appends the text, parsing it from
 * HTML first when asked, under a base style. It then marks each phrase's range with a style and a
 * "URL" string annotation that holds the link. On a tap, the click handler looks up a "URL"
 * annotation covering the tapped offset and passes its link to onClick.
 */
package app.ui3

import android.text.Spannable
import android.text.SpannableString
import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.core.text.HtmlCompat

@Composable
fun clickableHtml(
    modifier: Modifier = Modifier,
    text: String,
    html: Boolean = false,
    style: androidx.compose.ui.text.SpanStyle = SpanStyle(),
    clickable: String,
    link: String,
    clickableStyle: androidx.compose.ui.text.SpanStyle = SpanStyle(),
    onClick: (String) -> Unit
) {
    val annotatedString = buildAnnotatedString {
        // Styles pushed before appending cover all the text appended until the pop in the finally
        // block, which runs even if parsing throws.
        val index = pushStyle(style = style)
        val start: Int
        val end: Int
        try {
            if (html) {
                val spanned = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_COMPACT)
                val ablah = SpannableString.valueOf(spanned).toAnnotatedString(Color.Black)
                // The range is found in the parsed text that is appended, not in the raw HTML, so
                // tags don't shift the offsets. Only the first occurrence is found.
                start = ablah.indexOf(clickable)
                end = start + clickable.length
                append(ablah)
            }
            else {
                append(text)
                start = text.indexOf(clickable)
                end = start + clickable.length
            }
            // A phrase that isn't found gives start -1, and then no style or link is added.
            if (start >= 0) {
                addStyle(clickableStyle, start, end)
                addStringAnnotation(tag = "URL", annotation = link, start = start, end = end)
            }
        }
        finally {
            pop(index)
        }
    }
    ClickableText(
        text = annotatedString,
        modifier = modifier,
        onClick = { offset ->
            annotatedString.getStringAnnotations(tag = "URL", start = offset, end = offset)
                .firstOrNull()?.let { annotatedStr ->
                    onClick(annotatedStr.item)
                }
        }
    )
}

@Composable
fun clickableHtmlPair(
    modifier: Modifier = Modifier,
    text: String,
    html: Boolean = true,
    style: androidx.compose.ui.text.SpanStyle = SpanStyle(),
    clickable1: String,
    link1: String,
    clickable2: String,
    link2: String,
    clickableStyle: androidx.compose.ui.text.SpanStyle = SpanStyle(),
    onClick: (String) -> Unit
) {
    fun addLinkStyles(text: String, clickable: String, link: String, builder: AnnotatedString.Builder) {
        var position = 0
        // An empty phrase is treated as not found because indexOf with an empty string matches at
        // every position and the loop would never advance.
        var clickablePos = if (clickable.isEmpty()) -1 else text.indexOf(clickable)
        while (clickablePos >= 0) {
            builder.addStyle(clickableStyle, clickablePos, clickablePos + clickable.length)
            builder.addStringAnnotation(
                tag = "URL",
                annotation = link,
                start = clickablePos,
                end = clickablePos + clickable.length
            )
            // Searching resumes past each match, so every occurrence gets the link. For example,
            // in "Read terms and terms" the phrase "terms" is found at 5, then at 15 after
            // searching from 10.
            position = clickablePos + clickable.length
            clickablePos = text.indexOf(clickable, position)
        }
    }
    val annotatedString = buildAnnotatedString {
        val index = pushStyle(style = style)
        try {
            val html = if (html) {
                val spanned = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_COMPACT)
                // Only the plain text is kept, so the HTML's own formatting is dropped and only
                // style and clickableStyle apply.
                SpannableString.valueOf(spanned).toAnnotatedString(Color.Black).text
            } else text
            append(html)
            addLinkStyles(html, clickable1, link1, this)
            // If the two phrases overlap, a tap there gets whichever annotation comes first.
            addLinkStyles(html, clickable2, link2, this)
        }
        finally {
            pop(index)
        }
    }
    ClickableText(
        text = annotatedString,
        modifier = modifier,
        onClick = { offset ->
            annotatedString.getStringAnnotations(tag = "URL", start = offset, end = offset)
                .firstOrNull()?.let { annotatedStr ->
                    onClick(annotatedStr.item)
                }
        }
    )

}

// Copies every supported character span of this text into the styles of an annotated string.
fun Spannable.toAnnotatedString(primaryColor: Color): AnnotatedString {
    // The builder starts with the full text, so each span can be copied at its own start and end
    // offsets unchanged.
    val builder = AnnotatedString.Builder(this.toString())
    val config = SpanCopyConfig(primaryColor)
    for (span in SupportedSpan.values()) {
        for (style in getSpans(0, length, span.spanClass)) {
            span.copySpan(style, getSpanStart(style), getSpanEnd(style), builder, config)
        }
    }
    return builder.toAnnotatedString()
}

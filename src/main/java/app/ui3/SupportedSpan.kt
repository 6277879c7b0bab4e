/*
 * Maps Android character span classes to Compose SpanStyles. Each constant holds the span class it
 * handles through spanClass, and copySpan adds an equivalent style over a start–end range of an
 * AnnotatedString.Builder. SpanCopyConfig supplies the colour used for links, which carry none of
 * their own.
 */
package app.ui3

import android.graphics.Typeface
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration

/** What Spannable.toAnnotatedString copies spans with: the colour of spans that have none (links). */
class SpanCopyConfig(val primaryColor: Color)

/** The character spans Spannable.toAnnotatedString carries over, each into its SpanStyle. */
enum class SupportedSpan(val spanClass: Class<out Any>) {
    /**
     * STYLE handles only bold and italic. Other StyleSpan bits have no counterpart here.
     */
    STYLE(StyleSpan::class.java) {
        override fun copySpan(span: Any, start: Int, end: Int, builder: AnnotatedString.Builder, config: SpanCopyConfig) {
            // STYLE and COLOR cast span to their own class, so passing any other span type to them
            // throws ClassCastException.
            val style = (span as StyleSpan).style
            // The style is a bit set, and each bit is tested on its own. BOLD_ITALIC sets both
            // fields. A style with neither bit adds a SpanStyle that changes nothing.
            builder.addStyle(
                SpanStyle(
                    fontWeight = if (style and Typeface.BOLD != 0) FontWeight.Bold else null,
                    fontStyle = if (style and Typeface.ITALIC != 0) FontStyle.Italic else null
                ), start, end
            )
        }
    },
    UNDERLINE(UnderlineSpan::class.java) {
        override fun copySpan(span: Any, start: Int, end: Int, builder: AnnotatedString.Builder, config: SpanCopyConfig) {
            // UNDERLINE never reads the span, so any object passed in gives the same underline.
            builder.addStyle(SpanStyle(textDecoration = TextDecoration.Underline), start, end)
        }
    },
    COLOR(ForegroundColorSpan::class.java) {
        override fun copySpan(span: Any, start: Int, end: Int, builder: AnnotatedString.Builder, config: SpanCopyConfig) {
            // foregroundColor is a packed ARGB int, which the Color(Int) constructor takes as it
            // is.
            builder.addStyle(SpanStyle(color = Color((span as ForegroundColorSpan).foregroundColor)), start, end)
        }
    },
    LINK(URLSpan::class.java) {
        override fun copySpan(span: Any, start: Int, end: Int, builder: AnnotatedString.Builder, config: SpanCopyConfig) {
            // A URLSpan has no colour of its own, so links take the configured primary colour plus
            // an underline. The URL itself is not carried into the AnnotatedString.
            builder.addStyle(SpanStyle(color = config.primaryColor, textDecoration = TextDecoration.Underline), start, end)
        }
    };

    /**
     * Each constant supplies its own version. start and end are applied to the builder exactly as
     * given.
     */
    abstract fun copySpan(span: Any, start: Int, end: Int, builder: AnnotatedString.Builder, config: SpanCopyConfig)
}

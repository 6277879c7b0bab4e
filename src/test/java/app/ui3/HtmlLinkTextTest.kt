/*
 * Parses a short HTML string with HtmlCompat and converts the result with toAnnotatedString,
 * passing Color.Red as the link colour. It then checks where each span starts and ends.
 */
package app.ui3

import android.text.SpannableString
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.core.text.HtmlCompat
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The HTML texts of the link screens (clickableHtml): their spans carried into the Compose text. */
@RunWith(RobolectricTestRunner::class)
class HtmlLinkTextTest {

    @Test
    fun boldStaysBoldAndLinksTakeThePrimaryColour() {
        val html = HtmlCompat.fromHtml("<b>Bold</b> and <a href=\"https://shop.example/terms\">link</a>", HtmlCompat.FROM_HTML_MODE_COMPACT)
        val text = SpannableString.valueOf(html).toAnnotatedString(Color.Red)

        assertEquals("Bold and link", text.text)
        val bold = text.spanStyles.single { it.item.fontWeight == FontWeight.Bold }
        // Span ends are exclusive: "Bold" covers indices 0 to 3, so the range is 0 to 4.
        assertEquals(0 to 4, bold.start to bold.end)
        val link = text.spanStyles.single { it.item.color == Color.Red }
        // In "Bold and link", "link" starts at index 9 and its range ends at 13; red marks it as
        // the link span, and it must also be underlined.
        assertEquals(9 to 13, link.start to link.end)
        assertEquals(TextDecoration.Underline, link.item.textDecoration)
    }
}

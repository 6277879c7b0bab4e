/*
 * Renders a string in a base style, with chosen phrases in bold and one phrase styled as a
 * tappable link, and reports taps on that link. LinkText hands its text and styles to
 * buildLinkedText, which layers the styles in three passes: the base style over the whole text,
 * then each bold phrase, then the link phrase with a "URL" annotation. ClickableText maps a tap
 * offset back to that annotation, and taps anywhere else do nothing.
 */
package app.ui3

import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import app.theme2.AppColors
import app.theme2.AppTypography

/**
 * The default bold and link styles are copies of textStyle, so a custom textStyle carries into
 * both unless they are passed too.
 */
@Composable
fun LinkText(
    modifier: Modifier = Modifier,
    text: String,
    color: Color = Color.Black,
    boldText: List<String>,
    linkText: String,
    textStyle: SpanStyle =
        AppTypography.bodySmallStyle
            .toSpanStyle().copy(color = color),
    boldStyle: SpanStyle =
        textStyle.copy(color = color, fontWeight = FontWeight.Bold),
    linkStyle: SpanStyle =
        textStyle.copy(
            color = AppColors.linkColor, fontWeight = FontWeight.Bold,
        ),
    onClick: (String) -> Unit,
) {
    val annotatedString = buildLinkedText(
        boldText = boldText,
        boldStyle = boldStyle,
        linkText = linkText,
        linkStyle = linkStyle,
        fullText = text,
        textStyle = textStyle,
    )

    ClickableText(
        modifier = modifier,
        text = annotatedString,
        onClick = { offset ->

            annotatedString
                .getStringAnnotations(
                    tag = "URL",
                    start = offset,
                    end = offset,
                )
                .firstOrNull()
                ?.let { annotation ->

                    onClick.invoke(annotation.item)
                }
        },
    )
}

/**
 * This is called on every composition of LinkText without remember, so the string is rebuilt each
 * time.
 */
@Composable
private fun buildLinkedText(
    boldText: List<String>,
    boldStyle: SpanStyle,
    linkText: String,
    linkStyle: SpanStyle,
    fullText: String,
    textStyle: SpanStyle,
): AnnotatedString {

    val parentAnnotatedString = AnnotatedString.Builder().apply {
        append(fullText)
        addStyle(
            textStyle, 0,
            fullText.length,
        )
    }.toAnnotatedString()

    // Each fold step copies the accumulated string with its styles into a new builder and adds one
    // bold range. Indices come from the plain text, so earlier styles do not shift them. For
    // example, "Read the Terms" with ["Terms"] bolds the range 9 to 14.
    val boldAnnotatedString = boldText
        .fold(initial = parentAnnotatedString) { accParentString, bootText ->
            AnnotatedString.Builder().apply {
                // indexOf returns -1 when this phrase is absent, and then nothing is styled. Only
                // the first occurrence is styled.
                val start = accParentString.indexOf(bootText)
                val end = start + bootText.length
                append(accParentString)
                if (start >= 0) addStyle(boldStyle, start, end)
            }.toAnnotatedString()
        }

    return AnnotatedString.Builder().apply {
        // Same rule as the bold pass: only the first occurrence of linkText becomes the link, and
        // none when it is absent.
        val start = boldAnnotatedString.indexOf(linkText)
        val end = start + linkText.length
        append(boldAnnotatedString)
        if (start >= 0) {
            addStyle(linkStyle, start, end)
            // The annotation holds linkText itself, so onClick receives the phrase and not a URL.
            addStringAnnotation(tag = "URL", annotation = linkText, start, end)
        }
    }.toAnnotatedString()
}

/*
 * Renders a string in which some substrings are styled. BoldText pairs every entry of boldText
 * with the same spanStyle and passes the pairs to buildAnnotated. The AnnotatedString it returns
 * becomes the Text content, and the other arguments pass through unchanged.
 */
package app.ui3

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import app.theme2.AppTypography

/**
 * Muestra [text] aplicando [spanStyle] a la primera aparición de cada texto de [boldText].
 */
@Composable
fun BoldText(
    text: String,
    boldText: List<String>,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontWeight: FontWeight? = null,
    style: TextStyle = AppTypography.bodySmallStyle,
    spanStyle: SpanStyle = style.toSpanStyle().copy(fontWeight = FontWeight.Bold),
    textAlign: TextAlign = TextAlign.Start,
    lineHeight: TextUnit = TextUnit.Unspecified
) {
    Text(
        text = buildAnnotated(boldText.map { it to spanStyle }, text),
        modifier = modifier,
        color = color,
        fontWeight = fontWeight,
        style = style,
        textAlign = textAlign,
        lineHeight = lineHeight,
    )
}

/**
 * Starts from str with no styles and folds over the pairs, building a new AnnotatedString at each
 * step. Each search runs on the text accumulated so far, so repeated entries style the same range
 * again. For example, with str "ab ab" and text "ab", only the range 0 to 2 is styled.
 */
@Composable
private fun buildAnnotated(
    texts: List<Pair<String, SpanStyle>>,
    str: String
): AnnotatedString =
    texts.fold(
        AnnotatedString.Builder().run {
            append(str)
            toAnnotatedString()
        }
    ) { result, (text, style) ->
        val start = result.indexOf(text)
        // The end is exclusive. An empty entry is found at index 0 and adds a style of zero
        // length.
        val end = start + text.length
        // Un texto que no aparece no recibe estilo
        if (start < 0) {
            result
        } else {
            AnnotatedString.Builder().run {
                // Appending the previous result carries over the styles added in earlier steps, so
                // they accumulate.
                append(result)
                addStyle(
                    style = style,
                    start = start,
                    end = end
                )
                toAnnotatedString()
            }
        }
    }

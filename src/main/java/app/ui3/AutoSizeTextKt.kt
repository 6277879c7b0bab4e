/*
 * Shows text on one line at the largest font size, counting down from an upper bound, whose
 * measured width fits the available width. Both public composables pass their arguments to the
 * private implementation, and the string variant wraps its text as annotated text first. That
 * implementation holds the chosen size in remembered state: a launched effect measures and sets
 * it, and the Text reads it.
 */
package app.ui3

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * fontSize is the lower bound of the search, not the size drawn, and the style's own size is
 * always replaced.
 */
@Composable
fun autoSizeText(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    fontSize: TextUnit = 12.sp,
    maxFontSize: TextUnit = 50.sp,
    style: TextStyle = TextStyle(
        fontSize = maxFontSize
    )
) = autoSizeTextImpl(
    text = text,
    modifier = modifier,
    fontSize = fontSize,
    maxFontSize = maxFontSize,
    style = style
)

@Composable
fun autoSizeStringText(
    text: String,
    modifier: Modifier = Modifier,
    fontSize: TextUnit = 12.sp,
    maxFontSize: TextUnit = 50.sp,
    style: TextStyle = TextStyle(
        fontSize = maxFontSize
    )
) = autoSizeTextImpl(
    text = AnnotatedString(text),
    modifier = modifier,
    fontSize = fontSize,
    maxFontSize = maxFontSize,
    style = style
)

@Composable
private fun autoSizeTextImpl(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    fontSize: TextUnit,
    maxFontSize: TextUnit,
    style: TextStyle
) {
    // Starts at maxFontSize, so text first draws at the upper bound until the effect lowers it.
    val currentFontSize = remember {
        mutableStateOf(maxFontSize)
    }
    val textMeasurer = rememberTextMeasurer()

    BoxWithConstraints(modifier = modifier) {
        // Both this limit and the measured width are in pixels, so they compare directly.
        val widthConstraint = constraints.maxWidth.toFloat()

        // A change to text, width, style, fontSize or maxFontSize restarts the search.
        LaunchedEffect(text, widthConstraint, style, fontSize, maxFontSize) {
            // Shrink one sp at a time until the text fits the width or the lower bound is reached
            var newFontSize = maxFontSize.value
            // If maxFontSize is not above fontSize, nothing is measured and maxFontSize is used.
            var finished = newFontSize <= fontSize.value
            while (!finished) {
                if (textMeasurer.measure(text, style.copy(fontSize = newFontSize.sp))
                        .size.width <= widthConstraint
                ) {
                    finished = true
                } else {
                    // With bounds 12 and 50, sizes 50, 49 and so on are tried; if none fits, the
                    // loop stops at 12 without measuring it.
                    newFontSize--
                    if (newFontSize <= fontSize.value) {
                        finished = true
                    }
                }
            }
            currentFontSize.value = newFontSize.sp
        }

        // A single clipped line keeps text that overflows even at the lower bound from wrapping.
        Text(
            text = text,
            style = style.copy(fontSize = currentFontSize.value),
            maxLines = 1,
            overflow = TextOverflow.Clip
        )
    }
}

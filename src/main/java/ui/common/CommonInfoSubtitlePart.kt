/*
 * Holds one styled subtitle segment with its top and bottom padding; the secondary constructor
 * builds the segment from plain text, bold or not.
 */
package ui.common

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class CommonInfoSubtitlePart(val text : AnnotatedString, val paddingTop: Dp = 0.dp, val paddingBottom : Dp = 0.dp) {
    constructor(text: String, bold : Boolean = false, paddingTop: Dp = 0.dp, paddingBottom : Dp = 0.dp) :
            this(if(bold) buildAnnotatedString {
                // The whole text is bold: the style is pushed before appending and popped right
                // after.
                pushStyle(SpanStyle(fontWeight = FontWeight.Bold))
                append(text)
                pop()
            } else AnnotatedString(text), paddingTop, paddingBottom)
}

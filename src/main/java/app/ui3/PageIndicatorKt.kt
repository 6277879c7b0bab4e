/*
 * Draws a numbered step track: PageIndicator lays out one equally weighted PageIndicatorItem for
 * each page from 1 to count, and marks each as past, current or upcoming by comparing its index
 * with current. Each item stacks a connector line, a 25dp dot and the page number, all centred in
 * a Box, so the lines of neighbouring items meet behind the dots and form one continuous track.
 */
package app.ui3

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme2.AppColors
import app.theme2.AppTypography

@Composable
fun PageIndicatorItem(
    modifier: Modifier = Modifier,
    isPast: Boolean,
    isCurrent: Boolean,
    number: Int,
    isLast: Boolean
) {
    // Past and current items share color3 for the line and the border. Current uses a white fill
    // with color3 text, past uses the reverse, and upcoming items use color17 lines and color16
    // dots.
    val lineColor = if (isPast) AppColors.color3 else if (isCurrent) AppColors.color3 else AppColors.color17
    val dotBackground = if (isPast) AppColors.color3 else if (isCurrent) Color.White else AppColors.color16
    val borderEdge = if (isPast) AppColors.color3 else if (isCurrent) AppColors.color3 else AppColors.color16
    val textColor = if (isPast) Color.White else if (isCurrent) AppColors.color3 else Color.White
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            modifier = Modifier
                .align(Alignment.Center),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Branches are tried in order, so the first-item cases win over isLast when count is
            // 1. Two weight-1f Dividers split the row into halves: the left half joins the
            // previous item and the right half joins the next one.
            when {
                // The left half is transparent so the track starts at the first dot. The right
                // half uses the upcoming colour because page 2 has not been reached.
                number == 1 && isCurrent -> {
                    Divider(
                        modifier = Modifier.weight( 1f ),
                        color = Color.Transparent,
                        thickness = 3.dp,
                        startIndent = 0.dp
                    )
                    Divider(
                        modifier = Modifier.weight( 1f ),
                        color = AppColors.color17,
                        thickness = 3.dp,
                        startIndent = 0.dp
                    )
                }
                // If current is below 1, lineColor here is color17 rather than color3.
                number == 1 -> {
                    Divider(
                        modifier = Modifier.weight( 1f ),
                        color = Color.Transparent,
                        thickness = 3.dp,
                        startIndent = 0.dp
                    )
                    Divider(
                        modifier = Modifier.weight( 1f ),
                        color = lineColor,
                        thickness = 3.dp,
                        startIndent = 0.dp
                    )
                }
                // The right half is transparent so the track ends at the centre of the last dot.
                isLast -> {
                    Divider(
                        modifier = Modifier.weight( 1f ),
                        color = lineColor,
                        thickness = 3.dp,
                        startIndent = 0.dp
                    )
                    Divider(
                        modifier = Modifier.weight( 1f ),
                        color = Color.Transparent,
                        thickness = 3.dp,
                        startIndent = 0.dp
                    )
                }
                // A middle current item is coloured up to its dot and left in the upcoming colour
                // after it.
                isCurrent -> {
                    Divider(
                        modifier = Modifier.weight( 1f ),
                        color = lineColor,
                        thickness = 3.dp,
                        startIndent = 0.dp
                    )
                    Divider(
                        modifier = Modifier.weight( 1f ),
                        color = AppColors.color17,
                        thickness = 3.dp,
                        startIndent = 0.dp
                    )
                }
                else -> {
                    // Past and upcoming middle items need one colour across their full width. For
                    // example, count 3 and current 2 give item 1 transparent+color3, item 2
                    // color3+color17, and item 3 color17+transparent.
                    Divider(
                        modifier = Modifier.weight( 1f ),
                        color = lineColor,
                        thickness = 3.dp,
                        startIndent = 0.dp
                    )
                }
            }
        }
        // Declared after the Row, so the filled circle covers the line at the centre.
        androidx.compose.foundation.Canvas(
            modifier = Modifier
                .size( 25.dp )
                .align(Alignment.Center)
                .border(
                    width = 2.dp,
                    color = borderEdge,
                    shape = CircleShape
                )
        ) { drawCircle( dotBackground ) }
        // Drawn last, so the number sits above the dot.
        Text(
            text = "$number",
            modifier = Modifier
                .align( Alignment.Center ),
            color = textColor,
            style = AppTypography.subtitleStyle
        )
    }
}

@Composable
fun PageIndicator(
    modifier: Modifier = Modifier,
    count: Int,
    current: Int
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Indexing is 1-based, and a count of 0 or less draws nothing. A current above count marks
        // every item as past.
        for( i in 1..count )
            PageIndicatorItem(
                modifier = Modifier.weight( 1f ),
                isPast = i < current,
                isCurrent = i == current,
                number = i,
                isLast = i == count
            )
    }
}

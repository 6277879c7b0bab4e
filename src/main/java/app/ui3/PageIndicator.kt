/*
 * Draws a centered horizontal row of count dots, painting the dot at the 1-based selectedIndex in
 * the active color and all others in the inactive color.
 */
package app.ui3

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import app.theme2.AppColors

@Composable
fun DotRow(
    modifier: Modifier = Modifier,
    count: Int,
    selectedIndex: Int
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // selectedIndex is 1-based
        repeat(count) {
            // For count 3 and selectedIndex 2, positions 1, 2 and 3 are tested and only the middle
            // dot is selected; an index of 0 or above count selects none.
            Dot(selected = it + 1 == selectedIndex)
        }
    }
}
@Composable
private fun Dot(modifier: Modifier = Modifier, selected: Boolean) {
    val color = if (selected) AppColors.active() else AppColors.inactive()
    Box(modifier = modifier) {
        // The 16dp box minus 4dp padding on each side leaves 8dp, so drawCircle fills a 4dp-radius
        // circle and the border rings that same area.
        Canvas(
            modifier = Modifier
                .size(16.dp)
                .padding(4.dp)
                .align(Alignment.Center)
                .border(2.dp, color, CircleShape)
        ) {
            drawCircle(color)
        }
    }
}

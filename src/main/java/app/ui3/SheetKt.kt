/*
 * Draws a bottom-sheet style panel: a column with rounded top corners that stacks a header, caller
 * content and a vertical ButtonGroup built from items. The header is one full-width Box, so
 * SheetThumb (top centre) and the optional ShowClose button (centre end) overlap in the same area
 * rather than stacking. Both helpers are BoxScope extensions because they rely on align() from
 * that Box.
 */
package app.ui3

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme2.AppColors

/**
 * items, padding, groupContainerColor and groupContentColor only reach ButtonGroup, and
 * groupContentColor becomes its divider colour; padding does not inset the sheet itself. spacing
 * separates the header block, content column and button group.
 */
@Composable
fun Sheet(
    modifier: Modifier = Modifier,
    rowContent: @Composable RowScope.() -> Unit = { },
    items: List<ButtonProperties> = emptyList(),
    backgroundColor: Color = Color.White,
    thumbColor: Color = AppColors.color19,
    padding: PaddingValues = PaddingValues(16.dp),
    groupContainerColor: Color = Color.Transparent,
    buttonContent: @Composable () -> Unit = {},
    spacing: Dp = 20.dp,
    showClose: Boolean = true,
    onClose: () -> Unit = {},
    groupContentColor: Color = Color.Transparent,
    scrollable: Boolean = false,
    content: @Composable ColumnScope.() -> Unit
){
    // Remembered even when scrollable is false, so the scroll position is kept if scrollable later
    // flips to true.
    val scrollState = rememberScrollState()

    // clip comes before background so the fill follows the 12dp top corners. verticalScroll is
    // applied last, so the whole sheet scrolls, header included.
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp))
            .background(backgroundColor)
            .padding(top = 4.dp)
            .then(
                if (scrollable)
                    Modifier.verticalScroll(scrollState)
                else Modifier
            ),
        verticalArrangement = Arrangement.spacedBy(spacing),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {


        Column(
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // fillMaxWidth lets TopCenter and CenterEnd span the sheet's width. The box is as tall
            // as its tallest child, usually the close button.
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.TopStart
            ) {

                // Thumb / Handle
                SheetThumb(thumbColor)

                // Close button
                if (showClose) ShowClose(onClose)
            }

            // Top Content (Row)
            Row(
                modifier = Modifier.padding(start = 16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // With the default empty lambda this Row still takes a slot, so the 16dp header
                // spacing is still added.
                rowContent()
            }
        }

        // Middle Content (Column)
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            content()
        }

        // Button Group
        ButtonGroup(items, Orientation2.VERTICAL, values = padding, spacing = 16.dp, backgroundColor = groupContainerColor, dividerColor = groupContentColor, content = buttonContent)
    }
}

/**
 * The 2dp corner radius is half the 4dp height, so the 70dp bar has fully rounded ends.
 */
@Composable
fun BoxScope.SheetThumb(color: Color){
    Box(
        modifier = Modifier
            .align(Alignment.TopCenter)
            .size(width = 70.dp, height = 4.dp)
            .clip(RoundedCornerShape(2.dp))
            .background(color)
    )
}

/**
 * contentDescription is null, so the icon carries no spoken label of its own.
 */
@Composable
fun BoxScope.ShowClose(onClick: () -> Unit = {}){
    IconButton(
        onClick = onClick,
        modifier = Modifier
            .align(Alignment.CenterEnd),
    ) {
        Icon(imageVector = Icons.Rounded.Close, contentDescription = null)
    }
}

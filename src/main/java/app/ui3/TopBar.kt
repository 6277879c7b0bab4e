/*
 * Draws a Material top app bar whose content is a column: a 50 dp row with a 48 dp slot on each
 * side of the title, and an optional centered subtitle row beneath it. A missing navigation icon
 * or action becomes a spacer of the same width, so the title keeps its place whichever slots are
 * given. The bar defaults to AppColors.color15 and no elevation.
 */
package app.ui3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme2.AppColors

@Composable
fun TopBar(
    modifier: Modifier = Modifier,
    title: @Composable RowScope.() -> Unit,
    subtitle: (@Composable RowScope.() -> Unit)? = null,
    actions: (@Composable BoxScope.() -> Unit)? = null,
    navigationIcon: (@Composable BoxScope.() -> Unit)? = null,
    elevation: Dp = 0.dp,
    backgroundColor: Color = AppColors.color15,
) {
    // The column fills the bar's height; without a subtitle the single row is centered vertically,
    // with one the rows stack from the top.
    TopAppBar(
        modifier = modifier,
        backgroundColor = backgroundColor,
        elevation = elevation,
        content = {
            Column(
                modifier = Modifier.fillMaxHeight(),
                verticalArrangement = if (subtitle == null) Arrangement.Center else Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // SpaceBetween splits the leftover width evenly between the side slots and the
                // title, so on a 360 dp bar with a 100 dp title each gap is (360 - 48 - 48 - 100)
                // / 2 = 82 dp and the title sits centered.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(50.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The spacer matches the icon box's 48 dp so the layout stays symmetric.
                    if (navigationIcon == null) {
                        Spacer(modifier = Modifier.width(48.dp))
                    } else {
                        Box(
                            modifier = Modifier.width(48.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            navigationIcon()
                        }
                    }

                    title()

                    // Mirrors the left slot, keeping both sides 48 dp wide.
                    if (actions == null) {
                        Spacer(modifier = Modifier.width(48.dp))
                    } else {
                        Box(
                            modifier = Modifier.width(48.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            actions()
                        }
                    }
                }
                // The subtitle row has no fixed height and sits directly under the 50 dp row.
                if (subtitle != null) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.Top,
                    ) {
                        subtitle()
                    }
                }
            }
        }
    )
}

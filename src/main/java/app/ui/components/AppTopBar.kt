/*
 * Renders the shared top bar at a fixed 50 dp height, with the title drawn in h5 style and theme
 * colour.
 */
package app.ui.components

import androidx.compose.foundation.layout.height
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme2.AppColors
import app.theme2.AppTypography
import app.ui3.TopBar as C4TopAppBar

object AppTopBar {
    @Composable
    fun TopBar(title: String = "", onClick: (() -> Unit)? = null) {
        C4TopAppBar(
            modifier = Modifier.height(50.dp),
            title = {
                Text(
                    text = title,
                    color = AppColors.color7,
                    style = AppTypography.typography.h5,
                )
            },
            navigationIcon = {
                if(onClick != null) {
                    // This button exists only when onClick is non-null, so passing null leaves the
                    // navigation slot empty, with no arrow and no tap target.
                    IconButton(onClick = { onClick() }) {
                        AppBarIcons.arrowIcon()
                    }
                }
            }
        )
    }
}

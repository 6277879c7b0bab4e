/*
 * Wraps content in MaterialTheme with Material's default light colours, not the AppColors palette,
 * plus this package's typography and shapes for all descendants.
 */
package app.theme2

import androidx.compose.material.MaterialTheme
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable

object AppTheme {

    @Composable
    fun ThemedContent(
        content: @Composable () -> Unit
    ) {
        MaterialTheme(
            colors = lightColors(),
            typography = AppTypography.getTypography(),
            shapes = AppShapes.getAppShapes(),
            content = content
        )
    }
}

/*
 * Enumerates banner kinds: two fixed variants with no data, and a custom variant carrying its own
 * title, icon and colors.
 */
package app.banner

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

sealed class BannerType {
    data object Warning : BannerType()
    data object Info : BannerType()
    data class Custom(
        val title: String,
        val icon: ImageVector,
        val iconTint: Color,
        val backgroundColor: Color,
        val contentColor: Color
    ) : BannerType()
}

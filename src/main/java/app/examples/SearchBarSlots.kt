/*
 * Holds three composable lambdas for a search bar: placeholder text, a leading search icon and a
 * clear icon, all tinted from the theme's muted color.
 */
package app.examples

import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import app.theme.AppTheme

/**
 * Slots del SearchBar.
 */
class SearchBarSlots {

    /**
     * Placeholder uses 40% alpha of the muted color, the faintest of the three slots.
     */
    val searchPlaceholder: @Composable () -> Unit = {
        Text(
            text = "Buscar componentes…",
            color = AppTheme.extendedColors.mutedColor.copy(alpha = 0.4f),
            style = AppTheme.extendedTypography.bodyTextStyle,
        )
    }
    /**
     * Icon has a null content description and 50% alpha.
     */
    val searchIcon: @Composable () -> Unit = {
        Icon(
            Icons.Filled.Search,
            null,
            tint = AppTheme.extendedColors.mutedColor.copy(alpha = 0.5f),
        )
    }
    /**
     * Only slot with a content description and a full-opacity tint.
     */
    val clearIcon: @Composable () -> Unit = {
        Icon(
            Icons.Filled.Close,
            "Limpiar búsqueda",
            tint = AppTheme.extendedColors.mutedColor,
        )
    }
}

/*
 * Display data for one store shortcut; counts and connection state default to null when absent.
 */
package app.home5

import androidx.annotation.DrawableRes

data class HomeStoreShortcutUiModel(
    val type: StoreShortcutType,
    val title: String,
    @DrawableRes
    val iconRes: Int,
    val itemCount: Int? = null,
    val notificationCount: Int? = null,
    val isConnected: Boolean? = null
)

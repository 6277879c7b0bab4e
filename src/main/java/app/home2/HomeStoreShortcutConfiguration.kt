/*
 * Feature flags and connection state that buildShortcuts reads when choosing and decorating store
 * shortcuts.
 */
package app.home2

data class HomeStoreShortcutConfiguration(
    val storeListsActive: Boolean,
    val requestTurnActive: Boolean,
    val requestTurnInactiveStores: String,
    val renmebexActive: Boolean,
    val wifiConnected: Boolean,
    val isFavouriteSelected: Boolean,
)

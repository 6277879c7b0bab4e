package app.home

import app.prefs.PreferenceStore

/**
 * Consumes the pending "go to fuel station" / "go to shop" flags stored by a notification.
 *
 * The router only reads and clears the two preference flags; the navigation itself
 * lives in the callbacks supplied by the caller.
 */
class NotificationRouter(
    private val localCache: PreferenceStore,
) {
    /**
     * @return true if a pending navigation was found and handled, false otherwise.
     */
    fun consumeNotificationTarget(
        lambdaFuel: () -> Unit,
        lambdaShop: () -> Unit,
    ): Boolean {
        val toFuelStation = localCache.getBoolean("FROM_NOTIFICATION_TO_FUEL_STATION", defaultValue = false)
        val toShop = localCache.getBoolean("FROM_NOTIFICATION_TO_SHOP", defaultValue = false)

        // Both flags can be handled in one call, with fuel first and then shop.
        if (toFuelStation) {
            lambdaFuel()
            // Each flag is cleared only after its callback returns, so a throwing callback leaves
            // it pending.
            localCache.remove("FROM_NOTIFICATION_TO_FUEL_STATION")
        }
        if (toShop) {
            lambdaShop()
            localCache.remove("FROM_NOTIFICATION_TO_SHOP")
        }

        return toFuelStation || toShop
    }
}

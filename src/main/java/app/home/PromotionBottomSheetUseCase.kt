/*
 * Runs a promotion action only once, guarded by a persisted flag.
 */
package app.home

import app.prefs.PreferenceStore

class PromotionBottomSheetUseCase(private val localCache: PreferenceStore) {

    fun showPromotionBottomSheetOnce(action: () -> Unit) {
        val invoked = localCache.getBoolean("INVOKED_PROMOTION_BOTTOM_SHEET", false)

        if (!invoked) {
            action()
            // The flag is set after the action, so an action that throws leaves it unset.
            localCache.putBoolean("INVOKED_PROMOTION_BOTTOM_SHEET", true)
        }
    }
}

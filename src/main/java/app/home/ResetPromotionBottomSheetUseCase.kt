/*
 * Clears the promotion flag so that PromotionBottomSheetUseCase runs its action again.
 */
package app.home

import app.prefs.PreferenceStore

class ResetPromotionBottomSheetUseCase(private val localCache: PreferenceStore) {

    fun reset() {
        localCache.putBoolean("INVOKED_PROMOTION_BOTTOM_SHEET", false)
    }
}

/*
 * Sealed set of shop actions; only GetFavouriteShop carries data, the selected Mall.
 */
package app.shop.actions

import com.vellarix.crfmobile.model.malls.Mall

sealed interface ShopAction {

    data object ActivatePaperZero: ShopAction
    data object ResetPaperZeroActionState: ShopAction
    data class GetFavouriteShop(val selectedMall: Mall): ShopAction
}

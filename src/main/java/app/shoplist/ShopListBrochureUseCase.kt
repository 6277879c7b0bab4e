/*
 * Converts a brochure offer into a shopping list and saves it under the current user's id,
 * returning the list the repository created.
 */
package app.shoplist

import app.promotion.model.ShopList
import app.shoppinglist.repository.ShopListRepository
import com.evverel.core.data.datasource.remote.network.response.shoplist.BrochureOfferDto
import shoplist.mapping.toShopList
import usecase2.SuspendUseCase

class ShopListBrochureUseCase(
    private val shopListRepository: ShopListRepository,
    private val getUserIdUseCase: SuspendUseCase<Unit, String>,
) {
    suspend fun saveBrochureOffer(brochureOfferDto: BrochureOfferDto): Result<ShopList> {
        return runCatching {
            // If the user id lookup fails, the method stops before converting the offer, and that
            // error becomes the failed Result.
            val userId = getUserIdUseCase.executeSuspend(Unit).getOrThrow()
            val shopList = brochureOfferDto.toShopList()
            // The repository's Result is unwrapped, so a failed save also ends up in the returned
            // Result.
            shopListRepository.createShoppingList(
                idGoldenRecord = userId,
                shopList = shopList
            ).getOrThrow()
        }
    }
}

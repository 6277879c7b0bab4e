/*
 * Deletes a shopping list for the current user, turning any failure in the user id lookup or the
 * repository call into Result.failure.
 */
package app.shoplist

import app.promotion.model.ShopList
import app.shoppinglist.repository.ShopListRepository
import usecase2.SuspendUseCase

class DeleteShopListUseCase(
    private val shopListRepository: ShopListRepository,
    private val getUserIdUseCase: SuspendUseCase<Unit, String>
) {

    suspend fun deleteShopList(shopList: ShopList): Result<Unit> {
        return try {
            val userId = getUserIdUseCase.executeSuspend(Unit).getOrThrow()

            // A null listId is sent as an empty string rather than rejected here.
            shopListRepository.deleteShoppingList(userId, shopList.listId?:"").getOrThrow()

            Result.success(Unit)
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }
}

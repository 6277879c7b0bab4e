package app.shoplist

import app.promotion.model.ShopList
import app.shoppinglist.repository.ShopListRepository
import kotlinx.collections.immutable.PersistentList
import usecase2.SuspendUseCase

class FetchShopListUseCase(
    private val shopListRepository: ShopListRepository,
    private val getUserIdUseCase: SuspendUseCase<Unit, String>
) {

    suspend fun fetchShopList(): Result<PersistentList<ShopList>> {
        return try {
            val userId = getUserIdUseCase.executeSuspend(Unit).getOrThrow()
            // The repository's PersistentList is passed on unchanged.
            // Only a failed Result or missing user id becomes Result.failure.
            val result = shopListRepository.getShoppingLists(userId).getOrThrow()
            Result.success(result)
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }
}

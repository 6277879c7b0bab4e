/*
 * Toggles the checked state of one product in a shopping list: the repository is updated first,
 * and only after it confirms the change is a copy of the list returned with that product's flag
 * flipped.
 */
package app.shoplist

import app.promotion.model.ShopList
import app.shoppinglist.repository.ShopListRepository
import com.evverel.core.domain.model.shoplist.ShopListProduct
import kotlinx.collections.immutable.toImmutableList
import usecase2.SuspendUseCase

class ShopListProductToggleUseCase(
    private val shopListRepository: ShopListRepository,
    private val getUserIdUseCase: SuspendUseCase<Unit, String>,
) {
    suspend fun toggleProduct(shopList: ShopList, product: ShopListProduct): Result<ShopList> {
        return runCatching {
            val userId = getUserIdUseCase.executeSuspend(Unit).getOrThrow()
            // A null list id or product ref is sent as an empty string.
            val updated = shopListRepository.checkShoppingListItem(
                idGoldenRecord = userId,
                idList = shopList.listId.orEmpty(),
                ref = product.ref.orEmpty()
            ).getOrThrow()
            // A false reply counts as failure, so the local copy is never flipped unless the
            // stored item was updated.
            if (!updated) {
                throw Exception("Error al actualizar el producto")
            }
            shopList.copy(
                products = shopList.products.map {
                    if (it.ref == product.ref) {
                        // The new value comes from the product passed in, with null counting as
                        // unchecked, so null becomes true; every item sharing that ref gets the
                        // same value.
                        it.copy(checked = !(product.checked ?: false))
                    } else it
                }.toImmutableList()
            )
        }
    }
}

/*
 * Removes one product from a shopping list. It gets the user id, asks the repository to delete the
 * item, then returns a copy of the list without any product sharing that ref. Any failure becomes
 * Result.failure.
 */
package app.shoplist

import com.evverel.core.domain.model.shoplist.ShopListProduct
import app.promotion.model.ShopList
import app.shoppinglist.repository.ShopListRepository
import kotlinx.collections.immutable.toImmutableList
import usecase2.SuspendUseCase

class RemoveProductUseCase(
    private val shopListRepository: ShopListRepository,
    private val getUserIdUseCase: SuspendUseCase<Unit, String>
) {
    /**
     * Matches by ref alone, so two products with null refs count as the same.
     */
    private fun isSameProduct(product: ShopListProduct, item: ShopListProduct): Boolean {
        return item.ref == product.ref
    }

    suspend fun removeProduct(shopList: ShopList, product: ShopListProduct): Result<ShopList> {
        return try {
            val userId = getUserIdUseCase.executeSuspend(Unit).getOrThrow()

            val removed = shopListRepository.deleteProductShoppingListItem(userId, shopList.listId ?: "", product.ref?:"").getOrThrow()

            // A false reply from the repository counts as failure, so no trimmed copy of the list
            // is returned.
            if (!removed) {
                throw Exception("Error al eliminar el producto")
            }

            val products = shopList.products.filterNot { item ->
                isSameProduct(product, item)
            }.toImmutableList()

            Result.success(shopList.copy(products = products))
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }
}

package app.shoplist

import com.evverel.core.domain.model.shoplist.ShopListProduct
import app.promotion.model.ShopList
import app.shoppinglist.repository.ShopListRepository
import usecase2.SuspendUseCase

class RemoveProductUseCase(
    private val shopListRepository: ShopListRepository,
    private val getUserIdUseCase: SuspendUseCase<Unit, String>
) {
    private fun isSameProduct(product: ShopListProduct, item: ShopListProduct): Boolean {
        return item.ref == product.ref
    }

    suspend fun removeProduct(shopList: ShopList, product: ShopListProduct): Result<ShopList> {
        return try {
            val userId = getUserIdUseCase.executeSuspend(Unit).getOrThrow()

            // A missing list id or product ref is sent as an empty string rather than stopping
            // here, so the repository decides what happens.
            val removed = shopListRepository.deleteProduct(userId, shopList.listId ?: "", product.ref?:"").getOrThrow()

            if (!removed) {
                throw Exception("Error al eliminar el producto")
            }

            // The local list changes only after the repository confirms the delete, so a failure
            // leaves shopList untouched.
            shopList.products.removeAll { item ->
                isSameProduct(product, item)
            }

            Result.success(shopList.copy(products = shopList.products))
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }
}

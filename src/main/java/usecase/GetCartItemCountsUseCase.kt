/*
 * Fetches the cart once and sums product units separately for the cellar and non-food carts. The
 * totals come back in a successful Result, and a cart error becomes a failed Result holding an
 * ApiErrorException built from the error message.
 */
package usecase

import app.ecommerce3.CartResult
import app.repository3.CartRepository2
import com.evverel.core.domain.model.common.ApiError
import com.evverel.core.domain.model.common.ApiErrorException
import kotlin.Result

class GetCartItemCountsUseCase(
    private val cartRepositoryEcommerce: CartRepository2
) {
    companion object {
        data class Model(
            val cellarItems: Int,
            val nonFoodItems: Int
        )
    }

    suspend fun getCartItemCounts(): Result<Model> = when (val cartResult = cartRepositoryEcommerce.fetchCartResult()) {
        is CartResult.GetCartSuccess -> {
            // A missing cart, product list or units value counts as 0, so units of 2 and null give
            // 2.
            val cellarCartItemAmount = cartResult.cart.cellarCart?.cartProducts?.sumOf { it.units?.toInt() ?: 0 } ?: 0
            val nonFoodCartItemAmount = cartResult.cart.nonFoodCart?.cartProducts?.sumOf { it.units?.toInt() ?: 0 } ?: 0
            Result.success(Model(cellarCartItemAmount, nonFoodCartItemAmount))
        }
        is CartResult.GetCartError -> Result.failure(
            ApiErrorException(ApiError.fromThrowable(Exception("onGetCartError.message: ${cartResult.message}")))
        )
    }
}

/*
 * Chooses the filled or empty heart icon for a product by checking the favorites cache, and keeps
 * the cache's hash from that check. runIfFavoritesChanged compares that stored hash with the
 * current cache and runs the action only when they differ. Until getHeartDrawable has run, the
 * stored value is -1, so that comparison almost always triggers.
 */
package app.barcode

import androidx.annotation.DrawableRes
import app.cart.FavoritesCache
import app.cart.FavoritesSyncUseCase
import com.vellarix.crfmobile.R

class FavoriteHeartIconProvider(
    private val getFavoriteProductsUseCase: FavoritesCache,
    private val updateFavoriteProductsUseCase: FavoritesSyncUseCase
) {

    private var lastFavoritesHash: Int = -1

    fun getFavoriteProductsUseCase() = getFavoriteProductsUseCase

    fun getUpdateFavoriteProductsUseCase() = updateFavoriteProductsUseCase

    @DrawableRes
    fun getHeartDrawable(
        productId: String,
        multiSku: Boolean = false,
        skuId: String? = null
    ): Int {
        val cache = getFavoriteProductsUseCase.getFavorites()
        lastFavoritesHash = cache.hashCode()

        // For multi-SKU products the transformed SKU (via takeLastTwo) must also appear in the
        // product's list. When skuId is null, only the product check applies.
        val isFavorite = if (multiSku && skuId != null) {
            cache.contains(productId) && (cache[productId] ?: emptyList()).contains(with(FavoritesSyncUseCase) { skuId.takeLastTwo() })
        } else {
            cache.contains(productId)
        }

        return if (isFavorite) R.drawable.heart_on else R.drawable.heart_off
    }

    fun runIfFavoritesChanged(action: () -> Unit) {
        if (lastFavoritesHash != getFavoriteProductsUseCase.getFavorites().hashCode()) action()
    }
}

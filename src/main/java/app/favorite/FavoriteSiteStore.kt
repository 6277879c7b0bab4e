package app.favorite

import com.vellarix.crfmobile.ecommerce.model.ProductItem

/**
 * The product the user is adding to their lists, shared by the screens on the way: its site
 * ("food", "nonFood") decides which lists are offered and which list a new one joins.
 */
class FavoriteSiteStore {

    private var favoriteSite: ProductItem? = null

    fun saveFavoriteSite(product: ProductItem) {
        favoriteSite = product
    }

    fun getFavoriteSite(): ProductItem? = favoriteSite

    fun getSiteCategory(): String? = favoriteSite?.site
}

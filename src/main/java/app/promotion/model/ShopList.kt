/*
 * Holds one shopping list as a value, with its products in an ImmutableList; every field except
 * storeId and products is optional.
 */
package app.promotion.model

import com.evverel.core.domain.model.shoplist.ShopListProduct
import kotlinx.collections.immutable.ImmutableList

/**
 * storeId and products have no defaults, so every caller must pass them, though storeId may still
 * be null.
 */
data class ShopList(
    val goldenRecordId: String? = null,
    val shoppingListId: String? = null,
    val listId: String? = null,
    val shoppingListName: String? = null,
    val storeId: String?,
    val endDate: String? = null,
    val products: ImmutableList<ShopListProduct>,
    val createdAt: String? = null,
    val lastModifiedAt: String? = null,
    val isDefaultList: Boolean = false,
    val isLastSelected: Boolean = false,
    val site: String? = null,
    val storeName: String? = null,
    val typeList: String? = null
) {
    /**
     * An empty companion object lets extension functions be declared on ShopList.Companion.
     */
    companion object
}

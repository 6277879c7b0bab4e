/*
 * Declares the suspend contract for shopping-list storage keyed by a golden-record id: listing,
 * creating and deleting lists, and checking or removing items by ref, each reporting failure
 * through Result instead of throwing.
 */
package app.shoppinglist.repository

import app.promotion.model.ShopList
import kotlinx.collections.immutable.PersistentList

interface ShopListRepository {

    /**
     * Lists come back as a PersistentList, so callers cannot modify the returned collection in
     * place.
     */
    suspend fun getShoppingLists(idGoldenRecord: String): Result<PersistentList<ShopList>>
    suspend fun deleteShoppingList(idGoldenRecord: String, idList: String): Result<Unit>
    suspend fun createShoppingList(idGoldenRecord: String, shopList: ShopList): Result<ShopList>
    suspend fun checkShoppingListItem(idGoldenRecord: String, idList: String, ref: String): Result<Boolean>
    suspend fun deleteProductShoppingListItem(idGoldenRecord: String, idList: String, ref: String): Result<Boolean>
}

package app.shoppinglist.repository

import app.promotion.model.ShopList
import kotlinx.collections.immutable.PersistentList as Resource

/**
 * Every operation is scoped by idGoldenRecord and wraps its outcome in Result, so failures come
 * back as values rather than thrown exceptions.
 */
interface ShopListRepository {

    suspend fun getShopLists(idGoldenRecord: String): Result<Resource<ShopList>?>
    suspend fun deleteList(idGoldenRecord: String, idList: String): Result<Unit>
    suspend fun saveShopList(idGoldenRecord: String, shopList: ShopList): Result<ShopList>
    suspend fun removeProductByRef(idGoldenRecord: String, idList: String, ref: String): Result<Boolean>
    suspend fun removeProduct(idGoldenRecord: String, idList: String, ref: String): Result<Boolean>
}

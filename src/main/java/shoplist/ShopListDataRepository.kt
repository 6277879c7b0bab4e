/*
 * Implements the shopping-list repository on top of a remote service. Each method calls one
 * service endpoint and wraps the outcome in a Result through runCatching, so any thrown exception
 * becomes a failure instead of escaping to the caller. Create, fetch and delete-list turn an
 * unsuccessful response into an ApiErrorException built from that response. The two item methods
 * instead report the outcome as a Boolean taken from the HTTP status code.
 */
package shoplist

import com.evverel.core.data.datasource.remote.network.service.shoplist.ShopListService
import com.evverel.core.domain.model.common.ApiError
import com.evverel.core.domain.model.common.ApiErrorException
import logging.Logger2
import shoplist.mapping.toShopList
import shoplist.mapping.toShopListDto
import shoplist.mapping.toShopLists
import app.promotion.model.ShopList
import app.shoppinglist.repository.ShopListRepository
import kotlinx.collections.immutable.PersistentList

class ShopListDataRepository(
    private val shopListService: ShopListService
) : ShopListRepository {

    override suspend fun createShoppingList(idGoldenRecord: String, shopList: ShopList): Result<ShopList> = runCatching {
        val toShopListDto = shopList.toShopListDto()
        val dto = shopListService.createShoppingList(idGoldenRecord, toShopListDto)
        // A successful response with no body also fails here, which is what makes the non-null
        // assertion on the next line hold.
        if (dto.isSuccessful.not() || dto.body() == null) throw with(ApiErrorException) { dto.fromResponse() }
        dto.body()!!.toShopList()
    }

    override suspend fun getShoppingLists(idGoldenRecord: String): Result<PersistentList<ShopList>> = runCatching {
        val dto = shopListService.getShoppingLists(idGoldenRecord)
        if (dto.isSuccessful.not() || dto.body() == null)
            throw with(ApiErrorException) { dto.fromResponse() }
        dto.body()!!.toShopLists()
    }

    override suspend fun checkShoppingListItem(
        idGoldenRecord: String,
        idList: String,
        ref: String
    ): Result<Boolean> = runCatching {
        val result = shopListService.checkShoppingListItem(
            idGoldenRecord = idGoldenRecord,
            idList = idList,
            ref = ref,
        )
        // Only status 204 counts as true; any other status, even 200, gives a successful Result
        // holding false rather than a failure.
        Logger2.d("ShopListDataRepository.checkShoppingListItem", "code: ${result.code()}")
        (result.code() == 204)
    }

    override suspend fun deleteProductShoppingListItem(
        idGoldenRecord: String,
        idList: String,
        ref: String,
    ): Result<Boolean> = runCatching {
        val result = shopListService.deleteProductShoppingList(
            idGoldenRecord = idGoldenRecord,
            idList = idList,
            ref = ref,
        )
        Logger2.d("ShopListDataRepository.deleteProductShoppingListItem", "code: ${result.code()}")
        (result.code() == 204)
    }

    override suspend fun deleteShoppingList(
        idGoldenRecord: String,
        idList: String
    ): Result<Unit> = runCatching {
        val result = shopListService.deleteShoppingList(
            idGoldenRecord = idGoldenRecord,
            idList = idList,
        )
        // No body is needed here, so any successful status yields Unit.
        if (result.isSuccessful.not()) {
            throw with(ApiErrorException) { result.fromResponse() }
        }

    }

    companion object
}

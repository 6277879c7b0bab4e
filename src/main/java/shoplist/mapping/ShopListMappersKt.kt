/*
 * Converts shopping lists between their network DTO form and the domain ShopList, and wraps a
 * single brochure offer as a one-product list. Reading from DTOs replaces missing strings with
 * empty text, missing flags with false and missing collections with empty persistent lists; the
 * reverse functions copy domain values straight back, so those defaults travel as values rather
 * than nulls. Product mapping is delegated to the per-product functions in both directions.
 */
package shoplist.mapping

import app.convert.toIsoDateTime
import app.promotion.model.ShopList
import app.shopping2.ShopListDto
import com.evverel.core.data.datasource.remote.network.response.shoplist.BrochureOfferDto
import com.evverel.core.data.datasource.remote.network.response.shoplist.ShopListProductDto
import com.evverel.core.domain.model.shoplist.ShopListProduct
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.toPersistentList

/**
 * Maps every list in order; the mapped list is then passed through toPersistentList().
 */
fun List<ShopListDto>.toShopLists(): PersistentList<ShopList> {
    return map { it.toShopList() }.toPersistentList()
}


/**
 * Builds a one-item list from a brochure offer: the brochure description serves as both list name
 * and product information, quantity is fixed at 1 and the item starts unchecked, while prices,
 * section and timestamps are null.
 */
fun BrochureOfferDto.toShopList(): ShopList {
    // A present brochure end date is converted with toIsoDateTime and a null one stays null; a
    // null brochure id becomes empty text.
    return ShopList(
        shoppingListName = brochureDescription ?: "",
        products = arrayOf(
            ShopListProduct(
                text = offerDescription ?: "",
                ref = offerId,
                articleRef = articleRefs,
                mechanics = null,
                quantity = 1,
                information = brochureDescription ?: "",
                section = null,
                unitPrice = null,
                promotionPrice = null,
                promotionTotalPrice = null,
                ean = null,
                renmebexPage = brochurePageNumber,
                imageUrl = offerImageUrl,
                checked = false
            )
        ).toImmutableList(),
        shoppingListId = brochureId.orEmpty(),
        storeId = brochureStore,
        endDate = brochureEndDate?.toIsoDateTime(),
        createdAt = null,
        lastModifiedAt = null,
        isDefaultList = false,
        isLastSelected = false,
        site = null,
        storeName = null
    )
}

/**
 * Null ids and name become empty text and null flags become false; createdAt and lastModifiedAt
 * become empty via orEmpty, while store, site, end date and typeList pass through unchanged.
 */
fun ShopListDto.toShopList(): ShopList {
    // Null product entries are dropped; a null products array falls back to persistentListOf().
    return ShopList(
        goldenRecordId = idGoldenRecord ?: "",
        shoppingListId = idShoppingList ?: "",
        listId = idList ?: "",
        shoppingListName = shoppingListName ?: "",
        storeId = storeId,
        endDate = endDate,
        products = shopListProductsResponse?.mapNotNull { it?.toShopListProduct() }?.toPersistentList() ?: persistentListOf(),
        createdAt = createdAt.orEmpty(),
        lastModifiedAt = lastModifiedAt.orEmpty(),
        isDefaultList = isDefaultList ?: false,
        isLastSelected = isLastSelected ?: false,
        site = site,
        storeName = storeName,
        typeList = typeList
    )
}


/**
 * Missing text becomes empty, a missing quantity 0 and a missing checked flag false; null
 * articleRef entries are dropped, so ["A", null] maps to ["A"], and a null articleRef becomes an
 * empty list.
 */
fun ShopListProductDto.toShopListProduct(): ShopListProduct {
    return ShopListProduct(
        text = text ?: "",
        ref = ref,
        articleRef = articleRef?.filterNotNull()?.toPersistentList() ?: persistentListOf(),
        mechanics = mechanics,
        quantity = quantity ?: 0,
        information = information,
        section = section,
        unitPrice = unitPrice,
        promotionPrice = promotionPrice,
        promotionTotalPrice = promotionTotalPrice,
        ean = ean,
        renmebexPage = renmebexPage,
        imageUrl = imageUrl,
        checked = checked ?: false
    )
}

/**
 * Copies product fields back into the DTO shape, sending a null articleRef as an empty list.
 */
fun ShopListProduct.toShopListProductDto(): ShopListProductDto {
    return ShopListProductDto(
        text = text,
        ref = ref,
        articleRef = articleRef?.toPersistentList() ?: persistentListOf(),
        mechanics = mechanics,
        quantity = quantity,
        information = information,
        section = section,
        unitPrice = unitPrice,
        promotionPrice = promotionPrice,
        promotionTotalPrice = promotionTotalPrice,
        ean = ean,
        renmebexPage = renmebexPage,
        imageUrl = imageUrl
    )
}


/**
 * Products are converted back to DTOs in list order, one per domain product.
 */
fun ShopList.toShopListDto(): ShopListDto {
    return ShopListDto(
        idGoldenRecord = goldenRecordId,
        idShoppingList = shoppingListId,
        idList = listId,
        shoppingListName = shoppingListName,
        storeId = storeId,
        endDate = endDate,
        shopListProductsResponse = products.map { it.toShopListProductDto() },
        createdAt = createdAt,
        lastModifiedAt = lastModifiedAt,
        isDefaultList = isDefaultList,
        isLastSelected = isLastSelected,
        site = site,
        storeName = storeName
    )
}

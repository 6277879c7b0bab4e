/*
 * Converts cart, saved-cart and offer-carousel responses into offers2 models. Both cart converters
 * send each item through toSummary, while toLink copies carousel fields and turns missing strings
 * and impressions into empty values.
 */
package app.mapper3

import app.ecommerce2.CartItem
import app.ecommerce2.CartResponse
import app.ecommerce2.GetOffersCarouselResponse
import app.ecommerce2.SavedCartResponse
import offers2.OfferProducts
import offers2.ProductList
import offers2.ProductUnits

/**
 * A null anywhere in response, cart or items gives an empty product list instead of an error.
 */
fun toItemPage(
    response: CartResponse?
): ProductList = ProductList(
    products = response?.cart?.items?.map { toSummary(it) } ?: emptyList()
)

fun toItemPageAlt(
    response: SavedCartResponse?
): ProductList = ProductList(
    products = response?.sCart?.items?.map { toSummary(it) } ?: emptyList()
)

fun toLink(
    response: GetOffersCarouselResponse,
    urlRel: String,
    index: Int,
): OfferProducts {
    return OfferProducts(
        urlRel,
        response.categoryName.orEmpty(),
        response.promoUrl.orEmpty(),
        response.items,
        index,
        response.analytics?.impressions.orEmpty(),
    )
}

fun toSummary(response: CartItem): ProductUnits = ProductUnits(
    id = response.id,
    skuId = response.skuId,
    units = response.units,
)

/*
 * Turns the products of a recommendation response into HyperCustomizationProductDetail items.
 * There is one item per product, in the response's order, and each product is copied field by
 * field with defaults for missing values.
 */
package app.mapper2

import app.recommendation.HyperPersonalizationResponse
import app.recommendation.Product2
import customization.HyperCustomizationProductDetail

object CardMovementMapper {
    /**
     * A null response or product list gives an empty list. Null product entries are not skipped:
     * toMovementItem takes a nullable receiver, so each one becomes an item with every default.
     */
    fun toMovements(response: HyperPersonalizationResponse?): List<HyperCustomizationProductDetail> {
        val items = mutableListOf<HyperCustomizationProductDetail>()
        response?.products?.forEach { product ->
            items.add(product.toMovementItem())
        }
        return items
    }

    /**
     * Strings default to "" and numbers to 0.0, but previousPrice, previousUnitPrice,
     * unitPrice, skuId and infoTag stay nullable, so callers can tell an absent value from
     * zero.
     */
    fun Product2?.toMovementItem(): HyperCustomizationProductDetail {
        // Some fields change names on the way: image becomes imageUrl, smsId becomes sms and
        // infoTags becomes infoTag.
        return HyperCustomizationProductDetail(
            averageWeight = this?.averageWeight ?: 0.0,
            promoCode = this?.promoCode ?: "",
            denormalizedCategory1 = this?.denormalizedCategory1 ?: "",
            denormalizedCategory2 = this?.denormalizedCategory2 ?: "",
            denormalizedCategory3 = this?.denormalizedCategory3 ?: "",
            denormalizedCategory4 = this?.denormalizedCategory4 ?: "",
            descSector = this?.descSector ?: "",
            displayName = this?.displayName ?: "",
            idPromo = this?.idPromo ?: "",
            imageUrl = this?.image ?: "",
            measureUnit = this?.measureUnit ?: "",
            previousPrice = this?.previousPrice,
            previousUnitPrice = this?.previousUnitPrice,
            price = this?.price ?: 0.0,
            recipient = this?.recipient ?: "",
            sms = this?.smsId ?: "",
            skuId = this?.skuId,
            textPromo = this?.textPromo ?: "",
            type = this?.type ?: "",
            unitConversorFactor = this?.unitConversorFactor ?: 0.0,
            unitMessage = this?.unitMessage ?: "",
            unitPrice = this?.unitPrice,
            badgeUrl = this?.badgeUrl ?: "",
            ean13 = this?.ean13 ?: "",
            impressions = this?.impressions ?: "",
            productId = this?.productId ?: "",
            url = this?.url ?: "",
            infoTag = this?.infoTags,
        )
    }
}

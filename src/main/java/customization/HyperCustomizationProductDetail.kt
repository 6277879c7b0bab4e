/*
 * Carries one product's detail (names, four category levels, prices, promotion text, images and
 * info tags), with every field nullable and defaulting to null so any subset can be given.
 */
package customization

import com.evverel.core.data.datasource.remote.network.response.ecommerce.InfoTag

/**
 * Equality and hashing cover every field, including textPromo, the only var, so changing it alters
 * an instance's hash.
 */
data class HyperCustomizationProductDetail(
    val averageWeight: Double? = null,
    val promoCode: String? = null,
    val denormalizedCategory1: String? = null,
    val denormalizedCategory2: String? = null,
    val denormalizedCategory3: String? = null,
    val denormalizedCategory4: String? = null,
    val descSector: String? = null,
    val displayName: String? = null,
    val idPromo: String? = null,
    val imageUrl: String? = null,
    val measureUnit: String? = null,
    val previousPrice: Double? = null,
    val previousUnitPrice: Double? = null,
    val price: Double? = null,
    val recipient: String? = null,
    val sms: String? = null,
    val skuId: String? = null,
    var textPromo: String? = null,
    val type: String? = null,
    val unitConversorFactor: Double? = null,
    val unitMessage: String? = null,
    val unitPrice: Double? = null,
    val badgeUrl: String? = null,
    val ean13: String? = null,
    val impressions: String? = null,
    val productId: String? = null,
    val url: String? = null,
    val infoTag: List<InfoTag>? = null
)

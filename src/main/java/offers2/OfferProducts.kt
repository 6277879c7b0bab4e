/*
 * Carries one offer category's links, name and products for display.
 */
package offers2

import com.vellarix.crfmobile.ecommerce.model.ProductItem

/**
 * items may be null, and index defaults to -1.
 */
data class OfferProducts(
    val urlRel: String,
    val categoryName: String,
    val promoUrl: String,
    val items: List<ProductItem>? = listOf(),
    val index: Int = -1,
    val analyticsImpression: String,
    val type: String = "",
)

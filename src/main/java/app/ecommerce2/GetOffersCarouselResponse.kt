/*
 * Offers carousel reply with a category name, a facet_promo_url link, ProductItem entries and
 * analytics; all are nullable since Gson may leave any of them null.
 */
package app.ecommerce2

import com.google.gson.annotations.SerializedName
import com.vellarix.crfmobile.ecommerce.model.ProductItem

data class GetOffersCarouselResponse(
    @SerializedName("category_name") val categoryName: String? = "",
    @SerializedName("facet_promo_url") val promoUrl: String? = "",
    @SerializedName("items") val items: List<ProductItem>? = emptyList(),
    @SerializedName("analytics") val analytics: AnalyticsOffers? = null
)

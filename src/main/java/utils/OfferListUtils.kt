package utils

import com.vellarix.crfmobile.ecommerce.model.ProductAnalytics
import org.json.JSONArray

/**
 * Helpers of the offers page's impressions, sent by thirds of its rows: splitSize is the largest
 * multiple of three within the rows, the rows past it are the remainder.
 */
object OfferListUtils {

    fun splitSize(size: Int): Int = size - size % 3

    fun hasRemainder(size: Int): Boolean = size % 3 != 0

    /** The products of a row's impression JSON (an array of item objects); blank gives none. */
    fun parseProductImpressions(impressions: String): List<ProductAnalytics> {
        if (impressions.isBlank()) return emptyList()
        val array = JSONArray(impressions)
        return (0 until array.length()).map { i ->
            val item = array.getJSONObject(i)
            ProductAnalytics(
                itemID = item.optString("item_id"),
                itemName = item.optString("item_name"),
                itemCategory = item.optString("item_category"),
                itemBrand = item.optString("item_brand"),
                price = item.optString("price"),
                itemSms = item.optString("item_sms"),
                coupon = item.optString("discount"),
                shipping = item.optString("item_shipping"),
                quantity = item.optString("quantity"),
                itemEan = item.optString("item_ean"),
                itemInternalID = item.optString("item_internal_id"),
                index = i,
            )
        }
    }
}

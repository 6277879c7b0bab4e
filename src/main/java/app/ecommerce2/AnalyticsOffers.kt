/*
 * Holds the offer analytics "impressions" value that Gson reads from JSON.
 */
package app.ecommerce2

import com.google.gson.annotations.SerializedName

data class AnalyticsOffers(
    @SerializedName("impressions") val impressions: String,
)

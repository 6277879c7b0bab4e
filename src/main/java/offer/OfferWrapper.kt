/*
 * Gson envelope whose "data" key holds exactly one OfferBanner.
 */
package offer

import com.google.gson.annotations.SerializedName

data class OfferWrapper(
    @SerializedName("data")
    val data: OfferBanner
)

/*
 * Gson maps the JSON keys imgUrl, txtBtn and urlNav onto one offer banner, where only the button
 * text may be null.
 */
package offer

import com.google.gson.annotations.SerializedName

data class OfferBanner(
    @SerializedName("imgUrl")
    val imgUrl: String,
    @SerializedName("txtBtn")
    val txtBtn: String?,
    @SerializedName("urlNav")
    val urlNav: String,
)

/*
 * Gson fills each property from the JSON key of the same name, so a product can be read straight
 * from a JSON object; every property is nullable, so an absent key leaves null.
 */
package app.chat

import com.google.gson.annotations.SerializedName

/**
 * price and pricePerUnit are Double values, so they carry floating-point rounding; codigo_promo
 * keeps its JSON key's spelling as the property name.
 */
data class ClubIAProduct(
    @SerializedName("text")
    val text: String?,
    @SerializedName("headline")
    val headline: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("supportingText")
    val supportingText: String?,
    @SerializedName("displayName")
    val displayName: String?,
    @SerializedName("price")
    val price: Double?,
    @SerializedName("promoText")
    val promoText: String?,
    @SerializedName("pricePerUnit")
    val pricePerUnit: Double?,
    @SerializedName("measureUnit")
    val measureUnit: String?,
    @SerializedName("codigo_promo")
    val codigo_promo: String?,
    @SerializedName("imageUrl")
    val imageUrl: String?,
    @SerializedName("url")
    val url: String?,
    @SerializedName("sms")
    val sms: String?,
    @SerializedName("productId")
    val productId: String?,
    @SerializedName("cesta")
    val cesta: String?
)

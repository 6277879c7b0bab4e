/*
 * Gson model of one entry in a content payload's item list. Every field is nullable, so any key
 * may be missing from the JSON. The text fields hold headings, supporting and badge text, links,
 * images and SMS text, while price and pricePerUnit are parsed as Double and go with measureUnit.
 */
package app.poll

import com.google.gson.annotations.SerializedName

/**
 * Unlike the other poll models, most property names here match their JSON keys exactly, and
 * codigo_promo even keeps the snake_case key.
 */
data class MessageItemResponse(
    @SerializedName("type")
    val type: String?,
    @SerializedName("headline")
    val headline: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("supportingText")
    val supportingText: String?,
    @SerializedName("badgeText")
    val badgeText: String?,
    @SerializedName("creativityURL")
    val creativityURL: String?,
    @SerializedName("text")
    val text: String?,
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

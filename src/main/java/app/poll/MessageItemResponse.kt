package app.poll

import com.google.gson.annotations.SerializedName as Alias

/**
 * Every field is nullable because items of different type values fill different subsets.
 */
data class MessageItemResponse(
    @Alias("type")
    val type: String?,
    @Alias("headline")
    val headline: String?,
    @Alias("title")
    val title: String?,
    @Alias("supportingText")
    val supportingText: String?,
    @Alias("badgeText")
    val badgeText: String?,
    @Alias("creativityURL")
    val creativityURL: String?,
    @Alias("text")
    val text: String?,
    @Alias("displayName")
    val displayName: String?,
    @Alias("price")
    val price: Double?,
    @Alias("promoText")
    val promoText: String?,
    @Alias("pricePerUnit")
    val pricePerUnit: Double?,
    @Alias("measureUnit")
    val measureUnit: String?,
    @Alias("codigo_promo")
    val codigo_promo: String?,
    @Alias("imageUrl")
    val imageUrl: String?,
    @Alias("url")
    val url: String?,
    @Alias("sms")
    val sms: String?,
    @Alias("productId")
    val productId: String?,
    @Alias("cesta")
    val cesta: String?
)

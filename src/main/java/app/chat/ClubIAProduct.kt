package app.chat

/**
 * Each field maps to a JSON key of the same name, so renaming a property leaves the key unchanged.
 * Price and pricePerUnit are nullable doubles, so absent values stay null instead of zero.
 */
data class ClubIAProduct(
    @f8.c("text")
    val text: String?,
    @f8.c("headline")
    val headline: String?,
    @f8.c("title")
    val title: String?,
    @f8.c("supportingText")
    val supportingText: String?,
    @f8.c("displayName")
    val displayName: String?,
    @f8.c("price")
    val price: Double?,
    @f8.c("promoText")
    val promoText: String?,
    @f8.c("pricePerUnit")
    val pricePerUnit: Double?,
    @f8.c("measureUnit")
    val measureUnit: String?,
    @f8.c("codigo_promo")
    val codigo_promo: String?,
    @f8.c("imageUrl")
    val imageUrl: String?,
    @f8.c("url")
    val url: String?,
    @f8.c("sms")
    val sms: String?,
    @f8.c("productId")
    val productId: String?,
    @f8.c("cesta")
    val cesta: String?
)

/*
 * Describes one recommended product as Gson reads it from each element of the
 * hyperpersonalizationOut array in HyperPersonalizationResponse. Each JSON key is bound through
 * SerializedName, so several Kotlin names differ from the wire names. Renaming a property keeps
 * the mapping only while its annotation stays unchanged. Info tags reuse the ecommerce InfoTag
 * type.
 */
package app.recommendation

import com.google.gson.annotations.SerializedName
import com.evverel.core.data.datasource.remote.network.response.ecommerce.InfoTag

/**
 * Every property is nullable with a null default, so Kotlin also generates a no-argument
 * constructor, and a key missing from the JSON leaves that property null. Callers must handle null
 * for prices, identifiers and infoTags alike. Mapped renames include sms to smsId,
 * strikeThroughPrice to previousPrice and pricePerUnit to unitPrice.
 */
class Product2(
    
    @SerializedName("sms")
    val smsId: String? = null,
    
    @SerializedName("skuId")
    val skuId: String? = null,
    
    @SerializedName("imageUrl")
    val image: String? = null,
    
    @SerializedName("type")
    val type: String? = null,
    
    @SerializedName("averageWeight")
    val averageWeight: Double? = null,
    
    @SerializedName("codigo_promo")
    val promoCode: String? = null,
    
    @SerializedName("denormalizedCategory1")
    val denormalizedCategory1: String? = null,
    
    @SerializedName("denormalizedCategory2")
    val denormalizedCategory2: String? = null,
    
    @SerializedName("denormalizedCategory3")
    val denormalizedCategory3: String? = null,
    
    @SerializedName("denormalizedCategory4")
    val denormalizedCategory4: String? = null,
    
    @SerializedName("descSector")
    val descSector: String? = null,
    
    @SerializedName("displayName")
    val displayName: String? = null,
    
    @SerializedName("idPromo")
    val idPromo: String? = null,
    
    @SerializedName("measureUnit")
    val measureUnit: String? = null,
    
    @SerializedName("strikeThroughPrice")
    val previousPrice: Double? = null,
    
    @SerializedName("strikeThroughPricePerUnit")
    val previousUnitPrice: Double? = null,
    
    @SerializedName("price")
    val price: Double? = null,
    
    @SerializedName("recipient")
    val recipient: String? = null,
    
    @SerializedName("textoPromo")
    val textPromo: String? = null,
    
    @SerializedName("unitConversorFactor")
    val unitConversorFactor: Double? = null,
    
    @SerializedName("unitMessage")
    val unitMessage: String? = null,
    
    @SerializedName("pricePerUnit")
    val unitPrice: Double? = null,
    
    @SerializedName("badgeUrl")
    val badgeUrl: String? = null,
    
    @SerializedName("ean13")
    val ean13: String? = null,
    
    @SerializedName("impressions")
    val impressions: String? = null,
    
    @SerializedName("productId")
    val productId: String? = null,
    
    @SerializedName("url")
    val url: String? = null,
    
    @SerializedName("infoTags")
    val infoTags: List<InfoTag>? = null
)

/*
 * Holds one flat set of optional values that Gson writes to or reads from a JSON object, with each
 * property mapped to the key named in its SerializedName annotation. Every property is nullable
 * and defaults to null except device, which defaults to "android", so a caller passes only the
 * attributes it needs as named arguments.
 */
package app.peltafen

import com.google.gson.annotations.SerializedName

data class PayLoad(
    @field:SerializedName("pageType")
    val pageType: String? = null,
    @field:SerializedName("storeId")
    val storeId: String? = null,
    @field:SerializedName("device")
    val device: String? = "android",
    @field:SerializedName("bannerPosition")
    val bannerPosition: String? = null,
    @field:SerializedName("bannerType")
    val bannerType: String? = null,
    @field:SerializedName("spaceId")
    val spaceId: String? = null,
    @field:SerializedName("pageId")
    val pageId: String? = null,
    @field:SerializedName("operationId")
    val operationId: String? = null,
    @field:SerializedName("cartId")
    val cartId: String? = null,
    @field:SerializedName("orderId")
    val orderId: String? = null,
    @field:SerializedName("paymentType")
    val paymentType: String? = null,
    @field:SerializedName("transactionDate")
    val transactionDate: String? = null,
    @field:SerializedName("storeTypeId")
    val storeTypeId: String? = null,
    @field:SerializedName("currency")
    val currency: String? = null,
    @field:SerializedName("cancelationDate")
    val cancelationDate: String? = null,
    @field:SerializedName("reason")
    val reason: String? = null,
    @field:SerializedName("shopperEmail")
    val shopperEmail: String? = null,
    @field:SerializedName("reminderOptin")
    val reminderOptin: String? = null,
    @field:SerializedName("lang")
    val lang: String? = null,
    @field:SerializedName("finalAtiAmount")
    val finalAtiAmount: Float? = null,
    @field:SerializedName("finalTfAmount")
    val finalTfAmount: Float? = null,
    @field:SerializedName("loyaltyCard")
    val loyaltyCard: String? = null,
    @field:SerializedName("totalDiscountAtiAmount")
    val totalDiscountAtiAmount: Float? = null,
    @field:SerializedName("promoCodeAtiAmount")
    val promoCodeAtiAmount: Float? = null,
    @field:SerializedName("totalDiscountTfAmount")
    val totalDiscountTfAmount: Float? = null,
    @field:SerializedName("deliveryAtiAmount")
    val deliveryAtiAmount: Float? = null,
    @field:SerializedName("deliveryTfAmount")
    val deliveryTfAmount: Float? = null,
    @field:SerializedName("deliveryMode")
    val deliveryMode: String? = null,
    @field:SerializedName("promoCode")
    val promoCode: String? = null,
    @field:SerializedName("promoCodeLabel")
    val promoCodeLabel: String? = null,

    @field:SerializedName("products")
    val products: List<Any>? = null
)

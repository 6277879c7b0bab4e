package app.peltafen

import com.google.gson.annotations.SerializedName as Alias

/**
 * Every field is nullable and defaults to null, except device, which defaults to "android". A
 * caller can still pass null for device explicitly, so it cannot be assumed present. Each Alias
 * name matches its property name, so renaming a property does not change its alias unless the
 * annotation is edited too. Amounts are Float, which holds about seven significant digits.
 * products is List<Any>, so element types are not checked here. Equality and copy() cover every
 * field, including products.
 */
data class PayLoad(
    @field:Alias("pageType")
    val pageType: String? = null,
    @field:Alias("storeId")
    val storeId: String? = null,
    @field:Alias("device")
    val device: String? = "android",
    @field:Alias("bannerPosition")
    val bannerPosition: String? = null,
    @field:Alias("bannerType")
    val bannerType: String? = null,
    @field:Alias("spaceId")
    val spaceId: String? = null,
    @field:Alias("pageId")
    val pageId: String? = null,
    @field:Alias("operationId")
    val operationId: String? = null,
    @field:Alias("cartId")
    val cartId: String? = null,
    @field:Alias("orderId")
    val orderId: String? = null,
    @field:Alias("paymentType")
    val paymentType: String? = null,
    @field:Alias("transactionDate")
    val transactionDate: String? = null,
    @field:Alias("storeTypeId")
    val storeTypeId: String? = null,
    @field:Alias("currency")
    val currency: String? = null,
    @field:Alias("cancelationDate")
    val cancelationDate: String? = null,
    @field:Alias("reason")
    val reason: String? = null,
    @field:Alias("shopperEmail")
    val shopperEmail: String? = null,
    @field:Alias("reminderOptin")
    val reminderOptin: String? = null,
    @field:Alias("lang")
    val lang: String? = null,
    @field:Alias("finalAtiAmount")
    val finalAtiAmount: Float? = null,
    @field:Alias("finalTfAmount")
    val finalTfAmount: Float? = null,
    @field:Alias("loyaltyCard")
    val loyaltyCard: String? = null,
    @field:Alias("totalDiscountAtiAmount")
    val totalDiscountAtiAmount: Float? = null,
    @field:Alias("promoCodeAtiAmount")
    val promoCodeAtiAmount: Float? = null,
    @field:Alias("totalDiscountTfAmount")
    val totalDiscountTfAmount: Float? = null,
    @field:Alias("deliveryAtiAmount")
    val deliveryAtiAmount: Float? = null,
    @field:Alias("deliveryTfAmount")
    val deliveryTfAmount: Float? = null,
    @field:Alias("deliveryMode")
    val deliveryMode: String? = null,
    @field:Alias("promoCode")
    val promoCode: String? = null,
    @field:Alias("promoCodeLabel")
    val promoCodeLabel: String? = null,

    @field:Alias("products")
    val products: List<Any>? = null
)

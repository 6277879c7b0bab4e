package app.customer

import com.google.gson.annotations.SerializedName

// Cupones canjeados (couponListRedeemed)
class CouponRedemption(
    @SerializedName("couponListRedeemed") private var couponListRedeemed: List<String>? = null,
    @SerializedName("creditCardAlias") private var creditCardAlias: String? = null,
    @SerializedName("creditDebitFlag") private var creditDebitFlag: String? = null,
    @SerializedName("cuantity") private var quantity: Int? = null,
    @SerializedName("paymentType") private var paymentType: String? = null,
    @SerializedName("transactionDate") private var transactionDate: String? = null,
)

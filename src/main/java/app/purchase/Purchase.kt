/*
 * Describes one purchase that Gson reads from the "purchases" list of PurchaseResponse. It holds
 * the purchase type, date, identifiers, mall, order state, amount and detail link. String values
 * default to empty and nested objects default to null.
 */
package app.purchase

import com.google.gson.annotations.SerializedName

/**
 * financingType is read from the "fundable" key and sfc from "u_sfc", so renaming either property
 * leaves its JSON key unchanged.
 */
class Purchase (@SerializedName("purchaseType") val purchaseType: PurchaseType? = null,
                @SerializedName("purchaseDate") val purchaseDate: String? = "",
                @SerializedName("purchaseId") val purchaseId: String? = "",
                @SerializedName("purchaseNumberId") val purchaseNumberId: String? = "",
                @SerializedName("mallId") val mallId: String? = "",
                @SerializedName("mallName") val mallName: String? = "",
                @SerializedName("orderStateDetail") val orderStateDetail: OrderState? = null,
                @SerializedName("amount") val amount: Float = 0f,
                @SerializedName("purchaseDetailUrl") val purchaseDetailUrl: String? = "",
                @SerializedName("fundable") val financingType: Int? = 0,
                @SerializedName("u_sfc") val sfc: String? = ""
){
}

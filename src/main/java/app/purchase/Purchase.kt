package app.purchase

import com.google.gson.annotations.SerializedName as c

/**
 * Key "fundable" maps to financingType, a raw Int; the values match FinancingStatus codes, but the
 * shown code never converts between them.
 */
class Purchase (@c("purchaseType") val purchaseType: PurchaseType? = null,
                @c("purchaseDate") val purchaseDate: String? = "",
                @c("purchaseId") val purchaseId: String? = "",
                @c("purchaseNumberId") val purchaseNumberId: String? = "",
                @c("mallId") val mallId: String? = "",
                @c("mallName") val mallName: String? = "",
                @c("orderStateDetail") val orderStateDetail: OrderState? = null,
                @c("amount") val amount: Float = 0f,
                @c("purchaseDetailUrl") val purchaseDetailUrl: String? = "",
                @c("fundable") val financingType: Int? = 0,
                @c("u_sfc") val sfc: String? = ""
){
}

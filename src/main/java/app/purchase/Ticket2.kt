package app.purchase

import com.google.gson.annotations.SerializedName as c

/**
 * Every field has a default, so one can be built with no arguments; amount defaults to 0f and
 * origin to null, the other strings to "".
 */
class Ticket2 (@c("idTck") val purchaseId: String? = "",
               @c("origin") val origin: OriginType? = null,
               @c("purchaseDate") val purchaseDate: String? = "",
               @c("mallName") val mallName: String? = "",
               @c("amount") val amount: Float = 0f,
               @c("purchaseDetailUrl") val purchaseDetailUrl: String? = "",
               @c("purchaseTypeDetailCode") val purchaseTypeDetailCode: String? = "") {
}

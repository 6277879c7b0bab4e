/*
 * Ticket summary read from the "favTickets" list. Unlike Purchase, its id comes from the "idTck"
 * key. It carries an OriginType and a detail-type code in place of a PurchaseType.
 */
package app.purchase

import com.google.gson.annotations.SerializedName

class Ticket2 (@SerializedName("idTck") val purchaseId: String? = "",
               @SerializedName("origin") val origin: OriginType? = null,
               @SerializedName("purchaseDate") val purchaseDate: String? = "",
               @SerializedName("mallName") val mallName: String? = "",
               @SerializedName("amount") val amount: Float = 0f,
               @SerializedName("purchaseDetailUrl") val purchaseDetailUrl: String? = "",
               @SerializedName("purchaseTypeDetailCode") val purchaseTypeDetailCode: String? = "") {
}

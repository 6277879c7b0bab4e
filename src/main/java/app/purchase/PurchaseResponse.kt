/*
 * Response body pairing a page of purchases with their paging offsets.
 */
package app.purchase

import com.google.gson.annotations.SerializedName

class PurchaseResponse (@SerializedName("purchases") val purchases: List<Purchase>? = null,
                        @SerializedName("offsets") val offsets: Offsets? = null)

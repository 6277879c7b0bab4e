package app.purchase

import com.google.gson.annotations.SerializedName as c

/**
 * Both the purchase list and the offsets default to null.
 */
class PurchaseResponse (@c("purchases") val purchases: List<Purchase>? = null,
                        @c("offsets") val offsets: Offsets? = null)

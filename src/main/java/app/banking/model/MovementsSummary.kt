/*
 * Gson-mapped movement periods with hasNext and a Purchase under programmingPurchases;
 * AccountSummary nests it.
 */
package app.banking.model

import com.google.gson.annotations.SerializedName

class MovementsSummary(
    @SerializedName("hasNext") val hasNext: Boolean? = null,
    @SerializedName("movements") val movements: List<MovementPeriod>? = null,
    @SerializedName("programmingPurchases") val programmingPurchases: Purchase? = null
)

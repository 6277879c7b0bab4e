/*
 * Gson-mapped page of movement periods carrying hasNext, the next receipt's start and end date
 * strings and a nullable pending movements count.
 */
package app.banking.model

import com.google.gson.annotations.SerializedName

class MovementsPage(
    @SerializedName("hasNext") val hasNext: Boolean? = null,
    @SerializedName("movements") val movements: List<MovementPeriod>? = null,
    @SerializedName("nextReceiptEndDate") val nextReceiptEndDate: String? = null,
    @SerializedName("nextReceiptStartDate") val nextReceiptStartDate: String? = null,
    @SerializedName("pendingMovements") val pendingMovements: Int? = null
)

package app.request4

import com.google.gson.annotations.SerializedName

/**
 * Payload de la solicitud.
 * Campos:
 * - atmWithdrawalEnabled
 * - programPurchasesEnabled
 * - requestedAmount
 */
class WithdrawalRequest(
    @SerializedName("atmWithdrawalEnabled") private val atmWithdrawalEnabled: Boolean,
    @SerializedName("programPurchasesEnabled") private val programPurchasesEnabled: Boolean,
    @SerializedName("requestedAmount") private val requestedAmount: Double
)

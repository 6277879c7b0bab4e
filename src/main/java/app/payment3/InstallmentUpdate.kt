/*
 * Gson payload of optional installment changes, with every field defaulting to null.
 */
package app.payment3

import com.google.gson.annotations.SerializedName

/**
 * The status property maps to the JSON key targetStatus.
 */
class InstallmentUpdate(
    @SerializedName("debitMethod")
    private val debitMethod: String? = null,
    @SerializedName("newMonthlyInstallment")
    private val newMonthlyInstallment: Double? = null,
    @SerializedName("outsideMethod")
    private val outsideMethod: String? = null,
    @SerializedName("targetStatus")
    private val status: String? = null,
)

package app.payment3

import com.google.gson.annotations.SerializedName as Alias

/**
 * Every field defaults to null, so an instance may carry any subset of changes.
 */
class InstallmentUpdate(
    @Alias("debitMethod")
    private val debitMethod: String? = null,
    @Alias("newMonthlyInstallment")
    private val newMonthlyInstallment: Double? = null,
    @Alias("outsideMethod")
    private val outsideMethod: String? = null,
    @Alias("targetStatus")
    private val status: String? = null,
)

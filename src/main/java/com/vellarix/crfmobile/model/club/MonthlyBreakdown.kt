package com.vellarix.crfmobile.model.club

import com.google.gson.annotations.SerializedName as c

/**
 * Monthly saving figures; every field is nullable, so callers must handle absent amounts.
 */
data class MonthlyBreakdown(
    @c("totalSaving") var totalSaving: Double?,
    @c("checkAmount") var checkAmount: Double?,
    @c("couponsAmount") var couponsAmount: Double?,
    @c("offerAmount") var offerAmount: Double?,
    @c("savingId") var savingId: String?
)

package com.vellarix.crfmobile.model.club

import com.google.gson.annotations.SerializedName as c
import java.util.ArrayList

/**
 * Saving totals with monthly entries; breakdown defaults to an empty list but may still be null.
 */
class SavingData(
    @c("totalSaving") var totalSaving: Double?,
    @c("checkAmount") var checkAmount: Double?,
    @c("couponsAmount") var couponsAmount: Double?,
    @c("offerAmount") var offerAmount: Double?,
    @c("savingId") var savingId: String?,
    @c("monthlyBreakdown") var monthlyBreakdown: ArrayList<MonthlyBreakdown>? = ArrayList()
)

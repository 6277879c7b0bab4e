/*
 * Carries overall savings totals and their id, plus a per-month list of MonthlyBreakdown entries
 * with the same fields, all mapped by Gson from JSON keys of the same names.
 */
package com.vellarix.crfmobile.model.club

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

class SavingData(
    @SerializedName("totalSaving") var totalSaving: Double?,
    @SerializedName("checkAmount") var checkAmount: Double?,
    @SerializedName("couponsAmount") var couponsAmount: Double?,
    @SerializedName("offerAmount") var offerAmount: Double?,
    @SerializedName("savingId") var savingId: String?,
    @SerializedName("monthlyBreakdown") var monthlyBreakdown: ArrayList<MonthlyBreakdown>? = ArrayList()
)

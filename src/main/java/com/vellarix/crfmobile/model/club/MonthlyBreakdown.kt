/*
 * Holds one month's savings amounts and id, filled by Gson from JSON keys of the same names; a
 * missing key leaves its property null.
 */
package com.vellarix.crfmobile.model.club

import com.google.gson.annotations.SerializedName

data class MonthlyBreakdown(
    @SerializedName("totalSaving") var totalSaving: Double?,
    @SerializedName("checkAmount") var checkAmount: Double?,
    @SerializedName("couponsAmount") var couponsAmount: Double?,
    @SerializedName("offerAmount") var offerAmount: Double?,
    @SerializedName("savingId") var savingId: String?
)

/*
 * Gson body naming a sub-cheque, its source and target club IDs, plus an operator string; every
 * field is required.
 */
package app.selnora.request

import com.google.gson.annotations.SerializedName

data class RecoverSelnoraRequest(
    @SerializedName(value = "fromIdClub")
    val fromIdClub: String,

    @SerializedName(value = "idSubCheque")
    val idSubCheque: String,

    @SerializedName(value = "toIdClub")
    val toIdClub: String,

    @SerializedName(value = "operator")
    val operator: String
)

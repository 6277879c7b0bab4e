/*
 * Gson body naming a sub-cheque plus its source and target club IDs, all required non-null
 * strings.
 */
package app.selnora.request

import com.google.gson.annotations.SerializedName

data class AcceptSelnoraRequest(
    @SerializedName(value = "fromIdClub")
    val fromIdClub: String,

    @SerializedName(value = "idSubCheque")
    val idSubCheque: String,

    @SerializedName(value = "toIdClub")
    val toIdClub: String
)

package app.selnora.request

import com.google.gson.annotations.SerializedName as c

/**
 * Identifies a sub-cheque by idSubCheque together with the source and destination club ids.
 */
data class AcceptSelnoraRequest(
    @c(value = "fromIdClub")
    val fromIdClub: String,

    @c(value = "idSubCheque")
    val idSubCheque: String,

    @c(value = "toIdClub")
    val toIdClub: String
)

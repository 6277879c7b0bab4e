package app.selnora.request

import com.google.gson.annotations.SerializedName as c

/**
 * Same shape as the accept request, plus the operator performing the recovery.
 */
data class RecoverSelnoraRequest(
    @c(value = "fromIdClub")
    val fromIdClub: String,

    @c(value = "idSubCheque")
    val idSubCheque: String,

    @c(value = "toIdClub")
    val toIdClub: String,

    @c(value = "operator")
    val operator: String
)

package app.selnora.request

import app.annotations.meta.c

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

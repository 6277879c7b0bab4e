package app.selnora.request

import com.google.gson.annotations.SerializedName as c

/**
 * Same shape as the accept request, plus the userName of whoever returns it.
 */
data class ReturnSelnoraRequest(
    @c(value = "fromIdClub")
    val fromIdClub: String,

    @c(value = "idSubCheque")
    val idSubCheque: String,

    @c(value = "toIdClub")
    val toIdClub: String,

    @c(value = "userName")
    val userName: String
)

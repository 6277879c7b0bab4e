/*
 * Same three club and sub-cheque keys as the recover body, but carries userName instead of
 * operator; all fields are non-null.
 */
package app.selnora.request

import com.google.gson.annotations.SerializedName

data class ReturnSelnoraRequest(
    @SerializedName(value = "fromIdClub")
    val fromIdClub: String,

    @SerializedName(value = "idSubCheque")
    val idSubCheque: String,

    @SerializedName(value = "toIdClub")
    val toIdClub: String,

    @SerializedName(value = "userName")
    val userName: String
)

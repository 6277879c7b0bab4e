/*
 * Gson body pairing non-null user id and card number strings.
 */
package app.request2

import com.google.gson.annotations.SerializedName

data class UserRequestBody(
    @SerializedName("idUser")
    val idUser: String,

    @SerializedName("cardNumber")
    val cardNumber: String

)

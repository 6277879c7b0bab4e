/*
 * Gson body carrying non-null user and challenge id strings under these JSON keys.
 */
package app.request2

import com.google.gson.annotations.SerializedName

data class AcceptTermsConditionsRequest(
    @SerializedName("idUser")
    val idUser: String,
    @SerializedName("idChallenge")
    val idChallenge: String
)

/*
 * Gson body of four nullable strings: user id, challenge id, device id and denomination.
 */
package app.request2

import com.google.gson.annotations.SerializedName

data class InitPathRequestBody(
    @SerializedName("idUser")
    val idUser: String?,
    @SerializedName("idChallenge")
    val idChallenge: String?,
    @SerializedName("deviceId")
    val deviceId: String?,
    @SerializedName("denomination")
    val denomination: String?
)

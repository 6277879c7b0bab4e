/*
 * Gson body with user, path and device ids, remaining challenge time and a nested Step; every
 * field is nullable.
 */
package app.request2

import com.google.gson.annotations.SerializedName

data class FinishPathRequestBody(
    @SerializedName("idUser")
    val idUser: String?,
    @SerializedName("idPath")
    val idPath: Int?,
    @SerializedName("deviceId")
    val deviceId: String?,
    @SerializedName("step")
    val step: Step?,
    @SerializedName("remainTimeChallenge")
    val remainTimeChallenge: Int?
) {
    /**
     * Footsteps and km are both integers, so fractional kilometres cannot be sent.
     */
    data class Step(
        @SerializedName("footsteps")
        val footsteps: Int?,
        @SerializedName("km")
        val km: Int?
    )
}

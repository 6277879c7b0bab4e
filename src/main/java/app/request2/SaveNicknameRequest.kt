/*
 * Mutable Gson body holding non-null user id and nickname strings.
 */
package app.request2

import com.google.gson.annotations.SerializedName

data class SaveNicknameRequest(
    @SerializedName("idUser")
    var idUser: String,
    @SerializedName("nickname")
    var nickname: String
)

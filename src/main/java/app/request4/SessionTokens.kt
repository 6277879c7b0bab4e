package app.request4

import com.google.gson.annotations.SerializedName

/**
 * Cookie y token de sesión.
 */
class SessionTokens(
    @SerializedName("cookie") private var jSessionCookie: String,
    @SerializedName("token") private var jwtToken: String
)

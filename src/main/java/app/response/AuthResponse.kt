/*
 * Gson-populated auth result holding a UID, nested session cookie info, an error code and an error
 * message.
 */
package app.response

import com.google.gson.annotations.SerializedName

class AuthResponse {
    /**
     * All setters are private, so only deserialization fills these fields.
     */
    @SerializedName("UID")
    var uid: String? = null
        private set

    @SerializedName("sessionInfo")
    var sessionInfo: SessionInfo2? = null
        private set

    @SerializedName("errorCode")
    var errorCode: Int? = null
        private set

    @SerializedName("errorMessage")
    var errorMessage: String? = null
        private set
}

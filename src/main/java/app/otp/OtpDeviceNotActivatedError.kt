/*
 * Gson-mapped error body whose code and message are null when missing.
 */
package app.otp

import com.google.gson.annotations.SerializedName

data class OtpDeviceNotActivatedError (

    @SerializedName("code")
    val code: String? = null,

    @SerializedName("message")
    val message: String? = null
)

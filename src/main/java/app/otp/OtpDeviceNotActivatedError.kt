package app.otp

import com.google.gson.annotations.SerializedName as c

/**
 * Both fields are optional, so a response missing either key still deserializes.
 */
data class OtpDeviceNotActivatedError (

    @c("code")
    val code: String? = null,

    @c("message")
    val message: String? = null
)

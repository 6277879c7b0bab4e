package app.request4

import com.google.gson.annotations.SerializedName

/**
 * Entrada de validación (tipo, id y OTP por SMS).
 */
class OtpRequest(
    @SerializedName("type") private val type: String,
    @SerializedName("id") private val id: String,
    @SerializedName("otp_sms") private val otpSms: String? = null
)

package com.evverel.sfc.core

/** Asks the backend to send a one-time code by [Request.method]. */
object OtpCode {
    enum class Method { SMS, EMAIL }

    data class Request(val method: Method)
}

/** The backend's answer to an OTP send: its message about the code sent. */
data class OtpSendResult(val otp: String)

/** Checks the one-time code the user typed. */
object ValidateOtp {
    data class Request(val method: OtpCode.Method, val code: String, val phone: String)
}

/** Whether the code was right, and if not why. */
data class ValidateResult(val isValid: Boolean, val reason: String?)

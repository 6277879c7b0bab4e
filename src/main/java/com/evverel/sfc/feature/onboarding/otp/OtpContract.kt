/*
 * Contracts for two one-time-code steps. The first sends a code by an OtpCode.Method to a phone,
 * and the second validates the typed code against the same method and phone. OnBoardingEvent
 * carries a one-off result apart from the states.
 */
package com.evverel.sfc.feature.onboarding.otp

import com.evverel.sfc.core.OtpCode

sealed interface OtpSendMethodIntent {
    data class SendOtp(val method: OtpCode.Method, val phone: String) : OtpSendMethodIntent
    data object ResendOtp : OtpSendMethodIntent
}

sealed interface OtpSendMethodState {
    data object Idle : OtpSendMethodState
    /**
     * Loading holds a flag rather than being an object, so one state type can say loading is on or
     * off.
     */
    data class Loading(val loading: Boolean) : OtpSendMethodState
    data object Offline : OtpSendMethodState
    data object Error : OtpSendMethodState
}

sealed interface OnBoardingEvent {
    /** The code was sent: the message to show, and where it went. */
    data class ShowError(val message: String, val method: OtpCode.Method, val phone: String) : OnBoardingEvent
}

sealed interface OtpValidationCodeIntent {
    data class ValidateCode(val method: OtpCode.Method, val code: String, val phone: String) : OtpValidationCodeIntent
    data class InputChanged(val code: String) : OtpValidationCodeIntent
}

sealed interface OtpValidationCodeState {
    data object Idle : OtpValidationCodeState
    data object Validating : OtpValidationCodeState
    data object Verified : OtpValidationCodeState
    /**
     * reason is nullable, so an invalid code may arrive with no text to show.
     */
    data class Invalid(val reason: String?) : OtpValidationCodeState
    data object Offline : OtpValidationCodeState
    data object Error : OtpValidationCodeState
}

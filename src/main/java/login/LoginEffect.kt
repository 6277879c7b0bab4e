/*
 * Lists the effects the login flow can emit, kept apart from UiState: moves to sheets, URLs or
 * financing, handing over a Gigya verify-code resolver, and asking for the biometric prompt. Each
 * case carries only the values its target needs.
 */
package login

import com.gigya.android.sdk.tfa.resolvers.IVerifyCodeResolver

sealed interface LoginEffect {

    class ProvideVerifyCodeResolver(
        val resolver: IVerifyCodeResolver
    ) : LoginEffect

    class OpenUrl(val url: String) : LoginEffect

    class NavigateToMethodSheet(val email: String) : LoginEffect

    class NavigateToFinancing(val urlFinancing: String) : LoginEffect

    /**
     * Four fields match the OTP route placeholders. isEnrolled and otpCode have no slot in that
     * route.
     */
    class NavigateToOtpSheet(
        val isEnrolled: Boolean,
        val channelValue: String,
        val maskedChannel: String,
        val transactionId: String,
        val channel: String,
        val otpCode: String,
    ) : LoginEffect

    /**
     * Only channel and transactionId have placeholders in the new-password route.
     */
    class NavigateToNewPasswordSheet(
        val isBiometric: Boolean,
        val channel: String,
        val transactionId: String,
        val password: String,
        val id: String,
        val jSessionSCA: String,
    ) : LoginEffect

    class NavigateToActivateBiometric(
        val password: String,
        val urlFinancing: String,
    ) : LoginEffect

    data object ShowBiometricPrompt : LoginEffect
}

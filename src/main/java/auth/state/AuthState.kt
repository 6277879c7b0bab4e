/*
 * Models each screen of an email-based auth flow as an immutable state, with later states carrying
 * the email and, from ChooseMethod on, a transactionId forward.
 */
package auth.state

import app.payment2.ChannelOption
import app.payment2.ChannelType

sealed interface AuthState {
    data class EnterEmail(
        val email: String = "",
        val isLoading: Boolean = false
    ) : AuthState

    data class FirstTime(
        val email: String
    ) : AuthState

    data class ChooseMethod(
        val email: String,
        val transactionId: String,
        val channels: List<ChannelOption>,
        val selectedChannel: ChannelType? = null,
        val isLoading: Boolean = false
    ) : AuthState

    data class ValidateOtp(
        val email: String,
        val transactionId: String,
        val channel: ChannelType,
        val channelValue: String,
        val countdownSeconds: Int,
        val otp: String = "",
        val isLoading: Boolean = false,
        val hasOtpError: Boolean = false
    ) : AuthState

    data class CreateNewPassword(
        val email: String,
        val transactionId: String,
        val password: String = "",
        val isLoading: Boolean = false
    ) : AuthState

    /**
     * Holds the state that was showing when the error occurred; its type allows any AuthState, so
     * an Error can wrap another Error.
     */
    data class Error(
        val previousState: AuthState
    ) : AuthState
}

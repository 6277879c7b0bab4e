/*
 * Contracts for the three password recovery steps: choosing a delivery method, validating the code
 * that was sent, and submitting the new password. The method and validation steps each report
 * RateLimited apart from a general Error, so the screen can treat too many attempts differently.
 */
package com.evverel.sfc.feature.onboarding.recoverpassword

import app.ui.components.ChannelOption

sealed interface RecoverPasswordMethodIntent {
    data class SelectMethod(val method: String) : RecoverPasswordMethodIntent
    data class SubmitCode(val code: String) : RecoverPasswordMethodIntent
}

sealed interface RecoverPasswordMethodState {
    data object Idle : RecoverPasswordMethodState
    data class MethodsLoaded(val methods: List<ChannelOption>) : RecoverPasswordMethodState
    /**
     * CodeSent returns the chosen method together with where the code went and by which channel.
     */
    data class CodeSent(val method: String, val destination: String, val deliveryChannel: String) : RecoverPasswordMethodState
    data object RateLimited : RecoverPasswordMethodState
    data object Error : RecoverPasswordMethodState
}

sealed interface RecoverPasswordCodeValidationIntent {
    /**
     * The validation request repeats the channel and destination from CodeSent, adds the typed
     * code and names the account.
     */
    data class SubmitCode(val channel: String, val destination: String, val code: String, val accountIdentifier: String) :
        RecoverPasswordCodeValidationIntent
}

sealed interface RecoveryCodeValidationState {
    data object Idle : RecoveryCodeValidationState
    data object Loading : RecoveryCodeValidationState
    /**
     * Validated hands back the channel and destination, which the update step needs again with the
     * code.
     */
    data class Validated(val channel: String, val destination: String) : RecoveryCodeValidationState
    data object RateLimited : RecoveryCodeValidationState
    data object InvalidCode : RecoveryCodeValidationState
    data object Error : RecoveryCodeValidationState
}

sealed interface RecoverPasswordUpdateIntent {
    data class Submit(val accountIdentifier: String, val destination: String, val code: String) : RecoverPasswordUpdateIntent
}

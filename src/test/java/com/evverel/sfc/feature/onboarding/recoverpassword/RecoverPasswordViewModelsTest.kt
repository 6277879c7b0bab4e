/*
 * Checks the financial-password recovery view models with canned use cases. The method view model
 * turns one TransactionState into the list of offered channels, then uses the same transaction to
 * send the code. The validation view model maps each kind of failure to its own state.
 */
package com.evverel.sfc.feature.onboarding.recoverpassword

import app.payment2.ChannelOption
import app.payment2.TransactionState
import app.ui.components.DeliveryChannel
import auth.AuthException
import com.evverel.sfc.Answer
import com.evverel.sfc.answer
import com.evverel.sfc.idle
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import session5.RecoveryStep
import shared.RecoveryRequest

/** Recovering the financial password: the channels offered, the code sent, and a locked account or wrong code. */
@RunWith(RobolectricTestRunner::class)
class RecoverPasswordViewModelsTest {

    @Test
    fun channelsAreOfferedAndTheCodeIsSentToTheChosenOne() {
        val sms = ChannelOption("SMS", "6** *** 789")
        // Two channels are offered and SMS is preselected. The unknown "FAX" name tests how an
        // unrecognised channel is mapped.
        val recover = answer<RecoveryRequest.Params, TransactionState>(
            TransactionState("tx-1", RecoveryStep.RECOVER_PASSWORD, listOf(sms, ChannelOption("FAX", "x")), sms, null))
        val viewModel = RecoverPasswordMethodViewModel(recover)

        viewModel.handleIntent(RecoverPasswordMethodIntent.SelectMethod("SMS"))
        idle()
        // Selecting a method leaves the state as MethodsLoaded. Each entry's title is the masked
        // destination, not the channel name.
        val methods = (viewModel.state.value as RecoverPasswordMethodState.MethodsLoaded).methods
        // Unknown channel names such as "FAX" map to DeliveryChannel.OTHER.
        assertEquals(listOf("6** *** 789" to DeliveryChannel.SMS, "x" to DeliveryChannel.OTHER), methods.map { it.title to it.type })

        viewModel.handleIntent(RecoverPasswordMethodIntent.SubmitCode("123456"))
        idle()
        // CodeSent carries the masked destination, the transaction id from the first answer, and
        // the channel.
        assertEquals(RecoverPasswordMethodState.CodeSent("6** *** 789", "tx-1", "SMS"), viewModel.state.value)
        // The last request reuses the step and transaction id from the earlier answer, with the
        // chosen channel and the submitted code.
        assertEquals(RecoveryRequest.Params(RecoveryStep.RECOVER_PASSWORD, "SMS", "tx-1", "123456"), recover.asked.last())
    }

    @Test
    fun lockedAccountAndWrongCodeHaveTheirStates() {
        // Each call builds a fresh view model on a single failure, so no state carries over
        // between the three errors.
        fun validate(error: Throwable): RecoveryCodeValidationState {
            val viewModel = RecoverPasswordCodeValidationViewModel(Answer(Result.failure(error)))
            viewModel.handleIntent(RecoverPasswordCodeValidationIntent.SubmitCode("SMS", "tx-1", "000000", "ana@mail.test"))
            idle()
            return viewModel.state.value
        }
        assertEquals(RecoveryCodeValidationState.RateLimited, validate(AuthException.RateLimitedException()))
        assertEquals(RecoveryCodeValidationState.InvalidCode, validate(AuthException.InvalidCredentialsException()))
        assertEquals(RecoveryCodeValidationState.Error, validate(IllegalStateException("500")))
    }
}
